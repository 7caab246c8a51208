/*
 * Carries a new IP address and port, serialized under "newip" and "newport" alongside the
 * BaseProtocol fields. A null argument to fromJson, or a missing or mistyped key, restores the
 * defaults of an empty string and port 0.
 */
package cn.com.midelia.im.protocol.login;

import cn.com.midelia.im.protocol.BaseProtocol;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginAnotherProtocol extends BaseProtocol {

	private String newIP;
	private int newPort;
	
	public int getNewPort() {
		return newPort;
	}
	public void setNewPort(int port) {
		this.newPort = port;
	}
	public String getNewIP() {
		return newIP;
	}
	public void setNewIP(String iP) {
		newIP = iP;
	}
	
	public LoginAnotherProtocol()
	{
		this.initialize();
	}
	
	public void initialize()
	{
		super.initialize();
		newIP = "";
		newPort = 0;
	}

	@Override
	public JSONObject toJson() {

		JSONObject json = super.toJson();
		
		try {
			json.put("newip", newIP);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		try {
			json.put("newport", newPort);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return json;

	}
	
	/**
	 * Each key is read independently, so {"newport":9000} alone gives newPort 9000 and newIP "".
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
			this.newIP = json.getString("newip");
		} catch (JSONException e1) {
			newIP = "";
			e1.printStackTrace();
		}
		
		try {
			this.newPort = json.getInt("newport");
		} catch (JSONException e1) {
			newPort = 0;
			e1.printStackTrace();
		}
		
	}
	
	
}
