/*
 * Extends the WytUser entity with two flags, mobileSyncCard and emailSyncCard, which default to
 * false and are only stored and returned here.
 */
package cn.com.midelia.wyt.dto.sys;

import cn.com.midelia.wyt.model.po.std.WytUser;

public class WytUserDto extends WytUser {

	private boolean mobileSyncCard;
	private boolean emailSyncCard;

	public boolean isMobileSyncCard() {
		return mobileSyncCard;
	}

	public void setMobileSyncCard(boolean mobileSyncCard) {
		this.mobileSyncCard = mobileSyncCard;
	}

	public boolean isEmailSyncCard() {
		return emailSyncCard;
	}

	public void setEmailSyncCard(boolean emailSyncCard) {
		this.emailSyncCard = emailSyncCard;
	}

}
