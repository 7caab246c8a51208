/*
 * Turns a list of customer service groups into a JSON string that holds the list size and one
 * id/name object per group.
 */
package cn.com.midelia.wyt.web.actions.csm.jsonfactory;

import cn.com.midelia.csm.model.po.CustomerServiceGroup;

import java.util.List;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

public class CustomerServiceGroupsJsonFactory {
	public static String getGroupsByPlan(List<CustomerServiceGroup> groups){
		JSONObject o = new JSONObject();
		// totalCount is the list size, and one entry is added per group, so an empty list gives 0
		// with an empty data array.
		o.put("totalCount",groups.size());
		JSONArray data = new JSONArray();
		for(CustomerServiceGroup group:groups){
			JSONObject c = new JSONObject();
			c.put("id", group.getId());
			c.put("name", group.getName());
			data.add(c);
		}
		o.put("data", data);
		return o.toString();
	}
}
