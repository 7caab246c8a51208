/*
 * Holds the key/value settings of config.properties from the class path in one shared instance,
 * loaded once when the class is initialized. Reads go straight to the in-memory Properties.
 * setConfiguration changes them and writes the whole set back to the file when it sits on disk as
 * a plain file.
 */
package cn.com.midelia.config;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.Properties;

/**
 * 系统配置: 类路径下的 config.properties, 修改后写回该文件
 */
public class Configuration {

	private static final String CONFIG_FILE = "config.properties";

	private static final Configuration instance = new Configuration();

	private final Properties properties = new Properties();

	private Configuration() {
		InputStream in = Configuration.class.getClassLoader().getResourceAsStream(CONFIG_FILE);
		// With the file missing the instance stays empty, so every getter returns null or the
		// default it is given.
		if (in == null) {
			System.err.println("[" + CONFIG_FILE + "] Not In Classpath !!");
			return;
		}
		try {
			properties.load(in);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				in.close();
			} catch (IOException e) {
			}
		}
	}

	public static Configuration getInstance() {
		return instance;
	}

	public String getConfiguration(String key) {
		return properties.getProperty(key);
	}

	public String getConfiguration(String key, String defaultValue) {
		return properties.getProperty(key, defaultValue);
	}

	/**
	 * A null value removes the key. The write back is skipped when the resource is not a file URL,
	 * such as inside a jar, so the change then lives only in memory until restart.
	 */
	public synchronized void setConfiguration(String key, String value) {
		if (value == null)
			properties.remove(key);
		else
			properties.setProperty(key, value);
		URL url = Configuration.class.getClassLoader().getResource(CONFIG_FILE);
		if (url == null || !"file".equals(url.getProtocol())) {
			return;
		}
		try {
			OutputStream out = new FileOutputStream(new File(url.toURI()));
			try {
				properties.store(out, null);
			} finally {
				out.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
