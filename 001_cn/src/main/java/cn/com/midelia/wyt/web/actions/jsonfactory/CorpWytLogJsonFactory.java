/*
 * Wraps a page of log entries as JSON together with the page's total record count.
 */
package cn.com.midelia.wyt.web.actions.jsonfactory;

import cn.com.midelia.util.PageResult;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

/**
* @description 企管后台-我聊点日志json转换工厂
*/
public class CorpWytLogJsonFactory {
	
	/**
	 * list转换json方法
	 * @param result
	 * @return
	 */
	public static String doList(PageResult result) {
		JSONObject o= new JSONObject();
		o.put("totalCount", result.getTotalRecord());
		// json-lib converts each element from its own properties, so the row fields follow the
		// element's class.
		o.put("data",JSONArray.fromObject(result.getList()));
		return o.toString();
	}
}
