/*
 * Serializable bean for one group category: an id, a name, a parent id, a remark, a system flag
 * and a sort value. Two further fields hold a parent object and a list of child categories. No
 * code here links them to parentId.
 */
package cn.com.midelia.wyt.model.po.std;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 群分类，parentId 为 0 的是一级分类
 */
public class WytGroupsType implements Serializable {

	private static final long serialVersionUID = 1114201374858465571L;

	private Integer id;
	private String typeName;
	/**
	 * Starts at 0, so a new instance counts as top level until setParentId is called.
	 */
	private Integer parentId = 0;
	private String teamRemark;
	/**
	 * Primitive, so it is false until set.
	 */
	private boolean sysFlag;
	private Integer sort = 0;
	/**
	 * Nothing here keeps this in step with parentId. Setting one does not update the other.
	 */
	private WytGroupsType parentType; //上级分类，由业务代码填入，不持久化
	/**
	 * Starts as an empty list. getList returns this same list, so adding through it changes this
	 * object, and setList can replace it, even with null.
	 */
	private List<WytGroupsType> list = new ArrayList<WytGroupsType>(); //下级分类，由业务代码填入，不持久化

	public WytGroupsType() {
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getTypeName() {
		return typeName;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	public Integer getParentId() {
		return parentId;
	}

	public void setParentId(Integer parentId) {
		this.parentId = parentId;
	}

	public String getTeamRemark() {
		return teamRemark;
	}

	public void setTeamRemark(String teamRemark) {
		this.teamRemark = teamRemark;
	}

	public boolean isSysFlag() {
		return sysFlag;
	}

	public void setSysFlag(boolean sysFlag) {
		this.sysFlag = sysFlag;
	}

	public Integer getSort() {
		return sort;
	}

	public void setSort(Integer sort) {
		this.sort = sort;
	}

	public WytGroupsType getParentType() {
		return parentType;
	}

	public void setParentType(WytGroupsType parentType) {
		this.parentType = parentType;
	}

	public List<WytGroupsType> getList() {
		return list;
	}

	public void setList(List<WytGroupsType> list) {
		this.list = list;
	}
}
