/*
 * Combines a Long file id and a Long role id into one key; equals and hashCode use both fields, so
 * keys built from the same pair compare equal.
 */
package cn.com.midelia.wyt.model.po.std;

import java.io.Serializable;

/**
 * WytSharingDiskFileAuthorityByRole 的联合主键：文件与角色
 */
public class WytSharingDiskFileAuthorityByRoleId implements Serializable {

	private static final long serialVersionUID = 355297491933088781L;

	private Long fileId;
	private Long roleId;

	public WytSharingDiskFileAuthorityByRoleId() {
	}

	public WytSharingDiskFileAuthorityByRoleId(Long fileId, Long roleId) {
		this.fileId = fileId;
		this.roleId = roleId;
	}

	public Long getFileId() {
		return fileId;
	}

	public void setFileId(Long fileId) {
		this.fileId = fileId;
	}

	public Long getRoleId() {
		return roleId;
	}

	public void setRoleId(Long roleId) {
		this.roleId = roleId;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// fileId 100 and roleId 1 give 31*(31*1+100)+1 = 4062; a null field adds 0.
		result = prime * result + ((fileId == null) ? 0 : fileId.hashCode());
		result = prime * result + ((roleId == null) ? 0 : roleId.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		// Only exactly this class can be equal, so a subclass with the same ids is not.
		if (obj == null || getClass() != obj.getClass())
			return false;
		WytSharingDiskFileAuthorityByRoleId other = (WytSharingDiskFileAuthorityByRoleId) obj;
		// A null field matches only a null field; otherwise the Long values are compared.
		if (fileId == null ? other.fileId != null : !fileId.equals(other.fileId))
			return false;
		if (roleId == null ? other.roleId != null : !roleId.equals(other.roleId))
			return false;
		return true;
	}
}
