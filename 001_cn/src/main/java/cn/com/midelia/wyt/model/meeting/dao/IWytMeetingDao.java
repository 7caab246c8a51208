/*
 * Meeting DAO contract. It adds two paged listings to the generic Integer-keyed base DAO: one
 * unfiltered and one limited to a user id.
 */
package cn.com.midelia.wyt.model.meeting.dao;

import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.model.dao.IBaseDao;
import cn.com.midelia.wyt.model.po.std.WytMeeting;

public interface IWytMeetingDao extends IBaseDao<WytMeeting, Integer> {

	/**
	 * 查找所有数据
	 * 
	 * @param pageResult
	 */
	public void getAll(PageResult pageResult);

	/**
	 * 查找某用户的所有数据
	 * 
	 * @param pageResult
	 * @param userId
	 */
	public void getAll(PageResult pageResult,Integer userId);
}
