/*
 * Holds two arrays of nested protocol objects, URL entries and configuration entries, and converts
 * them to and from JSON arrays under "configurls" and "configs". toJson calls each element's own
 * toJson. fromJson builds a fresh element for each array item and lets it parse itself. Both
 * arrays start empty, not null, and a parse failure on one key resets only that array.
 */
package cn.com.midelia.im.protocol.configuration;

import cn.com.midelia.im.protocol.BaseProtocol;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetConfigurationResultProtocol extends BaseProtocol {

	private static final long serialVersionUID = -313467269361701893L;

	private ConfigurationURLProtocol[] configUrls; // URL信息
	private ConfigurationProtocol[] configs; // 配置信息
	
	public GetConfigurationResultProtocol() {
		initialize();
	}
	
	public void initialize() {
		super.initialize();
		configUrls = new ConfigurationURLProtocol[0];
		configs = new ConfigurationProtocol[0];
	}

	public ConfigurationURLProtocol[] getConfigUrls() {
		return configUrls;
	}
	public void setConfigUrls(ConfigurationURLProtocol[] configUrls) {
		this.configUrls = configUrls;
	}
	public ConfigurationProtocol[] getConfigs() {
		return configs;
	}
	public void setConfigs(ConfigurationProtocol[] configs) {
		this.configs = configs;
	}

	public JSONObject toJson() {
		JSONObject json = super.toJson();
		
		JSONArray jsonArray = new JSONArray();
		// Elements keep their order, so index i of configUrls becomes index i of the JSON array.
		for (int i = 0; i < configUrls.length; i++) {
			jsonArray.put(configUrls[i].toJson());
		}
		try {
			json.put("configurls", jsonArray);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		jsonArray = new JSONArray();
		for (int i = 0; i < configs.length; i++) {
			jsonArray.put(configs[i].toJson());
		}
		try {
			json.put("configs", jsonArray);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

	public void fromJson(JSONObject json) {
		if (json == null) {
			initialize();
			return;
		}
		super.fromJson(json);
		
		try {
			// The array is sized from the JSON length before it is filled, so a payload with 3
			// entries yields a configUrls of length 3. If any entry is not an object, the catch
			// throws away the partly filled array and leaves it empty.
			JSONArray jsonArray = json.getJSONArray("configurls");
			configUrls = new ConfigurationURLProtocol[jsonArray.length()];
			for (int i = 0; i < jsonArray.length(); i++) {
				configUrls[i] = new ConfigurationURLProtocol();
				configUrls[i].fromJson(jsonArray.getJSONObject(i));
			}
		}catch (JSONException e) {
			configUrls = new ConfigurationURLProtocol[0];
			e.printStackTrace();
		}
		
		try {
			JSONArray jsonArray = json.getJSONArray("configs");
			configs = new ConfigurationProtocol[jsonArray.length()];
			for (int i = 0; i < jsonArray.length(); i++) {
				configs[i] = new ConfigurationProtocol();
				configs[i].fromJson(jsonArray.getJSONObject(i));
			}
		}catch (JSONException e) {
			configs = new ConfigurationProtocol[0];
			e.printStackTrace();
		}
	}
}
