/*
 * Mutable request holder for a network-disk operation. Callers fill it through setters and read it
 * back through getters, with no checks in between.
 */
package cn.com.midelia.im.sdk.service.disk.entity;

/**
 * 网络硬盘文件;type:个人或群(gid)的硬盘,dir为目录编号; flag:0按登录名loginName,1按编号uid,2按IM号loginNumber
 */
public class NDiskEntity {

	/**
	 * Every field is a nullable wrapper or a String, so anything left unset stays null rather than
	 * taking a zero default.
	 */
	private String type;
	private Long dir;
	private Integer gid;
	/**
	 * Nothing here ties flag to loginName, uid or loginNumber, and setting flag does not clear the
	 * others.
	 */
	private Integer flag;
	private String loginName;
	private Integer uid;
	private String loginNumber;

	public NDiskEntity() {
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public Long getDir() {
		return dir;
	}

	public void setDir(Long dir) {
		this.dir = dir;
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
}
