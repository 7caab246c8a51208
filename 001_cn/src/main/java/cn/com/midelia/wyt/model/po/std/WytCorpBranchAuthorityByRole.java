/*
 * Grant of rights over one enterprise branch to a role, keyed by enterprise, branch and role
 * together. It holds six flags and the granting user; the related objects start as empty
 * placeholders so the id-based constructor only fills in their ids. Nothing here keeps the
 * composite id and the ids inside those objects in agreement once setters change either.
 */
package cn.com.midelia.wyt.model.po.std;

import java.io.Serializable;

/**
 * 角色对企业分组管理权限
 */
public class WytCorpBranchAuthorityByRole implements Serializable {

	private static final long serialVersionUID = -7790924095829406889L;
	/**
	 * 标示
	 */
	private WytCorpBranchAuthorityByRoleId id;
	/**
	 * 所属企业分组（联合主键）
	 */
	private WytCorpBranchs wytCorpBranchs = new WytCorpBranchs();
	/**
	 * 所属角色（联合主键）
	 */
	private WytCorpRole wytCorpRole = new WytCorpRole();
	/**
	 * 所属企业信息（联合主键）
	 */
	private WytCorpInfo wytCorpInfo = new WytCorpInfo();
	/** 下属成员是否可聊天 **/
	private boolean canTalk;
	/** 是否可管理分组下的企业用户 **/
	private boolean canChange;
	/** 是否可查看分组下的企业成员及分组情况 **/
	private boolean canView;
	/** 是否可授权分组下的角色 **/
	private boolean canAuth;
	/** 下属分组及成员是否也授予当前权限 **/
	private boolean isParentAuth;
	/**申请角色对子级群组的权限**/
	private boolean applyChild;
	/** 授予者 **/
	private WytUser grantUser = new WytUser();

	public WytUser getGrantUser() {
		return grantUser;
	}

	public void setGrantUser(WytUser grantUser) {
		this.grantUser = grantUser;
	}

	public boolean isApplyChild() {
		return applyChild;
	}

	public void setApplyChild(boolean applyChild) {
		this.applyChild = applyChild;
	}


	/**
	 * Leaves id null, all six flags false and every related object an empty placeholder.
	 */
	public WytCorpBranchAuthorityByRole() {
	}
	
	/**
	 * Stores the given objects and five flags as passed; canTalk stays false and grantUser stays
	 * the empty placeholder.
	 */
	public WytCorpBranchAuthorityByRole(WytCorpBranchAuthorityByRoleId id,
			WytCorpBranchs wytCorpBranchs, WytCorpRole wytCorpRole,
			WytCorpInfo wytCorpInfo, boolean canChange, boolean canView,
			boolean canAuth, boolean isParentAuth, boolean applyChild) {
		this.id = id;
		this.wytCorpBranchs = wytCorpBranchs;
		this.wytCorpRole = wytCorpRole;
		this.wytCorpInfo = wytCorpInfo;
		this.canChange = canChange;
		this.canView = canView;
		this.canAuth = canAuth;
		this.isParentAuth = isParentAuth;
		this.applyChild = applyChild;
	}

	/**
	 * Takes corpId, branchId, roleId in the same order the composite id uses; for example (3, 10,
	 * 2, ...) keys enterprise 3, branch 10 and role 2, and each placeholder object gets the
	 * matching number.
	 */
	public WytCorpBranchAuthorityByRole(Integer corpId, Integer branchId,
			Integer roleId, boolean canTalk, boolean canChange, boolean canView,
			boolean canAuth, boolean isParentAuth, boolean applyChild, Integer grantId) {
		// The composite id and the placeholders are filled from the same arguments, which is the
		// only thing keeping their ids equal.
		this.id = new WytCorpBranchAuthorityByRoleId(corpId, branchId, roleId);
		this.wytCorpBranchs.setId(branchId);
		this.wytCorpRole.setId(roleId);
		this.wytCorpInfo.setId(corpId);
		this.setCanTalk(canTalk);
		this.setCanChange(canChange);
		this.setCanView(canView);
		this.setCanAuth(canAuth);
		this.setParentAuth(isParentAuth);
		this.setApplyChild(applyChild);
		// Only the granting user's id is set; its other fields stay empty, as with the other
		// placeholders.
		this.grantUser.setId(grantId);
	}

	public WytCorpBranchAuthorityByRoleId getId() {
		return id;
	}

	public void setId(WytCorpBranchAuthorityByRoleId id) {
		this.id = id;
	}

	public WytCorpBranchs getWytCorpBranchs() {
		return wytCorpBranchs;
	}

	public void setWytCorpBranchs(WytCorpBranchs wytCorpBranchs) {
		this.wytCorpBranchs = wytCorpBranchs;
	}

	public WytCorpRole getWytCorpRole() {
		return wytCorpRole;
	}

	public void setWytCorpRole(WytCorpRole wytCorpRole) {
		this.wytCorpRole = wytCorpRole;
	}

	public WytCorpInfo getWytCorpInfo() {
		return wytCorpInfo;
	}

	public void setWytCorpInfo(WytCorpInfo wytCorpInfo) {
		this.wytCorpInfo = wytCorpInfo;
	}

	public boolean isCanTalk() {
		return canTalk;
	}

	public void setCanTalk(boolean canTalk) {
		this.canTalk = canTalk;
	}
	
	public boolean isCanChange() {
		return canChange;
	}

	public void setCanChange(boolean canChange) {
		this.canChange = canChange;
	}

	public boolean isCanView() {
		return canView;
	}

	public void setCanView(boolean canView) {
		this.canView = canView;
	}

	public boolean isCanAuth() {
		return canAuth;
	}

	public void setCanAuth(boolean canAuth) {
		this.canAuth = canAuth;
	}

	/**
	 * Backed by the field isParentAuth, so the accessor pair is isParentAuth and setParentAuth.
	 */
	public boolean isParentAuth() {
		return isParentAuth;
	}

	public void setParentAuth(boolean isParentAuth) {
		this.isParentAuth = isParentAuth;
	}

	
	
}
