/*
 * Links one user to one group they have collected, keyed by a composite of user and group ids. The
 * no-argument constructor is package-private, while the id-pair constructor fills both the key and
 * the empty user and group references with matching ids.
 */
package cn.com.midelia.wyt.model.po.std;

import java.io.Serializable;

/**
 * 班级/兴趣班/共同体用户收藏关系表（WytGroupCollect）的Hibernate对象映射实体
 */
public class WytGroupCollect implements Serializable {
	private static final long serialVersionUID = 1560307653978570770L;
	private WytGroupCollectId id;
	/**
	 * Start as empty instances so the id-pair constructor can set ids directly.
	 */
	private WytUser wytUser = new WytUser();
	private WytGroups wytGroups = new WytGroups();
	
	public WytGroupCollectId getId() {
		return this.id;
	}
	public void setId(WytGroupCollectId id) {
		this.id = id;
	}
	public WytUser getWytUser() {
		return this.wytUser;
	}
	public void setWytUser(WytUser wytUser) {
		this.wytUser = wytUser;
	}
	public WytGroups getWytGroups() {
		return this.wytGroups;
	}
	public void setWytGroups(WytGroups wytGroups) {
		this.wytGroups = wytGroups;
	}

	public WytGroupCollect(WytGroupCollectId id, WytUser wytUser,
			WytGroups wytGroups) {
		this.id = id;
		this.wytUser = wytUser;
		this.wytGroups = wytGroups;
	}
	
	WytGroupCollect() {
	}
	
	/**
	 * For (3, 7) the key becomes (3, 7), the user reference gets id 3 and the group reference id
	 * 7.
	 */
	public WytGroupCollect(Integer userId, Integer groupId) {
		id = new WytGroupCollectId(userId, groupId);
		wytUser.setId(userId);
		wytGroups.setId(groupId);
	}
}
