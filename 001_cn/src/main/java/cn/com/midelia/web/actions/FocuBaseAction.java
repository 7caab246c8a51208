/*
 * Base for actions that answer with JSON text: each send method stores the text in the json
 * property and returns the result name toJson, so the result configured under that name can write
 * it out; the success helpers wrap a flag and an optional result.
 */
package cn.com.midelia.web.actions;

import com.opensymphony.xwork2.ActionSupport;

import net.sf.json.JSON;
import net.sf.json.JSONObject;

/**
 * action基类: 结果以JSON返回(toJson结果输出json属性)
 */
public abstract class FocuBaseAction extends ActionSupport {

	private static final long serialVersionUID = 1L;

	public static final String TO_JSON = "toJson";

	private String json;

	public String getJson() {
		return json;
	}

	public void setJson(String json) {
		this.json = json;
	}

	public String sendJson(String json) {
		this.setJson(json);
		return TO_JSON;
	}

	public String sendJson(JSON json) {
		return sendJson(json.toString());
	}

	protected String sendSuccess() {
		return sendJson("{\"success\":true}");
	}

	protected String sendFailure() {
		return sendJson("{\"success\":false}");
	}

	public String sendSuccess(String result) {
		// result is inserted unparsed and must already be JSON: "[1,2]" gives
		// {"success":true,"result":[1,2]}.
		return sendJson("{\"success\":true,\"result\":" + result + "}");
	}

	public String sendSuccess(JSON result) {
		JSONObject o = new JSONObject();
		o.put("success", true);
		o.put("result", result);
		return sendJson(o);
	}
}
