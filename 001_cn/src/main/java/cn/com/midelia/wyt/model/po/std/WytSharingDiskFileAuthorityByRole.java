/*
 * Permission entry that grants one shared-disk role read, write and special rights on one file,
 * keyed by file id and role id. Unlike the folder entries, it has no upload flag.
 */
package cn.com.midelia.wyt.model.po.std;

/**
 * 共享文件按角色分配权限
 *
 */
public class WytSharingDiskFileAuthorityByRole extends SharingDiskFileAuthority {
	
	private static final long serialVersionUID = 4093383091094608157L;
	private WytSharingDiskFileAuthorityByRoleId id;
	private WytSharingDiskRole role=new WytSharingDiskRole();
	
	   
	/**
	 * The file id goes both to the parent and into the composite key; the role id goes into the
	 * key and onto the role placeholder.
	 */
	public WytSharingDiskFileAuthorityByRole(Long file,Long role,boolean canRead, boolean canWrite,  boolean canSpecial, WytUser grantUser) {
		super(canRead, canWrite, canSpecial, grantUser, file);
		this.id=new WytSharingDiskFileAuthorityByRoleId(file,role);
		this.role.setId(role);
	}
	public WytSharingDiskFileAuthorityByRole(){
		super();
	}
	public WytSharingDiskRole getRole() {
		return role;
	}
	public void setRole(WytSharingDiskRole role) {
		this.role = role;
	}
	/**
	 * Sets only the key, so role stays an empty placeholder with no id and the flags take the
	 * parent defaults.
	 */
	public WytSharingDiskFileAuthorityByRole(WytSharingDiskFileAuthorityByRoleId id) {
		super();
		this.id = id;
	}

	public WytSharingDiskFileAuthorityByRoleId getId() {
		return id;
	}

	public void setId(WytSharingDiskFileAuthorityByRoleId id) {
		this.id = id;
	}


}
