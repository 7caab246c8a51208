package cn.com.midelia.im.cluster.cache.circle;

import java.io.Serializable;

/**
 * A circle as the cluster caches it: its corp, its version and its members as a JSON array text.
 */
public class CircleInfo implements Serializable {

	/**
	 * Kept fixed, since copies of this class move between cluster members through Java
	 * serialization.
	 */
	private static final long serialVersionUID = 1L;

	private Integer id;
	private Integer corpId;
	private Integer version;
	/**
	 * Member list as JSON array text, stored as given; nothing here checks that it parses.
	 */
	private String userList;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getCorpId() {
		return corpId;
	}

	public void setCorpId(Integer corpId) {
		this.corpId = corpId;
	}

	public Integer getVersion() {
		return version;
	}

	public void setVersion(Integer version) {
		this.version = version;
	}

	public String getUserList() {
		return userList;
	}

	public void setUserList(String userList) {
		this.userList = userList;
	}
}
