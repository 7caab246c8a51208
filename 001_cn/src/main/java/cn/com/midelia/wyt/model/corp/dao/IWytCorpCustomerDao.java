/*
 * Data access for corporate customer links keyed by a composite id; its only added method links
 * one corporation to several others in a single call.
 */
package cn.com.midelia.wyt.model.corp.dao;

import cn.com.midelia.wyt.model.dao.IBaseDao;
import cn.com.midelia.wyt.model.po.std.WytCorpCustomer;
import cn.com.midelia.wyt.model.po.std.WytCorpCustomerId;

public interface IWytCorpCustomerDao extends IBaseDao<WytCorpCustomer, WytCorpCustomerId> {
	/**
	 * 给客户增加关联关系对象
	 * 
	 * @param corpId
	 *            客户ID
	 * @param giveCorpId
	 *            被给的客户的ID数组
	 */
	public void addCorpCustomer(Integer corpId, Integer[] giveCorpId);
}
