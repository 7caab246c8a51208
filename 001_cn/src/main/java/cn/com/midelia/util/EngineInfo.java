/*
 * Both public methods go through find, which matches the lowercased host against ENGINES;
 * getKeyword then pulls the keyword out of the query string using that row's parameter names.
 */
package cn.com.midelia.util;

import java.net.URLDecoder;

/**
 * 从来源网址(referrer)中识别搜索引擎和搜索关键字; 不是已知搜索引擎时返回null
 */
public class EngineInfo {

	// 域名片段, 搜索引擎名称, 关键字参数名
	private static final String[][] ENGINES = { { "baidu.", "百度", "wd", "word" }, { "google.", "谷歌", "q" },
			{ "bing.", "必应", "q" }, { "sogou.", "搜狗", "query" }, { "so.com", "360搜索", "q" },
			{ "soso.", "搜搜", "w" }, { "youdao.", "有道", "q" }, { "yahoo.", "雅虎", "p" } };

	public static String getSearchEngine(String referrer) {
		String[] engine = find(referrer);
		return engine == null ? null : engine[1];
	}

	public static String getKeyword(String referrer) {
		String[] engine = find(referrer);
		if (engine == null || referrer.indexOf('?') == -1)
			return null;
		String query = referrer.substring(referrer.indexOf('?') + 1);
		// When present, the ie parameter names the charset used to decode the keyword; otherwise
		// UTF-8 is used.
		String charset = param(query, "ie");
		// Parameter names start at index 2 and are tried in order; for Baidu, wd is tried before
		// word, and the first non-empty value wins.
		for (int i = 2; i < engine.length; i++) {
			String value = param(query, engine[i]);
			if (value != null && value.length() > 0) {
				try {
					return URLDecoder.decode(value, charset == null ? "UTF-8" : charset);
				} catch (Exception e) {
					// An unknown charset or a bad percent escape makes decoding fail, so the raw
					// value is returned instead.
					return value;
				}
			}
		}
		return null;
	}

	private static String[] find(String referrer) {
		if (referrer == null)
			return null;
		String host = referrer.toLowerCase();
		int start = host.indexOf("://");
		host = host.substring(start == -1 ? 0 : start + 3);
		int end = host.indexOf('/');
		host = end == -1 ? host : host.substring(0, end);
		for (String[] engine : ENGINES) {
			// This is a plain substring test, so the first matching row in array order wins.
			if (host.contains(engine[0]))
				return engine;
		}
		return null;
	}

	private static String param(String query, String name) {
		for (String pair : query.split("&")) {
			// Matching on "name=" means that q does not match a query= pair.
			if (pair.startsWith(name + "="))
				return pair.substring(name.length() + 1);
		}
		return null;
	}
}
