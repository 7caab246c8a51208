/*
 * Mutable request holder for editing a group's profile. gid names the group, flag and the identity
 * fields name a user, and the rest carry the new values.
 */
package cn.com.midelia.im.sdk.service.group.entity;

/**
 * 更新群资料
 */
public class GroupUpdate {

	/**
	 * gid picks the group to change; GroupCreate has no such field because there is no group yet.
	 */
	private Integer gid;
	/**
	 * flag neither validates nor clears the identity fields, so filling the matching one is left
	 * to the caller.
	 */
	private Integer flag;
	private String loginName;
	private Integer uid;
	private String loginNumber;
	/**
	 * The profile fields match GroupCreate minus users, and any field left unset stays null when
	 * read.
	 */
	private String gname;
	private Integer glevel;
	private Integer gtype;
	private String notice;
	private String intro;
	private Integer validate;

	public GroupUpdate() {
	}

	public Integer getGid() {
		return gid;
	}

	public void setGid(Integer gid) {
		this.gid = gid;
	}

	public Integer getFlag() {
		return flag;
	}

	public void setFlag(Integer flag) {
		this.flag = flag;
	}

	public String getLoginName() {
		return loginName;
	}

	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}

	public Integer getUid() {
		return uid;
	}

	public void setUid(Integer uid) {
		this.uid = uid;
	}

	public String getLoginNumber() {
		return loginNumber;
	}

	public void setLoginNumber(String loginNumber) {
		this.loginNumber = loginNumber;
	}

	public String getGname() {
		return gname;
	}

	public void setGname(String gname) {
		this.gname = gname;
	}

	public Integer getGlevel() {
		return glevel;
	}

	public void setGlevel(Integer glevel) {
		this.glevel = glevel;
	}

	public Integer getGtype() {
		return gtype;
	}

	public void setGtype(Integer gtype) {
		this.gtype = gtype;
	}

	public String getNotice() {
		return notice;
	}

	public void setNotice(String notice) {
		this.notice = notice;
	}

	public String getIntro() {
		return intro;
	}

	public void setIntro(String intro) {
		this.intro = intro;
	}

	public Integer getValidate() {
		return validate;
	}

	public void setValidate(Integer validate) {
		this.validate = validate;
	}
}
