/*
 * Carries the fields of a login request and converts them to and from a JSONObject layered on the
 * BaseProtocol fields. The fields include login name and password, user state and caption, and
 * client software info as a nested ClientSoftInfoProtocol. They also include login and encrypt
 * types, environment and progress strings, and a server IP and port. The constructor runs
 * initialize, so every string starts empty, every number starts at 0, and the nested object exists
 * before toJson or fromJson dereference it. fromJson mirrors toJson key for key and gives each
 * missing or mistyped key the default initialize uses.
 */
package cn.com.midelia.im.protocol.login;

import cn.com.midelia.im.protocol.BaseProtocol;
import cn.com.midelia.im.protocol.soft.ClientSoftInfoProtocol;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginProtocol extends BaseProtocol {

	private String loginName;
	/**
	 * password, environment, progresslist and encryptType are protected, so subclasses can read
	 * and set them directly without the setters.
	 */
	protected String password;
	private int userState;
	private boolean camera;
	private ClientSoftInfoProtocol clientSoftInfo;
	private String oem; 
	private String stateCaption;
	private int loginType;
	private boolean test;	
	protected String environment;
	protected String progresslist;
	protected int encryptType;
	private String serverIp;
	private int serverPort;
	
	public String getProgresslist() {
		return progresslist;
	}
	public void setProgresslist(String progresslist) {
		this.progresslist = progresslist;
	}
	public String getEnvironment() {
		return environment;
	}
	public void setEnvironment(String environment) {
		this.environment = environment;
	}
	public boolean isTest() {
		return test;
	}
	public void setTest(boolean test) {
		this.test = test;
	}
	public boolean isCamera() {
		return camera;
	}
	public void setCamera(boolean camera) {
		this.camera = camera;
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
	/**
	 * Creates the nested object on demand, so after setClientSoftInfo(null) this getter still
	 * returns an instance. toJson and fromJson read the field directly and do not get this
	 * protection.
	 */
	public ClientSoftInfoProtocol getClientSoftInfo() {
		
		if(clientSoftInfo == null)
		{
			clientSoftInfo = new ClientSoftInfoProtocol();
		}
		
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
	
	public int getLoginType() {
		return loginType;
	}
	public void setLoginType(int loginType) {
		this.loginType = loginType;
	}

	public int getEncryptType() {
		return encryptType;
	}
	public void setEncryptType(int encryptType) {
		this.encryptType = encryptType;
	}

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
	
	public LoginProtocol()
	{
		this.initialize();
	}
	
	public void initialize()
	{
		super.initialize();
		
		loginName = "";
		password = "";
		userState = 0; 
		camera = false;
		// Resetting in place keeps the current reference, so an instance passed through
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
		stateCaption = "";
		loginType = 0;
		test = false;
		environment = "";
		progresslist = "";
		encryptType = 0;
		serverIp = "";
		serverPort = 0;
	}

	/**
	 * Every put is wrapped separately, so one failing key is printed and skipped while the rest
	 * are still written. The nested info goes out as a sub-object under "clientsoftinfo".
	 */
	@Override
	public JSONObject toJson() {

		JSONObject json = super.toJson();
		
		try {
			json.put("loginname", loginName);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		try {
			if(encryptType == 1)
			{
				json.put("password", password);
			}
			else
			{
				json.put("password", password);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		
		try {
			json.put("userstate", userState);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		try {
			json.put("camera", camera);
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
			json.put("statecaption", stateCaption);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		try {
			json.put("logintype", loginType);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		try {
			json.put("test", test);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		try {
			json.put("encrypttype", encryptType);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		try {
			if(encryptType == 1)
			{
				json.put("environment", environment);
			}
			else
			{
				json.put("environment", environment);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		try {
			if(encryptType == 1)
			{
				json.put("progresslist", progresslist);
			}
			else
			{
				json.put("progresslist", progresslist);
			}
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
	 * Null input resets everything. The first keys rely on the exception to detect absence, while
	 * the later ones test has first; both routes land on the same default. Example:
	 * {"loginname":"a","encrypttype":1} gives loginName "a", encryptType 1, password "", userState
	 * 0, serverPort 0 and a freshly initialized clientSoftInfo.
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
			this.userState = json.getInt("userstate");
		} catch (JSONException e1) {
			userState = 0;
			e1.printStackTrace();
		}
		
		try {
			this.camera = json.getBoolean("camera");
		} catch (JSONException e1) {
			camera = false;
			e1.printStackTrace();
		}
		
		// A missing or non-object "clientsoftinfo" reinitializes the nested object, so values from
		// an earlier fromJson call do not linger.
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
		

		try {
			this.stateCaption = json.getString("statecaption");
		} catch (JSONException e1) {
			stateCaption = "";
			e1.printStackTrace();
		}
		
		// From here on, keys may be absent without raising an exception, and each one then takes
		// its initialize default.
		try {
			if(json.has("logintype"))
			{
				this.loginType = json.getInt("logintype");
			}
			else
			{
				loginType = 0;
			}
			
		} catch (JSONException e1) {
			loginType = 0;
			e1.printStackTrace();
		}
		
		try {
			if(json.has("test"))
			{
				this.test = json.getBoolean("test");
			}	
			else
			{
				test = false;
			}		
		} catch (JSONException e1) {
			test = false;
			e1.printStackTrace();
		}
		
		try {
			if(json.has("environment"))
			{
				this.environment = json.getString("environment");
			}
			else
			{
				environment = "";
			}	
		} catch (JSONException e1) {
			environment = "";
			e1.printStackTrace();
		}
		
		// Here has is tested outside the try, so only a value that getString cannot read reaches
		// the catch.
		if(json.has("progresslist"))
		{
			try {
				this.progresslist = json.getString("progresslist");
			} catch (JSONException e1) {
				progresslist = "";
				e1.printStackTrace();
			}
		}
		else
		{
			progresslist = "";
		}
		
		// The same pattern applies to encrypttype: absence and a non-int value both yield 0.
		if(json.has("encrypttype"))
		{
			try {
				this.encryptType = json.getInt("encrypttype");
			} catch (JSONException e1) {
				encryptType = 0;
				e1.printStackTrace();
			}
		}
		else
		{
			encryptType = 0;
		}
		
		try {
			if(json.has("serverip"))
			{
				this.serverIp = json.getString("serverip");
			}
			else
			{
				serverIp = "";
			}	
		} catch (JSONException e1) {
			serverIp = "";
			e1.printStackTrace();
		}
		
		// A port value that getInt cannot read drops to 0 rather than keeping an earlier port.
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
