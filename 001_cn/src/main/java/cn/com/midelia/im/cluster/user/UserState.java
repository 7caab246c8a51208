/*
 * Presence record for one user: status, remark, camera flag, network address, client version,
 * login time and last activity time. The status starts as the shared online constant from
 * UserStateEnum, and active() refreshes the activity stamp.
 */
package cn.com.midelia.im.cluster.user;

import cn.com.midelia.im.cluster.dto.base.BaseDto;
import cn.com.midelia.im.cluster.dto.soft.ClientSoftInfo;

import java.sql.Timestamp;

public class UserState extends BaseDto {

	private static final long serialVersionUID = 5749656023525623064L;

	private Integer userID;

	/**
	 * Relies on UserStateEnum's static block having run, which class loading guarantees before
	 * getOnline returns.
	 */
	private UserStateEnum userStateEnum = UserStateEnum.getOnline();

	private String remark;

	private boolean camera;

	private String ip;

	private Integer port;

	private ClientSoftInfo currentClientSoftVersion;

	private long currentLoginTime;

	private Timestamp lastActivation;

	public Integer getUserID() {
		return userID;
	}

	public void setUserID(Integer userID) {
		this.userID = userID;
	}

	public UserStateEnum getUserStateEnum() {
		return userStateEnum;
	}

	public void setUserStateEnum(UserStateEnum userStateEnum) {
		this.userStateEnum = userStateEnum;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	/**
	 * Creates and keeps an empty ClientSoftInfo on first read when none is set, even after a null
	 * was set, so this never returns null.
	 */
	public ClientSoftInfo getCurrentClientSoftVersion() {
		if (currentClientSoftVersion == null)
			currentClientSoftVersion = new ClientSoftInfo();
		return currentClientSoftVersion;
	}

	public void setCurrentClientSoftVersion(
			ClientSoftInfo currentClientSoftVersion) {
		this.currentClientSoftVersion = currentClientSoftVersion;
	}

	public long getCurrentLoginTime() {
		return currentLoginTime;
	}

	public void setCurrentLoginTime(long currentLoginTime) {
		this.currentLoginTime = currentLoginTime;
	}

	public Timestamp getLastActivation() {
		return lastActivation;
	}

	public void setLastActivation(Timestamp lastActivation) {
		this.lastActivation = lastActivation;
	}

	/**
	 * Stamps the current wall-clock time in milliseconds; setLastActivation can set any other
	 * value, or null.
	 */
	public void active() {
		this.lastActivation = new Timestamp(System.currentTimeMillis());
	}

	public boolean isCamera() {
		return camera;
	}

	public void setCamera(boolean be) {
		this.camera = be;
	}

	public String getIp() {
		return ip;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public Integer getPort() {
		return port;
	}

	public void setPort(Integer port) {
		this.port = port;
	}

}
