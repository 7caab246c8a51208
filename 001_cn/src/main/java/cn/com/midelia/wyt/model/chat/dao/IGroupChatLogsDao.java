/*
 * Adds group-chat log operations on WytGroupMessageLogs with Long keys to the paged listPage from
 * IChatLogsDao: chat dates, searches, time-range paging, deletion by group and a position lookup.
 */
package cn.com.midelia.wyt.model.chat.dao;

import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.model.po.std.WytGroupMessageLogs;

import java.util.List;

/**
 * 群组聊天记录Dao接口
 */
public interface IGroupChatLogsDao extends IChatLogsDao<WytGroupMessageLogs, Long> {

	public List<Long> getChatDates(Integer group);

	public void search(PageResult pageResult, Integer groupId, Integer userId, String content);

	public void getByTime(int userId, int groupId, String startTime, String endTime, PageResult page);

	public void deleteByGroupId(Integer groupId);

	public List<WytGroupMessageLogs> getByCondition(Integer userId, Integer groupId, String content);

	/**
	 * GroupChatLogsDao answers this with a count of the group's records up to the given id.
	 */
	public Long getGroupLogsPageNumber(Integer gid, Integer id);
}
