package cn.com.midelia.csm.model.dao;

import cn.com.midelia.csm.model.po.Visitor;
import cn.com.midelia.wyt.model.dao.IBaseDao;

/** 
 * 聊天访客DAO
 */
public interface IVisitorDao extends IBaseDao<Visitor, Integer>{

	/**
	 * 方法描述:根据页面guid获取访问者
	 *
	 */
	Visitor getVisitorByGuid(String guid);
	
}
