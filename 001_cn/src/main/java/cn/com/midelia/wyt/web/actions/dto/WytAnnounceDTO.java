package cn.com.midelia.wyt.web.actions.dto;

import cn.com.midelia.wyt.model.po.std.WytAnnouncement;

/**
 * 微销通公告DTO Class
 */
public class WytAnnounceDTO {
	/**
	 * 微销通公告
	 */
	private WytAnnouncement wytAnnouncement;

	/**
	 * @return the wytAnnouncement
	 */
	public WytAnnouncement getWytAnnouncement() {
		return wytAnnouncement;
	}

	/**
	 * @param wytAnnouncement
	 *            the wytAnnouncement to set
	 */
	public void setWytAnnouncement(WytAnnouncement wytAnnouncement) {
		this.wytAnnouncement = wytAnnouncement;
	}

}
