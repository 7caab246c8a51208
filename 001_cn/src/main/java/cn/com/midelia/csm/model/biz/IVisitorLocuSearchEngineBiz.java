/*
 * Declares one method that maps a search-engine string to a VisitorLocusSearchEngine record.
 */
package cn.com.midelia.csm.model.biz;

import cn.com.midelia.csm.model.po.VisitorLocusSearchEngine;

public interface IVisitorLocuSearchEngineBiz
{
	/**
	 * 检查搜索引擎
	 */
	public abstract VisitorLocusSearchEngine checkVisitorLocuSearchEngine(String engine);
	
}
