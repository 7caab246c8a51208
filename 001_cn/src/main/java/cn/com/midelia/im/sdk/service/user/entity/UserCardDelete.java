/*
 * Mutable request holder naming a card to delete by tid, uid and gid. Unlike UserCardAdd it has no
 * flag, so the user is given only by uid.
 */
package cn.com.midelia.im.sdk.service.user.entity;

/**
 * 删除名片
 */
public class UserCardDelete {

	private Integer tid;
	private Integer uid;
	private Integer gid;

	public UserCardDelete() {
	}

	public Integer getTid() {
		return tid;
	}

	public void setTid(Integer tid) {
		this.tid = tid;
	}

	public Integer getUid() {
		return uid;
	}

	public void setUid(Integer uid) {
		this.uid = uid;
	}

	public Integer getGid() {
		return gid;
	}

	public void setGid(Integer gid) {
		this.gid = gid;
	}
}
