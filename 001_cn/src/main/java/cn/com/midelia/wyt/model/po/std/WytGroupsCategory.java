/*
 * Describes a group category: a name, a visibility flag, an icon and the capacity levels that
 * belong to it.
 */
package cn.com.midelia.wyt.model.po.std;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 群类别
 */
public class WytGroupsCategory implements Serializable {

	private static final long serialVersionUID = 8570442291097015899L;
	private Integer id;
	/* 群类别名称 */
	private String cateName;
	/* 群是否可见 */
	private Boolean visible=true;
	/* 群级别*/
	private List<WytGroupsLevel> wytGroupsLevels = new ArrayList<WytGroupsLevel>();
	
	/* 群图标 URL */
	private String groupCategoryIcon;

	public WytGroupsCategory() {
	}

	public String getGroupCategoryIcon() {
		return groupCategoryIcon;
	}

	public void setGroupCategoryIcon(String groupCategoryIcon) {
		this.groupCategoryIcon = groupCategoryIcon;
	}



	/**
	 * Leaves the id null and the level list empty.
	 */
	public WytGroupsCategory(String cateName) {
		this.cateName = cateName;
	}

	/**
	 * Stores the level list it is given as is, replacing the empty default. A null list makes
	 * getWytGroupsLevels return null.
	 */
	public WytGroupsCategory(Integer id, String cateName, List<WytGroupsLevel> wytGroupsLevels) {
		this.id = id;
		this.cateName = cateName;
		this.wytGroupsLevels = wytGroupsLevels;
	}

	public Integer getId() {
		return this.id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getCateName() {
		return this.cateName;
	}

	public void setCateName(String cateName) {
		this.cateName = cateName;
	}

	public List<WytGroupsLevel> getWytGroupsLevels() {
		return this.wytGroupsLevels;
	}

	public void setWytGroupsLevels(List<WytGroupsLevel> wytGroupsLevels) {
		this.wytGroupsLevels = wytGroupsLevels;
	}

	/**
	 * Visibility starts true, so a new category is visible unless setVisible says otherwise.
	 * Because the field is boxed, it can also be set to null.
	 */
	public Boolean getVisible() {
		return this.visible;
	}

	public void setVisible(Boolean visible) {
		this.visible = visible;
	}
}
