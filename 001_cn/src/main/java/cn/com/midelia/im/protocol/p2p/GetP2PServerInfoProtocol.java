/*
 * Carries a user id and a way-type number as a message body, layered over BaseProtocol's own JSON
 * fields. toJson adds the keys userid and waytype to the superclass object, and fromJson reads
 * them back, so both sides must keep the key spellings in step.
 */
package cn.com.midelia.im.protocol.p2p;

import cn.com.midelia.im.protocol.BaseProtocol;

import org.json.JSONException;
import org.json.JSONObject;

public class GetP2PServerInfoProtocol extends BaseProtocol {
	private int userID;
	private int wayType;
	public int getWayType() {
		return wayType;
	}
	public void setWayType(int wayType) {
		this.wayType = wayType;
	}

	public int getUserID() {
		return userID;
	}
	public void setUserID(int userID) {
		this.userID = userID;
	}

	public GetP2PServerInfoProtocol() {
		initialize();
	}
	
	public void initialize() {
		super.initialize();
		userID = 0;
		wayType = 0;
	}
	
	/**
	 * Each put sits in its own try, so one failing key still leaves the other keys written.
	 */
	public JSONObject toJson() {
		JSONObject job = super.toJson();
		try {
			job.put("userid", userID);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			job.put("waytype", wayType);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return job;
	}
	
	/**
	 * Each key falls back to 0 on its own: for {"userid":7} with no waytype, userID becomes 7,
	 * wayType becomes 0, and a stack trace is printed.
	 */
	public void fromJson(JSONObject jsonobj) {
		if (jsonobj == null) {
			initialize();
			return;
		}

		super.fromJson(jsonobj);
		try {
			userID = jsonobj.getInt("userid");
		} catch (JSONException e) {
			userID = 0;
			e.printStackTrace();
		}
		
		try {
			wayType = jsonobj.getInt("waytype");
		} catch (JSONException e) {
			wayType = 0;
			e.printStackTrace();
		}
	}

}
