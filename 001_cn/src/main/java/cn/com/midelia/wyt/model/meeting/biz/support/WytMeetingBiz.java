/*
 * Meeting service that hands every call to the meeting DAO. Writes run in a required transaction.
 * The two listings run read-only with no transaction and leave their results in the PageResult.
 * Deletion is soft: the meeting is loaded by key, flagged, and updated.
 */
package cn.com.midelia.wyt.model.meeting.biz.support;

import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.model.meeting.biz.IWytMeetingBiz;
import cn.com.midelia.wyt.model.meeting.dao.IWytMeetingDao;
import cn.com.midelia.wyt.model.po.std.WytMeeting;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Transactional
@Service
public class WytMeetingBiz implements IWytMeetingBiz {

	@Resource
	private IWytMeetingDao wytMeetingDao;

	@Transactional(propagation = Propagation.REQUIRED)
	public void addMeeting(WytMeeting meeting) {
		wytMeetingDao.insert(meeting);
	}

	@Transactional(propagation = Propagation.REQUIRED)
	public void delMeeting(Integer meetingId) {
		// Loading, flagging and updating happen in one transaction, so the flag change and the
		// read form a single unit of work.
		WytMeeting meeting = wytMeetingDao.selectPk(meetingId);
		meeting.setCfIsdel(true);
		wytMeetingDao.update(meeting);
	}

	/**
	 * NOT_SUPPORTED suspends any transaction the caller holds for the length of the listing.
	 */
	@Transactional(readOnly = true, propagation = Propagation.NOT_SUPPORTED)
	public void listPage(PageResult pageResult) {
		wytMeetingDao.getAll(pageResult);
	}

	@Transactional(propagation = Propagation.REQUIRED)
	public void updateMeeting(WytMeeting meeting) {
		wytMeetingDao.update(meeting);
	}

	@Transactional(readOnly = true, propagation = Propagation.NOT_SUPPORTED)
	public void listPage(PageResult pageResult, Integer userId) {
		wytMeetingDao.getAll(pageResult, userId);
	}

}
