/*
 * Wraps the email that UserOperator.isEmailRegistered sends; that method treats a reply without
 * "registered" as false.
 */
package cn.com.midelia.im.client.service.user.entity;

public class IsEmailRegistered {

	private String email;

	/**
	 * 是否被注册的email实体。
	 * @param email
	 */
	public IsEmailRegistered(String email) {
		this.email = email;
	}

	public IsEmailRegistered() {
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

}
