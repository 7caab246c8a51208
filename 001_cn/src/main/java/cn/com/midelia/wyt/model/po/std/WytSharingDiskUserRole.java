/*
 * Assignment of one shared-disk role to one user, recording who granted it and when, keyed by a
 * composite role-and-user id.
 */
package cn.com.midelia.wyt.model.po.std;

import java.io.Serializable;

/**
 * 共享文件用户与角色的映射
 *
 */
public class WytSharingDiskUserRole implements Serializable{
	
	private static final long serialVersionUID = 3382492234272452414L;
	/**
	 * Built eagerly so the id-based constructor can set roleId and userId without creating the key
	 * first.
	 */
	private WytSharingDiskUserRoleId id=new WytSharingDiskUserRoleId();
	private WytUser user;
	private WytUser granter=new WytUser();//分配者
	private WytSharingDiskRole role;
	private Long grantTime;
	
	/**
	 * The no-argument and id-based forms both stamp grantTime with the current milliseconds; the
	 * full constructor takes it from the caller.
	 */
	public WytSharingDiskUserRole(){
		this.grantTime=System.currentTimeMillis();
	}
	/**
	 * Fills in ids only: user and role stay null, while granter is the placeholder with just its
	 * id set.
	 */
	public WytSharingDiskUserRole(Long role,Integer user,Integer granter){
		id.setRoleId(role);
		id.setUserId(user);
		this.granter.setId(granter);
		this.grantTime=System.currentTimeMillis();
	}
	public WytSharingDiskUserRole(WytSharingDiskUserRoleId id,
			WytUser user,
			WytUser granter,
			WytSharingDiskRole role,
			Long grantTime) {
		super();
		this.id = id;
		this.user = user;
		this.granter = granter;
		this.role = role;
		this.grantTime = grantTime;
	}


	public WytSharingDiskUserRoleId getId() {
		return id;
	}

	public void setId(WytSharingDiskUserRoleId id) {
		this.id = id;
	}



	public WytUser getUser() {
		return user;
	}



	public void setUser(WytUser user) {
		this.user = user;
	}



	public WytUser getGranter() {
		return granter;
	}



	public void setGranter(WytUser granter) {
		this.granter = granter;
	}



	public WytSharingDiskRole getRole() {
		return role;
	}

	public void setRole(WytSharingDiskRole role) {
		this.role = role;
	}

	public Long getGrantTime() {
		return grantTime;
	}

	public void setGrantTime(Long grantTime) {
		this.grantTime = grantTime;
	}
	
}
