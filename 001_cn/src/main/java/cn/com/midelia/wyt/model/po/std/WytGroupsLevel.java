/*
 * Describes a capacity level that a group can be placed on: its category, name, capacity count,
 * per-unit disk size, icon, the groups on it, and its role and corporate-menu relations. equals
 * and hashCode compare every field except the icon, including the three lists and the category, so
 * two levels match only when their contents and related objects match as well.
 */
package cn.com.midelia.wyt.model.po.std;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class WytGroupsLevel implements Serializable {

	private static final long serialVersionUID = 6194807004114412321L;
	
	private Integer id;
	/* 类别 */
	private WytGroupsCategory wytGroupsCategory;
	
	private String lvName;
	/* 群存储容量 数量等级 或 即时通讯人数等级  = -1 则无限制容量*/
	private Integer capacity = -1;
	/* 群存储空间大小  单位 byte  关联 capacity 相乘 就得到总共大小 */
	private Long diskSize = 0L;

	/**
	 * Groups placed on this level. The constructor that takes a list stores it as given rather
	 * than copying it.
	 */
	private List<WytGroups> wytGroupses = new ArrayList<WytGroups>();
	
	/* 用户角色级别关联  */
	private List<WytGroupRoleLevelRelation> groupRoleLevelRelations = new ArrayList<WytGroupRoleLevelRelation>();
	/* 企业菜单栏级别关联  */
	private List<WytGroupCorpLevelRelation> groupCorpLevelRelations = new ArrayList<WytGroupCorpLevelRelation>();

	/* 群等级 图标 URL */
	private String groupLevelIcon;
	
	public String getGroupLevelIcon() {
		return groupLevelIcon;
	}

	public void setGroupLevelIcon(String groupLevelIcon) {
		this.groupLevelIcon = groupLevelIcon;
	}

	public WytGroupsLevel() {
	}

	/**
	 * Stores capacity unchanged, so a null argument replaces the default of -1 with null.
	 */
	public WytGroupsLevel(WytGroupsCategory wytGroupsCategories, String lvName, Integer capacity) {
		this.wytGroupsCategory = wytGroupsCategories;
		this.lvName = lvName;
		this.capacity = capacity;
	}

	public WytGroupsLevel(WytGroupsCategory wytGroupsCategories, String lvName, Integer capacity,
			List<WytGroups> wytGroupses) {
		this.wytGroupsCategory = wytGroupsCategories;
		this.lvName = lvName;
		this.capacity = capacity;
		this.wytGroupses = wytGroupses;
	}

	public Integer getId() {
		return this.id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public WytGroupsCategory getWytGroupsCategory() {
		return this.wytGroupsCategory;
	}

	public void setWytGroupsCategory(WytGroupsCategory wytGroupsCategory) {
		this.wytGroupsCategory = wytGroupsCategory;
	}

	public String getLvName() {
		return this.lvName;
	}

	public void setLvName(String lvName) {
		this.lvName = lvName;
	}

	/**
	 * Capacity starts at -1, and the constructors store their capacity argument without checking
	 * it.
	 */
	public Integer getCapacity() {
		return this.capacity;
	}

	public void setCapacity(Integer capacity) {
		this.capacity = capacity;
	}

	public List<WytGroups> getWytGroupses() {
		return this.wytGroupses;
	}

	public void setWytGroupses(List<WytGroups> wytGroupses) {
		this.wytGroupses = wytGroupses;
	}

	public List<WytGroupRoleLevelRelation> getGroupRoleLevelRelations() {
		return groupRoleLevelRelations;
	}

	public void setGroupRoleLevelRelations(List<WytGroupRoleLevelRelation> groupRoleLevelRelations) {
		this.groupRoleLevelRelations = groupRoleLevelRelations;
	}

	public List<WytGroupCorpLevelRelation> getGroupCorpLevelRelations() {
		return groupCorpLevelRelations;
	}

	public void setGroupCorpLevelRelations(List<WytGroupCorpLevelRelation> groupCorpLevelRelations) {
		this.groupCorpLevelRelations = groupCorpLevelRelations;
	}

	/**
	 * Folds the same eight fields that equals compares into one int with multiplier 31, with null
	 * counting as 0; groupLevelIcon is left out. The list fields hash their elements too, and
	 * since WytGroups defines no hashCode, those elements hash by identity. For a
	 * default-constructed level: capacity -1 gives 30, diskSize 0 gives 930, each of the two empty
	 * relation lists adds 1 after multiplying, three null fields follow, and the empty group list
	 * ends it at 774255171 after int overflow wraps.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((capacity == null) ? 0 : capacity.hashCode());
		result = prime * result + ((diskSize == null) ? 0 : diskSize.hashCode());
		result = prime * result + ((groupCorpLevelRelations == null) ? 0 : groupCorpLevelRelations.hashCode());
		result = prime * result + ((groupRoleLevelRelations == null) ? 0 : groupRoleLevelRelations.hashCode());
		result = prime * result + ((id == null) ? 0 : id.hashCode());
		result = prime * result + ((lvName == null) ? 0 : lvName.hashCode());
		result = prime * result + ((wytGroupsCategory == null) ? 0 : wytGroupsCategory.hashCode());
		result = prime * result + ((wytGroupses == null) ? 0 : wytGroupses.hashCode());
		return result;
	}

	/**
	 * Requires the exact same runtime class, so a subclass instance never equals a plain one, then
	 * compares the eight fields null-safely in turn. The category and the group list's entries
	 * compare by identity, because neither WytGroupsCategory nor WytGroups overrides equals.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		WytGroupsLevel other = (WytGroupsLevel) obj;
		if (capacity == null) {
			if (other.capacity != null)
				return false;
		} else if (!capacity.equals(other.capacity))
			return false;
		if (diskSize == null) {
			if (other.diskSize != null)
				return false;
		} else if (!diskSize.equals(other.diskSize))
			return false;
		if (groupCorpLevelRelations == null) {
			if (other.groupCorpLevelRelations != null)
				return false;
		} else if (!groupCorpLevelRelations.equals(other.groupCorpLevelRelations))
			return false;
		if (groupRoleLevelRelations == null) {
			if (other.groupRoleLevelRelations != null)
				return false;
		} else if (!groupRoleLevelRelations.equals(other.groupRoleLevelRelations))
			return false;
		if (id == null) {
			if (other.id != null)
				return false;
		} else if (!id.equals(other.id))
			return false;
		if (lvName == null) {
			if (other.lvName != null)
				return false;
		} else if (!lvName.equals(other.lvName))
			return false;
		if (wytGroupsCategory == null) {
			if (other.wytGroupsCategory != null)
				return false;
		} else if (!wytGroupsCategory.equals(other.wytGroupsCategory))
			return false;
		if (wytGroupses == null) {
			if (other.wytGroupses != null)
				return false;
		} else if (!wytGroupses.equals(other.wytGroupses))
			return false;
		return true;
	}

	/**
	 * Disk size starts at 0, so a level whose size was never set yields a total of 0 whatever its
	 * capacity.
	 */
	public Long getDiskSize() {
		return diskSize;
	}

	public void setDiskSize(Long diskSize) {
		this.diskSize = diskSize;
	}

}
