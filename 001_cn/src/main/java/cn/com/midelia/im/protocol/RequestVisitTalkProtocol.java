/*
 * Carries a request to start a visit talk: a reason string and an integer request type on top of
 * the base protocol fields. toJson adds both to the base JSON as "reason" and "requesttype", and
 * fromJson reads the base fields first, then these two.
 */
package cn.com.midelia.im.protocol;

import org.json.JSONException;
import org.json.JSONObject;

/*         自定义的请求发起会话协议
 * */
public class RequestVisitTalkProtocol extends BaseProtocol {

	/*
	 * "reason"的get和set方法
	 */
	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	/*
	 * "requesttype"的get和set方法
	 */
	public int getRequestType() {
		return requestType;
	}

	public void setRequestType(int requestType) {
		this.requestType = requestType;
	}
    /*
     * 自定义变量：请求发起类型
     * 
     */
	private int requestType;
	/*
	 * 自定义变量：请求发起会话的原因
	 */
	private String reason;
	/*
	 * 构造函数
	 */
	public RequestVisitTalkProtocol()
	{
		initialize();
	}
	/*
	 * 重写初始化函数
	 */
	public void initialize()
	{
		super.initialize();
		reason = "";
		// -1 marks an unset request type; fromJson also falls back to it when "requesttype" is
		// missing or not an int.
		requestType = -1;
	}
	/*
	 * 重写转换json函数
	 */
	public JSONObject toJson()
	{
		JSONObject json = super.toJson();
		try {
			json.put("reason", reason);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			json.put("requesttype", requestType);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}
	/*
	 * 重写json解析函数
	 */
	public void fromJson(JSONObject json)
	{
		// A null object resets all fields to their defaults instead of parsing.
		if(json == null)
		{
			initialize();
			return;
		}
		super.fromJson(json);
		try {
			// A missing "reason" keeps the current value, unlike requestType, which is reset.
			this.reason = json.getString("reason");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			this.requestType = json.getInt("requesttype");
		} catch (JSONException e) {
			requestType = -1;
			e.printStackTrace();
		}
	}
}
