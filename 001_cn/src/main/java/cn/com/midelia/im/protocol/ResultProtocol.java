/*
 * Extends the base protocol with one integer error id, serialized as "errorid". The id is -1 after
 * construction and after initialize, and fromJson falls back to -1 when the key is missing or not
 * an int, so an absent id cannot be told apart from an explicit -1.
 */
package cn.com.midelia.im.protocol;

import org.json.JSONException;
import org.json.JSONObject;

/**
 结果协议
 **/
public class ResultProtocol extends BaseProtocol {

	private static final long serialVersionUID = -7211882299387571261L;
	
	/**
	 * ErrorID方法, 获得ErrorID返回Int型
	 */
	public int getErrorID() {
		return ErrorID;
	}
	public void setErrorID(int errorID) {
		ErrorID = errorID;
	}
	
	/**
	 * 错误ID
	 */
	private int ErrorID = -1;
	
	@Override
	public void initialize() {
		super.initialize();
		ErrorID = -1;
	}
	
	@Override
	public JSONObject toJson() {
		JSONObject json = super.toJson();
		try {
			json.put("errorid", ErrorID);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}
	
	@Override
	public void fromJson(JSONObject json) {
		if(json == null)
		{
			initialize();
			return;
		}
		super.fromJson(json);
		try {
			ErrorID = json.getInt("errorid");
		} catch (JSONException e) {
			ErrorID = -1;
			e.printStackTrace();
		}
	}
}
