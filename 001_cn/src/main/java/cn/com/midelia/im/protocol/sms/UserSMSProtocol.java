/*
 * Holds one text message a user sends, with sender and receiver numbers, content and send time,
 * all as strings. It maps the message to and from a flat JSON object under lowercase keys. The
 * constructor calls initialize, so the four fields start as empty strings rather than null. toJson
 * and fromJson let the base class handle its keys before these four.
 */
package cn.com.midelia.im.protocol.sms;

import cn.com.midelia.im.protocol.BaseProtocol;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户发送的短信协议
 */
public class UserSMSProtocol extends BaseProtocol{

	private static final long serialVersionUID = 1L;

	/**
	 * 短信内容
	 */
	private String content;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
	
	/**
	 * 发送手机号码
	 */
	private String sendMobileNumber;
	
	/**
	 * String 发送手机号码
	 */
	public String getSendMobileNumber() {
		return sendMobileNumber;
	}

	/**
	 * 发送手机号码
	 */
	public void setSendMobileNumber(String sendMobileNumber) {
		this.sendMobileNumber = sendMobileNumber;
	}

	/**
	 * 接收手机号码
	 */
	private String receMobileNumber;
	
	/**
	 * String 接收手机号码
	 */
	public String getReceMobileNumber() {
		return receMobileNumber;
	}

	/**
	 * 接收手机号码
	 */
	public void setReceMobileNumber(String receMobileNumber) {
		this.receMobileNumber = receMobileNumber;
	}

	/**
	 * 构造函数
	 */
	public UserSMSProtocol()
	{
		initialize();
	}
	
	/**
	 * 初始化成员变量
	 */
	@Override
	public void initialize() {
		super.initialize();
		sendMobileNumber="";
		receMobileNumber="";
		content="";
		// sendTime is declared further down, but Java fields exist before any method runs, so
		// resetting it here is valid.
		sendTime="";
	}

	/**
	 * 把Bean对象转换成Json对象
	 */
	@Override
	public JSONObject toJson() {
		JSONObject js = super.toJson();
		try {
			// Keys match the ones fromJson reads, so feeding toJson output back into fromJson
			// restores these four values.
			js.put("sendmobilenumber",  sendMobileNumber);
			js.put("recemobilenumber",  receMobileNumber);
			js.put("content",  content);
			js.put("sendtime",  sendTime);
		} catch (JSONException e) {		
			e.printStackTrace();
		}
		return js;
	}

	/**
	 * 从Json对象转换成Bean对象，任一字段读取失败时全部字段置空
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
			// All four reads share one try, so a missing "content" also clears the numbers already
			// read above it.
			sendMobileNumber=json.getString("sendmobilenumber");
			receMobileNumber=json.getString("recemobilenumber");
			content=json.getString("content");
			sendTime=json.getString("sendtime");
		} catch (JSONException e) {
			sendMobileNumber="";
			receMobileNumber="";
			content="";
			sendTime="";
			e.printStackTrace();
		}	
	}
	
	/**
	 * 发送时间
	 */
	private String sendTime;

	public String getSendTime() {
		return sendTime;
	}

	public void setSendTime(String sendTime) {
		this.sendTime = sendTime;
	}
}
