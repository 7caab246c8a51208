/*
 * Answers a full user change with a ResultProtocol and an echo of the ChangeUserInfoProtocol,
 * which itself nests three parts. initialize makes both children exist, creating them once and
 * resetting them in place afterwards, so toJson and fromJson can call them directly. fromJson
 * treats null input as a reset and parses each key on its own.
 */
package cn.com.midelia.im.protocol.user;

import cn.com.midelia.im.protocol.BaseProtocol;
import cn.com.midelia.im.protocol.ResultProtocol;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangeUserInfoResultProtocol extends BaseProtocol {

	private ResultProtocol resultProtocol;
	private ChangeUserInfoProtocol changeUserInfoProtocol;
    
	public ResultProtocol getResultProtocol() {
		if(resultProtocol==null){
			resultProtocol = new ResultProtocol();
		}
		return resultProtocol;
	}

	public void setResultProtocol(ResultProtocol resultProtocol) {
		this.resultProtocol = resultProtocol;
	}
	
	public ChangeUserInfoProtocol getChangeUserInfoProtocol() {
		if(changeUserInfoProtocol==null){
			changeUserInfoProtocol = new ChangeUserInfoProtocol();
		}
		return changeUserInfoProtocol;
	}

	public void setChangeUserInfoProtocol(
			ChangeUserInfoProtocol changeUserInfoProtocol) {
		this.changeUserInfoProtocol = changeUserInfoProtocol;
	}

	public ChangeUserInfoResultProtocol(){
		initialize();
	}
	
	@Override
	public void initialize() {
		super.initialize();
		
		// Reset in place so references obtained from the getters remain this object's children.
		if(resultProtocol==null){
			resultProtocol = new ResultProtocol();
		}else{
			resultProtocol.initialize();
		}
		
		if(changeUserInfoProtocol==null){
			changeUserInfoProtocol = new ChangeUserInfoProtocol();
		}else{
			changeUserInfoProtocol.initialize();
		}
	}
	
	@Override
	public JSONObject toJson() {
		JSONObject json = super.toJson();
		try {
			json.put("resultprotocol", resultProtocol.toJson());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		try {
			// The nested request writes its own three sub-objects, giving two levels of nesting
			// under this key.
			json.put("changeuserinfoprotocol", changeUserInfoProtocol.toJson());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return json;
	}

	@Override
	public void fromJson(JSONObject json) {
		
		// This check keeps a null object from reaching the nested fromJson calls below.
		if(json==null){
			initialize();
			return ;
		}
		
		super.fromJson(json);
		try {
			resultProtocol.fromJson(json.getJSONObject("resultprotocol"));
		} catch (JSONException e) {
			resultProtocol.initialize();
			e.printStackTrace();
		}
		
		try {
			changeUserInfoProtocol.fromJson(json.getJSONObject("changeuserinfoprotocol"));
		} catch (JSONException e) {
			// Without this reset the nested request would keep the parts from a previous message.
			changeUserInfoProtocol.initialize();
			e.printStackTrace();
		}
	}

}
