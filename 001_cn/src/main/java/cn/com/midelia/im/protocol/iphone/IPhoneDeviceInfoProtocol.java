/*
 * Holds a device's push settings and converts them to and from a JSONObject layered on the
 * BaseProtocol fields. The settings are a token, an on/off flag, a keep time, a user id, and an
 * hour window given by a start and an end hour. initialize sets the defaults, and the constructor
 * applies them. toJson writes every field under a lowercase key. fromJson reads each key back and
 * falls to the initialize default whenever that key is missing or of the wrong type.
 */
package cn.com.midelia.im.protocol.iphone;

import cn.com.midelia.im.protocol.BaseProtocol;

import org.json.JSONException;
import org.json.JSONObject;

public class IPhoneDeviceInfoProtocol extends BaseProtocol {

	private boolean isUsePush;
	private String deviceToken;
	private int pushKeepTime;
	private int userID;
	
	/**
	 * These default to 0 and 24. Nothing here checks their range or that start comes before end,
	 * so the values travel to JSON unchanged.
	 */
	private int startTimeHour;
	private int endTimeHour;
	
	public IPhoneDeviceInfoProtocol()
	{
		this.initialize();
	}
	
	public void initialize()
	{
		super.initialize();
		isUsePush = false;
		deviceToken = "";
		pushKeepTime = 0;	
		userID=-1;
		startTimeHour=0;
		endTimeHour=24;
	}
	
	
	/**
	 * Each put sits in its own try, so a failure on one key is printed and the remaining keys are
	 * still written.
	 */
	public JSONObject toJson() {

		JSONObject json = super.toJson();
		
		try {
			json.put("devicetoken", deviceToken);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		try {
			json.put("isusepush", isUsePush);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		try {
			json.put("pushkeeptime", pushKeepTime);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		try {
			json.put("userid", userID);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		try {
			json.put("starttimehour", startTimeHour);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		try {
			json.put("endtimehour", endTimeHour);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return json;

	}
	
	/**
	 * A null argument resets every field and skips super.fromJson. Otherwise each key is read on
	 * its own: {"userid":7} yields userID 7, deviceToken "", isUsePush false, pushKeepTime 0 and
	 * hours 0 to 24.
	 */
	public void fromJson(JSONObject json)
	{
		if(json==null)
		{
			this.initialize();
			return;
		}
		
		super.fromJson(json);
		
		try {
			this.deviceToken = json.getString("devicetoken");
		} catch (JSONException e1) {
			deviceToken = "";
			e1.printStackTrace();
		}
		
		try {
			this.isUsePush = json.getBoolean("isusepush");
		} catch (JSONException e1) {
			isUsePush = false;
			e1.printStackTrace();
		}
		
		try {
			this.pushKeepTime = json.getInt("pushkeeptime");
		} catch (JSONException e1) {
			pushKeepTime = 0;
			e1.printStackTrace();
		}
		
		
		try {
			this.userID = json.getInt("userid");
		} catch (JSONException e1) {
			userID = -1;
			e1.printStackTrace();
		}
		
		
		try {
			this.startTimeHour = json.getInt("starttimehour");
		} catch (JSONException e1) {
			startTimeHour = 0;
			e1.printStackTrace();
		}
		
		
		try {
			this.endTimeHour = json.getInt("endtimehour");
		} catch (JSONException e1) {
			endTimeHour = 24;
			e1.printStackTrace();
		}
		
	}

	public boolean isUsePush() {
		return isUsePush;
	}

	public void setUsePush(boolean isUsePush) {
		this.isUsePush = isUsePush;
	}

	public String getDeviceToken() {
		return deviceToken;
	}

	public void setDeviceToken(String deviceToken) {
		this.deviceToken = deviceToken;
	}

	public int getPushKeepTime() {
		return pushKeepTime;
	}

	public void setPushKeepTime(int pushKeepTime) {
		this.pushKeepTime = pushKeepTime;
	}

	public int getUserID() {
		return userID;
	}

	public void setUserID(int userID) {
		this.userID = userID;
	}

	public int getStartTimeHour() {
		return startTimeHour;
	}

	public void setStartTimeHour(int startTimeHour) {
		this.startTimeHour = startTimeHour;
	}

	public int getEndTimeHour() {
		return endTimeHour;
	}

	public void setEndTimeEndHour(int endTimeEndHour) {
		this.endTimeHour = endTimeEndHour;
	}
	
}
