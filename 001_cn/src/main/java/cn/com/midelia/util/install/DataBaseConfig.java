/*
 * Immutable bundle of the connection settings chosen at install time: all seven values are fixed
 * by the constructor and only read back through getters, and because the class is Serializable the
 * whole object, password included, goes into its serialized form.
 */
package cn.com.midelia.util.install;

import java.io.Serializable;

/**
 * 安装时选定的数据库配置, 通过集群主题同步到各节点
 */
public class DataBaseConfig implements Serializable {

	private static final long serialVersionUID = 1L;

	// 数据库配置文件名, 如 jdbc_mysql.properties
	private String dbFile;

	private String dialect;

	private String driverClassName;

	private String url;

	private String username;

	private String password;

	// hibernate.hbm2ddl.auto
	private String auto;

	public DataBaseConfig(String dbFile, String dialect, String driverClassName, String url, String username,
			String password, String auto) {
		this.dbFile = dbFile;
		this.dialect = dialect;
		this.driverClassName = driverClassName;
		this.url = url;
		this.username = username;
		this.password = password;
		this.auto = auto;
	}

	public String getDbFile() {
		return dbFile;
	}

	public String getDialect() {
		return dialect;
	}

	public String getDriverClassName() {
		return driverClassName;
	}

	public String getUrl() {
		return url;
	}

	public String getUsername() {
		return username;
	}

	public String getPassword() {
		return password;
	}

	public String getAuto() {
		return auto;
	}
}
