/*
 * Plain bean linking an account to a right code within an application version code, with a no-arg
 * constructor and setters for field-by-field filling.
 */
package cn.com.midelia.im.client.service.app.entity;

public class AppUserRight {
	
	private String account;
	
	private String appVersionCode;
	
	private String rightCode;
	
	public AppUserRight() {}
	
	public AppUserRight(String account, String appVersionCode, String rightCode) {
		this.account = account;
		this.appVersionCode = appVersionCode;
		this.rightCode = rightCode;
	}
	
	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public String getAppVersionCode() {
		return appVersionCode;
	}

	public void setAppVersionCode(String appVersionCode) {
		this.appVersionCode = appVersionCode;
	}

	public String getRightCode() {
		return rightCode;
	}

	public void setRightCode(String rightCode) {
		this.rightCode = rightCode;
	}
}
