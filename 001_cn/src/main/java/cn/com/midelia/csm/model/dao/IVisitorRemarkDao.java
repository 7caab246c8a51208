/*
 * DAO for visitor remarks that adds a lookup by primitive int id to the IBaseDao operations.
 */
package cn.com.midelia.csm.model.dao;

import cn.com.midelia.csm.model.po.VisitorRemark;
import cn.com.midelia.wyt.model.dao.IBaseDao;

public interface IVisitorRemarkDao extends IBaseDao<VisitorRemark, Integer> {
	
	/**
	 * 根据id获取访客备注信息
	 * @param id
	 * @return
	 */
	public VisitorRemark getById(int id);
}
