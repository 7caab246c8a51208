/*
 * Holds the extra details of one branch, such as property, address, postal code, office phone and
 * fax, level and two counts, with a back reference to its WytCorpBranchs. No constructor here sets
 * the id; WytCorpBranchs.setId writes the branch id into it, so the two objects share one key.
 */
package cn.com.midelia.wyt.model.po.std;

import java.io.Serializable;

public class WytCorpBranchsInfo implements Serializable {

	private static final long serialVersionUID = -5515082566125380932L;
	private Integer id;
	/**
	 * WytCorpBranchs creates its detail object with the no-argument constructor, so this stays
	 * null unless a constructor argument or setWytCorpBranchs supplies it.
	 */
	private WytCorpBranchs wytCorpBranchs;
	private String branchProperty;
	private String branchAddress;
	/**
	 * A primitive boolean, so it defaults to false; it is read through getElDoc.
	 */
	private boolean elDoc;
	private String postCode;
	private String officeTel;
	private String officeFax;
	private String branchLevel;
	/**
	 * inBranch and notInBranch are Integers that no constructor but the full one sets; unboxing
	 * either while it is null throws NullPointerException.
	 */
	private Integer inBranch;
	private Integer notInBranch;

	public WytCorpBranchsInfo() {

	}

	public WytCorpBranchsInfo(WytCorpBranchs wytCorpBranchs) {
		this.wytCorpBranchs = wytCorpBranchs;
	}

	public WytCorpBranchsInfo(WytCorpBranchs wytCorpBranchs, String branchProperty, String branchAddress,
			boolean elDoc, String postCode, String officeTel, String officeFax, String branchLevel, Integer inBranch,
			Integer notInBranch) {
		this.wytCorpBranchs = wytCorpBranchs;
		this.branchProperty = branchProperty;
		this.branchAddress = branchAddress;
		this.elDoc = elDoc;
		this.postCode = postCode;
		this.officeTel = officeTel;
		this.officeFax = officeFax;
		this.branchLevel = branchLevel;
		this.inBranch = inBranch;
		this.notInBranch = notInBranch;
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public WytCorpBranchs getWytCorpBranchs() {
		return wytCorpBranchs;
	}

	public void setWytCorpBranchs(WytCorpBranchs wytCorpBranchs) {
		this.wytCorpBranchs = wytCorpBranchs;
	}

	public String getBranchProperty() {
		return branchProperty;
	}

	public void setBranchProperty(String branchProperty) {
		this.branchProperty = branchProperty;
	}

	public String getBranchAddress() {
		return branchAddress;
	}

	public void setBranchAddress(String branchAddress) {
		this.branchAddress = branchAddress;
	}

	public boolean getElDoc() {
		return elDoc;
	}

	public void setElDoc(boolean elDoc) {
		this.elDoc = elDoc;
	}

	public String getPostCode() {
		return postCode;
	}

	public void setPostCode(String postCode) {
		this.postCode = postCode;
	}

	public String getOfficeTel() {
		return officeTel;
	}

	public void setOfficeTel(String officeTel) {
		this.officeTel = officeTel;
	}

	public String getOfficeFax() {
		return officeFax;
	}

	public void setOfficeFax(String officeFax) {
		this.officeFax = officeFax;
	}

	public String getBranchLevel() {
		return branchLevel;
	}

	public void setBranchLevel(String branchLevel) {
		this.branchLevel = branchLevel;
	}

	public Integer getInBranch() {
		return inBranch;
	}

	public void setInBranch(Integer inBranch) {
		this.inBranch = inBranch;
	}

	public Integer getNotInBranch() {
		return notInBranch;
	}

	public void setNotInBranch(Integer notInBranch) {
		this.notInBranch = notInBranch;
	}

}
