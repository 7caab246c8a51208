/*
 * Mutable query holder with the same three ids as UserCardDelete: tid, uid and gid, all null until
 * set.
 */
package cn.com.midelia.im.sdk.service.user.entity;

/**
 * 获取名片
 */
public class UserCardGet {

	private Integer tid;
	private Integer uid;
	private Integer gid;

	public UserCardGet() {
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
