/*
 * Holds one user's receipt record for an announcement: the receiver and whether it has been
 * received, on top of the common Base fields. Each constructor only passes its arguments to the
 * matching Base constructor, so the receiver is always filled in afterwards through setReceiver.
 * Each concrete subclass names the announcement the record belongs to by implementing
 * getAnnouncement.
 */
package cn.com.midelia.wyt.model.po.base;

import cn.com.midelia.wyt.model.po.std.WytUser;

import java.util.Date;
import java.util.UUID;

/**
 * 公告的接收记录基类，子类给出所属的公告
 */
public abstract class AnnouncementHistory extends Base {

	private static final long serialVersionUID = -5096424407751062871L;

	// 接收者
	private WytUser receiver;

	// 是否已接收
	private boolean received = false;

	public AnnouncementHistory() {
	}

	public AnnouncementHistory(boolean enable) {
		super(enable);
	}

	public AnnouncementHistory(int zorder) {
		super(zorder);
	}

	public AnnouncementHistory(Integer id) {
		super(id);
	}

	public AnnouncementHistory(Integer id, boolean enable) {
		super(id, enable);
	}

	public AnnouncementHistory(Integer id, Date createTime, Date lastModify) {
		super(id, createTime, lastModify);
	}

	public AnnouncementHistory(Integer id, Date createTime, Date lastModify, boolean enable) {
		super(id, createTime, lastModify, enable);
	}

	public AnnouncementHistory(Integer id, UUID uuid, Date createTime, Date lastModify, boolean enable, String descn) {
		super(id, uuid, createTime, lastModify, enable, descn);
	}

	public abstract Announcement getAnnouncement();

	public WytUser getReceiver() {
		return receiver;
	}

	public void setReceiver(WytUser receiver) {
		this.receiver = receiver;
	}

	public boolean isReceived() {
		return received;
	}

	public void setReceived(boolean received) {
		this.received = received;
	}
}
