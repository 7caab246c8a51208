/*
 * Holds the fields of a P2P login message read from JSON: login name, password and the client's
 * local socket entries. The fields start as empty strings and an empty array, and a null json
 * leaves them so.
 */
package cn.com.midelia.core.server.udp.p2p;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * P2P login: the proxy's login name, password and its local socket entries.
 */
public class LoginProtocol extends BaseProtocol{

	private String loginName="";
	private String password="";
	private SocketInfoProtocol[] localSocketInfo=new SocketInfoProtocol[0];

	public String getLoginName() {
		return loginName;
	}

	public String getPassword() {
		return password;
	}

	public SocketInfoProtocol[] getLocalSocketInfo() {
		return localSocketInfo;
	}

	public void fromJson(JSONObject json) {
		if(json==null){
			return;
		}
		loginName = json.optString("loginname", "");
		password = json.optString("password", "");
		JSONArray array=json.optJSONArray("localsocketinfo");
		// A missing "localsocketinfo" key gives an empty array. A non-object element gives null to
		// SocketInfoProtocol.fromJson, which leaves that entry at ip "" and port 0.
		localSocketInfo=new SocketInfoProtocol[array==null?0:array.length()];
		for(int i=0;i<localSocketInfo.length;i++){
			localSocketInfo[i]=new SocketInfoProtocol();
			localSocketInfo[i].fromJson(array.optJSONObject(i));
		}
	}

}
