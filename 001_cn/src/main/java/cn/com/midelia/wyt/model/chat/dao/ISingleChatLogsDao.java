/*
 * Adds one-to-one chat log operations on WytChatLogs with Long keys to the inherited paged
 * listPage: dates for a user pair, condition and keyword searches, per-user deletion and clearing,
 * and a page-position lookup.
 */
package cn.com.midelia.wyt.model.chat.dao;

import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.model.po.std.WytChatLogs;

import java.util.List;

/**
 * 单人聊天记录Dao接口
 */
public interface ISingleChatLogsDao extends IChatLogsDao<WytChatLogs, Long> {

	public List<Long> getChatDates(Integer user, Integer friend);

	public String getFirstChatTime(Integer friend);

	/**
	 * The ids are varargs, so a caller may pass none, one or many.
	 */
	public void userDelete(Integer uid, Long... chatLogIds);

	public boolean isExistsChatLog(Integer userId);

	public List<WytChatLogs> getByCondition(Integer userId, Integer otherId, Integer type, String content);

	public void search(PageResult pageResult, Integer userId, Integer friendId, String content);

	public void clear(Integer uid);

	public Long getPageNumber(Integer user, Integer friend, Integer id);
}
