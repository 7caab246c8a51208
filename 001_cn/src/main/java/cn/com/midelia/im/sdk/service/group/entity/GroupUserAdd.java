/*
 * Mutable request holder for adding many users to many groups in one call.
 */
package cn.com.midelia.im.sdk.service.group.entity;

/**
 * 向群添加成员; flag:0按登录名loginName,1按编号uid,2按IM号loginNumber;gflag:0按群编号,1按群号
 */
public class GroupUserAdd {

	private Integer flag;
	/**
	 * users is Object[] so it can carry names, ids or IM numbers, and both arrays are kept by
	 * reference, not copied.
	 */
	private Object[] users;
	private Integer gflag;
	private Integer[] groups;

	public GroupUserAdd() {
	}

	public Integer getFlag() {
		return flag;
	}

	public void setFlag(Integer flag) {
		this.flag = flag;
	}

	public Object[] getUsers() {
		return users;
	}

	public void setUsers(Object[] users) {
		this.users = users;
	}

	public Integer getGflag() {
		return gflag;
	}

	public void setGflag(Integer gflag) {
		this.gflag = gflag;
	}

	public Integer[] getGroups() {
		return groups;
	}

	public void setGroups(Integer[] groups) {
		this.groups = groups;
	}
}
