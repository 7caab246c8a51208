/*
 * Request message with no fields of its own; each method only delegates to BaseProtocol, except
 * that fromJson resets through initialize on null input.
 */
package cn.com.midelia.im.protocol.advurl;

import cn.com.midelia.im.protocol.BaseProtocol;

import org.json.JSONObject;

public class GetAdvertProtocol extends BaseProtocol {


	/**
	 * serialVersionUID
	 */
	private static final long serialVersionUID = -143815819440003848L;
	
	public GetAdvertProtocol() {
		this.initialize();
	}

	public void initialize() {
		super.initialize();
	}

	public JSONObject toJson() {
		JSONObject js = super.toJson();
		
		return js;
	}
	
	public void fromJson(JSONObject jse) {
		if (jse == null) {
			this.initialize();
			return;
		}
		super.fromJson(jse);
	}
}
