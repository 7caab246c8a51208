/*
 * Holds one department of an organization structure: code, parent code and name go through setters
 * inherited from StructureOrg, while address, telephone and the leaf flag are kept here.
 */
package cn.com.midelia.im.client.service.structure.entity;

/**
 * 组织结构部门
 */
public class StructureBranch extends StructureOrg {

	private static final long serialVersionUID = 519415611870250227L;

	private String address;
	private String telPhone;
	private boolean leaf;

	public StructureBranch() {
	}

	public StructureBranch(String code, String parentCode, String branchsName, boolean leaf) {
		setCode(code);
		setParentCode(parentCode);
		setBranchsName(branchsName);
		// The leaf flag is taken as passed, not worked out from any children; the no-argument
		// constructor leaves it false.
		this.leaf = leaf;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getTelPhone() {
		return telPhone;
	}

	public void setTelPhone(String telPhone) {
		this.telPhone = telPhone;
	}

	public boolean isLeaf() {
		return leaf;
	}

	public void setLeaf(boolean leaf) {
		this.leaf = leaf;
	}
}
