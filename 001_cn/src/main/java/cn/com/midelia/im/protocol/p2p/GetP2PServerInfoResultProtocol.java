/*
 * Wraps a user id, a way-type number and a nested P2PServerInfoProtocol into one JSON message over
 * BaseProtocol. The nested object is written under p2pserverinfo as a child JSON object and read
 * back by passing that child to its own fromJson, so this class depends on P2PServerInfoProtocol's
 * format for the inner part.
 */
package cn.com.midelia.im.protocol.p2p;

import cn.com.midelia.im.protocol.BaseProtocol;

import org.json.JSONException;
import org.json.JSONObject;

public class GetP2PServerInfoResultProtocol extends BaseProtocol {
	private int userID;
	private int wayType;
	private P2PServerInfoProtocol p2pServerInfo;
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
	/**
	 * Creates the nested object on first access, so this getter returns a non-null value even
	 * after setP2pServerInfo(null).
	 */
	public P2PServerInfoProtocol getP2pServerInfo() {
		if(p2pServerInfo == null){
			p2pServerInfo = new P2PServerInfoProtocol();
		}
		return p2pServerInfo;
	}
	public void setP2pServerInfo(P2PServerInfoProtocol p2pServerInfo) {
		this.p2pServerInfo = p2pServerInfo;
	}

	public GetP2PServerInfoResultProtocol() {
		initialize();
	}
	
	/**
	 * Resets an existing nested object instead of replacing it, so a reference already taken
	 * through the getter still belongs to this message.
	 */
	public void initialize() {
		super.initialize();
		userID = 0;
		wayType = 0;
		if(p2pServerInfo == null){
			p2pServerInfo = new P2PServerInfoProtocol();
		}else{
			p2pServerInfo.initialize();
		}
	}
	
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
		try {
			job.put("p2pserverinfo", p2pServerInfo.toJson());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return job;
	}
	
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
		// A missing or non-object p2pserverinfo resets the nested object to its defaults instead
		// of leaving values from an earlier parse.
		try {
			p2pServerInfo.fromJson(jsonobj.getJSONObject("p2pserverinfo"));
		} catch (JSONException e) {
			p2pServerInfo.initialize();
			e.printStackTrace();
		}
	}

}
