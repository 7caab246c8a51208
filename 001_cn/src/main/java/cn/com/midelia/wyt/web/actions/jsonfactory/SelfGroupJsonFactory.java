/*
 * Builds JSON for a user's own groups and for the other users in their relations. getSelfJson
 * appends the fixed group from getSelfGroups to the list passed in before serializing it.
 * getUserRelationsJson drops self-relations from the list passed in. Both therefore change the
 * caller's list as well as returning JSON.
 */
package cn.com.midelia.wyt.web.actions.jsonfactory;

import cn.com.midelia.wyt.model.po.std.WytSelfGroup;
import cn.com.midelia.wyt.model.po.std.WytUser;
import cn.com.midelia.wyt.model.po.std.WytUserRelations;

import java.util.ArrayList;
import java.util.List;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

public class SelfGroupJsonFactory {

	public static String getSelfJson(List<WytSelfGroup> list, Integer userId) {
		JSONObject o = new JSONObject();
		JSONArray data = new JSONArray();
		// The caller's list grows by one entry, and totalCount counts that entry.
		list.addAll(getSelfGroups(userId));
		o.put("totalCount", list.size());
		for (WytSelfGroup selfGroup : list) {
			JSONObject s = new JSONObject();
			s.put("id", selfGroup.getId());
			s.put("groupName", selfGroup.getGroupName());
			data.add(s);
		}
		o.put("data", data);
		return o.toString();
	}

	public static List<WytSelfGroup> getSelfGroups(Integer uid) {
		List<WytSelfGroup> list = new ArrayList<WytSelfGroup>();
		// Returns a new list on each call, holding one group built from fixed values and the given
		// user id.
		list.add(new WytSelfGroup(0, new WytUser(uid), "我的好友", -3));
		return list;
	}

	public static String getUserRelationsJson(List<WytUserRelations> list) {
		JSONObject o = new JSONObject();
		JSONArray data = new JSONArray();
		for (int i = 0; i < list.size(); i++) {
			WytUserRelations userRelation = list.get(i);
			JSONObject s = new JSONObject();
			if (userRelation.getWytUserByOtherId().getId().intValue() != userRelation.getWytUserByUserId().getId().intValue()) {
				s.put("id", userRelation.getWytUserByOtherId().getId());
				s.put("sex", userRelation.getWytUserByOtherId().getSex());
				s.put("otherName", userRelation.getWytUserByOtherId().getDisplayName());
				data.add(s);
			} else {
				// Removes the self-relation from the caller's list. Stepping i back keeps the next
				// element from being skipped, so totalCount ends up equal to the number of rows in
				// data.
				list.remove(i);
				i--;
			}
		}
		o.put("totalCount", list.size());
		o.put("data", data);
		return o.toString();
	}

}
