/*
 * Composite key of a directory id and a role id. Its equals and hashCode are based on values, so
 * two instances that hold the same pair compare equal and hash alike, as hash-based collections
 * require.
 */
package cn.com.midelia.wyt.model.po.std;

import java.io.Serializable;

public class WytSharingDiskDirectoryAuthorityByRoleId implements
		Serializable {
	// Fields

	private static final long serialVersionUID = 4075790537972362752L;
	private Long directoryId;
	private Long roleId;

	// Constructors

	/** default constructor */
	public WytSharingDiskDirectoryAuthorityByRoleId() {
	}

	/** full constructor */
	public WytSharingDiskDirectoryAuthorityByRoleId(Long directoryId,
			Long roleId) {
		this.directoryId = directoryId;
		this.roleId = roleId;
	}

	// Property accessors

	public Long getDirectoryId() {
		return this.directoryId;
	}

	public void setDirectoryId(Long directoryId) {
		this.directoryId = directoryId;
	}

	public Long getRoleId() {
		return this.roleId;
	}

	public void setRoleId(Long roleId) {
		this.roleId = roleId;
	}

	public boolean equals(Object other) {
		if ((this == other))
			return true;
		if ((other == null))
			return false;
		if (!(other instanceof WytSharingDiskDirectoryAuthorityByRoleId))
			return false;
		WytSharingDiskDirectoryAuthorityByRoleId castOther = (WytSharingDiskDirectoryAuthorityByRoleId) other;

		// Each field matches when both sides are the same reference, which covers both being null,
		// or when both are non-null and equal. A null on only one side never matches.
		return ((this.getDirectoryId() == castOther.getDirectoryId()) || (this
				.getDirectoryId() != null
				&& castOther.getDirectoryId() != null && this.getDirectoryId()
				.equals(castOther.getDirectoryId())))
				&& ((this.getRoleId() == castOther.getRoleId()) || (this
						.getRoleId() != null
						&& castOther.getRoleId() != null && this.getRoleId()
						.equals(castOther.getRoleId())));
	}

	public int hashCode() {
		int result = 17;

		// Combines the fields as 37*(37*17 + dirHash) + roleHash, using 0 for a null field. For
		// example, directoryId 1 and roleId 2 (Long hashes 1 and 2) give 37*(629+1)+2 = 23312.
		// This is consistent with equals.
		result = 37 * result
				+ (getDirectoryId() == null ? 0 : this.getDirectoryId()
						.hashCode());
		result = 37 * result
				+ (getRoleId() == null ? 0 : this.getRoleId().hashCode());
		return result;
	}

}
