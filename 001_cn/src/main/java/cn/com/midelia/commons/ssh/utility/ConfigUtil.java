package cn.com.midelia.commons.ssh.utility;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Loads settings files from the class path or the application's jar, as {@link cn.com.midelia.im.sdk.util.ConfigUtil}
 * does; a file is first looked up through the class loader, which sees every class path root.
 */
public class ConfigUtil extends cn.com.midelia.im.sdk.util.ConfigUtil {

	/**
	 * Keyed by the name exactly as passed, so "/a.properties" and "a.properties" are cached apart.
	 * A failed read is never cached and is retried on the next call. Callers share the cached
	 * Properties, so changing it changes it for everyone.
	 */
	private static final Map<String, Properties> cached = new ConcurrentHashMap<String, Properties>();

	/** The settings in the named file (a leading "/" is allowed), or null if it can't be read; kept once read. */
	public static Properties getPropertiesForClassPathOrJarFile(String configFileName) {
		Properties p = cached.get(configFileName);
		if (p != null) {
			return p;
		}
		// Class loader resource names take no leading slash, so stripping it lets both forms find
		// the same file.
		String name = configFileName.startsWith("/") ? configFileName.substring(1) : configFileName;
		InputStream in = ConfigUtil.class.getClassLoader().getResourceAsStream(name);
		if (in == null) {
			p = cn.com.midelia.im.sdk.util.ConfigUtil.getPropertiesForClassPathOrJarFile(configFileName);
		} else {
			try {
				p = new Properties();
				p.load(in);
			} catch (IOException e) {
				// A read error gives null rather than a half-filled Properties.
				p = null;
			} finally {
				try {
					in.close();
				} catch (IOException e) {
				}
			}
		}
		if (p != null) {
			cached.put(configFileName, p);
		}
		return p;
	}
}
