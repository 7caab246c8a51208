/*
 * Describes one user's state: a numeric state code with a caption, a nested
 * ClientSoftInfoProtocol, an IP address and port, an id and a camera flag, serialized to and from
 * JSON on top of BaseProtocol. The nested object is created once and reused: initialize and
 * fromJson reset or refill it in place rather than replacing it, and toJson embeds its JSON under
 * clientsoftinfo. A static comparator ranks state codes for sorting.
 */
package cn.com.midelia.im.protocol.user;

import cn.com.midelia.im.protocol.BaseProtocol;
import cn.com.midelia.im.protocol.soft.ClientSoftInfoProtocol;

import org.json.JSONException;
import org.json.JSONObject;

public class UserStateProtocol extends BaseProtocol{
	private int userState;
	private String stateCaption;
	/**
	 * initialize keeps this non-null; toJson and fromJson call into it without a null check, so
	 * any object passed to setClientSoftInfo must be non-null.
	 */
	private ClientSoftInfoProtocol clientSoftInfo;
	private String ip;
	private int port;
	private int id;
	private boolean camera;
	public boolean isCamera() {
		return camera;
	}
	public void setCamera(boolean camera) {
		this.camera = camera;
	}
	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getUserState() {
		return userState;
	}

	public void setUserState(int userState) {
		this.userState = userState;
	}

	public String getStateCaption() {
		return stateCaption;
	}

	public void setStateCaption(String stateCaption) {
		this.stateCaption = stateCaption;
	}

