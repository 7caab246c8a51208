/*
 * Adds no fields: initialize and toJson only delegate to BaseProtocol, and fromJson does the same
 * except that null input resets the instance through initialize.
 */
package cn.com.midelia.im.protocol.advurl;

import cn.com.midelia.im.protocol.BaseProtocol;

import org.json.JSONObject;

public class WytLoginLogoAdverProtocol extends BaseProtocol {

	/**
	 * serialVersionUID
	 */
	private static final long serialVersionUID = -1081614686600450387L;
	
	public WytLoginLogoAdverProtocol() {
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
