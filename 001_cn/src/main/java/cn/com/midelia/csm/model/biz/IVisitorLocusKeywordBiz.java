/*
 * Declares one method that resolves a keyword string to a VisitorLocusKeyword record.
 */
package cn.com.midelia.csm.model.biz;

import cn.com.midelia.csm.model.po.VisitorLocusKeyword;

public interface IVisitorLocusKeywordBiz
{
	/**
	 * 检查关键字是否存在，如果不存在，就添加
	 */
	public abstract VisitorLocusKeyword checkKeyword(String keyword);
}
