/*
 * Pairs a ResultProtocol with a ModifyContactsUserProtocol and nests their JSON under
 * "resultprotocol" and "modifycontactsuserprotocol" in the object that super.toJson() returns.
 * fromJson fills both nested objects in place from their sub-objects, so it depends on initialize
 * having created them.
 */
package cn.com.midelia.im.protocol.addressbook;

import cn.com.midelia.im.protocol.BaseProtocol;
import cn.com.midelia.im.protocol.ResultProtocol;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Result of a contact modification, pairing a ResultProtocol with the modified contact. The
 * base constructor calls initialize(), which creates both fields that toJson and fromJson
 * dereference.
 */
public class ModifyContactsUserResultProtocol extends BaseProtocol {

	/**
	 * serialVersionUID
	 */
	private static final long serialVersionUID = 6885595645771622124L;

	private ResultProtocol resultProtocol;
	
	private ModifyContactsUserProtocol modifyContactsUserProtocol;
	
	public ResultProtocol getResultProtocol() {
		return resultProtocol;
	}

	public void setResultProtocol(ResultProtocol resultProtocol) {
		this.resultProtocol = resultProtocol;
	}

	public ModifyContactsUserProtocol getModifyContactsUserProtocol() {
		return modifyContactsUserProtocol;
	}

	public void setModifyContactsUserProtocol(
			ModifyContactsUserProtocol modifyContactsUserProtocol) {
		this.modifyContactsUserProtocol = modifyContactsUserProtocol;
	}

	public void initialize() {
		super.initialize();
		if (this.resultProtocol == null) {
			this.resultProtocol = new ResultProtocol();
		}
		// The result object is reset on every call, but the contact object is only created when
		// missing, so an existing one keeps its values through initialize.
		this.resultProtocol.initialize();
		if (this.modifyContactsUserProtocol == null) {
			this.modifyContactsUserProtocol = new ModifyContactsUserProtocol();
		}
	}

	public JSONObject toJson() {
		JSONObject js = super.toJson();
		
		try {
			js.put("resultprotocol", this.resultProtocol.toJson());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			js.put("modifycontactsuserprotocol", this.modifyContactsUserProtocol.toJson());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return js;
	}

	public void fromJson(JSONObject jse) {
		if (jse == null) {
			// Because of that, a null input clears the result part but leaves a previously parsed
			// contact intact.
			this.initialize();
			return;
		}
		super.fromJson(jse);
		
		try {
			// An absent sub-object makes getJSONObject throw before fromJson runs, so that nested
			// object keeps its earlier state.
			JSONObject js = jse.getJSONObject("resultprotocol");
			this.resultProtocol.fromJson(js);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			JSONObject js = jse.getJSONObject("modifycontactsuserprotocol");
			this.modifyContactsUserProtocol.fromJson(js);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
