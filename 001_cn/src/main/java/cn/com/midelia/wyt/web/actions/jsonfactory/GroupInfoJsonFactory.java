/*
 * Serializes one group's profile fields and its owning user's display name into a JSON string. It
 * uses org.json, whose put declares a checked exception, hence the throws clause.
 */
package cn.com.midelia.wyt.web.actions.jsonfactory;

import cn.com.midelia.wyt.model.po.std.WytGroups;

import org.json.JSONObject;

public class GroupInfoJsonFactory {

	public static String getGroupInfo(WytGroups wytGroup) throws Exception {
		JSONObject jsonn = new JSONObject();
		
		jsonn.put("id", wytGroup.getId());
		jsonn.put("remark", wytGroup.getRemark());
		jsonn.put("logo", wytGroup.getLogo());
		jsonn.put("teamIntro", wytGroup.getTeamIntro());
		// The group must have a user attached, or this dereference throws.
		jsonn.put("displayName", wytGroup.getWytUser().getDisplayName());
		jsonn.put("tags", wytGroup.getTags());
		jsonn.put("teamValidate", wytGroup.getTeamValidate());
		jsonn.put("teamCaption", wytGroup.getTeamCaption());
		jsonn.put("type", wytGroup.getType());
		
		return jsonn.toString();
	}
	
	
}
