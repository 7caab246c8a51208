/*
 * Collects a branch tree and a user list under one corp code and a default password for a single
 * import request. Both lists start empty rather than null, so callers can add to getBranchs() or
 * getUsers() at once.
 */
package cn.com.midelia.im.client.service.structure.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 组织结构导入实体
 * 
 * 1 用以接收组织机构和人员列表。
 * ～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～
 * 客户端开发使用
 * ～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～
 *
 */
public class StructureOrgImport implements Serializable {

	private static final long serialVersionUID = 6868989909494972550L;

	/***
	 * 机构树。
	 */
	private List<StructureBranch> branchs = new ArrayList<StructureBranch>();
	
	/**
	 * 人员列表
	 */
	private List<StructureUser> users = new ArrayList<StructureUser>();
	
	public List<StructureBranch> getBranchs() {
		return branchs;
	}

	/**
	 * Replaces the list itself; passing null drops the empty default, so getBranchs then returns
	 * null, and setUsers behaves the same way.
	 */
	public void setBranchs(List<StructureBranch> branchs) {
		this.branchs = branchs;
	}

	public List<StructureUser> getUsers() {
		return users;
	}

	public void setUsers(List<StructureUser> users) {
		this.users = users;
	}
	
	/**
	 * 组织代码
	 */
	private String corpCode;

	/**
	 * 默认密码
	 */
	private String defaultPwd;
	
	public String getCorpCode() {
		return corpCode;
	}

	public void setCorpCode(String corpCode) {
		this.corpCode = corpCode;
	}

	public String getDefaultPwd() {
		return defaultPwd;
	}

	public void setDefaultPwd(String defaultPwd) {
		this.defaultPwd = defaultPwd;
	}
}
