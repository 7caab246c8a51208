/*
 * Persistence contract behind VisitorOfflineMessageBiz, which stands alone rather than extending
 * IBaseDao. Paged queries return nothing and fill the supplied PageResult. The search receives
 * date-only time bounds from the service layer, and addVisitor returns an Integer for the saved
 * visitor.
 */
package cn.com.midelia.csm.model.dao;

import cn.com.midelia.csm.model.po.CustomerService;
import cn.com.midelia.csm.model.po.Visitor;
import cn.com.midelia.csm.model.po.VisitorOfflineMessage;
import cn.com.midelia.util.PageResult;

public interface IVisitorOfflineMessageDao{
	/**
	 * 添加离线消息
	 */
	void addOfflineMessage(VisitorOfflineMessage offlineMessage);
	/**
	 * 根据客服本身让此客服展示离线消息
	 */
	void getOfflineMessageByService(Integer customerId,PageResult page);
	/**
	 * 根据id获取离线消息
	 */
	VisitorOfflineMessage getOfflineMessageById(Integer id);
	/**
	 * 获取客服当前计划
	 */
	CustomerService getCustomerPlan(Integer customerId);
	/**
	 * 搜索离线消息
	 */
	void getMessage(VisitorOfflineMessage message,PageResult page,String startTime,String overTime,Integer serviceId);
	/**
	 * 添加访客
	 */
	Integer addVisitor(Visitor visitor);
	
	
}
