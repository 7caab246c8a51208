/*
 * Group search form that extends the group entity with a search mode, two category ids and
 * keywords, so one object carries both group fields and search criteria.
 */
package cn.com.midelia.util;

import cn.com.midelia.wyt.model.po.std.WytGroups;

/**
 * 群组搜索条件: selectType 1 按群号(id)查找, 其它按分类和关键字查找
 */
public class WytGroupsCondition extends WytGroups {

	private static final long serialVersionUID = 1L;

	/**
	 * Defaults to 1, so an unset mode searches by group id.
	 */
	private int selectType = 1;

	// 父分类
	private Integer typeId;

	// 自己的分类
	private Integer typeId2;

	private String keywords;

	public int getSelectType() {
		return selectType;
	}

	public void setSelectType(int selectType) {
		this.selectType = selectType;
	}

	public Integer getTypeId() {
		return typeId;
	}

	public void setTypeId(Integer typeId) {
		this.typeId = typeId;
	}

	public Integer getTypeId2() {
		return typeId2;
	}

	public void setTypeId2(Integer typeId2) {
		this.typeId2 = typeId2;
	}

	public String getKeywords() {
		return keywords;
	}

	public void setKeywords(String keywords) {
		this.keywords = keywords;
	}
}
