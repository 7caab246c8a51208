/*
 * Keeps two per-group version counters, one for group information and one for group membership,
 * keyed by group id. Both constructors leave the counters at their starting values.
 */
package cn.com.midelia.wyt.model.po.std;

import java.io.Serializable;

public class WytGroupsDataVersion implements Serializable {

	private static final long serialVersionUID = 603152082567731588L;

	public WytGroupsDataVersion() {
	}

	public WytGroupsDataVersion(Integer groupId) {
		this.groupId = groupId;
	}

	private Integer groupId;
	
	/**
	 * Both counters start at 0 and change only through their setters. Nothing here increments
	 * them.
	 */
	private Integer groupInfoDataVersion = 0;
	private Integer groupUserDataVersion = 0;

	
	public Integer getGroupId() {
		return groupId;
	}

	public void setGroupId(Integer groupId) {
		this.groupId = groupId;
	}

	public Integer getGroupInfoDataVersion() {
		return groupInfoDataVersion;
	}

	public void setGroupInfoDataVersion(Integer groupInfoDataVersion) {
		this.groupInfoDataVersion = groupInfoDataVersion;
	}

	public Integer getGroupUserDataVersion() {
		return groupUserDataVersion;
	}

	public void setGroupUserDataVersion(Integer groupUserDataVersion) {
		this.groupUserDataVersion = groupUserDataVersion;
	}




}
