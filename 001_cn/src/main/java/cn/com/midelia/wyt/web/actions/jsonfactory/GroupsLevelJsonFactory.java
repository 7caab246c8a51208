/*
 * Lists group levels as a JSON string. totalCount is the list size, and each entry carries the
 * level's id, name, capacity and disk size plus its category's id and name.
 */
package cn.com.midelia.wyt.web.actions.jsonfactory;

import cn.com.midelia.wyt.model.po.std.WytGroupsLevel;

import java.util.List;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

public class GroupsLevelJsonFactory {

	public static String getGroupsLevelJson(List<WytGroupsLevel> list)
	{
		JSONObject o = new JSONObject();
		o.put("totalCount", list.size());
		JSONArray data = new JSONArray();
		for(WytGroupsLevel level:list)
		{
			JSONObject c = new JSONObject();
			c.put("id", level.getId());
			// Each level must have a category, or this dereference throws.
			c.put("cateId", level.getWytGroupsCategory().getId());
			c.put("cateName", level.getWytGroupsCategory().getCateName());
			c.put("levelName", level.getLvName());
			c.put("capacity", level.getCapacity());
			c.put("diskSize", level.getDiskSize());
			data.add(c);
		}
		o.put("data", data);
		return o.toString();
	}
}
