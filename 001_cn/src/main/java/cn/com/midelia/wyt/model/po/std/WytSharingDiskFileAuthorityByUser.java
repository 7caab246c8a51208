/*
 * Permission entry that grants one user read, write and special rights on one file, keyed by file
 * id and user id.
 */
package cn.com.midelia.wyt.model.po.std;

/**
 * 按用户分配文件权限
 *
 */
public class WytSharingDiskFileAuthorityByUser extends SharingDiskFileAuthority {
	
	private static final long serialVersionUID = -3335188895883376098L;
	private WytSharingDiskFileAuthorityByUserId id;
	private WytUser user=new WytUser();
	
	
	/**
	 * Puts the same user id into the composite key and the user placeholder, and passes the file
	 * id, flags and granting user to the parent.
	 */
	public WytSharingDiskFileAuthorityByUser(Long file,Integer user,boolean canRead, boolean canWrite,  boolean canSpecial,WytUser grantUser) {
		
		super(canRead, canWrite, canSpecial, grantUser, file);
		this.id=new WytSharingDiskFileAuthorityByUserId(file,user);
		this.user.setId(user);
	}
	
	public WytUser getUser() {
		return user;
	}
	public void setUser(WytUser user) {
		this.user = user;
	}
	public WytSharingDiskFileAuthorityByUser() {
		super();
	}
	/**
	 * Sets only the key, so user stays an empty placeholder with no id and the flags take the
	 * parent defaults.
	 */
	public WytSharingDiskFileAuthorityByUser(
			WytSharingDiskFileAuthorityByUserId id) {
		super();
		this.id = id;
	}
	public WytSharingDiskFileAuthorityByUserId getId() {
		return id;
	}
	public void setId(WytSharingDiskFileAuthorityByUserId id) {
		this.id = id;
	}
	

}
