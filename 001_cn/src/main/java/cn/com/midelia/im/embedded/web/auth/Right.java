/*
 * Serializable permission node. id, name, code, url, leaf and parentId are fixed by the
 * constructor and have no setters. Only children changes after construction, growing through
 * addChildren.
 */
package cn.com.midelia.im.embedded.web.auth;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 企业权限: 一级权限的 children 为其下的权限
 */
public class Right implements Serializable {

	/**
	 * Fixed serialVersionUID keeps serialized forms readable across builds, as long as the field
	 * layout stays compatible.
	 */
	private static final long serialVersionUID = -5284722373066193412L;

	private Integer id;
	private String name;
	private String code;
	private String url;
	private boolean leaf;
	private Integer parentId;
	/**
	 * Starts empty and is never null. addChildren appends in call order and checks neither for
	 * duplicates nor whether this node is marked leaf.
	 */
	private List<Right> children = new ArrayList<Right>();

	public Right(Integer id, String name, String code, String url, boolean leaf, Integer parentId) {
		this.id = id;
		this.name = name;
		this.code = code;
		this.url = url;
		this.leaf = leaf;
		this.parentId = parentId;
	}

	public Integer getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getCode() {
		return code;
	}

	public String getUrl() {
		return url;
	}

	public boolean isLeaf() {
		return leaf;
	}

	public Integer getParentId() {
		return parentId;
	}

	public List<Right> getChildren() {
		return children;
	}

	public void addChildren(Right child) {
		this.children.add(child);
	}
}
