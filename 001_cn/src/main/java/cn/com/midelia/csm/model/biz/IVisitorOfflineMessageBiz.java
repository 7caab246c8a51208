package cn.com.midelia.csm.model.biz;

import cn.com.midelia.csm.model.po.CustomerService;
import cn.com.midelia.csm.model.po.VisitorOfflineMessage;
import cn.com.midelia.util.PageResult;

public interface IVisitorOfflineMessageBiz
{
	/**
	 * 客服添加离线留言
	 * 
	 * @param visitorOfflineMessage
	 *          -- 离线留言信息
	 */
	public abstract void addOffineMessage(VisitorOfflineMessage visitorOfflineMessage);

	/**
	 * 根据serviceId分页查询客服相应的留言信息
	 * 
	 * @param serviceId
	 *          -- 客服主键ID
	 * @param pageResult
	 *          -- 前台传过来的分页信息对象
	 */
	public abstract void getOfflineMessageByService(Integer serviceId, PageResult pageResult);

	/**
	 * Looks up a single offline message by its key.
	 */
	public abstract VisitorOfflineMessage getOfflineMessageById(Integer offlineMessageId);

	/**
	 * 根据客服serviceId查询所在的corpId
	 * 
	 * @param serviceId
	 *          -- 客服主键ID
	 * @return
	 */
	public abstract CustomerService getCustomerPlan(Integer serviceId);

	/**
	 * 根据客服ID分页查询留言的详情
	 * 
	 * @param visitorOfflineMessage
	 *          -- 封装的主要查询条件
	 * @param pageResult
	 *          -- 分页绑定参数
	 * @param beginTime
	 *          -- 开始时间
	 * @param endTime
	 *          --结束时间
	 * @param serviceId
	 *          -- 客服ID
	 */
	public abstract void getMessage(VisitorOfflineMessage visitorOfflineMessage, PageResult pageResult, String beginTime, String endTime,
			Integer serviceId);

	/**
	 * Returns an Integer for the added visitor, created for the given service id.
	 */
	public abstract Integer addVisitor(Integer serviceId);
}
