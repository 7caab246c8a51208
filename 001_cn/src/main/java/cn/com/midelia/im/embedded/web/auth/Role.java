/*
 * Serializable role holding an id, a roleName and an editable flag, all changeable through
 * setters.
 */
package cn.com.midelia.im.embedded.web.auth;

import java.io.Serializable;

/**
 * 企业角色: 系统角色不可编辑
 */
public class Role implements Serializable {

	private static final long serialVersionUID = 4931622465361592873L;

	private Integer id;
	private String roleName;
	private boolean editable;

	/**
	 * Leaves id and roleName null and editable false, so a role built this way counts as not
	 * editable until setEditable(true) is called.
	 */
	public Role() {
	}

	public Role(Integer id, String roleName, boolean editable) {
		this.id = id;
		this.roleName = roleName;
		this.editable = editable;
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getRoleName() {
		return roleName;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public boolean isEditable() {
		return editable;
	}

	public void setEditable(boolean editable) {
		this.editable = editable;
	}
}
