package cn.com.midelia.commons.ssh.utility;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The browser and the operating system named in an HTTP User-Agent header; a part not found stays null.
 */
public class ClientInfo {

	/** Browser patterns, most specific first: group 1 is the version. */
	private static final String[][] EXPLORERS = { { "Edge", "Edge?/([\\d.]+)" }, { "Opera", "(?:OPR|Opera)/([\\d.]+)" },
			{ "IE", "MSIE ([\\d.]+)" }, { "IE", "Trident/.*rv:([\\d.]+)" }, { "Firefox", "Firefox/([\\d.]+)" },
			{ "Chrome", "Chrome/([\\d.]+)" }, { "Safari", "Version/([\\d.]+).*Safari" } };

	/** OS patterns, most specific first: group 1 is the version, if any. */
	private static final String[][] SYSTEMS = { { "Windows Phone", "Windows Phone (?:OS )?([\\d.]+)" },
			{ "Windows", "Windows NT ([\\d.]+)" }, { "Android", "Android ([\\d.]+)" }, { "iOS", "(?:iPhone|CPU) OS ([\\d_]+)" },
			{ "Mac OS X", "Mac OS X ([\\d_.]+)" }, { "Linux", "Linux()" } };

	private String explorerName;

	private String explorerVer;

	private String osName;

	private String osVer;

	public ClientInfo(String userAgent) {
		if (userAgent == null) {
			return;
		}
		// The first matching pattern wins. Edge and Opera agents also contain Chrome and Safari,
		// and Chrome agents contain Safari, so the order matters.
		String[] e = match(EXPLORERS, userAgent);
		if (e != null) {
			explorerName = e[0];
			explorerVer = e[1];
		}
		String[] o = match(SYSTEMS, userAgent);
		if (o != null) {
			osName = o[0];
			// iOS and Mac OS X write versions with underscores: "10_15_7" becomes "10.15.7".
			// Linux's empty group gives "".
			osVer = o[1].replace('_', '.');
		}
	}

	private static String[] match(String[][] patterns, String userAgent) {
		for (String[] p : patterns) {
			// The patterns are compiled anew on every call.
			Matcher m = Pattern.compile(p[1]).matcher(userAgent);
			if (m.find()) {
				return new String[] { p[0], m.group(1) };
			}
		}
		return null;
	}

	public String getExplorerName() {
		return explorerName;
	}

	public String getExplorerVer() {
		return explorerVer;
	}

	public String getOSName() {
		return osName;
	}

	public String getOSVer() {
		return osVer;
	}
}
