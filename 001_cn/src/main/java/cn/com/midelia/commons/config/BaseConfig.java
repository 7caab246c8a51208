package cn.com.midelia.commons.config;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.Properties;

/**
 * A settings file on the class path, read once when the subclass's instance is made; set and store change it.
 */
public abstract class BaseConfig {

	private final String configName;

	private final Properties properties = new Properties();

	protected BaseConfig(String configName) {
		this.configName = configName;
		// The file is looked up through BaseConfig's own class loader, not the subclass's. If it
		// is absent, the settings start empty and no error is raised.
		InputStream in = BaseConfig.class.getClassLoader().getResourceAsStream(configName);
		if (in != null) {
			try {
				properties.load(in);
			} catch (IOException e) {
				throw new IllegalStateException("Could not read " + configName, e);
			} finally {
				try {
					// The stream is closed whether or not loading succeeded.
					in.close();
				} catch (IOException e) {
				}
			}
		}
	}

	public String get(String key) {
		return properties.getProperty(key);
	}

	public String get(String key, String defaultValue) {
		return properties.getProperty(key, defaultValue);
	}

	public boolean is(String key, boolean defaultValue) {
		String v = get(key);
		// A missing or blank value gives the default. Any other text reads as true only if it is
		// "true" in any case, so "yes" gives false.
		return v == null || v.trim().length() == 0 ? defaultValue : Boolean.parseBoolean(v.trim());
	}

	/** A null value removes the key. */
	public void set(String key, String value) {
		if (value == null) {
			properties.remove(key);
		} else {
			properties.setProperty(key, value);
		}
	}

	/** Writes the settings back to the file they were read from (or to a new one at the class path's root). */
	public void store() {
		try {
			URL url = BaseConfig.class.getClassLoader().getResource(configName);
			if (url == null) {
				// If the file is not on the class path, configName is resolved against the class
				// path root. Only a file: URL becomes a File, so a root inside a jar ends in
				// IllegalStateException.
				url = new URL(BaseConfig.class.getClassLoader().getResource(""), configName);
			}
			OutputStream out = new FileOutputStream(new File(url.toURI()));
			try {
				properties.store(out, null);
			} finally {
				out.close();
			}
		} catch (Exception e) {
			throw new IllegalStateException("Could not write " + configName, e);
		}
	}
}
