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
	 * @param groupId 群ID
	 * @param userId 用户ID
	 * @param time 时间
	 * @return 聊天记录列表
	 */
	List<WytGroupMessageLogs> getByCondition(Integer groupId, Integer userId, String time);

	/**
	 * 查询聊天记录
	 * @param page 分页处理对象
	 * @param userId 用户ID
	 * @param chatId 群组ID
	 * @param content 查询内容
	 */
	void search(PageResult page, Integer userId, Integer chatId, String content);

	/**
	 * 获取某段时间聊天记录
	 * @param groupId 群组ID
	 * @param pageSize 每页显示大小
	 * @param startTime 开始时间
	 * @param endTime 结束时间
	 * @param page 分页处理对象
	 */
	void getByTime(int groupId, int pageSize, String startTime, String endTime, PageResult page);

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
	 * @param pageSize 每页大小
	 * @param groupId 群组ID
	 * @return 页数
	 */
	int getGroupLogsPageNumber(Integer pageSize, Integer groupId);

	/**
	 * Maps a user id and a position index to a group id.
	 */
	int getGroupId(Integer userId, Integer index);
}
