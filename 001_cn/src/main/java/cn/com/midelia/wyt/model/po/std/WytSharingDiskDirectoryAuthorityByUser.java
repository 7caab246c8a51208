/*
 * Permission entry that grants one user read, write, upload and special rights on one folder,
 * keyed by a composite directory-and-user id.
 */
package cn.com.midelia.wyt.model.po.std;

/**
 * 共享文件夹按用户分配权限
 *
 */
public class WytSharingDiskDirectoryAuthorityByUser extends
		SharingDiskDirectoryAuthority {
	private static final long serialVersionUID = 9059661623789633383L;
	private WytSharingDiskDirectoryAuthorityByUserId id;
	private WytUser user=new WytUser();
	public WytSharingDiskDirectoryAuthorityByUser(){
		super();
	}
	/**
	 * Takes the key and the user as given; the permission flags stay at whatever the no-argument
	 * parent constructor sets.
	 */
	public WytSharingDiskDirectoryAuthorityByUser(
			WytSharingDiskDirectoryAuthorityByUserId id, WytUser user) {
		super();
		this.id = id;
		this.user = user;
	}
	/**
	 *  按人分配权限
	 * */
	public WytSharingDiskDirectoryAuthorityByUser(Long directory,
			Integer user,
			boolean canRead,
			boolean canWrite,
			boolean canUpload,
			boolean canSpecial,
			WytUser grantUser) {
		super(canRead,canWrite,canUpload,canSpecial,grantUser,directory);
		
		// The same user id goes into the key and into the user placeholder, so getUser().getId()
		// matches the key's user part.
		this.id=new WytSharingDiskDirectoryAuthorityByUserId(directory,user);
		this.user.setId(user);
		
	}
	public WytSharingDiskDirectoryAuthorityByUserId getId() {
		return id;
	}
	public void setId(WytSharingDiskDirectoryAuthorityByUserId id) {
		this.id = id;
	}
	public WytUser getUser() {
		return user;
	}
	public void setUser(WytUser user) {
		this.user = user;
	}

}
