/*
 * Describes one user-side group, with its ID, name, position and parent ID, as a serializable DTO.
 */
package cn.com.midelia.im.cluster.cache.user;

import cn.com.midelia.im.cluster.dto.base.BaseDto;

public class UserGroup extends BaseDto{
	private static final long serialVersionUID = -7643944292078957278L;
	private Integer groupID;
	private String groupName;
	private Integer groupPos;
	/**
	 * A group built with the no-argument constructor, and never given a parent, keeps parent ID 0.
	 */
	private Integer parentid = 0;

	public Integer getParentid() {
		return parentid;
	}

	public void setParentid(Integer parentid) {
		this.parentid = parentid;
	}

	public UserGroup(){
        
	}
	
	/**
	 * Arguments come in the order id, parent, name, position, which differs from the field order,
	 * so callers must pass parentid second.
	 */
	public UserGroup(Integer groupID, Integer parentid, String groupName, Integer groupPos){
		this.groupID = groupID;
		this.groupName = groupName;
		this.groupPos = groupPos;
		this.parentid = parentid;
	}
	
	public Integer getGroupID() {
		return groupID;
	}
	public void setGroupID(Integer groupID) {
		this.groupID = groupID;
	}
	public String getGroupName() {
		return groupName;
	}
	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}
	public Integer getGroupPos() {
		return groupPos;
	}
	public void setGroupPos(Integer groupPos) {
		this.groupPos = groupPos;
	}
}
