/*
 * Carries the answer to a visit talk request: a reason, an integer response type and an accept
 * flag on top of the base protocol fields. toJson appends them as "reason", "responsetype" and
 * "accept". fromJson reads these keys first and then passes the same object to the base parser,
 * while a null object resets every field through initialize.
 */
package cn.com.midelia.im.protocol;

import org.json.JSONException;
import org.json.JSONObject;

/*        自定义的回应会话请求的协议
 * */
public class ResponseVisitTalkProtocol extends BaseProtocol {

	/*
	 * get和set方法
	 */
	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public int getResponseType() {
		return responseType;
	}

	public void setResponseType(int responseType) {
		this.responseType = responseType;
	}

	public boolean isAccept() {
		return accept;
	}

	public void setAccept(boolean accept) {
		this.accept = accept;
	}
    /**
     * 以下自定义的变量
     */
	private int responseType;//请求会话的类型
	
	private String reason;//请求会话的原因
	
	private boolean accept;
	/*
	 * 构造函数
	 */
	public ResponseVisitTalkProtocol()
	{
		initialize();
	}
	/*
	 * 重写初始化函数
	 */
	public void initialize()
	{
		super.initialize();
		this.reason = "";
		this.responseType = -1;
		// An answer counts as a refusal until setAccept(true) or a parsed "accept" value changes
		// it.
		this.accept = false;
	}
	/*
	 * 重写转化为json的函数
	 */
	public JSONObject toJson()
	{
		JSONObject json = super.toJson();
		try {
			json.put("reason", reason);
		} 
		catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			json.put("responsetype", responseType);
		} 
		catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			json.put("accept", accept);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}
	/*
	 * 重写json的解析函数
	 */
	public void fromJson(JSONObject json)
	{
		if(json == null)
		{
			initialize();
			return;
		}
		try {
			// A missing "reason" leaves the current value in place, while the other two fields
			// fall back to their defaults.
			this.reason = json.getString("reason");
		} 
		catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			this.responseType = json.getInt("responsetype");
		} 
		catch (JSONException e) {
			responseType = -1;
			e.printStackTrace();
		}
		try {
			// org.json's getBoolean also accepts the strings "true" and "false", so either form
			// sets the flag.
			accept = json.getBoolean("accept");
		} catch (JSONException e) {
			accept = false;
			e.printStackTrace();
		}
		super.fromJson(json);
	}
}
