/*
 * Permission entry that grants one shared-disk role read, write, upload and special rights on one
 * folder, keyed by a composite directory-and-role id.
 */
package cn.com.midelia.wyt.model.po.std;

/**
 * 共享文件夹按角色分配权限
 *
 */
public class WytSharingDiskDirectoryAuthorityByRole extends
		SharingDiskDirectoryAuthority {
	
	private static final long serialVersionUID = -6295034939118037629L;
	private WytSharingDiskDirectoryAuthorityByRoleId id;
	private WytSharingDiskRole role=new WytSharingDiskRole();
	public WytSharingDiskDirectoryAuthorityByRole(
			WytSharingDiskDirectoryAuthorityByRoleId id, WytSharingDiskRole role) {
		super();
		this.id = id;
		this.role = role;
	}
	/**
	 * The directory id goes both into the composite key and to the parent constructor with the
	 * four flags and the granting user. The role id goes into the key and onto the default role
	 * placeholder, so the entry refers to the role by id only.
	 */
	public WytSharingDiskDirectoryAuthorityByRole(Long directory,
			Long role,
			boolean canRead,
			boolean canWrite,
			boolean canUpload,
			boolean canSpecial,
			WytUser grantUser) {
		super(canRead,canWrite,canUpload,canSpecial,grantUser,directory);
		this.id=new WytSharingDiskDirectoryAuthorityByRoleId(directory,role);
		this.role.setId(role);
		
	}
	/**
	 * Leaves id null; role remains the empty placeholder with no id.
	 */
	public WytSharingDiskDirectoryAuthorityByRole() {
		super();
	}
	
	public WytSharingDiskRole getRole() {
		return role;
	}

	public void setRole(WytSharingDiskRole role) {
		this.role = role;
	}

	public WytSharingDiskDirectoryAuthorityByRoleId getId() {
		return id;
	}

	public void setId(WytSharingDiskDirectoryAuthorityByRoleId id) {
		this.id = id;
	}

	
	
	

}
