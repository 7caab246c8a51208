/*
 * Grant of rights over one enterprise branch to a single user, keyed by enterprise, branch and
 * user together. It carries the same six flags and granting user as the role-based grant, plus a
 * corpLevel flag. Related objects start as empty placeholders so the id-based constructor only
 * fills in ids; nothing here keeps the composite id and those objects in agreement after setters
 * change either.
 */
package cn.com.midelia.wyt.model.po.std;

import java.io.Serializable;

public class WytCorpBranchAuthorityByUser implements Serializable {

	private static final long serialVersionUID = 8632556267919922770L;
	/** 标示 */
	private WytCorpBranchAuthorityByUserId id;
	/** 所属企业分组（联合主键） */
	private WytCorpBranchs wytCorpBranchs = new WytCorpBranchs();
	/** 所属企业信息（联合主键） */
	private WytCorpInfo wytCorpInfo = new WytCorpInfo();
	/** 所属用户（联合主键） */
	private WytUser wytUser = new WytUser();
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
	/** 申请该权限时是否授予下属分组权限 **/
	private boolean applyChild;
	/** 是否企业级别 **/
	private boolean corpLevel;
	/** 授予者 **/
	private WytUser grantUser = new WytUser();

	public WytUser getGrantUser() {
		return grantUser;
	}

	public void setGrantUser(WytUser grantUser) {
		this.grantUser = grantUser;
	}

	/**
	 * Leaves id null, all seven flags false and every related object an empty placeholder.
	 */
	public WytCorpBranchAuthorityByUser() {
	}

	/**
	 * Sets only the key objects; all seven flags stay false and grantUser stays the empty
	 * placeholder.
	 */
	public WytCorpBranchAuthorityByUser(WytCorpBranchAuthorityByUserId id,
			WytCorpBranchs wytCorpBranchs, WytCorpInfo wytCorpInfo,
			WytUser wytUser) {
		this.id = id;
		this.wytCorpBranchs = wytCorpBranchs;
		this.wytCorpInfo = wytCorpInfo;
		this.wytUser = wytUser;
	}

	/**
	 * Sets five flags as passed; canTalk and corpLevel stay false.
	 */
	public WytCorpBranchAuthorityByUser(WytCorpBranchAuthorityByUserId id,
			WytCorpBranchs wytCorpBranchs, WytCorpInfo wytCorpInfo,
			WytUser wytUser, boolean canChange, boolean canView,
			boolean canAuth, boolean isParentAuth, boolean applyChild) {
		this.id = id;
		this.wytCorpBranchs = wytCorpBranchs;
		this.wytCorpInfo = wytCorpInfo;
		this.wytUser = wytUser;
		this.canChange = canChange;
		this.canView = canView;
		this.canAuth = canAuth;
		this.isParentAuth = isParentAuth;
		this.applyChild = applyChild;
	}

	/**
	 * Takes branchId before corpId, the reverse of the role-based grant's constructor, but hands
	 * them to the composite id as corpId, branchId, userId; so (10, 3, 8, ...) keys branch 10 of
	 * enterprise 3 for user 8, and swapping the first two arguments keys a different grant.
	 */
	public WytCorpBranchAuthorityByUser(Integer branchId, Integer corpId,
			Integer userId, boolean canTalk, boolean canChange, boolean canView,
			boolean canAuth, boolean isParentAuth, boolean applyChild, Integer grantId) {
		this.wytCorpBranchs.setId(branchId);
		this.wytCorpInfo.setId(corpId);
		this.wytUser.setId(userId);
		this.setCanTalk(canTalk);
		this.setCanChange(canChange);
		this.setCanView(canView);
		this.setCanAuth(canAuth);
		this.setParentAuth(isParentAuth);
		this.setApplyChild(applyChild);
		this.id = new WytCorpBranchAuthorityByUserId(corpId, branchId, userId);
		// Only the granting user's id is set; corpLevel is left false by this constructor too.
		this.grantUser.setId(grantId);
	}

	public WytCorpBranchAuthorityByUserId getId() {
		return id;
	}

	public void setId(WytCorpBranchAuthorityByUserId id) {
		this.id = id;
	}

	public WytCorpBranchs getWytCorpBranchs() {
		return wytCorpBranchs;
	}

	public void setWytCorpBranchs(WytCorpBranchs wytCorpBranchs) {
		this.wytCorpBranchs = wytCorpBranchs;
	}

	public WytCorpInfo getWytCorpInfo() {
		return wytCorpInfo;
	}

	public void setWytCorpInfo(WytCorpInfo wytCorpInfo) {
		this.wytCorpInfo = wytCorpInfo;
	}

	public WytUser getWytUser() {
		return wytUser;
	}

	public void setWytUser(WytUser wytUser) {
		this.wytUser = wytUser;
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

	public boolean isParentAuth() {
		return isParentAuth;
	}

	public void setParentAuth(boolean isParentAuth) {
		this.isParentAuth = isParentAuth;
	}

	public boolean isApplyChild() {
		return applyChild;
	}

	public void setApplyChild(boolean applyChild) {
		this.applyChild = applyChild;
	}

	/**
	 * No constructor here sets this flag; only setCorpLevel changes it from false.
	 */
	public boolean isCorpLevel() {
		return corpLevel;
	}

	public void setCorpLevel(boolean corpLevel) {
		this.corpLevel = corpLevel;
	}

	public boolean isCanTalk() {
		return canTalk;
	}

	public void setCanTalk(boolean canTalk) {
		this.canTalk = canTalk;
	}

}
