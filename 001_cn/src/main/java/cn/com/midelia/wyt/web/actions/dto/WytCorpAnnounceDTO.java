/*
 * Wraps a single WytCorpAnnouncement behind a getter and setter; the field is named
 * wytAnnouncement although its type is WytCorpAnnouncement.
 */
package cn.com.midelia.wyt.web.actions.dto;

import cn.com.midelia.wyt.model.po.std.WytCorpAnnouncement;

public class WytCorpAnnounceDTO {

	private WytCorpAnnouncement wytAnnouncement;

	public WytCorpAnnouncement getWytAnnouncement() {
		return wytAnnouncement;
	}

	public void setWytAnnouncement(WytCorpAnnouncement wytAnnouncement) {
		this.wytAnnouncement = wytAnnouncement;
	}

}
