/*
 * Carries the parameters of an organisation-structure query as a serializable bean: corp and
 * parent codes, branch names, an optional search keyword, a flag to leave out users, and source,
 * target and direction strings for moves between structures. Every field is set through the
 * two-argument constructor or the setters and read back unchanged. No method checks, combines or
 * derives a value.
 */
package cn.com.midelia.im.client.service.structure.entity;

import java.io.Serializable;

/**
 * 组织结构操作实体。
 * 
 * 1 记录查询组织结构的id（代码）、组织结构之间关系转换动作等信息。
 * 2 查询用户所属组织的起点组织根据组织结构代码，没有指定起点组织code查询用户所属组织(保留)。
 * ～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～
 * 客户端开发使用
 * ～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～
 * 
 */
public class StructureOrg implements Serializable {

	/**
	 * Keeps serialized instances readable when compatible changes such as added fields are made;
	 * changing it makes previously serialized forms fail to load.
	 */
	private static final long serialVersionUID = 7040271919519611279L;

	public String getSearchText() {
		return searchText;
	}

	public void setSearchText(String searchText) {
		this.searchText = searchText;
	}

	private String branchsName;
	
	public StructureOrg(){
	}
	
	/**
	 * Sets only the corp and parent codes; every other string stays null and excludeUser stays
	 * false.
	 */
	public StructureOrg(String corpCode, String parentCode) {
		super();
		this.corpCode = corpCode;
		this.parentCode = parentCode;
	}

	private String parentBranchsName;

	public String getParentBranchsName() {
		return parentBranchsName;
	}

	public void setParentBranchsName(String parentBranchsName) {
		this.parentBranchsName = parentBranchsName;
	}

	private String corpCode;
	
	
	public String getCorpCode() {
		return corpCode;
	}

	public void setCorpCode(String corpCode) {
		this.corpCode = corpCode;
	}

	public String getParentCode() {
		return parentCode;
	}

	public void setParentCode(String parentCode) {
		this.parentCode = parentCode;
	}

	public String getBranchsName() {
		return branchsName;
	}

	public void setBranchsName(String branchsName) {
		this.branchsName = branchsName;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public String getTarget() {
		return target;
	}

	public void setTarget(String target) {
		this.target = target;
	}

	public String getDirection() {
		return direction;
	}

	public void setDirection(String direction) {
		this.direction = direction;
	}

	public String getBranchType() {
		return branchType;
	}

	public void setBranchType(String branchType) {
		this.branchType = branchType;
	}

	/**
	 * 上级组织结构代码
	 */
	private String parentCode;
	
	/**
	 * 组织结构代码
	 */
	private String code;
	
	/**
	 * These four strings are stored as given, with no check on their values; null means not set.
	 */
	private String source;
	private String target;
	private String direction;
	private String branchType;
	
	/**
	 * 是否排除人员，排除之后只能查询到机构。
	 */
	private boolean excludeUser = false;
	
	/**
	 * 模糊查找，搜索关键字。
	 */
	private String searchText;
	
	public boolean isExcludeUser() {
		return excludeUser;
	}

	/**
	 * Defaults to false, so users are included unless this is called with true.
	 */
	public void setExcludeUser(boolean excludeUser) {
		this.excludeUser = excludeUser;
	}
}
