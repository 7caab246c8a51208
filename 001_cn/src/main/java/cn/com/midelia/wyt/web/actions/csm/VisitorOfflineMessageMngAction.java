package cn.com.midelia.wyt.web.actions.csm;

import cn.com.midelia.csm.model.biz.IVisitorOfflineMessageBiz;
import cn.com.midelia.csm.model.po.VisitorOfflineMessage;
import cn.com.midelia.wyt.web.actions.base.BaseAction;
import cn.com.midelia.wyt.web.actions.csm.jsonfactory.VisitorOfflineMessageMngJsonFactory;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

/**
 * 离线留言管理Action
 */
@Scope("prototype")
@Controller
public class VisitorOfflineMessageMngAction extends BaseAction {
	private static final long serialVersionUID = -6744481836359561810L;

	@Resource
	private IVisitorOfflineMessageBiz offlineMessageBiz;

	/**
	 *客服id
	 */
	private Integer customerId;
	/**
	 *留言消息id
	 */
	private Integer id;
	
	private Integer tag;

	/**
	 * @return the id
	 */
	public Integer getId() {
		return id;
	}

	/**
	 * @param id the id to set
	 */
	public void setId(Integer id) {
		this.id = id;
	}

	/**
	 * @return the customerId
	 */
	public Integer getCustomerId() {
		return customerId;
	}

	/**
	 * @return the tag
	 */
	public Integer getTag() {
		return tag;
	}

	/**
	 * @param tag the tag to set
	 */
	public void setTag(Integer tag) {
		this.tag = tag;
	}

	/**
	 * @param customerId the customerId to set
	 */
	public void setCustomerId(Integer customerId) {
		this.customerId = customerId;
	}

	/**
	 * 留言
	 */
	private VisitorOfflineMessage message = new VisitorOfflineMessage();

	/**
	 * @return the startTime
	 */
	public String getStartTime() {
		return startTime;
	}

	/**
	 * @param startTime the startTime to set
	 */
	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	/**
	 * @return the overTime
	 */
	public String getOverTime() {
		return overTime;
	}

	/**
	 * @param overTime the overTime to set
	 */
	public void setOverTime(String overTime) {
		this.overTime = overTime;
	}

	private String startTime;
	private String overTime;

	/**
	 * @return the message
	 */
	public VisitorOfflineMessage getMessage() {
		return message;
	}

	/**
	 * @param message the message to set
	 */
	public void setMessage(VisitorOfflineMessage message) {
		this.message = message;
	}

	/**
	 * 获取计划信息
	 * @return
	 * @throws Exception
	 */
	public String getCustomerPlan() throws Exception{
		return sendJson(VisitorOfflineMessageMngJsonFactory.getCustomerPlan(offlineMessageBiz.getCustomerPlan(getCurrentUser().getId())));
	}

	/**
	 * 获取留言列表
	 * @return
	 * @throws Exception
	 */
	public String getMessageByService() throws Exception{
		getPageResult().setCurrent(getStart());
		getPageResult().setPageSize(getLimit());
		offlineMessageBiz.getOfflineMessageByService(getCurrentUser().getId(), getPageResult());
		return sendJson(VisitorOfflineMessageMngJsonFactory.getOfflineMessage(getPageResult()));
	}

	/**
	 * 通过id获取离线留言
	 * @return
	 * @throws Exception
	 */
	public String getMessageById() throws Exception{
		VisitorOfflineMessage message = offlineMessageBiz.getOfflineMessageById(id);
		// 客服只能查看给自己的留言
		if(message!=null && !message.getService().getId().equals(getCurrentUser().getId())){
			throw new IllegalArgumentException("id");
		}
		return sendJson(VisitorOfflineMessageMngJsonFactory.getMessageById(message));
	}

	public String getOfflineMessage() throws Exception{
		getPageResult().setCurrent(getStart());
		getPageResult().setPageSize(getLimit());
		offlineMessageBiz.getMessage(message, getPageResult(), startTime, overTime, getCurrentUser().getId());
		return sendJson(VisitorOfflineMessageMngJsonFactory.getOfflineMessage(getPageResult()));
	}
}
