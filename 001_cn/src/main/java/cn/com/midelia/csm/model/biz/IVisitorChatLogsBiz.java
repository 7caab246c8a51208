package cn.com.midelia.csm.model.biz;

import cn.com.midelia.csm.model.po.VisitorChatLogs;
import cn.com.midelia.util.PageResult;

public interface IVisitorChatLogsBiz
{
	/**
	 * 分页查询客服聊天记录的详情信息
	 * @param visitorChatLogs
	 * @param startTime
	 * @param endTime
	 * @param pageResult
	 */
	public abstract void listPage(VisitorChatLogs visitorChatLogs, String startTime, String endTime,
			PageResult pageResult);

}
