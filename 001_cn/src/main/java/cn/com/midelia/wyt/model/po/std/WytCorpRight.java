/*
 * A corporate right built on the shared base right. It adds lists of the levels that hold it,
 * child corporate rights and role-right links. The constructors fill base fields through the
 * inherited setters.
 */
package cn.com.midelia.wyt.model.po.std;

import cn.com.midelia.wyt.model.po.base.Right;

import java.util.ArrayList;
import java.util.List;

/**
 * 企业权限
 */
public class WytCorpRight extends Right {

	private static final long serialVersionUID = -747559209186695029L;

	/**
	 * Starts empty; it is the reverse side of the level's corpRightList.
	 */
	private List<WytCorpLevel> corpLevelList = new ArrayList<WytCorpLevel>();// 企业等级权限表

	/**
	 * A list of other rights of the same type, starting empty.
	 */
	private List<WytCorpRight> corpRight = new ArrayList<WytCorpRight>();// 企业权限集合
	
	/**
	 * Starts empty so that role links can be added without a null check.
	 */
	private List<WytCorpRoleRight> corpRoleRightList = new ArrayList<WytCorpRoleRight>();//企业角色权限
	
	public WytCorpRight() {
		super();
	}

	/**
	 * Creates a top-level right: the name is also used as the tooltip, parentId is set to 0 and
	 * order becomes zorder.
	 */
	public WytCorpRight(String name, Integer order) {
		this.setRname(name);
		this.setTooltip(name);
		this.setParentId(0);
		this.setZorder(order);
	}

	/**
	 * Unlike the two-argument form, this does not call setParentId, so the parent id is whatever
	 * the base class leaves it as.
	 */
	public WytCorpRight(String name, String commandKey, String jsPath,
			Integer order) {
		this.setRname(name);
		this.setTooltip(name);
		this.setCommandKey(commandKey);
		this.setJsPath(jsPath);
		this.setZorder(order);
	}

	public List<WytCorpLevel> getCorpLevelList() {
		return corpLevelList;
	}

	public void setCorpLevelList(List<WytCorpLevel> corpLevelList) {
		this.corpLevelList = corpLevelList;
	}

	public List<WytCorpRight> getCorpRight() {
		return corpRight;
	}

	public void setCorpRight(List<WytCorpRight> corpRight) {
		this.corpRight = corpRight;
	}

	public List<WytCorpRoleRight> getCorpRoleRightList() {
		return corpRoleRightList;
	}

	public void setCorpRoleRightList(List<WytCorpRoleRight> corpRoleRightList) {
		this.corpRoleRightList = corpRoleRightList;
	}
	

}
