/*
 * Category subtype that can form a tree, with each node holding an optional list of child nodes;
 * its constructors only forward to the matching Category constructors.
 */
package cn.com.midelia.im.client.service.dic.entity;

import cn.com.midelia.im.client.service.entity.Category;

import java.util.List;

/**
 * 区域类
 */
public class RegionCategory extends Category {

	/** 子节点 */
	private List<RegionCategory> children;
	
	/**
	 * Returns the stored list itself, which stays null until setChildren is called because no
	 * constructor sets it.
	 */
	public List<RegionCategory> getChildren() {
		return children;
	}

	public void setChildren(List<RegionCategory> children) {
		this.children = children;
	}

	public RegionCategory() {
		super();
	}

	public RegionCategory(Integer id, String name) {
		super(id, name);
	}

	public RegionCategory(Integer id, String name, String iconCls, Integer sort) {
		super(id, name, iconCls, sort);
	}
}
