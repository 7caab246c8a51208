/*
 * Pairs a user's text message with the reply result for it. Each one is nested as its own JSON
 * object under "usersmsprotocol" and "resultprotocol", next to the base class's keys. initialize
 * either creates the two nested objects or resets the existing ones in place. fromJson fills both
 * in place, so it relies on both already existing.
 */
package cn.com.midelia.im.protocol.sms;

import cn.com.midelia.im.protocol.BaseProtocol;
import cn.com.midelia.im.protocol.ResultProtocol;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 手机短信回复携带的信息  
 */
public class UserSMSResultProtocol extends BaseProtocol{
	private static final long serialVersionUID = 3901313997047087432L;

	/**
	 * 用户发送信息
	 */
	private UserSMSProtocol userSMSProtocol;
	
	
	

	/**
	 * UserSMSProtocol 用户发送信息
	 */
	public UserSMSProtocol getUserSMSProtocol() {
		return userSMSProtocol;
	}

	/**
	 * 用户发送信息
	 */
	public void setUserSMSProtocol(UserSMSProtocol usermsProtocol) {
		userSMSProtocol = usermsProtocol;
	}
	
	/**
	 * 回复的信息
	 */
	private ResultProtocol resultProtocol;


	/**
	 * ResultProtocol 回复的信息
	 */
	public ResultProtocol getResultProtocol() {
		// Creates an empty result lazily, so this getter returns a non-null object even before
		// initialize has run.
		if(resultProtocol==null)
		{
			resultProtocol = new ResultProtocol();
		}
		return resultProtocol;
	}

	/**
	 * 回复的信息
	 */
	public void setResultProtocol(ResultProtocol resultProtocol) {
		if(this.resultProtocol!=null)
		{
			this.resultProtocol=null;
		}
		this.resultProtocol = resultProtocol;
	}
	 /**
	  * 初始化数据
	  */
	@Override
	public void initialize() {
		super.initialize(); 
		// Reusing existing nested objects keeps references held by callers pointing at the same,
		// now reset, instances.
		if(resultProtocol == null)
        {
        	resultProtocol = new ResultProtocol();
        }
        else
        {
        	resultProtocol.initialize();
        }
		if(userSMSProtocol == null)
        {
			userSMSProtocol = new UserSMSProtocol();
        }
        else
        {
        	userSMSProtocol.initialize();
        }
	}

	/**
	 * 把Bean对象转换成Json对象
	 */
	@Override
	public JSONObject toJson() {
		JSONObject js = super.toJson();
		try {
			js.put("resultprotocol",  resultProtocol.toJson());
		} catch (JSONException e) {			
			e.printStackTrace();
		}
		try {
			js.put("usersmsprotocol",  userSMSProtocol.toJson());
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
		if(json == null)
		{
			initialize();
			return ;
		}
		super.fromJson(json);
		try {
			// A missing or non-object "resultprotocol" resets only the result; the message below
			// is still read on its own.
			resultProtocol.fromJson(json.getJSONObject("resultprotocol"));
		} catch (JSONException e) {
			resultProtocol.initialize();
			e.printStackTrace();
		}
		try {
			userSMSProtocol.fromJson(json.getJSONObject("usersmsprotocol"));
		} catch (JSONException e) {
			userSMSProtocol.initialize();
			e.printStackTrace();
		}
	}

   
}
