/*
 * Serializable bean that maps an object name to a version number.
 */
package cn.com.midelia.wyt.model.po.std;

import java.io.Serializable;

/**
 * 数据版本：按对象名（oname，主键）记录的数据版本号
 */
public class WytDataVersion implements Serializable {

	private static final long serialVersionUID = 1093050469761296669L;

	private String oname;
	/**
	 * Starts at 0 rather than null, so a new record has a usable number before anything is set.
	 */
	private Integer version = 0;

	public WytDataVersion() {
	}

	public String getOname() {
		return oname;
	}

	public void setOname(String oname) {
		this.oname = oname;
	}

	public Integer getVersion() {
		return version;
	}

	public void setVersion(Integer version) {
		this.version = version;
	}
}
