/*
 * Answers a base info change with a ResultProtocol and an echo of the ChangeUserBaseInfoProtocol,
 * each nested under its own JSON key. initialize creates both children on the first call and
 * resets them in place afterwards, so toJson and fromJson can use the fields directly after
 * construction. The getters create a child only if a setter stored null. fromJson parses each
 * child separately and returns a child to its initial values when its key is missing.
 */
package cn.com.midelia.im.protocol.user;

import cn.com.midelia.im.protocol.BaseProtocol;
import cn.com.midelia.im.protocol.ResultProtocol;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangeUserBaseInfoResultProtocol extends BaseProtocol {

	private ResultProtocol resultProtocol;
	private ChangeUserBaseInfoProtocol changeUserBaseInfoProtocol;

	public ResultProtocol getResultProtocol() {
		if(resultProtocol==null){
			resultProtocol = new ResultProtocol();
		}
		return resultProtocol;
	}

	public void setResultProtocol(ResultProtocol resultProtocol) {
		this.resultProtocol = resultProtocol;
	}
	
	public ChangeUserBaseInfoProtocol getChangeUserBaseInfoProtocol() {
		if(changeUserBaseInfoProtocol==null){
			changeUserBaseInfoProtocol = new ChangeUserBaseInfoProtocol();
		}
		return changeUserBaseInfoProtocol;
	}

	public void setChangeUserBaseInfoProtocol(
			ChangeUserBaseInfoProtocol changeUserBaseInfoProtocol) {
		this.changeUserBaseInfoProtocol = changeUserBaseInfoProtocol;
	}

	public ChangeUserBaseInfoResultProtocol(){
		initialize();
	}
	
	@Override
	public void initialize() {
		super.initialize();
		
		// Resetting in place keeps any reference a caller got from a getter pointing at this
		// object's child.
		if(resultProtocol==null){
			resultProtocol = new ResultProtocol();
		}else{
			resultProtocol.initialize();
		}
		
		if(changeUserBaseInfoProtocol==null){
			changeUserBaseInfoProtocol = new ChangeUserBaseInfoProtocol();
		}else{
			changeUserBaseInfoProtocol.initialize();
		}
	}
	
	@Override
	public JSONObject toJson() {
		JSONObject json = super.toJson();
		try {
			// Each key has its own try, so a failure writing one child does not stop the other
			// being written.
			json.put("resultprotocol", resultProtocol.toJson());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		try {
			json.put("changeuserbaseinfoprotocol", changeUserBaseInfoProtocol.toJson());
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
			// getJSONObject threw, so the child was never parsed; the reset keeps it from holding
			// data from an earlier message.
			resultProtocol.initialize();
			e.printStackTrace();
		}
		
		try {
			changeUserBaseInfoProtocol.fromJson(json.getJSONObject("changeuserbaseinfoprotocol"));
		} catch (JSONException e) {
			changeUserBaseInfoProtocol.initialize();
			e.printStackTrace();
		}
	}

}
