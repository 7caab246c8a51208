/*
 * Passes offline messages and visitor additions to IVisitorOfflineMessageBiz, with both methods
 * reading their input from offlineMessage.
 */
package cn.com.midelia.wyt.web.actions.csm;

import cn.com.midelia.csm.model.biz.IVisitorOfflineMessageBiz;
import cn.com.midelia.csm.model.po.VisitorOfflineMessage;
import cn.com.midelia.wyt.web.actions.base.BaseAction;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

/**
 * Ajax方式 显示未读的留言
 *
 */
@Scope("prototype")
@Controller
public class VisitorOfflineMessageAction extends BaseAction {
	private static final long serialVersionUID = 6894018975905774141L;

	private VisitorOfflineMessage offlineMessage;

	/**
	 * @return the offlineMessage
	 */
	public VisitorOfflineMessage getOfflineMessage() {
		return offlineMessage;
	}

	/**
	 * @param offlineMessage the offlineMessage to set
	 */
	public void setOfflineMessage(VisitorOfflineMessage offlineMessage) {
		this.offlineMessage = offlineMessage;
	}

	@Resource
	private IVisitorOfflineMessageBiz offlineMessageBiz;

	/**
	 * 添加离线留言
	 * @return
	 * @throws Exception
	 */
	public String addOfflineMessage() throws Exception{
		// The message is passed on as received, and success is sent once addOffineMessage returns.
		offlineMessageBiz.addOffineMessage(offlineMessage);
		return sendSuccess();
	}
	
	/**
	 * 添加离线留言时，增加在线客人
	 * @return
	 * @throws Exception
	 */
	public String addVisitor() throws Exception{
		// The customer service id comes from the message's service. The int from addVisitor is
		// sent as text, e.g. 5 becomes "5".
		int result = offlineMessageBiz.addVisitor(offlineMessage.getService().getId());
		return sendSuccess(result + "");
	}
}
