/*
 * Holds one log entry for an interface call: the class and method names, a level, the info text, a
 * remark and the creation time as a Long, all set and read through plain getters and setters with
 * no defaults.
 */
package cn.com.midelia.wyt.model.po.std;

import java.io.Serializable;

/**
 * 接口调用日志
 */
public class WytLog implements Serializable {

	private static final long serialVersionUID = 960748955900902327L;

	private Integer id;
	private String className;
	private String methodName;
	/**
	 * Nullable Integer; no range or set of levels is enforced in this class.
	 */
	private Integer level;
	private String info;
	private String remark;
	/**
	 * Time held as a Long number rather than a Date; it stays null unless setCreateTimeLong is
	 * called, since no default is assigned.
	 */
	private Long createTimeLong;

	public WytLog() {
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getClassName() {
		return className;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	public String getMethodName() {
		return methodName;
	}

	public void setMethodName(String methodName) {
		this.methodName = methodName;
	}

	public Integer getLevel() {
		return level;
	}

	public void setLevel(Integer level) {
		this.level = level;
	}

	public String getInfo() {
		return info;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public Long getCreateTimeLong() {
		return createTimeLong;
	}

	public void setCreateTimeLong(Long createTimeLong) {
		this.createTimeLong = createTimeLong;
	}
}
