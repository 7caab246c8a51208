/*
 * Declares the queries the report feature needs beyond base CRUD on WytReport. These are a
 * filtered, paged report search, lookups of recent chat and group messages used as evidence, chat
 * logs by id, group membership, and a count for caller-supplied HQL.
 */
package cn.com.midelia.wyt.model.report.dao;

import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.model.dao.IBaseDao;
import cn.com.midelia.wyt.model.po.std.WytChatLogs;
import cn.com.midelia.wyt.model.po.std.WytGroupMessageLogs;
import cn.com.midelia.wyt.model.po.std.WytGroupsUser;
import cn.com.midelia.wyt.model.po.std.WytReport;

import java.util.List;

public interface IWytReportDao extends IBaseDao<WytReport, Integer> {
	
	public List<WytChatLogs> getChatLogEvidence(Integer uid,String sendUserLoginName);
	
	public void getAll(WytReport report, PageResult pageResult);
	
	public List<WytChatLogs> getCheckLogs(Integer[] idArray);
	
	public Long getCount(String hql,Object[] params);
	
	public List<WytGroupsUser> getGroupUsers(Integer groupId,Integer userId);
	
	public List<WytGroupMessageLogs> getGroupMessage(String sendName,Integer groupId);
}
