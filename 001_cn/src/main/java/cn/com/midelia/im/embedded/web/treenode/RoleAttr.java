/*
 * Mutable attributes of a role tree node: a numeric id, rel and types strings, and a trueName.
 * Unlike the department and employee attributes, its id is an Integer rather than a String.
 */
package cn.com.midelia.im.embedded.web.treenode;

/**
 * 角色节点属性
 */
public class RoleAttr {

	private Integer id;
	private String rel;
	private String types;
	private String trueName;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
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

	public String getTrueName() {
		return trueName;
	}

	public void setTrueName(String trueName) {
		this.trueName = trueName;
	}
}
