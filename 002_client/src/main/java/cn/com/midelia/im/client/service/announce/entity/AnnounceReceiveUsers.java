/*
 * One receiver of an announcement, as listed by Announce.getUsers: an id plus the account, login
 * name, login number and true name, held as plain fields with getters and setters and no checks.
 */
package cn.com.midelia.im.client.service.announce.entity;

/**
 * 公告接收人
 */
public class AnnounceReceiveUsers {

	private Integer id;
	private String account;
	private String loginName;
	private String loginNumber;
	private String trueName;

	public AnnounceReceiveUsers() {
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public String getLoginName() {
		return loginName;
	}

	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}

	public String getLoginNumber() {
		return loginNumber;
	}

	public void setLoginNumber(String loginNumber) {
		this.loginNumber = loginNumber;
	}

	public String getTrueName() {
		return trueName;
	}

	public void setTrueName(String trueName) {
		this.trueName = trueName;
	}
}
