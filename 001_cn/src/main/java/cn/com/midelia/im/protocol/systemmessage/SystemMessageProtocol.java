/*
 * Describes one system announcement pushed to users: ids and type codes, link, title and content,
 * display timing, on-screen position and size, and the read and show-details flags. The
 * constructor runs initialize, which after the base reset puts the int fields at 0, the strings at
 * "" and sys at false. toJson writes each field under its lowercase key, and fromJson reads them
 * back under the same keys. Each field has its own try block, so one missing or mistyped value
 * does not stop the others from being read.
 */
package cn.com.midelia.im.protocol.systemmessage;

import cn.com.midelia.im.protocol.BaseProtocol;

import org.json.JSONException;
import org.json.JSONObject;

public class SystemMessageProtocol extends BaseProtocol{
	 /**
	  * 消息id
	  */
	private int id;
	
	/**
	 * 消息id
	 */
	public int getId() {
		return id;
	}

	/**
	 * 消息id 
	 */
	public void setId(int id) {
		this.id = id;
	}
	
	 /**
	  * 发送频率
	  */
	private int frequency;

	/**
	 * 发送频率
	 */
	public int getFrequency() {
		return frequency;
	}

	/**
	 * 发送频率
	 */
	public void setFrequency(int frequency) {
		this.frequency = frequency;
	}
	
	/**
	 * 消息类型
	 */
	private int announceType;
	
	/**
	 * int 消息类型
	 */
	public int getAnnounceType() {
		return announceType;
	}

	/**
	 * 消息类型
	 */
	public void setAnnounceType(int announceType) {
		this.announceType = announceType;
	}
	
	/**
	 * 消息链接
	 */
	private String url;
	
	/**
	 * String 消息链接
	 */
	public String getUrl() {
		return url;
	}

	/**
	 * 消息链接
	 */
	public void setUrl(String url) {
		this.url = url;
	}
	
	/**
	 * 消息标题
	 */
	private String title;
	
	/**
	 * String 消息标题
	 */
	public String getTitle() {
		return title;
	}

	/**
	 * 消息标题
	 */
	public void setTitle(String title) {
		this.title = title;
	}
	
	/**
	 * 消息内容
	 */
	private String content;
	
	/**
	 * String 消息内容
	 */
	public String getContent() {
		return content;
	}

	/**
	 * 消息内容
	 */
	public void setContent(String content) {
		this.content = content;
	}
	
	/**
	 * 显示时间
	 */
	private int display;
	
	/**
	 * int 显示时间
	 */
	public int getDisplay() {
		return display;
	}

	/**
	 * 显示时间
	 */
	public void setDisplay(int display) {
		this.display = display;
	}
	
	/**
	 * 显示延迟时间
	 */
	private int showDelay;
	
	/**
	 * int 显示延迟时间
	 */
	public int getShowDelay() {
		return showDelay;
	}

	/**
	 * 显示延迟时间
	 */
	public void setShowDelay(int showDelay) {
		this.showDelay = showDelay;
	}
	
	/**
	 * 关闭延迟时间
	 */
	private int closeDelay;
	
	/**
	 * int 关闭延迟时间
	 */
	public int getCloseDelay() {
		return closeDelay;
	}

	/**
	 * 关闭延迟时间
	 */
	public void setCloseDelay(int closeDelay) {
		this.closeDelay = closeDelay;
	}
	
	/**
	 * 显示位置
	 */
	private int position;
	
	/**
	 * int 显示位置
	 */
	public int getPosition() {
		return position;
	}

	/**
	 * 显示位置
	 */
	public void setPosition(int position) {
		this.position = position;
	}
	
	/**
	 * 宽度
	 */
	private int width;
	
	/**
	 * int 宽度
	 */
	public int getWidth() {
		return width;
	}

	/**
	 * 宽度
	 */
	public void setWidth(int width) {
		this.width = width;
	}
	
	/**
	 * 高度
	 */
	private int height;
	
	/**
	 * int 高度
	 */
	public int getHeight() {
		return height;
	}

