/*
 * DAO for chat log entities that adds a filtered, time-bounded query. Results are written into the
 * supplied PageResult instead of being returned.
 */
package cn.com.midelia.csm.model.dao;

import cn.com.midelia.csm.model.po.VisitorChatLogs;
import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.model.dao.IBaseDao;

public interface IVisitorChatLogsDao extends IBaseDao<VisitorChatLogs, Integer>{
	/**
	 * 
	 * 方法描述:根据条件分页展示聊天记录
	 *
	 * @param chatLogs （VisitorChatLogs）聊天记录条件
	 * @param pr	（PageResult）特定页码和每页显示页面条数
	 */
	void getChatLogs(VisitorChatLogs chatLogs, String startTime,
			String overTime, PageResult pr);

}
