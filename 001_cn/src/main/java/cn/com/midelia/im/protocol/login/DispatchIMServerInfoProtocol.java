/*
 * Carries a login name, password, version, oem string, server IP and port, and a nested
 * ClientSoftInfoProtocol, and converts them to and from a JSONObject on top of the BaseProtocol
 * fields. The nested object is written and read as a sub-object under "clientsoftinfo". The
 * constructor runs initialize, which creates the nested object the first time and later
 * reinitializes the same instance, so toJson and fromJson can call it directly.
 */
package cn.com.midelia.im.protocol.login;

import cn.com.midelia.im.protocol.BaseProtocol;
import cn.com.midelia.im.protocol.soft.ClientSoftInfoProtocol;

import org.json.JSONException;
import org.json.JSONObject;

public class DispatchIMServerInfoProtocol extends BaseProtocol {
	
	private String loginName;
	private String password;
	private int version;
	private ClientSoftInfoProtocol clientSoftInfo;
	private String oem; 
	private String serverIp;
	private int serverPort;
	
	public String getServerIp() {
		return serverIp;
	}
	public void setServerIp(String serverIp) {
		this.serverIp = serverIp;
	}
	public int getServerPort() {
		return serverPort;
	}
	public void setServerPort(int serverPort) {
		this.serverPort = serverPort;
	}
	public String getLoginName() {
		return loginName;
	}
	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}
	public String getPassword() {
		return password;
	}
	public void setPassword(String password) {
		this.password = password;
	}
	public int getVersion() {
		return version;
	}
	public void setVersion(int version) {
		this.version = version;
	}
	public ClientSoftInfoProtocol getClientSoftInfo() {
		return clientSoftInfo;
	}
	public void setClientSoftInfo(ClientSoftInfoProtocol clientSoftInfo) {
		this.clientSoftInfo = clientSoftInfo;
	}
	public String getOem() {
		return oem;
	}
	public void setOem(String oem) {
		this.oem = oem;
	}


	public DispatchIMServerInfoProtocol()
	{
		this.initialize();
	}
	

	public void initialize() {
		super.initialize();
		loginName = "";
		password = "";
		version = 0;
		// Resetting in place keeps the current reference, so an instance handed in through
		// setClientSoftInfo is cleared rather than replaced.
		if(clientSoftInfo == null)
		{
			clientSoftInfo = new ClientSoftInfoProtocol();
		}
		else
		{
			clientSoftInfo.initialize();
		}
		oem = "";	
		serverIp = "";
		serverPort = 0;
	}
	
	/**
	 * This dereferences clientSoftInfo without a check, so after setClientSoftInfo(null) it throws
	 * NullPointerException instead of skipping the key.
	 */
	public JSONObject toJson() {		
		
		JSONObject json = super.toJson();
		
		try {
			json.put("loginname", loginName);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		try {
			json.put("password", password);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		
		try {
			json.put("version", version);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		try {
			json.put("clientsoftinfo", clientSoftInfo.toJson());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		
		try {
			json.put("oem", oem);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		
		try {
			json.put("serverip", serverIp);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		try {
			json.put("serverport", serverPort);
		} catch (JSONException e) {
			e.printStackTrace();
		}
				

		return json;


	}
	
	/**
	 * Null input resets everything. Otherwise each key falls back to its initialize default when
	 * missing or mistyped. For example, {"serverport":8080} alone gives serverPort 8080, serverIp
	 * "", version 0 and a freshly initialized clientSoftInfo.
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
			this.loginName = json.getString("loginname");
		} catch (JSONException e1) {
			loginName = "";
			e1.printStackTrace();
		}
		
		try {
			this.password = json.getString("password");
		} catch (JSONException e1) {
			password = "";
			e1.printStackTrace();
		}
				
		
		try {
			this.version = json.getInt("version");
		} catch (JSONException e1) {
			version = 0;
			e1.printStackTrace();
		}
		
		// A missing or non-object "clientsoftinfo" reinitializes the nested object rather than
		// leaving values from an earlier call.
		try {
			clientSoftInfo.fromJson(json.getJSONObject("clientsoftinfo"));
		} catch (JSONException e1) {
			clientSoftInfo.initialize();
			e1.printStackTrace();
		}
				
		try {
			this.oem = json.getString("oem");
		} catch (JSONException e1) {
			oem = "";
			e1.printStackTrace();
		}
		
		// Checking has first handles absence without an exception; the catch then covers only a
		// value that getString cannot read.
		try {
			if(json.has("serverip"))
			{
				this.serverIp = json.getString("serverip");
			}
			else
			{
				serverIp ="";
			}
			
		} catch (JSONException e1) {
			serverIp = "";
			e1.printStackTrace();
		}
		
		
		try {
			if(json.has("serverport"))
			{
				this.serverPort = json.getInt("serverport");
			}
			else
			{
				serverPort = 0;
			}
			
		} catch (JSONException e1) {
			serverPort = 0;
			e1.printStackTrace();
		}
		

		
		
	}


}
