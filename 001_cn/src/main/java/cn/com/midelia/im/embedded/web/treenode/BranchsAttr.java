/*
 * Mutable attribute set for one department tree node. id, rel and types describe the node itself,
 * and leaf marks whether it has children. The remaining fields carry the department's parent code
 * and name, its own name, phone and address. Every field starts null except leaf.
 */
package cn.com.midelia.im.embedded.web.treenode;

/**
 * 部门节点属性
 */
public class BranchsAttr {

	private String id;
	private String rel;
	private String types;
	/**
	 * Primitive boolean, so a node whose leaf was never set reads as not a leaf.
	 */
	private boolean leaf;
	private String parentCode;
	private String parentBranchsName;
	private String branchsName;
	private String telPhone;
	private String address;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getRel() {
		return rel;
	}

	public void setRel(String rel) {
		this.rel = rel;
	}

	public String getTypes() {
		return types;
	}

	public void setTypes(String types) {
		this.types = types;
	}

	public boolean isLeaf() {
		return leaf;
	}

	public void setLeaf(boolean leaf) {
		this.leaf = leaf;
	}

	public String getParentCode() {
		return parentCode;
	}

	public void setParentCode(String parentCode) {
		this.parentCode = parentCode;
	}

	public String getParentBranchsName() {
		return parentBranchsName;
	}

	public void setParentBranchsName(String parentBranchsName) {
		this.parentBranchsName = parentBranchsName;
	}

	public String getBranchsName() {
		return branchsName;
	}

	public void setBranchsName(String branchsName) {
		this.branchsName = branchsName;
	}

	public String getTelPhone() {
		return telPhone;
	}

	public void setTelPhone(String telPhone) {
		this.telPhone = telPhone;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}
}
