/*
 * Serializes one page of sensitive-character entries to JSON with id, text and enabled flag.
 * totalCount is the overall record count from the page result, and data holds only this page.
 */
package cn.com.midelia.wyt.web.actions.jsonfactory;

import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.model.po.std.WytSensitiveChars;

import java.util.List;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

public class SensitiveCharsJsonFactory {
	public static String getSenCharsJson(PageResult pageResult) {
		JSONObject o = new JSONObject();
		o.put("totalCount", pageResult.getTotalRecord());
		List<WytSensitiveChars> list = (List<WytSensitiveChars>) pageResult.getList();
		JSONArray data = new JSONArray();
		for (WytSensitiveChars sensitiveChars : list) {
			JSONObject obj = new JSONObject();
			obj.put("id", sensitiveChars.getId());
			obj.put("senChar", sensitiveChars.getSenChar());
			// Emitted as a JSON boolean under the key enable.
			obj.put("enable", sensitiveChars.isEnable());
			data.add(obj);
		}
		o.put("data", data);
		return o.toString();
	}
}
