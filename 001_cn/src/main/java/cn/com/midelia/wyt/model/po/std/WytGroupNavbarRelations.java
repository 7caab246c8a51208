/*
 * Places one group under one navigation entry through a composite key of navbar and group ids, and
 * stores per-link values: online, currentSize, a sort order and the isAuto flag (0 manual, 1
 * automatic). The six-argument constructor fills the key and sets matching ids on the empty group
 * and navbar references so key and references agree; the three-argument constructor takes ready
 * references and leaves all four values null.
 */
package cn.com.midelia.wyt.model.po.std;

import java.io.Serializable;

/**
 * 圈子导航与圈子的多对多关联表（WytGroupNavbarRelations）的Hibernate对象映射实体
 */
public class WytGroupNavbarRelations implements Serializable {
	private static final long serialVersionUID = 2941774894131405394L;
	private WytGroupNavbarRelationsId id;
	/**
	 * Start as empty instances so the six-argument constructor can set their ids; the reference
	 * constructor replaces them.
	 */
	private WytGroups wytGroups = new WytGroups();
	private WytGroupNavbar wytGroupNavbar = new WytGroupNavbar();
	private Integer online;
	private Integer currentSize;
	/** 是否自动关联     0：非自动   1：自动*/
	private Integer isAuto;
	/** 排序 */
	private Integer sort;
	
	/**  
	 * 排序
	 */
	public Integer getSort() {
		return sort;
	}
	public void setSort(Integer sort) {
		this.sort = sort;
	}
	public Integer getOnline() {
		return this.online;
	}
	
	public void setOnline(Integer online) {
		this.online = online;
	}
	
	public Integer getCurrentSize() {
		return this.currentSize;
	}
	
	public void setCurrentSize(Integer currentSize) {
		this.currentSize = currentSize;
	}

	
	/**
	 * 是否自动关联     0：非自动   1：自动
	 */
	public Integer getIsAuto() {
		return isAuto;
	}
	public void setIsAuto(Integer isAuto) {
		this.isAuto = isAuto;
	}

	/**
	 * Package-private, so code outside this package must use one of the public constructors.
	 */
	WytGroupNavbarRelations() {
	}
	
	public WytGroupNavbarRelations(WytGroupNavbarRelationsId id,
			WytGroups wytGroups, WytGroupNavbar wytGroupNavbar) {
		this.id = id;
		this.wytGroups = wytGroups;
		this.wytGroupNavbar = wytGroupNavbar;
	}

	/**
	 * The key is built as (navbarId, groupId); e.g. (4, 10, ...) gives key (4, 10), navbar
	 * reference 4 and group reference 10, with the other four values copied as given.
	 */
	public WytGroupNavbarRelations(Integer navbarId,Integer groupId
			,Integer online,Integer currentSize,Integer sort,Integer isAuto) {
		id = new WytGroupNavbarRelationsId(navbarId,groupId);
		wytGroupNavbar.setId(navbarId);
		wytGroups.setId(groupId);
		this.online = online;
		this.currentSize = currentSize;
		this.sort = sort;
		this.isAuto = isAuto;
	}
	public WytGroupNavbarRelationsId getId() {
		return this.id;
	}
	public void setId(WytGroupNavbarRelationsId id) {
		this.id = id;
	}
	public WytGroups getWytGroups() {
		return this.wytGroups;
	}
	public void setWytGroups(WytGroups wytGroups) {
		this.wytGroups = wytGroups;
	}
	public WytGroupNavbar getWytGroupNavbar() {
		return this.wytGroupNavbar;
	}
	public void setWytGroupNavbar(WytGroupNavbar wytGroupNavbar) {
		this.wytGroupNavbar = wytGroupNavbar;
	}
}
