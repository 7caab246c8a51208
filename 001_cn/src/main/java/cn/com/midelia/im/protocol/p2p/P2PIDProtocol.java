/*
 * Base message for a peer-to-peer session, holding a guid string, a numeric p2p id and a nested
 * P2PServerInfoProtocol, serialized under guid, p2pid and p2pserverinfo. The audio and file
 * subclasses shown here reuse it unchanged.
 */
package cn.com.midelia.im.protocol.p2p;

import cn.com.midelia.im.protocol.BaseProtocol;

import org.json.JSONException;
import org.json.JSONObject;

public class P2PIDProtocol extends BaseProtocol {
	private String guid;
	private int p2pID;
	private P2PServerInfoProtocol p2pServerInfo;

	public P2PServerInfoProtocol getP2pServerInfo() {
		if(p2pServerInfo == null){
			p2pServerInfo = new P2PServerInfoProtocol();
		}
		return p2pServerInfo;
	}

	public void setP2pServerInfo(P2PServerInfoProtocol p2pServerInfo) {
		this.p2pServerInfo = p2pServerInfo;
	}

	/**
	 * Leaves the fields at Java defaults; toJson and fromJson use p2pServerInfo directly, so
	 * initialize must run first, as the subclass constructors do.
	 */
	public P2PIDProtocol() {
	}

	public String getGuid() {
		return guid;
	}

	public void setGuid(String guid) {
		this.guid = guid;
	}
	public int getP2pID() {
		return p2pID;
	}

	public void setP2pID(int p2pID) {
		this.p2pID = p2pID;
	}
	
	public void initialize() {
		super.initialize();
		guid = "";
		p2pID = 0;
		if(p2pServerInfo == null){
			p2pServerInfo = new P2PServerInfoProtocol();
		}else{
			p2pServerInfo.initialize();
		}
	}
	/**
	 * If guid is null, org.json's put removes the key instead of writing it.
	 */
	public JSONObject toJson() {
		JSONObject job = super.toJson();
		try {
			job.put("guid", guid);
		} catch (JSONException e2) {
			e2.printStackTrace();
		}
		try {
			job.put("p2pid", p2pID);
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
			guid = jsonobj.getString("guid");
		} catch (JSONException e1) {
			guid = "";
			e1.printStackTrace();
		}
		try {
			p2pID = jsonobj.getInt("p2pid");
		} catch (JSONException e) {
			p2pID = 0;
			e.printStackTrace();
		}
		try {
			// Parses the nested server info in place, keeping the same object that the getter
			// returned.
			p2pServerInfo.fromJson(jsonobj.getJSONObject("p2pserverinfo"));
		} catch (JSONException e) {
			p2pServerInfo.initialize();
			e.printStackTrace();
		}
	}

}
