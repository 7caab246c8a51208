/*
 * Describes a URL entry with its configuration string, window height and width, extra parameters
 * and visit method. All six fields map to lowercase JSON keys, such as "visitmethod" for
 * visitMethod, beside the BaseProtocol fields. Ints default to 0 and strings to the empty string
 * through initialize, which the constructor calls.
 */
package cn.com.midelia.im.protocol.configuration;

import cn.com.midelia.im.protocol.BaseProtocol;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A configured URL with its window size and visit method.
 */
public class ConfigurationURLProtocol extends BaseProtocol {

	/**
	 * Sent under the key "configuration"; this class gives it no meaning.
	 */
	private String configuration;
	private int height;
	private int width;
	private String url;
	private String parameters;
	/**
	 * A bare int whose values this class neither defines nor checks.
	 */
	private int visitMethod;

	public ConfigurationURLProtocol() {
		initialize();
	}

	public String getConfiguration() {
		return configuration;
	}

	public void setConfiguration(String configuration) {
		this.configuration = configuration;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getParameters() {
		return parameters;
	}

	public void setParameters(String parameters) {
		this.parameters = parameters;
	}

	public int getVisitMethod() {
		return visitMethod;
	}

	public void setVisitMethod(int visitMethod) {
		this.visitMethod = visitMethod;
	}

	public void initialize() {
		super.initialize();
		configuration = "";
		height = 0;
		width = 0;
		url = "";
		parameters = "";
		visitMethod = 0;
	}

	/**
	 * Each key is put in its own try block, so one failure loses only that key. A null string is
	 * omitted, because org.json removes null values.
	 */
	public JSONObject toJson() {
		JSONObject json = super.toJson();
		try {
			json.put("configuration", configuration);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			json.put("height", height);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			json.put("width", width);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			json.put("url", url);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			json.put("parameters", parameters);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			json.put("visitmethod", visitMethod);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

	/**
	 * For example, JSON holding only "url" and "width": 400 sets url and width, leaves height and
	 * visitMethod at 0 and configuration and parameters empty, and prints one stack trace for each
	 * of the four missing keys.
	 */
	public void fromJson(JSONObject json) {
		if (json == null) {
			initialize();
			return;
		}
		super.fromJson(json);
		try {
			configuration = json.getString("configuration");
		} catch (JSONException e) {
			configuration = "";
			e.printStackTrace();
		}
		try {
			height = json.getInt("height");
		} catch (JSONException e) {
			height = 0;
			e.printStackTrace();
		}
		try {
			width = json.getInt("width");
		} catch (JSONException e) {
			width = 0;
			e.printStackTrace();
		}
		try {
			url = json.getString("url");
		} catch (JSONException e) {
			url = "";
			e.printStackTrace();
		}
		try {
			parameters = json.getString("parameters");
		} catch (JSONException e) {
			parameters = "";
			e.printStackTrace();
		}
		try {
			visitMethod = json.getInt("visitmethod");
		} catch (JSONException e) {
			visitMethod = 0;
			e.printStackTrace();
		}
	}
}
