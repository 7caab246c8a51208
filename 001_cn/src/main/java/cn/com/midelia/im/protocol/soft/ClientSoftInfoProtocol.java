/*
 * Describes the client software a user runs: an integer major type and network type, plus version,
 * operating system and MAC address strings. It converts this to and from JSON under lowercase
 * keys. The constructor calls initialize, leaving the ints at 0 and the strings empty. Each field
 * is written and read in its own try block, so one bad value falls back to its default without
 * touching the others.
 */
package cn.com.midelia.im.protocol.soft;

import cn.com.midelia.im.protocol.BaseProtocol;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 客户端软件信息
 */
public class ClientSoftInfoProtocol extends BaseProtocol {
	
	/**
	 * 客户端软件主类型
	 */
	private int clientSoftMajorType;
	
	/**
	 * 客户端软件主类型
	 */
	public int getClientSoftMajorType() {
		return clientSoftMajorType;
	}

	/**
	 * 客户端软件主类型
	 */
	public void setClientSoftMajorType(int clientSoftMajorType) {
		this.clientSoftMajorType = clientSoftMajorType;
	}

	/**
	 * 客户端软件运行网络类型
	 */
	private int clientSoftNetworkType;
	
	/**
	 * 客户端软件运行网络类型
	 */
	public int getClientSoftNetworkType() {
		return clientSoftNetworkType;
	}

	/**
	 * 客户端软件运行网络类型
	 */
	public void setClientSoftNetworkType(int clientSoftNetworkType) {
		this.clientSoftNetworkType = clientSoftNetworkType;
	}
	
	/**
	 * 客户端版本
	 */
	private String clientVersion;
	
	/**
	 * String 客户端版本
	 */
	public String getClientVersion() {
		return clientVersion;
	}

	/**
	 * 客户端版本
	 */
	public void setClientVersion(String clientVersion) {
		this.clientVersion = clientVersion;
	}
	
	/**
	 * 操作系统
	 */
	private String os;
	
	
	
	public String getOs() {
		return os;
	}

	public void setOs(String os) {
		this.os = os;
	}
	
	/**
	 * 终端mac地址
	 */
	private String mac;

	public String getMac() {
		return mac;
	}

	public void setMac(String mac) {
		this.mac = mac;
	}
	
	/**
	 * 构造函数
	 */
	public ClientSoftInfoProtocol()
	{
		initialize();
	}
	/**
	 * 初始化成员变量
	 */
	@Override
	public void initialize() {
		super.initialize();
		// Zero is also the value fromJson falls back to when a type key is missing or not an
		// integer.
		clientSoftMajorType=0;
		clientSoftNetworkType=0;
		clientVersion="";
		os="";
		mac="";
	}
	/**
	 * 把Bean对象转换成Json对象
	 */
	@Override
	public JSONObject toJson() {
		JSONObject js = super.toJson();
		try {
			js.put("clientsoftmajortype",  clientSoftMajorType);
		} catch (JSONException e) {			
			e.printStackTrace();
		}
		try {
			js.put("clientsoftnetworktype",  clientSoftNetworkType);
		} catch (JSONException e) {			
			e.printStackTrace();
		}
		try {
			js.put("clientversion",  clientVersion);
		} catch (JSONException e) {			
			e.printStackTrace();
		}
		
		try {
			js.put("os",  os);
		} catch (JSONException e) {			
			e.printStackTrace();
		}
		
		try {
			js.put("mac",  mac);
		} catch (JSONException e) {			
			e.printStackTrace();
		}
		return js;
	}

	/**
	 * 从Json对象转换成Bean对象
	 * @param json json对象
	 */
	@Override
	public void fromJson(JSONObject json) {
		if(json==null)
		{
			initialize();
			return ;
		}
		super.fromJson(json);
		try {
			// getInt throws when the key is absent, so a JSON object without "clientsoftmajortype"
			// lands in the catch and yields 0.
			clientSoftMajorType=json.getInt("clientsoftmajortype");
		} catch (JSONException e) {
			clientSoftMajorType=0;
			e.printStackTrace();
		}	
		try {
			clientSoftNetworkType=json.getInt("clientsoftnetworktype");
		} catch (JSONException e) {
			clientSoftNetworkType=0;
			e.printStackTrace();
		}		
		try {
			// The has check makes the three string fields optional: an absent key gives ""
			// directly. The catch then handles only a key that is present but cannot be read as a
			// string.
			clientVersion=json.has("clientversion") ? json.getString("clientversion") : "";
		} catch (JSONException e) {
			clientVersion="";
			e.printStackTrace();
		}
		
		try {
			os=json.has("os")?json.getString("os"):"";
		} catch (JSONException e) {
			os="";
			e.printStackTrace();
		}
		
		try {
			mac=json.has("mac")?json.getString("mac"):"";
		} catch (JSONException e) {
			mac="";
			e.printStackTrace();
		}
	}

	
}
