/*
 * Lists group categories as a JSON string, with totalCount equal to the list size and one object
 * per category holding its id, name and visibility flag. An empty list gives totalCount 0 and an
 * empty data array.
 */
package cn.com.midelia.wyt.web.actions.jsonfactory;

import cn.com.midelia.wyt.model.po.std.WytGroupsCategory;

import java.util.List;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

public class GroupsCategoryJsonFactory {

	public static String getGroupsCateJson(List<WytGroupsCategory> list)
	{
		JSONObject o = new JSONObject();
		o.put("totalCount", list.size());
		JSONArray data = new JSONArray();
		for(WytGroupsCategory categories:list)
		{
			JSONObject c = new JSONObject();
			c.put("cateId", categories.getId());
			c.put("cateName", categories.getCateName());
			c.put("visible", categories.getVisible());
			data.add(c);
		}
		o.put("data", data);
		return o.toString();
	}
}
