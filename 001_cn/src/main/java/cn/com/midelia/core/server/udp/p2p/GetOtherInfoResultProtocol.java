/*
 * Holds an id, an array of socket-info entries and one more socket-info entry, and converts them
 * to and from a JSONObject under the keys "id", "localsocketinfo" and "socketinfoprotocol". Each
 * key is written or read in its own try block, so a failure on one key prints a stack trace and
 * the other keys are still handled.
 */
package cn.com.midelia.core.server.udp.p2p;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetOtherInfoResultProtocol extends BaseProtocol{

	private int id;
	private SocketInfoProtocol[] localSocketInfo;
	/**
	 * Created up front so that fromJson can fill it in place, and getSocketInfoProtocol recreates
	 * it if a setter stored null.
	 */
	private SocketInfoProtocol socketInfoProtocol=new SocketInfoProtocol();
	
	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public SocketInfoProtocol[] getLocalSocketInfo() {
		return localSocketInfo;
	}

	public void setLocalSocketInfo(SocketInfoProtocol[] localSocketInfo) {
		this.localSocketInfo = localSocketInfo;
	}
	
	public SocketInfoProtocol getSocketInfoProtocol() {
		if(socketInfoProtocol==null){
			socketInfoProtocol=new SocketInfoProtocol();
		}
		return socketInfoProtocol;
	}

	public void setSocketInfoProtocol(SocketInfoProtocol socketInfoProtocol) {
		this.socketInfoProtocol = socketInfoProtocol;
	}

	public JSONObject toJson() {
		JSONObject json = new JSONObject();
		try {
			json.put("id", id);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		JSONArray array=new JSONArray();
		// localSocketInfo must be set before this call, and each element is serialised through its
		// own toJson.
		for(int i=0;i<localSocketInfo.length;i++){
			array.put(localSocketInfo[i].toJson());
		}
		try {
			json.put("localsocketinfo", array);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			json.put("socketinfoprotocol", socketInfoProtocol.toJson());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

	public void fromJson(JSONObject json) {
		// A null input resets id to 0 and the array to empty, and leaves socketInfoProtocol
		// unchanged.
		if(json==null){
			id=0;
			localSocketInfo=new SocketInfoProtocol[0];
			return;
		}
		try {
			id = json.getInt("id");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			JSONArray array=json.getJSONArray("localsocketinfo");
			localSocketInfo=new SocketInfoProtocol[array.length()];
			for(int i=0;i<array.length();i++){
				localSocketInfo[i]=new SocketInfoProtocol();
				localSocketInfo[i].fromJson(array.getJSONObject(i));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			socketInfoProtocol.fromJson(json.getJSONObject("socketinfoprotocol"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
