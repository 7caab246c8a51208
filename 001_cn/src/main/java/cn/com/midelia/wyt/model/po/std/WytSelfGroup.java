/*
 * Holds a user-defined friend group owned by a WytUser, with a name, a parent id and a position,
 * through plain getters and setters.
 */
package cn.com.midelia.wyt.model.po.std;

import java.io.Serializable;

/**
 * 用户自定义的好友分组
 */
public class WytSelfGroup implements Serializable {

	private static final long serialVersionUID = 1052903772912056485L;

	private Integer id;
	private WytUser wytUser;
	private String groupName;
	/**
	 * parentid and position both start at 0, not null.
	 */
	private Integer parentid = 0;
	private Integer position = 0;

	public WytSelfGroup() {
	}

	/**
	 * Sets id, user, name and position but not parentid, which keeps 0; passing null for position
	 * replaces its 0 default with null.
	 */
	public WytSelfGroup(Integer id, WytUser wytUser, String groupName, Integer position) {
		this.id = id;
		this.wytUser = wytUser;
		this.groupName = groupName;
		this.position = position;
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public WytUser getWytUser() {
		return wytUser;
	}

	public void setWytUser(WytUser wytUser) {
		this.wytUser = wytUser;
	}

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public Integer getParentid() {
		return parentid;
	}

	public void setParentid(Integer parentid) {
		this.parentid = parentid;
	}

	public Integer getPosition() {
		return position;
	}

	public void setPosition(Integer position) {
		this.position = position;
	}
}
