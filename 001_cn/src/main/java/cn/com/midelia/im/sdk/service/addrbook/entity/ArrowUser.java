/*
 * Holds the two IM numbers for moving one person to another's position, plus the direction the
 * Arrow superclass constructor receives.
 */
package cn.com.midelia.im.sdk.service.addrbook.entity;

/**
 * 移动人员loginNumber到人员tloginNumber的位置
 */
public class ArrowUser extends Arrow {

	private String loginNumber;
	private String tloginNumber;

	public String getLoginNumber() {
		return loginNumber;
	}

	public void setLoginNumber(String loginNumber) {
		this.loginNumber = loginNumber;
	}

	public String getTloginNumber() {
		return tloginNumber;
	}

	public void setTloginNumber(String tloginNumber) {
		this.tloginNumber = tloginNumber;
	}

	/**
	 * Only constructor; a direction is required.
	 */
	public ArrowUser(String direction) {
		super(direction);
	}
}
