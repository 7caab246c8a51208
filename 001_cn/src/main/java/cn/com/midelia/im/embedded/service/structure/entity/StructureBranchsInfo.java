/*
 * Department node of an organisation tree. code identifies the node and parentCode holds its
 * parent's code; nested departments are reached only through getChildren.
 */
package cn.com.midelia.im.embedded.service.structure.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 组织结构部门: children 为其下的部门
 */
public class StructureBranchsInfo {

	private String code;
	private String parentCode;
	private String name;
	private String telPhone;
	private String address;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getParentCode() {
		return parentCode;
	}

	public void setParentCode(String parentCode) {
		this.parentCode = parentCode;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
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

	/**
	 * Starts as an empty list, so getChildren never returns null. There is no setter: callers add
	 * to the returned list itself, and this node sees those changes.
	 */
	private List<StructureBranchsInfo> children = new ArrayList<StructureBranchsInfo>();

	public List<StructureBranchsInfo> getChildren() {
		return children;
	}
}
