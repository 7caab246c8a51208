/*
 * Builds a JSON object holding only success set to true.
 */
package cn.com.midelia.wyt.web.actions.jsonfactory;

import net.sf.json.JSONObject;

public class GlobalJsonFactory {
	public static JSONObject sendSuccess() {
		JSONObject o = new JSONObject();
		o.put("success", true);
		return o;
	}
}
