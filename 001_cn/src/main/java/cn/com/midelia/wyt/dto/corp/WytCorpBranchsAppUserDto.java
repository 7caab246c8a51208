/*
 * Flat row pairing a member's uid, login name and real name with a branch name and an application
 * account string; it holds values only, with no logic beyond getters and setters.
 */
package cn.com.midelia.wyt.dto.corp;

/**
 * 部门成员与其行业应用账号
 */
public class WytCorpBranchsAppUserDto {

	/**
	 * uid is an Integer and stays null until set.
	 */
	private Integer uid;
	private String loginName;
	private String trueName;
	private String branchsName;
	private String appAccount;

	public Integer getUid() {
		return uid;
	}

	public void setUid(Integer uid) {
		this.uid = uid;
	}

	public String getLoginName() {
		return loginName;
	}

	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}

	public String getTrueName() {
		return trueName;
	}

	public void setTrueName(String trueName) {
		this.trueName = trueName;
	}

	public String getBranchsName() {
		return branchsName;
	}

	public void setBranchsName(String branchsName) {
		this.branchsName = branchsName;
	}

	public String getAppAccount() {
		return appAccount;
	}

	public void setAppAccount(String appAccount) {
		this.appAccount = appAccount;
	}
}
