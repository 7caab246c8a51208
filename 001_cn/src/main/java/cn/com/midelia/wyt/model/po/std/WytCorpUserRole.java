/*
 * Holds one grant of a corporate role to a user, keyed by a composite of role and user ids, with
 * the granting user's id kept alongside. The role and user references start as empty instances so
 * the id-only constructor can set their ids at once; the reference constructor replaces them with
 * whatever objects are passed.
 */
package cn.com.midelia.wyt.model.po.std;

import java.io.Serializable;

/**
 * 企业用户和角色（WytCorpUserRole）的Hibernate对象映射实体
 */
public class WytCorpUserRole implements Serializable {
	private static final long serialVersionUID = 111284236881051948L;
	private WytCorpUserRoleId id;
	/**
	 * Created eagerly so the id-based constructor can call setId without a null check; a setter or
	 * the reference constructor may still replace them with null.
	 */
	private WytCorpRole wytCorpRole = new WytCorpRole();
	private WytUser wytUser = new WytUser();
	/** 授权人id */
	private Integer grantId;

	public WytCorpUserRole() {
	}

	/**
	 * Puts the same ids in both the composite key and the stub references so they agree; e.g. (5,
	 * 9, 2) gives key (5, 9), role 5, user 9 and grantId 2.
	 */
	public WytCorpUserRole(Integer roleId,Integer userId,Integer grantId){
		this.id = new WytCorpUserRoleId(roleId, userId);
		this.wytCorpRole.setId(roleId);
		this.wytUser.setId(userId);
		this.grantId = grantId;
	}

	public WytCorpUserRole(WytCorpUserRoleId id, WytCorpRole wytCorpRole,
			WytUser wytUser) {
		this.id = id;
		this.wytCorpRole = wytCorpRole;
		this.wytUser = wytUser;
	}

	public WytCorpUserRoleId getId() {
		return this.id;
	}

	public void setId(WytCorpUserRoleId id) {
		this.id = id;
	}

	public WytCorpRole getWytCorpRole() {
		return this.wytCorpRole;
	}

	public void setWytCorpRole(WytCorpRole wytCorpRole) {
		this.wytCorpRole = wytCorpRole;
	}

	public WytUser getWytUser() {
		return this.wytUser;
	}

	public void setWytUser(WytUser wytUser) {
		this.wytUser = wytUser;
	}

	public Integer getGrantId() {
		return grantId;
	}

	public void setGrantId(Integer grantId) {
		this.grantId = grantId;
	}
}
