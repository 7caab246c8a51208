/*
 * Holds the server time reply as a single long, stored under the JSON key currentdatatime next to
 * the BaseProtocol fields. fromJson with a null object resets every field instead of parsing.
 */
package cn.com.midelia.im.protocol.tool;

import cn.com.midelia.im.protocol.BaseProtocol;

import org.json.JSONException;
import org.json.JSONObject;

public class GetServerTimeResultProtocol extends BaseProtocol {

	private static final long serialVersionUID = 2273414051398172295L;
	
	private long currentDataTime;

	public long getCurrentDataTime() {
		return currentDataTime;
	}

	public void setCurrentDataTime(long currentDataTime) {
		this.currentDataTime = currentDataTime;
	}

	public GetServerTimeResultProtocol(){
		initialize();
	}
	
	@Override
	public void initialize() {
		super.initialize();
		
		// A fresh object starts at zero and keeps it if a later parse finds no usable value.
		currentDataTime = 0;
	}
	
	@Override
	public JSONObject toJson() {
		JSONObject json = super.toJson();
		try {
			json.put("currentdatatime", currentDataTime);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

	@Override
	public void fromJson(JSONObject json) {
		
		// Null input resets the base fields as well as the time, rather than reading nothing.
		if(json==null){
			initialize();
			return ;
		}
		
		super.fromJson(json);
		try {
			// getLong throws when the key is absent or not numeric; the catch then leaves the
			// earlier value untouched.
			currentDataTime = json.getLong("currentdatatime");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
