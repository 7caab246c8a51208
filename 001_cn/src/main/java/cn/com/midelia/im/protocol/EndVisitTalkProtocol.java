/*
 * Carries a single end-type number for ending a visitor conversation and maps it to the JSON key
 * endtype, on top of whatever the parent class writes and reads.
 */
package cn.com.midelia.im.protocol;

import org.json.JSONException;
import org.json.JSONObject;

//结束访客对话
public class EndVisitTalkProtocol extends BaseProtocol{
	public EndVisitTalkProtocol(){
		this.initialize();
	}
	
	public int getEndType() {
		return endType;
	}

	public void setEndType(int endType) {
		this.endType = endType;
	}

	private int endType;
	
	@Override
	public void initialize() {
		super.initialize();
		// -1 is both the constructor default and the value fromJson falls back to when endtype is
		// absent or not an integer, so the two must be changed together.
		this.endType = -1;
	}
	
	@Override
	public JSONObject toJson() {
		//----------------------------------------必须包含此行----------------------------
				JSONObject jobj = super.toJson();
		//--------------------------------------------------------------------------------
				
		try {
			jobj.put("endtype", this.endType);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jobj;
	}
	
	@Override
	public void fromJson(JSONObject json) {
//----------------------------------------必须包含此行----------------------------
		if (null == json) {this.initialize();return;}
		super.fromJson(json);
//--------------------------------------------------------------------------------
		try {
			this.endType = json.getInt("endtype");
		} catch (JSONException e) {
			this.endType = -1;
			e.printStackTrace();
		}
	}

}
