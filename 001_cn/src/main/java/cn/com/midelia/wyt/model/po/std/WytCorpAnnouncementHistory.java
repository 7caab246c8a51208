/*
 * Holds one history entry for an enterprise announcement: every constructor only forwards to
 * AnnouncementHistory, and the class adds just a typed link to the WytCorpAnnouncement it records.
 */
package cn.com.midelia.wyt.model.po.std;

import cn.com.midelia.wyt.model.po.base.AnnouncementHistory;

import java.util.Date;
import java.util.UUID;

/** 
 * 企业通告历史 - 标准实现
 */

public class WytCorpAnnouncementHistory extends AnnouncementHistory {

	private static final long serialVersionUID = 8937979704491124535L;

	public WytCorpAnnouncementHistory(){}

	public WytCorpAnnouncementHistory(boolean enable) {
		super(enable);
	}

	public WytCorpAnnouncementHistory(int zorder) {
		super(zorder);
	}

	public WytCorpAnnouncementHistory(Integer id, boolean enable) {
		super(id, enable);
	}

	public WytCorpAnnouncementHistory(Integer id, Date createTime, Date lastModify,
			boolean enable) {
		super(id, createTime, lastModify, enable);
	}

	public WytCorpAnnouncementHistory(Integer id, Date createTime, Date lastModify) {
		super(id, createTime, lastModify);
	}

	public WytCorpAnnouncementHistory(Integer id, UUID uuid, Date createTime,
			Date lastModify, boolean enable, String descn) {
		super(id, uuid, createTime, lastModify, enable, descn);
	}

	public WytCorpAnnouncementHistory(Integer id) {
		super(id);
	}

	/**
	 * Starts null under every constructor; only setAnnouncement fills it.
	 */
	private WytCorpAnnouncement announcement;

	/**
	 * Narrows the inherited getter's return type, so callers reach the announcement's corpInfo and
	 * target lists without a cast.
	 */
	@Override
	public WytCorpAnnouncement getAnnouncement() {
		return announcement;
	}

	public void setAnnouncement(WytCorpAnnouncement announcement) {
		this.announcement = announcement;
	}
}