	/**
	 * 高度
	 */
	public void setHeight(int height) {
		this.height = height;
	}
	
	/**
	 * This field has no field comment, but its getter labels it as the send type. It is stored and
	 * sent as a plain int that initialize sets to 0.
	 */
	private int sendType;
	
	/**
	 * 发送类型
	 */
	public int getSendType() {
		return sendType;
	}

	public void setSendType(int sendType) {
		this.sendType = sendType;
	}
	
	/**
	 * Holds this class's own send id, because the accessors below override the base class ones.
	 */
	private int sendID;
	
	/**
	 * Because of the override, calling getSendID on this object through a BaseProtocol reference
	 * returns this field, which fromJson fills from "sendid".
	 */
	@Override
	public int getSendID() {
		return sendID;
	}

	@Override
	public void setSendID(int sendID) {
		this.sendID = sendID;
	}
	
	/**
	 * 消息跳转类型
	 */
	private int annReceiveType;
	
	/**
	 * int 消息跳转类型
	 */
	public int getAnnReceiveType() {
		return annReceiveType;
	}

	/**
	 * 消息跳转类型
	 */
	public void setAnnReceiveType(int annReceiveType) {
		this.annReceiveType = annReceiveType;
	}
	
	/**
	 * 用户是否已经读取
	 */
	private boolean sys;
	
	/**
	 * boolean 用户是否已经读取
	 */
	public boolean isSys() {
		return sys;
	}

	/**
	 * 用户是否已经读取
	 */
	public void setSys(boolean sys) {
		this.sys = sys;
	}
	
	/**
	 * 是否显示详情
	 */
	private boolean showModal;
	
	
	/**
	 * boolean 是否显示详情
	 */
	public boolean isShowModal() {
		return showModal;
	}

	/**
	 * 是否显示详情
	 */
	public void setShowModal(boolean showModal) {
		this.showModal = showModal;
	}
	
	/**
	  * 构造函数
	  */
	 public SystemMessageProtocol()
	 {
		 initialize();
	 }

	/**
	 * Called from the constructor and from fromJson when given null, so it also clears a reused
	 * instance.
	 */
	@Override
	public void initialize() {
		super.initialize();
		id=0;
		frequency=0;
		announceType=0;
		url="";
		title="";
		content="";
		display=0;
		showDelay=0;
		closeDelay=0;
		position=0;
		width=0;
		height=0;
		sendType=0;
		sendID=0;
		annReceiveType=0;
		sys=false;
	}

	@Override
	public JSONObject toJson() {
		JSONObject jsobj = super.toJson();
		try {
			// Int fields are written as JSON numbers and booleans as JSON true or false, matching
			// the getInt and getBoolean reads in fromJson.
			jsobj.put("id", id);
		} catch (JSONException e) {				
			e.printStackTrace();
		}
		try {
			jsobj.put("frequency", frequency);
		} catch (JSONException e) {				
			e.printStackTrace();
		}
		try {
			jsobj.put("announcetype", announceType);
		} catch (JSONException e) {				
			e.printStackTrace();
		};
		try {
			jsobj.put("url", url);
		} catch (JSONException e) {				
			e.printStackTrace();
		};
		try {
			jsobj.put("title", title);
		} catch (JSONException e) {				
			e.printStackTrace();
		};
		try {
			jsobj.put("content", content);
		} catch (JSONException e) {				
			e.printStackTrace();
		}
		try {
			jsobj.put("display", display);
		} catch (JSONException e) {				
			e.printStackTrace();
		};
		try {
			jsobj.put("showdelay", showDelay);
		} catch (JSONException e) {				
			e.printStackTrace();
		}
		try {
			jsobj.put("closedelay", closeDelay);
		} catch (JSONException e) {				
			e.printStackTrace();
		}
		try {
			jsobj.put("position", position);
		} catch (JSONException e) {				
			e.printStackTrace();
		}
		try {
			jsobj.put("width", width);
		} catch (JSONException e) {				
			e.printStackTrace();
		}
		try {
			jsobj.put("height", height);
		} catch (JSONException e) {				
			e.printStackTrace();
		}
		try {
			jsobj.put("sendtype", sendType);
		} catch (JSONException e) {				
			e.printStackTrace();
		}
		try {
			jsobj.put("sendid", sendID);
		} catch (JSONException e) {				
			e.printStackTrace();
		}
		try {
			jsobj.put("annreceivetype", annReceiveType);
		} catch (JSONException e) {				
			e.printStackTrace();
		}
		try {
			jsobj.put("sys", sys);
		} catch (JSONException e) {				
			e.printStackTrace();
		}
		try {
			// "showmodal" is written on every call, even though fromJson treats it as optional.
			jsobj.put("showmodal", showModal);
		} catch (JSONException e) {				
			e.printStackTrace();
		}
		return jsobj;
	}

