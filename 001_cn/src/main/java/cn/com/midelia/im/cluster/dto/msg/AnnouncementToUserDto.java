/*
 * Announcement addressed to a single receiver, with a check of whether it can be shown right now.
 */
package cn.com.midelia.im.cluster.dto.msg;

import java.util.Calendar;

public class AnnouncementToUserDto extends AnnouncementDto {

	private static final long serialVersionUID = 3283812352685888956L;

	private Integer receiver;

	public Integer getReceiver() {
		return receiver;
	}

	public void setReceiver(Integer receiver) {
		this.receiver = receiver;
	}

	/**
	 * Returns true only when the announcement is enabled, its effective date is not after its
	 * expiry, and the current time falls between the two. For example, with an effective date of
	 * the 1st and an expiry of the 10th, the check passes on the 5th and fails on the 11th.
	 */
	public boolean validate() {
		if (!isEnable())
			return false;
		Calendar effect = Calendar.getInstance();
		effect.setTime(getEffectiveDate());
		Calendar expired = Calendar.getInstance();
		expired.setTime(getExpiredDate());
		if (effect.compareTo(expired) > 0)
			return false;
		else if (effect.compareTo(Calendar.getInstance()) > 0)
			return false;
		else if (expired.compareTo(Calendar.getInstance()) < 0)
			return false;
		return true;
	}

}
