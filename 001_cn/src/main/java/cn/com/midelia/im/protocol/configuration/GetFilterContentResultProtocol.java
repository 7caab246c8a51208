/*
 * Carries a single filters string alongside the base protocol fields, exchanged under the JSON key
 * "filters" and defaulting to the empty string.
 */
package cn.com.midelia.im.protocol.configuration;

import cn.com.midelia.im.protocol.BaseProtocol;

import org.json.JSONException;
import org.json.JSONObject;

public class GetFilterContentResultProtocol extends BaseProtocol {

	private static final long serialVersionUID = 6264775662646824500L;
	
	private String filters;
	
	public String getFilters() {
		return filters;
	}

	public void setFilters(String filters) {
		this.filters = filters;
	}

	public GetFilterContentResultProtocol() {
		initialize();
	}

	public void initialize() {
		super.initialize();
		filters = "";
	}

	public JSONObject toJson() {
		JSONObject json = super.toJson();
		try {
			json.put("filters", filters);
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
			// A missing or unreadable "filters" key resets the field to the empty string instead
			// of keeping the previous value.
			filters = json.getString("filters");
		} catch (JSONException e) {
			filters = "";
			e.printStackTrace();
		}
	}
}
