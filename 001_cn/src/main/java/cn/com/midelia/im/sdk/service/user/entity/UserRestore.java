/*
 * Restore request whose two constructors set flag and the one matching identifier together; there
 * is no no-argument constructor, so a new instance starts with flag 1 or 2.
 */
package cn.com.midelia.im.sdk.service.user.entity;

/**
 * 恢复删除的IM帐号;flag:1按编号uid,其他按IM号loginNumber
 */
public class UserRestore {

	private Integer flag;
	private Integer uid;
	private String loginNumber;

	public Integer getFlag() {
		return flag;
	}

	public void setFlag(Integer flag) {
		this.flag = flag;
	}

	public Integer getUid() {
		return uid;
	}

	public void setUid(Integer uid) {
		this.uid = uid;
	}

	public String getLoginNumber() {
		return loginNumber;
	}

	public void setLoginNumber(String loginNumber) {
		this.loginNumber = loginNumber;
	}

	/**
	 * A bare new UserRestore(null) matches both constructors and needs a cast to pick one.
	 */
	public UserRestore(Integer uid) {
		this.flag = 1;
		this.uid = uid;
	}

	public UserRestore(String loginNumber) {
		this.flag = 2;
		this.loginNumber = loginNumber;
	}
}
