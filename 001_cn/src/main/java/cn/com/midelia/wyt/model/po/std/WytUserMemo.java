/*
 * Holds one memo: its id, the owning user's id as a plain Integer rather than a WytUser reference,
 * the memo text, and a version number.
 */
package cn.com.midelia.wyt.model.po.std;

import java.io.Serializable;

/**
 * 用户备忘
 */
public class WytUserMemo implements Serializable {

	private static final long serialVersionUID = 944318819832165492L;

	private Integer id;
	private Integer userId;
	private String userContent;
	/**
	 * Starts at 0, and no method in this class increments it.
	 */
	private Integer version = 0;

	public WytUserMemo() {
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getUserId() {
		return userId;
	}

	public void setUserId(Integer userId) {
		this.userId = userId;
	}

	public String getUserContent() {
		return userContent;
	}

	public void setUserContent(String userContent) {
		this.userContent = userContent;
	}

	public Integer getVersion() {
		return version;
	}

	public void setVersion(Integer version) {
		this.version = version;
	}
}
