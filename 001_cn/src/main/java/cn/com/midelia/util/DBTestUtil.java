/*
 * Opens a raw JDBC connection from a properties file named by the db_file setting, and exposes a
 * readiness check that delegates elsewhere.
 */
package cn.com.midelia.util;

import cn.com.midelia.commons.ssh.utility.ConfigUtil;

import com.sun.org.apache.commons.logging.Log;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Properties;

/**
 * 数据库连通性测试: 用 db_file 指定的数据库配置文件(driverClassName、url、username、password)取连接
 */
public class DBTestUtil {

	public static Connection getConn() throws ClassNotFoundException, SQLException {
		String dbFile = ConfigProperties.get("db_file");
		Properties p = dbFile == null ? null : ConfigUtil.getPropertiesForClassPathOrJarFile(dbFile);
		// An unset db_file and an unreadable file both end here, with the name, which may be null,
		// in the message.
		if (p == null)
			throw new SQLException("数据库配置文件不存在: " + dbFile);
		// Loading the driver class first lets DriverManager find it; the returned Connection
		// belongs to the caller, who must close it.
		Class.forName(p.getProperty("driverClassName"));
		return DriverManager.getConnection(p.getProperty("url"), p.getProperty("username"), p.getProperty("password"));
	}

	/**
	 * 数据库连通性测试 true,成功;false,出错
	 */
	public static boolean isDBReady(Log log) {
		return pInitDataListener.isDBReady(log);
	}
}
