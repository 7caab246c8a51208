package cn.com.midelia.wyt.model.chat.biz;

import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.model.po.std.WytChatLogs;

import java.util.List;

/**
 * 聊天记录表操作接口
 */
public interface ISingleChatLogsBiz extends IChatLogsBiz<WytChatLogs, Long> {

	/**
	 * 获取聊天日期列表
	 * @param userId 用户ID
	 * @param friend 好友ID
	 * @return 日期列表
	 */
	List<Long> getChatDates(Integer userId, Integer friend);

	/**
	 * 获取用户第一次聊天时间
	 * @param userId 用户ID
	 * @return 开始聊天时间
	 */
	String getFirstChatTime(Integer userId);

	/**
	 * 删除用户某条聊天记录
	 * @param userId 用户ID
	 * @param ids 纪录列表
	 */
	void userDelete(Integer userId, Long... ids);

	/**
	 * 获取某段时间聊天记录
	 * @param userId 用户ID
	 * @param friendId 好友ID
	 * @param startTime 开始时间
	 * @param endTime 结束时间
	 * @param page 分页处理对象
	 */
	void getByTime(Integer userId, Integer friendId, String startTime, String endTime, PageResult page);

	/**
	 * 判断当日是否有聊天记录
	 * @param loginUserId 登陆用户ID
	 * @return 是否有聊天记录
	 */
	boolean isExistsChatLog(Integer loginUserId);

	/**
	 * 获取聊天纪录
	 * @param userId 用户ID
	 * @param friendId 好友ID
	 * @param type 查询范围，0只查与该好友的记录
	 * @param content 查询内容
	 * @return 聊天记录列表
	 */
	List<WytChatLogs> getByCondition(Integer userId, Integer friendId, Integer type, String content);

	/**
	 * 查询聊天记录
	 * @param page 分页处理对象
	 * @param userId 用户ID
	 * @param friendId 好友ID
	 * @param content 查询内容
	 */
	void search(PageResult page, Integer userId, Integer friendId, String content);

	/**
	 * Returns how many pages of pageSize the chat between the two users fills.
	 */
	int getPageNumber(Integer userId, Integer friendId, Integer pageSize);

	/**
	 * Maps a user id, position index and ordering to a friend id.
	 */
	int getFriendId(Integer userId, Integer index, Integer orderType);
}
