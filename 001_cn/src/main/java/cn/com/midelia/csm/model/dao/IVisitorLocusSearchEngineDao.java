package cn.com.midelia.csm.model.dao;

import cn.com.midelia.csm.model.po.VisitorLocusSearchEngine;
import cn.com.midelia.wyt.model.dao.IBaseDao;

/** 
 * 访客链接来源搜索引擎轨迹DAO
 */
public interface IVisitorLocusSearchEngineDao extends IBaseDao<VisitorLocusSearchEngine, Integer>{
	
	/**
	 * 
	 * 该方法描述：根据搜索引擎链接查询搜索引擎对象
	 */
	VisitorLocusSearchEngine getBySearchEngine( String searchEngine);

}
