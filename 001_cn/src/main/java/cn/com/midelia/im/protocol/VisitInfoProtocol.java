package cn.com.midelia.im.protocol;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 访客信息
 *
 */
public class VisitInfoProtocol extends BaseProtocol {
	private static final long serialVersionUID = 1481133084001544717L;
	/** 访客ID */
	private int id;
	/** 访客状态类型 */
	private int state;
	/** 访客名字 */
	private String name;
	/** 访客浏览频率 */
	private int frequency;
	/** 访客IP */
	private String ip;
	/** 访客地址信息 */
	private String address;
	/** 搜索引擎名称和关键字 */
	private String keywords;
	/** 进入时间 */
	private String enterTime;
	/** 等待开始时间 */
	private String waitTime;
	/** 访客最后发消息的时间 */
	private String lastMessageTime;
	/** 离开时间 */
	private String leaveTime;
	/** 接待客服id */
	private String customerServiceID;
	/** 接待客服名字 */
	private String customerServiceName;
	/** 最后访问的网址 */
	private String lastVisitUrl;
	/** 访客端客服端语言 */
	private String language;

	/**
	 * @return the id
	 */
	public int getId() {
		return id;
	}

	/**
	 * @param id
	 *            the id to set
	 */
	public void setId(int id) {
		this.id = id;
	}

	/**
	 * @return the state
	 */
	public int getState() {
		return state;
	}

	/**
	 * @param state
	 *            the state to set
	 */
	public void setState(int state) {
		this.state = state;
	}

	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	/**
	 * @param name
	 *            the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * @return the frequency
	 */
	public int getFrequency() {
		return frequency;
	}

	/**
	 * @param frequency
	 *            the frequency to set
	 */
	public void setFrequency(int frequency) {
		this.frequency = frequency;
	}

	/**
	 * @return the ip
	 */
	public String getIp() {
		return ip;
	}

	/**
	 * @param ip
	 *            the ip to set
	 */
	public void setIp(String ip) {
		this.ip = ip;
	}

	/**
	 * @return the address
	 */
	public String getAddress() {
		return address;
	}

	/**
	 * @param address
	 *            the address to set
	 */
	public void setAddress(String address) {
		this.address = address;
	}

	/**
	 * @return the keywords
	 */
	public String getKeywords() {
		return keywords;
	}

	/**
	 * @param keywords
	 *            the keywords to set
	 */
	public void setKeywords(String keywords) {
		this.keywords = keywords;
	}

	/**
	 * @return the enterTime
	 */
	public String getEnterTime() {
		return enterTime;
	}

	/**
	 * @param enterTime
	 *            the enterTime to set
	 */
	public void setEnterTime(String enterTime) {
		this.enterTime = enterTime;
	}

	/**
	 * @return the waitTime
	 */
	public String getWaitTime() {
		return waitTime;
	}

	/**
	 * @param waitTime
	 *            the waitTime to set
	 */
	public void setWaitTime(String waitTime) {
		this.waitTime = waitTime;
	}

	/**
	 * @return the lastMessageTime
	 */
	public String getLastMessageTime() {
		return lastMessageTime;
	}

	/**
	 * @param lastMessageTime
	 *            the lastMessageTime to set
	 */
	public void setLastMessageTime(String lastMessageTime) {
		this.lastMessageTime = lastMessageTime;
	}

	/**
	 * @return the leaveTime
	 */
	public String getLeaveTime() {
		return leaveTime;
	}

	/**
	 * @param leaveTime
	 *            the leaveTime to set
	 */
	public void setLeaveTime(String leaveTime) {
		this.leaveTime = leaveTime;
	}

	/**
	 * @return the customerServiceID
	 */
	public String getCustomerServiceID() {
		return customerServiceID;
	}

	/**
	 * @param customerServiceID
	 *            the customerServiceID to set
	 */
	public void setCustomerServiceID(String customerServiceID) {
		this.customerServiceID = customerServiceID;
	}

	/**
	 * @return the customerServiceName
	 */
	public String getCustomerServiceName() {
		return customerServiceName;
	}

	/**
	 * @param customerServiceName
	 *            the customerServiceName to set
	 */
	public void setCustomerServiceName(String customerServiceName) {
		this.customerServiceName = customerServiceName;
	}

	/**
	 * @return the lastVisitUrl
	 */
	public String getLastVisitUrl() {
		return lastVisitUrl;
	}

	/**
	 * @param lastVisitUrl
	 *            the lastVisitUrl to set
	 */
	public void setLastVisitUrl(String lastVisitUrl) {
		this.lastVisitUrl = lastVisitUrl;
	}

	/**
	 * @return the language
	 */
	public String getLanguage() {
		return language;
	}

	/**
	 * @param language
	 *            the language to set
	 */
	public void setLanguage(String language) {
		this.language = language;
	}

	/**
	 * 访客信息构造函数
	 */
	public VisitInfoProtocol() {
		initialize();
	}

	/**
	 * @see BaseProtocol#initialize()
	 */
	@Override
	public void initialize() {
		// Strings start as "", not null, so toJson always writes every key with a value.
		super.initialize();
		this.id = 0;
		this.state = 0;
		this.name = "";
		this.frequency = 0;
		this.ip = "";
		this.address = "";
		this.keywords = "";
		this.enterTime = "";
		this.waitTime = "";
		this.lastMessageTime = "";
		this.leaveTime = "";
		// The customer service id is a String here, while the other protocols in this package hold
		// it as an int.
		this.customerServiceID = "";
		this.customerServiceName = "";
		this.lastVisitUrl = "";
		this.language = "";
	}

	/**
	 * @see BaseProtocol#toJson()
	 */
	@Override
	public JSONObject toJson() {
		// Every field is written, even when it still holds its empty default of 0 or "".
		JSONObject json = super.toJson();
		try {
			json.put("id", this.id);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			json.put("state", this.state);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			json.put("name", this.name);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			json.put("frequency", this.frequency);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			json.put("ip", this.ip);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			json.put("address", this.address);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			json.put("keywords", this.keywords);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			json.put("entertime", this.enterTime);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			json.put("waittime", this.waitTime);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			json.put("lastmessagetime", this.lastMessageTime);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			json.put("leavetime", this.leaveTime);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			json.put("customerserviceid", this.customerServiceID);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			json.put("customerservicename", this.customerServiceName);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			json.put("lastvisiturl", this.lastVisitUrl);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			json.put("language", this.language);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

	/**
	 * @see BaseProtocol#fromJson(JSONObject)
	 */
	public void fromJson(JSONObject json) {
		if (json == null) {
			initialize();
			return;
		}
		// Each key is read on its own. A missing or mistyped key prints the exception and keeps
		// that field's previous value, so one bad key does not stop the others from being read.
		super.fromJson(json);
		try {
			this.id = json.getInt("id");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			this.state = json.getInt("state");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			this.name = json.getString("name");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			this.frequency = json.getInt("frequency");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			this.ip = json.getString("ip");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			this.address = json.getString("address");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			this.keywords = json.getString("keywords");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			this.enterTime = json.getString("entertime");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			this.waitTime = json.getString("waittime");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			this.lastMessageTime = json.getString("lastmessagetime");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			this.leaveTime = json.getString("leavetime");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			// getString is used here, so the value must be a JSON string. A numeric id in the JSON
			// is rejected.
			this.customerServiceID = json.getString("customerserviceid");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			this.customerServiceName = json.getString("customerservicename");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			this.lastVisitUrl = json.getString("lastvisiturl");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			this.language = json.getString("language");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
