package cn.com.midelia.wyt.model.chat.biz;

import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.model.po.std.WytGroupMessageLogs;

import java.util.List;

/**
 * 聊天记录表操作接口
 */
public interface IGroupChatLogsBiz extends IChatLogsBiz<WytGroupMessageLogs, Long>  {

	/**
	 * 获取群聊天日期列表
	 * @param groupId 群组ID
	 * @return 日期列表
	 */
	List<Long> getChatDates(Integer groupId);

	/**
	 * 获取聊天纪录
	 * @param userId 用户ID
	 * @param groupId 群ID，-1表示该用户所在的所有群
	 * @param content 查询内容
	 * @return 聊天记录列表
	 */
	List<WytGroupMessageLogs> getByCondition(Integer userId, Integer groupId, String content);

	/**
	 * 查询聊天记录
	 * @param page 分页处理对象
	 * @param groupId 群组ID
	 * @param userId 用户ID
	 * @param content 查询内容
	 */
	void search(PageResult page, Integer groupId, Integer userId, String content);

	/**
	 * 获取某段时间聊天记录
	 * @param userId 用户ID
	 * @param groupId 群组ID
	 * @param startTime 开始时间
	 * @param endTime 结束时间
	 * @param page 分页处理对象
	 */
	void getByTime(int userId, int groupId, String startTime, String endTime, PageResult page);

	/**
	 * 删除群组所有聊天记录
	 * @param groupId 群组ID
	 */
	void deleteByGroupId(Integer groupId);

	/**
	 * 删除用户某条群聊天记录
	 * @param ids 记录ID列表
	 */
	void deleteChatLogs(Integer userId, Integer groupId, Long... ids);

	/**
	 * 查询某条聊天记录
	 * @param id 记录ID
	 * @return 聊天记录
	 */
	WytGroupMessageLogs getByID(Long id);

	/**
	 * 根据向用户成员推送新聊天内容
	 * @param gid 群组ID，为0时按消息ID查找
	 * @param logId 消息ID
	 * @return 页数
	 */
	int getGroupLogsPageNumber(Integer gid, Integer logId);

	/**
	 * Maps a user id and a position index to a group id.
	 */
	int getGroupId(Integer userId, Integer index);
}
