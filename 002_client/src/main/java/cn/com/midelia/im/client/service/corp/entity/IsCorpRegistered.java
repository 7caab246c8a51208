/*
 * Carries a corporation code and name for asking whether either is already registered. The class
 * only holds the two values and performs no check itself.
 */
package cn.com.midelia.im.client.service.corp.entity;

/**
 * 企业代码/名称是否已注册
 */
public class IsCorpRegistered {

	private String code;
	private String name;

	public IsCorpRegistered() {
	}

	public IsCorpRegistered(String code, String name) {
		this.code = code;
		this.name = name;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
