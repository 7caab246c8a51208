/*
 * Pages visitor chat logs that match an example log and a send-time range, delegating the query to
 * the DAO within a transaction.
 */
package cn.com.midelia.csm.model.biz.support;

import cn.com.midelia.csm.model.biz.IVisitorChatLogsBiz;
import cn.com.midelia.csm.model.dao.IVisitorChatLogsDao;
import cn.com.midelia.csm.model.po.VisitorChatLogs;
import cn.com.midelia.util.PageResult;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 
 * @ClassName VisitorChatLogsBiz
 * @ClassDescription 通讯记录业务处理
 * 
 */
@Transactional
@Service()
public class VisitorChatLogsBiz implements IVisitorChatLogsBiz {
	/**
	 * 访客聊天记录
	 */
	@Resource
	private IVisitorChatLogsDao chatLogsDao;

	@Override
	public void listPage(VisitorChatLogs chatLog,String sendTime,String sendTime2, PageResult page) {
		// The two send-time strings are passed on unparsed, and the results are written into page
		// rather than returned.
		chatLogsDao.getChatLogs(chatLog,sendTime,sendTime2,page);
	}
}
