/*
 * Carries four user fields (id, login name, display name and true name) with plain getters and
 * setters and no logic. It holds no reference to a WytUser object.
 */
package cn.com.midelia.wyt.model.po.std;

import java.io.Serializable;

/**
 * 用户列表
 */
public class WytUserList implements Serializable {

	private static final long serialVersionUID = 274177982297806883L;

	private Integer id;
	private String loginName;
	private String displayName;
	private String trueName;

	public WytUserList() {
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getLoginName() {
		return loginName;
	}

	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public String getTrueName() {
		return trueName;
	}

	public void setTrueName(String trueName) {
		this.trueName = trueName;
	}
}
