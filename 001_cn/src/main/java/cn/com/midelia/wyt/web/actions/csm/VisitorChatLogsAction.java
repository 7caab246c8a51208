package cn.com.midelia.wyt.web.actions.csm;

import cn.com.midelia.csm.model.biz.IVisitorChatLogsBiz;
import cn.com.midelia.csm.model.po.VisitorChatLogs;
import cn.com.midelia.wyt.web.actions.base.BaseAction;
import cn.com.midelia.wyt.web.actions.csm.jsonfactory.VisitorChatLogsJsonFactory;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

/**
 * Ajax 访客聊天记录
 *
 */
@Scope("prototype")
@Controller
public class VisitorChatLogsAction extends BaseAction {
	private static final long serialVersionUID = -8805642265706028324L;

	/**
	 * 为1时显示最后一页
	 */
	private Integer tag;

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
	 * 开始日期
	 */
	private String chatDate;

	/**
	 * 结束日期
	 */
	private String chatDate2;

	/**
	 * @return the chatDate
	 */
	public String getChatDate() {
		return chatDate;
	}

	/**
	 * @param chatDate the chatDate to set
	 */
	public void setChatDate(String chatDate) {
		this.chatDate = chatDate;
	}

	/**
	 * @return the chatDate2
	 */
	public String getChatDate2() {
		return chatDate2;
	}

	/**
	 * @param chatDate2 the chatDate2 to set
	 */
	public void setChatDate2(String chatDate2) {
		this.chatDate2 = chatDate2;
	}

	/**
	 * 聊天记录
	 */
	private VisitorChatLogs chatLog = new VisitorChatLogs();

	/**
	 * 获取聊天记录
	 * @return
	 */
	public VisitorChatLogs getChatLog() {
		return chatLog;
	}

	/**
	 * 设置聊天记录
	 * @param chatLog
	 */
	public void setChatLog(VisitorChatLogs chatLog) {
		this.chatLog = chatLog;
	}

	@Resource(name = "visitorChatLogsBiz")
	private IVisitorChatLogsBiz chatLogsBiz;

	/**
	 * 获取访客的聊天记录
	 * @return
	 * @throws Exception
	 */
	public String listPage() throws Exception{
		// The service id is always overwritten with the current user's id, so any serviceId sent
		// by the client is replaced.
		chatLog.setServiceId(getCurrentUser().getId());
		chatLogsBiz.listPage(chatLog, chatDate, chatDate2, getPageResult());
		// The first query fills in the total page count. With tag 1 the current page moves to the
		// last one and the query runs again. For example, 45 rows at 20 per page gives 3 pages,
		// and page 3 is returned.
		if(tag != null && tag == 1){
			getPageResult().setCurrent(getPageResult().getTotalPage());
			chatLogsBiz.listPage(chatLog, chatDate, chatDate2, getPageResult());
		}
		return sendJson(VisitorChatLogsJsonFactory.getChatLogs(getPageResult()));
	}
}