	@Override
	public void fromJson(JSONObject jsobj) {
		// A null object resets the message through initialize rather than keeping earlier values.
		if(jsobj==null)
		{
			initialize();
			return ;
		}
		super.fromJson(jsobj);
		try {
			// getInt throws on a missing key or on a value it cannot turn into an int, and the
			// catch then stores 0 for this field only. For example, a message with no "id" key
			// still gets its title and content.
			id = jsobj.getInt("id");
		} catch (JSONException e) {
			id=0;
			e.printStackTrace();
		}
		try {
			frequency = jsobj.getInt("frequency");
		} catch (JSONException e) {
			frequency=0;
			e.printStackTrace();
		}
		try {
			announceType = jsobj.getInt("announcetype");
		} catch (JSONException e) {
			announceType=0;
			e.printStackTrace();
		}
		try {
			// url, title and content have no has check, so a missing key goes through the catch
			// and becomes an empty string.
			url = jsobj.getString("url");
		} catch (JSONException e) {
			url="";
			e.printStackTrace();
		}
		try {
			title = jsobj.getString("title");
		} catch (JSONException e) {
			title="";
			e.printStackTrace();
		}
		try {
			content = jsobj.getString("content");
		} catch (JSONException e) {
			content="";
			e.printStackTrace();
		}
		try {
			// display, the two delays, position, width and height are read as ints the same way,
			// each set to 0 on failure. A partial layout therefore still loads, with zeros for the
			// absent parts.
			display = jsobj.getInt("display");
		} catch (JSONException e) {
			display=0;
			e.printStackTrace();
		}
		try {
			showDelay = jsobj.getInt("showdelay");
		} catch (JSONException e) {
			showDelay=0;
			e.printStackTrace();
		}
		try {
			closeDelay = jsobj.getInt("closedelay");
		} catch (JSONException e) {
			closeDelay=0;
			e.printStackTrace();
		}
		try {
			position = jsobj.getInt("position");
		} catch (JSONException e) {
			position=0;
			e.printStackTrace();
		}
		try {
			width = jsobj.getInt("width");
		} catch (JSONException e) {
			width=0;
			e.printStackTrace();
		}
		try {
			height = jsobj.getInt("height");
		} catch (JSONException e) {
			height=0;
			e.printStackTrace();
		}
		try {
			sendType = jsobj.getInt("sendtype");
		} catch (JSONException e) {
			sendType=0;
			e.printStackTrace();
		}
		try {
			sendID = jsobj.getInt("sendid");
		} catch (JSONException e) {
			sendID=0;
			e.printStackTrace();
		}
		try {
			annReceiveType = jsobj.getInt("annreceivetype");
		} catch (JSONException e) {
			annReceiveType = 0;
			e.printStackTrace();
		}
		try {
			sys = jsobj.getBoolean("sys");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			// showModal is the only optional key here: when absent it becomes false without an
			// exception or stack trace, so messages without the key read quietly.
			showModal = jsobj.has("showmodal")?jsobj.getBoolean("showmodal"):false;
		} catch (JSONException e) {
			showModal= false ;
			e.printStackTrace();
		}
	}

}