	public String getIp() {
		return ip;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public int getPort() {
		return port;
	}

	public void setPort(int port) {
		this.port = port;
	}

	public ClientSoftInfoProtocol getClientSoftInfo() {
		// Creates a fresh ClientSoftInfoProtocol when the field is null, so callers get an object
		// even after setClientSoftInfo(null).
		if(clientSoftInfo==null){
			clientSoftInfo = new ClientSoftInfoProtocol();
		}
		return clientSoftInfo;
	}

	public void setClientSoftInfo(ClientSoftInfoProtocol clientSoftInfo) {
		this.clientSoftInfo = clientSoftInfo;
	}

	public UserStateProtocol() {
		initialize();
	}
	
	public void initialize(){
		super.initialize();
		userState = 0;
		stateCaption = "";
		// An existing nested object is reinitialized rather than replaced, so references handed
		// out earlier by getClientSoftInfo stay attached to this state.
		if(clientSoftInfo == null){
			clientSoftInfo = new ClientSoftInfoProtocol();
		}
		else{
			clientSoftInfo.initialize();
		}
		ip = "";
		port = 0;
		id = 0;
		camera = false;
	}
	public JSONObject toJson(){
		JSONObject json = super.toJson();
		
		try {
			json.put("userstate", userState);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		try {
			json.put("statecaption", stateCaption);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		// The client info is nested as a JSON object, not a string; fromJson reads it back with
		// getJSONObject.
		try {
			json.put("clientsoftinfo", clientSoftInfo.toJson());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		try {
			json.put("ip", ip);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		try {
			json.put("port", port);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		try {
			json.put("id", id);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		try {
			json.put("camera", camera);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}
	public void fromJson(JSONObject json){
		if(json==null){
			initialize();
			return;
		}
		super.fromJson(json);	
		
		// userstate has no has() check: a missing key prints a stack trace and leaves the state at
		// 0.
		try {
			userState = json.getInt("userstate");
		} catch (JSONException e) {
			userState = 0;
			e.printStackTrace();
		}
		try {
			if(json.has("statecaption")){
				stateCaption = json.getString("statecaption");
			}
			else{
				stateCaption = "";
			}
		} catch (JSONException e) {
			stateCaption = "";
			e.printStackTrace();
		}
		
		try {
			// getJSONObject throws when clientsoftinfo is absent or not an object, and the catch
			// then reinitializes the nested object; otherwise the nested fromJson parses the
			// sub-object into the existing instance.
			clientSoftInfo.fromJson(json.getJSONObject("clientsoftinfo"));
		} catch (JSONException e) {
			clientSoftInfo.initialize();
			e.printStackTrace();
		}
		
		try {
			if(json.has("ip")){
				ip = json.getString("ip");
			}
			else{
				ip = "";
			}
		} catch (JSONException e) {
			ip = "";
			e.printStackTrace();
		}
		
		try {
			if(json.has("port")){
				port = json.getInt("port");
			}
			else{
				port = 0;
			}
		} catch (JSONException e) {
			port = 0;
			e.printStackTrace();
		}

		try {
			if(json.has("id")){
				id = json.getInt("id");
			}
			else{
				id = 0;
			}
		} catch (JSONException e) {
			id = 0;
			e.printStackTrace();
		}

		try {
			if(json.has("camera")){
				camera = json.getBoolean("camera");
			}
			else{
				camera = false;
			}
		} catch (JSONException e) {
			camera = false;
			e.printStackTrace();
		}
	}
	
	// Orders two user states for sorting; returns -1, 0 or 1.
	public static int userStateCompare(int userState1, int userState2){
		// The tables sort codes into four ranks, earliest first: {1, 2, 4}, then 5, then {0, 3},
		// then -1; the result is the sign of the first code's rank minus the second's. A code
		// outside -1..5 in either argument matches no case and returns 0.
		int ru = 0;
		// Example: (2, 5) gives -1, so 2 sorts before 5; (3, 0) gives 0 since both share a rank;
		// (-1, 4) gives 1, placing -1 last.
		switch (userState1) {
			case -1:{
				switch (userState2) {
				case -1:
					ru = 0;
					break;
				case 0:
					ru = 1;
					break;
				case 1:
					ru = 1;
					break;
				case 2:
					ru = 1;
					break;
				case 3:
					ru = 1;
					break;
				case 4:
					ru = 1;
					break;
				case 5:
					ru = 1;
					break;
				}
				break;
			}
			case 0:{
				switch (userState2) {
				case -1:
					ru = -1;
					break;
				case 0:
					ru = 0;
					break;
				case 1:
					ru = 1;
					break;
				case 2:
					ru = 1;
					break;
				case 3:
					ru = 0;
					break;
				case 4:
					ru = 1;
					break;
				case 5:
					ru = 1;
					break;
				}
				break;
			}
			case 1:{
				switch (userState2) {
				case -1:
					ru = -1;
					break;
				case 0:
					ru = -1;
					break;
				case 1:
					ru = 0;
					break;
				case 2:
					ru = 0;
					break;
				case 3:
					ru = -1;
					break;
				case 4:
					ru = 0;
					break;
				case 5:
					ru = -1;
					break;
				}
				break;
			}
			case 2:{
				switch (userState2) {
				case -1:
					ru = -1;
					break;
				case 0:
					ru = -1;
					break;
				case 1:
					ru = 0;
					break;
				case 2:
					ru = 0;
					break;
				case 3:
					ru = -1;
					break;
				case 4:
					ru = 0;
					break;
				case 5:
					ru = -1;
					break;
				}
				break;
			}
			case 3:{
				switch (userState2) {
				case -1:
					ru = -1;
					break;
				case 0:
					ru = 0;
					break;
				case 1:
					ru = 1;
					break;
				case 2:
					ru = 1;
					break;
				case 3:
					ru = 0;
					break;
				case 4:
					ru = 1;
					break;
				case 5:
					ru = 1;
					break;
				}
				break;
			}
			case 4:{
				switch (userState2) {
				case -1:
					ru = -1;
					break;
				case 0:
					ru = -1;
					break;
				case 1:
					ru = 0;
					break;
				case 2:
					ru = 0;
					break;
				case 3:
					ru = -1;
					break;
				case 4:
					ru = 0;
					break;
				case 5:
					ru = -1;
					break;
				}
				break;
			}
			case 5:{
				switch (userState2) {
				case -1:
					ru = -1;
					break;
				case 0:
					ru = -1;
					break;
				case 1:
					ru = 1;
					break;
				case 2:
					ru = 1;
					break;
				case 3:
					ru = -1;
					break;
				case 4:
					ru = 1;
					break;
				case 5:
					ru = 0;
					break;
				}
				break;
			}
		}
		return ru;
	}
}
