/*
 * Holds an app that raises pending items: an id, its name and a secureKey string, with plain
 * getters and setters.
 */
package cn.com.midelia.wyt.model.po.std;

import java.io.Serializable;

/**
 * 待办事项的来源应用
 */
public class WytPendingApp implements Serializable {

	private static final long serialVersionUID = 1092759811048391334L;

	private Integer id;
	private String appName;
	/**
	 * Returned as stored by getSecureKey; this class does no hashing or checking of it.
	 */
	private String secureKey;

	public WytPendingApp() {
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getAppName() {
		return appName;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public String getSecureKey() {
		return secureKey;
	}

	public void setSecureKey(String secureKey) {
		this.secureKey = secureKey;
	}
}
