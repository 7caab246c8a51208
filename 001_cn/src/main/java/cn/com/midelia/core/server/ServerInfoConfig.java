/*
 * Loads serverInfo.properties from the classpath once per construction. It reads the foreign IP,
 * foreign port and user limit under keys suffixed by network type.
 */
package cn.com.midelia.core.server;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class ServerInfoConfig {
	private String foreignIP;
	private Integer foreignPort;
	private Integer maxUser;
	public ServerInfoConfig(Integer networkType) {
		InputStream inputStream=this.getClass().getClassLoader().getResourceAsStream("serverInfo.properties");
		
		Properties p = new Properties();
		
		// Types other than 1 to 4 leave the suffix empty, so the unsuffixed keys are read. For
		// example, type 2 reads "foreignPort_http".
		String networkTypeStr = "";
		if (networkType.equals(1))
			networkTypeStr = "_tcp";
		if (networkType.equals(2))
			networkTypeStr = "_http";
		if (networkType.equals(3))
			networkTypeStr = "_udp";
		if (networkType.equals(4))
			networkTypeStr = "_whiteboard";
		// Only IOException is caught. A missing port or maxUser key makes Integer.valueOf(null)
		// throw NumberFormatException out of the constructor.
		try {
			p.load(inputStream);
			foreignPort = Integer.valueOf(p.getProperty("foreignPort" + networkTypeStr));
			foreignIP = p.getProperty("foreignIP" + networkTypeStr);
			maxUser = Integer.valueOf(p.getProperty("maxUser" + networkTypeStr));
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	public String getForeignIP() {
		return foreignIP;
	}

	public Integer getForeignPort() {
		return foreignPort;
	}

	public Integer getMaxUser() {
		return maxUser;
	}
}
