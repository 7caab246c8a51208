package cn.com.midelia.csm.model.biz;

import cn.com.midelia.csm.model.po.Visitor;

public interface IVisitorBiz
{

	/**
	 * Creates or updates the given visitor.
	 */
	public abstract void saveOrUpdate(Visitor visitor);

	/**
	 * 根据ID获取Visitor
	 * 
	 * @param visitorID
	 * @return
	 */
	public abstract Visitor getVisitorByID(Integer visitorID);
	/**
	 * 根据Guid查询Visitor
	 * @param guid
	 * @return
	 */
	public abstract Visitor getVisitorByGuid(String guid);
	
}
