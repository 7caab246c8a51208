/*
 * Answers a card info change with a ResultProtocol and an echo of the ChangeUserCardInfoProtocol,
 * nested under resultprotocol and changeusercardinfoprotocol. The constructor's call to initialize
 * guarantees both children exist, creating them once and later resetting them in place. Getters
 * rebuild a child only after a setter stored null. fromJson handles each key separately, so one
 * bad key resets just that child.
 */
package cn.com.midelia.im.protocol.user;

import cn.com.midelia.im.protocol.BaseProtocol;
import cn.com.midelia.im.protocol.ResultProtocol;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangeUserCardInfoResultProtocol extends BaseProtocol {

	private ResultProtocol resultProtocol;
	private ChangeUserCardInfoProtocol changeUserCardInfoProtocol;

	public ResultProtocol getResultProtocol() {
		if(resultProtocol==null){
			resultProtocol = new ResultProtocol();
		}
		return resultProtocol;
	}

	public void setResultProtocol(ResultProtocol resultProtocol) {
		this.resultProtocol = resultProtocol;
	}
	
	public ChangeUserCardInfoProtocol getChangeUserCardInfoProtocol() {
		if(changeUserCardInfoProtocol==null){
			changeUserCardInfoProtocol = new ChangeUserCardInfoProtocol();
		}
		return changeUserCardInfoProtocol;
	}

	public void setChangeUserCardInfoProtocol(
			ChangeUserCardInfoProtocol changeUserCardInfoProtocol) {
		this.changeUserCardInfoProtocol = changeUserCardInfoProtocol;
	}

	public ChangeUserCardInfoResultProtocol(){
		initialize();
	}
	
	@Override
	public void initialize() {
		super.initialize();
		
		// The in-place reset keeps references previously handed out by the getters attached to
		// this object.
		if(resultProtocol==null){
			resultProtocol = new ResultProtocol();
		}else{
			resultProtocol.initialize();
		}
		
		if(changeUserCardInfoProtocol==null){
			changeUserCardInfoProtocol = new ChangeUserCardInfoProtocol();
		}else{
			changeUserCardInfoProtocol.initialize();
		}
	}
	
	@Override
	public JSONObject toJson() {
		JSONObject json = super.toJson();
		try {
			// The child is stored as a nested JSON object, not flattened into this one.
			json.put("resultprotocol", resultProtocol.toJson());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		try {
			json.put("changeusercardinfoprotocol", changeUserCardInfoProtocol.toJson());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return json;
	}

	@Override
	public void fromJson(JSONObject json) {
		
		if(json==null){
			initialize();
			return ;
		}
		
		super.fromJson(json);
		try {
			resultProtocol.fromJson(json.getJSONObject("resultprotocol"));
		} catch (JSONException e) {
			// A missing or non-object value skips the child's own fromJson, so it is cleared here
			// instead.
			resultProtocol.initialize();
			e.printStackTrace();
		}
		
		try {
			changeUserCardInfoProtocol.fromJson(json.getJSONObject("changeusercardinfoprotocol"));
		} catch (JSONException e) {
			changeUserCardInfoProtocol.initialize();
			e.printStackTrace();
		}
	}

}
