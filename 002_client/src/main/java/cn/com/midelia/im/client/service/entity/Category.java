/*
 * Holds one category node's id, name, iconCls and sort value. Its constructors cover either the
 * bare id and name or all four fields, and nothing here orders nodes by sort.
 */
package cn.com.midelia.im.client.service.entity;

/**
 * 分类树节点(行业、地区)
 */
public class Category {

	private Integer id;
	private String name;
	private String iconCls;
	private Integer sort;

	public Category() {
	}

	/**
	 * Leaves iconCls and sort null; the four-argument constructor sets those too.
	 */
	public Category(Integer id, String name) {
		this.id = id;
		this.name = name;
	}

	public Category(Integer id, String name, String iconCls, Integer sort) {
		this.id = id;
		this.name = name;
		this.iconCls = iconCls;
		this.sort = sort;
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getIconCls() {
		return iconCls;
	}

	public void setIconCls(String iconCls) {
		this.iconCls = iconCls;
	}

	public Integer getSort() {
		return sort;
	}

	public void setSort(Integer sort) {
		this.sort = sort;
	}
}
