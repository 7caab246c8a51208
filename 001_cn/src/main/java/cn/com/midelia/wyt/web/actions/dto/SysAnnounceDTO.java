package cn.com.midelia.wyt.web.actions.dto;

import cn.com.midelia.wyt.model.po.std.WytAnnouncement;

/**
 * Wraps one announcement so it can be bound or returned as a nested property.
 */
public class SysAnnounceDTO {

	private WytAnnouncement announce;

	/**
	 * @return the announce
	 */
	public WytAnnouncement getAnnounce() {
		return announce;
	}

	/**
	 * @param announce
	 *            the announce to set
	 */
	public void setAnnounce(WytAnnouncement announce) {
		this.announce = announce;
	}

}
