/*
 * Holds one history entry for a WytAnnouncement: every constructor only forwards its arguments to
 * AnnouncementHistory, and the class adds just a typed link to the announcement it records.
 */
package cn.com.midelia.wyt.model.po.std;

import cn.com.midelia.wyt.model.po.base.AnnouncementHistory;

import java.util.Date;
import java.util.UUID;

/** 
 * 通告历史 - 标准实现
 */

public class WytAnnouncementHistory extends AnnouncementHistory {

	private static final long serialVersionUID = 8937979704491124535L;

	public WytAnnouncementHistory(){}

	public WytAnnouncementHistory(boolean enable) {
		super(enable);
	}

	public WytAnnouncementHistory(int zorder) {
		super(zorder);
	}

	public WytAnnouncementHistory(Integer id, boolean enable) {
		super(id, enable);
	}

	public WytAnnouncementHistory(Integer id, Date createTime, Date lastModify,
			boolean enable) {
		super(id, createTime, lastModify, enable);
	}

	public WytAnnouncementHistory(Integer id, Date createTime, Date lastModify) {
		super(id, createTime, lastModify);
	}

	public WytAnnouncementHistory(Integer id, UUID uuid, Date createTime,
			Date lastModify, boolean enable, String descn) {
		super(id, uuid, createTime, lastModify, enable, descn);
	}

	public WytAnnouncementHistory(Integer id) {
		super(id);
	}

	/**
	 * Starts null under every constructor; only setAnnouncement fills it.
	 */
	private WytAnnouncement announcement;

	/**
	 * Narrows the inherited getter's return type, so callers of this class get a WytAnnouncement
	 * without casting.
	 */
	@Override
	public WytAnnouncement getAnnouncement() {
		return announcement;
	}

	public void setAnnouncement(WytAnnouncement announcement) {
		this.announcement = announcement;
	}
}
