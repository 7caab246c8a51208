package cn.com.midelia.csm.model.dao;

import cn.com.midelia.csm.model.po.VisitorLocusKeyword;
import cn.com.midelia.wyt.model.dao.IBaseDao;

/** 
 * 访客链接来源搜索关键字轨迹DAO
 */
public interface IVisitorLocusKeywordDao extends IBaseDao<VisitorLocusKeyword, Integer>{
	
	/**
	 * 
	 * 该方法描述：根据关键字查询 关键字对象
	 */
	VisitorLocusKeyword getByKeyword( String keyword);

}
