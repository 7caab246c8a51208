package cn.com.midelia.csm.model.dao;

import cn.com.midelia.csm.model.po.VisitorLogon;
import cn.com.midelia.wyt.model.dao.IBaseDao;

/** 
 * 访客登录DAO
 */
public interface IVisitorLogonDao extends IBaseDao<VisitorLogon, Integer>{
	

}
