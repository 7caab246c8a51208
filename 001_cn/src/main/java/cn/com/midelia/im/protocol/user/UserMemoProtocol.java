/*
 * Stores one memo string alongside the BaseProtocol fields and round-trips it through JSON under
 * the key memocontent, resetting it to "" on construction, on null input and on a failed read.
 */
package cn.com.midelia.im.protocol.user;

import cn.com.midelia.im.protocol.BaseProtocol;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 备忘录协议
 */
public class UserMemoProtocol extends BaseProtocol{
	private String memoContent;
	
	/**
	 * The accessors keep the lowercase spelling getmemoContent and setmemoContent, so callers must
	 * use them exactly as written.
	 */
	public String getmemoContent() {
		return memoContent;
	}

	public void setmemoContent(String memoContent) {
		this.memoContent = memoContent;
	}
	
    public UserMemoProtocol() {
		initialize();
	}
	
	public void initialize(){
		super.initialize();
		memoContent = "";
	}
	public JSONObject toJson(){
		JSONObject json = super.toJson();
		
		try {
			json.put("memocontent", memoContent);
		} catch (JSONException e) {
			e.printStackTrace();
		}					
		return json;
	}
	public void fromJson(JSONObject json){
		if(json==null){
			initialize();
			return;
		}
		super.fromJson(json);		
		
		try {
			memoContent =json.getString("memocontent");
		} catch (JSONException e) {
			memoContent = "";			
			e.printStackTrace();
		}
	}
}
