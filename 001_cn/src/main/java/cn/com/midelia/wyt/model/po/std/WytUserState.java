/*
 * Tracks one user's presence and activity: online state and remark, client address and version,
 * login and exit times, a camera flag, and counters for experience, grade, scores, login count and
 * online time. The Integer counters are kept non-null from both sides: setters turn null into 0,
 * and getters write 0 back when the field is null. The remark, address and version setters replace
 * null or empty text with a single space. init builds a default record for a given user id.
 */
package cn.com.midelia.wyt.model.po.std;

import java.io.Serializable;

public class WytUserState implements Serializable {

	private static final long serialVersionUID = -5829612458154125635L;
	private Integer id;
	private Integer state = 0;
	private String stateRemark;
	private String userIp;
	private Integer loginType;
	private String softVersion;
	private Long loginTime;
	private Long exitTime;
	private boolean camera = false;

	private Integer loginFrequency = 0;
	private Integer onlineTime = 0;
	/**
	 * Primitive, so unlike onlineTime it has no null handling and defaults to 0.
	 */
	private long onlineTimeTicks = 0;
	private Integer exp = 0;
	private Integer grade = 0;
	private Integer scores = 0;

	public Integer getExp() {
		if (exp == null) {
			exp = 0;
		}
		return exp;
	}

	public void setExp(Integer exp) {
		if (exp == null) {
			this.exp = 0;
		} else {
			this.exp = exp;
		}
	}

	public Integer getGrade() {
		if (grade == null) {
			grade = 0;
		}
		return grade;
	}

	public void setGrade(Integer grade) {
		if (grade == null) {
			this.grade = 0;
		} else {
			this.grade = grade;
		}
	}

	public Integer getScores() {
		if (scores == null) {
			scores = 0;
		}
		return scores;
	}

	public void setScores(Integer scores) {
		if (scores == null) {
			this.scores = 0;
		} else {
			this.scores = scores;
		}
	}

	public Integer getLoginFrequency() {
		if (loginFrequency == null) {
			loginFrequency = 0;
		}
		return loginFrequency;
	}

	public void setLoginFrequency(Integer loginFrequency) {
		if (loginFrequency == null) {
			this.loginFrequency = 0;
		} else {
			this.loginFrequency = loginFrequency;
		}
	}

	public Integer getOnlineTime() {
		if (onlineTime == null) {
			onlineTime = 0;
		}
		return onlineTime;
	}

	public void setOnlineTime(Integer onlineTime) {
		if (onlineTime == null) {
			this.onlineTime = 0;
		} else {
			this.onlineTime = onlineTime;
		}
	}

	public WytUserState() {
	}

	public static WytUserState init(Integer uid) {
		WytUserState wus = new WytUserState();
		wus.setId(uid);
		wus.setState(0);
		wus.setStateRemark("离线");
		wus.setUserIp("0.0.0.0");
		wus.setLoginType(new Integer(1));
		wus.setSoftVersion("unknow");
		wus.setLoginTime(System.currentTimeMillis());
		return wus;
	}

	/** minimal constructor */
	public WytUserState(Integer state, String stateRemark, String userIp,
			Integer loginType, String softVersion, Long loginTime) {
		// Assigns fields directly, bypassing the setters, so null or empty strings are kept as
		// passed and id is left null.
		this.state = state;
		this.stateRemark = stateRemark;
		this.userIp = userIp;
		this.loginType = loginType;
		this.softVersion = softVersion;
		this.loginTime = loginTime;
	}

	/** full constructor */
	public WytUserState(Integer state, String stateRemark, String userIp,
			Integer loginType, String softVersion, Long loginTime, Long exitTime) {
		// Same as the minimal constructor plus exitTime; id is again left null.
		this.state = state;
		this.stateRemark = stateRemark;
		this.userIp = userIp;
		this.loginType = loginType;
		this.softVersion = softVersion;
		this.loginTime = loginTime;
		this.exitTime = exitTime;
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getState() {
		return state;
	}

	public void setState(Integer state) {
		this.state = state;
	}

	public String getStateRemark() {
		return stateRemark;
	}

	public void setStateRemark(String stateRemark) {
		// Only null and "" are replaced: "" is stored as " ", while whitespace-only text such as "
		// " passes through unchanged.
		if (stateRemark != null && !stateRemark.equals("")) {
			this.stateRemark = stateRemark;
		} else {
			this.stateRemark = " ";
		}
	}

	public String getUserIp() {
		return userIp;
	}

	public void setUserIp(String userIp) {
		if (userIp != null && !userIp.equals("")) {
			this.userIp = userIp;
		} else {
			this.userIp = " ";
		}
	}

	public Integer getLoginType() {
		return loginType;
	}

	public void setLoginType(Integer loginType) {
		this.loginType = loginType;
	}

	public String getSoftVersion() {
		return softVersion;
	}

	public void setSoftVersion(String softVersion) {
		if (softVersion != null && !softVersion.equals("")) {
			this.softVersion = softVersion;
		} else {
			this.softVersion = " ";
		}
	}

	public Long getLoginTime() {
		return loginTime;
	}

	public void setLoginTime(Long loginTime) {
		this.loginTime = loginTime;
	}

	public Long getExitTime() {
		return exitTime;
	}

	public void setExitTime(Long exitTime) {
		this.exitTime = exitTime;
	}

	public boolean isCamera() {
		return camera;
	}

	public void setCamera(boolean camera) {
		this.camera = camera;
	}

	public long getOnlineTimeTicks() {
		return onlineTimeTicks;
	}

	public void setOnlineTimeTicks(long onlineTimeTicks) {
		this.onlineTimeTicks = onlineTimeTicks;
	}

}
