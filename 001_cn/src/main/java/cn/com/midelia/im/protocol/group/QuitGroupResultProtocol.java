/*
 * Holds the reply to a quit: the id, a nested ResultProtocol and an explanation text. toJson
 * embeds the nested object's own JSON under "resultprotocol". fromJson parses that sub-object back
 * into the same ResultProtocol instance.
 */
package cn.com.midelia.im.protocol.group;

import cn.com.midelia.im.protocol.BaseProtocol;
import cn.com.midelia.im.protocol.ResultProtocol;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reply to a group quit.
 */
public class QuitGroupResultProtocol extends BaseProtocol {

	private int id;
	private ResultProtocol resultProtocol;
	private String explain;

	public QuitGroupResultProtocol() {
		initialize();
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	/**
	 * Creates a ResultProtocol on demand when the field is null, for example after
	 * setResultProtocol(null).
	 */
	public ResultProtocol getResultProtocol() {
		if (resultProtocol == null) {
			resultProtocol = new ResultProtocol();
		}
		return resultProtocol;
	}

	public void setResultProtocol(ResultProtocol resultProtocol) {
		this.resultProtocol = resultProtocol;
	}

	public String getExplain() {
		return explain;
	}

	public void setExplain(String explain) {
		this.explain = explain;
	}

	public void initialize() {
		super.initialize();
		id = 0;
		// Reuses an existing ResultProtocol by resetting it, so a reference taken through
		// getResultProtocol stays the one this object reads into.
		if (resultProtocol == null) {
			resultProtocol = new ResultProtocol();
		} else {
			resultProtocol.initialize();
		}
		explain = "";
	}

	public JSONObject toJson() {
		JSONObject json = super.toJson();
		try {
			json.put("id", id);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			json.put("resultprotocol", resultProtocol.toJson());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			json.put("explain", explain);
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
			id = json.getInt("id");
		} catch (JSONException e) {
			id = 0;
			e.printStackTrace();
		}
		try {
			// If "resultprotocol" is absent or not an object, getJSONObject throws and the nested
			// result is reset to its defaults instead.
			resultProtocol.fromJson(json.getJSONObject("resultprotocol"));
		} catch (JSONException e) {
			resultProtocol.initialize();
			e.printStackTrace();
		}
		try {
			explain = json.getString("explain");
		} catch (JSONException e) {
			explain = "";
			e.printStackTrace();
		}
	}
}
