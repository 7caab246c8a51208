package cn.com.midelia.im.command.login;

/**
 * A corp's user count with the time it was read.
 */
public class CorpUserCount {
	private Integer id;
	private int userCount;
	/**
	 * The time the count was read, so callers can judge its age.
	 */
	private long dateTime;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public int getUserCount() {
		return userCount;
	}

	public void setUserCount(int userCount) {
		this.userCount = userCount;
	}

	public long getDateTime() {
		return dateTime;
	}

	public void setDateTime(long dateTime) {
		this.dateTime = dateTime;
	}
}
