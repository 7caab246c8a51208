/*
 * Holds one feedback entry within a corporation: its content, a timestamp, two user references
 * (feedUser and aimUser) and a read flag. Every member only stores or returns a field.
 */
package cn.com.midelia.wyt.model.po.std;

import java.io.Serializable;
import java.sql.Timestamp;

public class WytCorpUserFeedback implements Serializable {
	private static final long serialVersionUID = 111284236451241948L;

	private Integer id;
	private WytCorpInfo wytCorpInfo;
	private WytUser feedUser;
	/**
	 * java.sql.Timestamp is used here, so the stored value carries fractional seconds as well as
	 * the date and time.
	 */
	private Timestamp feedTime;
	private WytUser aimUser;
	private String content;
	/**
	 * New entries start unread until setReaded(true) is called.
	 */
	private boolean readed = false;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public WytCorpInfo getWytCorpInfo() {
		return wytCorpInfo;
	}

	public void setWytCorpInfo(WytCorpInfo wytCorpInfo) {
		this.wytCorpInfo = wytCorpInfo;
	}

	public WytUser getFeedUser() {
		return feedUser;
	}

	public void setFeedUser(WytUser feedUser) {
		this.feedUser = feedUser;
	}

	public WytUser getAimUser() {
		return aimUser;
	}

	public void setAimUser(WytUser aimUser) {
		this.aimUser = aimUser;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public Timestamp getFeedTime() {
		return feedTime;
	}

	public void setFeedTime(Timestamp feedTime) {
		this.feedTime = feedTime;
	}

	/**
	 * @return the readed
	 */
	public boolean isReaded() {
		return readed;
	}

	/**
	 * @param readed the readed to set
	 */
	public void setReaded(boolean readed) {
		this.readed = readed;
	}
}
