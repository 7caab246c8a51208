/*
 * Serializes one page of search-interface records to a JSON string with id, name and address per
 * row. totalCount is taken from the page result's overall record count rather than from the rows
 * on this page.
 */
package cn.com.midelia.wyt.web.actions.jsonfactory;

import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.model.po.std.WytSearchInterface;

import java.util.List;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

public class SearchInterfaceJsonFactory {
	public static String getSearchInterfaceJson(PageResult pageResult) {
		JSONObject o = new JSONObject();
		o.put("totalCount", pageResult.getTotalRecord());
		List<WytSearchInterface> list = (List<WytSearchInterface>) pageResult.getList();
		JSONArray data = new JSONArray();
		// Rows keep the page's order.
		for (WytSearchInterface searchInterface : list) {
			JSONObject object=new JSONObject();
			object.put("id", searchInterface.getId());
			object.put("interfaceName",searchInterface.getInterfaceName());
			object.put("interfaceAddress", searchInterface.getInterfaceAddress());
			data.add(object);
		}
		o.put("data", data);
		return o.toString();
	}

}
