/*
 * Carries one string, advUrlJson, under the key "advurljson" alongside the base fields; nothing
 * here parses its contents, it is stored and sent as given. The constructor runs initialize so the
 * string starts as "" rather than null.
 */
package cn.com.midelia.im.protocol.advurl;

import cn.com.midelia.im.protocol.BaseProtocol;

import org.json.JSONException;
import org.json.JSONObject;

public class GetWytSysAdverLoginLogoProtocol extends BaseProtocol {

	private String advUrlJson;
	
	/**
	 * serialVersionUID
	 */
	private static final long serialVersionUID = -1477217277102553506L;

	public String getAdvUrlJson() {
		return advUrlJson;
	}
	public void setAdvUrlJson(String advUrlJson) {
		this.advUrlJson = advUrlJson;
	}

	public GetWytSysAdverLoginLogoProtocol() {
		this.initialize();
	}

	@Override
	public void initialize() {
		super.initialize();
		this.advUrlJson = "";
	}

	@Override
	public JSONObject toJson() {
		JSONObject js = super.toJson();

		try {
			js.put("advurljson", this.advUrlJson);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return js;
	}

	@Override
	public void fromJson(JSONObject jse) {
		if (jse == null) {
			this.initialize();
			return;
		}
		super.fromJson(jse);

		try {
			this.advUrlJson = jse.getString("advurljson");
		} catch (JSONException e) {
			// Both a null input and an absent key end with "", so no earlier value survives a
			// read.
			this.advUrlJson = "";
			e.printStackTrace();
		}
	}
}
