/*
 * Mutable request holder for creating a group: the creator's identity, the new group's profile
 * fields and the initial member list, all passed through unchecked.
 */
package cn.com.midelia.im.sdk.service.group.entity;

/**
 * 创建群;flag/loginName/uid/loginNumber指定创建者,users为初始成员
 */
public class GroupCreate {

	/**
	 * flag is a plain Integer that neither clears nor validates loginName, uid or loginNumber, so
	 * filling the matching one is left to the caller.
	 */
	private Integer flag;
	private String loginName;
	private Integer uid;
	private String loginNumber;
	private String gname;
	private Integer glevel;
	private Integer gtype;
	private String notice;
	private String intro;
	private Integer validate;
	/**
	 * users is typed Object[] so it can hold login names, numeric ids or IM numbers alike, and
	 * nothing checks that its elements share one type.
	 */
	private Object[] users;

	public GroupCreate() {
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

	public Object[] getUsers() {
		return users;
	}

	/**
	 * Keeps the caller's array itself rather than a copy, so later edits to that array are seen
	 * through getUsers.
	 */
	public void setUsers(Object[] users) {
		this.users = users;
	}
}
