/*
 * Writes group categories as JSON strings. The paged method is for child types and includes their
 * parent's id and name. The list method is for top-level types and writes only id, name and
 * remark.
 */
package cn.com.midelia.wyt.web.actions.jsonfactory;

import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.model.po.std.WytGroupsType;

import java.util.List;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

/**
 * 团队分类json
 */
@SuppressWarnings("unchecked")
public class WytGroupsTypeJsonFactory {

	/**
	 * Every type on the page must have a parent type, because its name and id are read without a
	 * null check.
	 */
	public static String  getGroupsJsonString(PageResult pageResult){
		JSONObject o = new JSONObject();
		o.put("totalCount", pageResult.getTotalRecord());
		List<WytGroupsType> list = pageResult.getList();
		JSONArray data = new JSONArray();
		for (WytGroupsType groupsType : list) {
			JSONObject g = new JSONObject();
			g.put("id", groupsType.getId());
			g.put("parentTypeName", groupsType.getParentType().getTypeName());
			g.put("parentId", groupsType.getParentType().getId());
			g.put("typeName", groupsType.getTypeName());
			g.put("teamRemark", groupsType.getTeamRemark());
			data.add(g);
		}
		o.put("data", data);
		return o.toString();
	}

	/**
	 * totalCount is the list size; no parent fields are written, so types without a parent can be
	 * listed.
	 */
	public static String getParentGroupsTypeJson(List<WytGroupsType> list) {
		JSONObject o = new JSONObject();
		o.put("totalCount", list.size());
		JSONArray data = new JSONArray();
		for (WytGroupsType groupsType : list) {
			JSONObject g = new JSONObject();
			g.put("id", groupsType.getId());
			g.put("typeName", groupsType.getTypeName());
			g.put("teamRemark", groupsType.getTeamRemark());
			data.add(g);
		}
		o.put("data", data);
		return o.toString();
	}
	
}
