package cn.com.midelia.wyt.model.meeting.biz;

import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.model.po.std.WytMeeting;

/**
 * Meeting service. Deletion is logical, so listings leave out meetings marked deleted.
 */
public interface IWytMeetingBiz {
	/**
	 * 管理员获取所有会议
	 * 
	 * @param pageResult
	 */
	public void listPage(PageResult pageResult);

	/**
	 * 用户使用，获取用户所有会议
	 * 
	 * @param pageResult
	 * @param userId
	 */
	public void listPage(PageResult pageResult, Integer userId);

	/**
	 * 虚拟删除
	 * 
	 * @param meetingId
	 */
	public void delMeeting(Integer meetingId);

	/**
	 * 添加会议
	 * 
	 * @param meeting
	 */
	public void addMeeting(WytMeeting meeting);

	/**
	 * 更新会议
	 * 
	 * @param meeting
	 */
	public void updateMeeting(WytMeeting meeting);
}
