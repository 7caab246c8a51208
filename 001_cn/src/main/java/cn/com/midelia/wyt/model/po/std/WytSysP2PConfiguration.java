/*
 * Holds the login name, password, server and port used to reach one P2P server, plus an id.
 */
package cn.com.midelia.wyt.model.po.std;

import java.io.Serializable;

/**
 * P2P 服务器配置
 */
public class WytSysP2PConfiguration implements Serializable {

	private static final long serialVersionUID = 736155520189052850L;

	private Integer id;
	private String loginName;
	/**
	 * Kept as a plain String; this class does not encode it.
	 */
	private String loginPwd;
	private String server;
	private Integer port;

	public WytSysP2PConfiguration() {
	}

	/**
	 * Fills the four connection fields but leaves id null, so an object built this way has no id
	 * until setId is called.
	 */
	public WytSysP2PConfiguration(String loginName, String loginPwd, String server, Integer port) {
		this.loginName = loginName;
		this.loginPwd = loginPwd;
		this.server = server;
		this.port = port;
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getLoginName() {
		return loginName;
	}

	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}

	public String getLoginPwd() {
		return loginPwd;
	}

	public void setLoginPwd(String loginPwd) {
		this.loginPwd = loginPwd;
	}

	public String getServer() {
		return server;
	}

	public void setServer(String server) {
		this.server = server;
	}

	public Integer getPort() {
		return port;
	}

	public void setPort(Integer port) {
		this.port = port;
	}
}
