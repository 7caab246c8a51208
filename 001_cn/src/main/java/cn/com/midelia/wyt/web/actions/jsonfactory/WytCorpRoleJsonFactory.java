/*
 * Writes all of a company's roles as a JSON string, with totalCount set to the list size and one
 * id and roleName object per role; no pagination is applied.
 */
package cn.com.midelia.wyt.web.actions.jsonfactory;

import cn.com.midelia.wyt.model.po.std.WytCorpRole;

import java.util.List;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

/**
 * 团队角色json
 */
@SuppressWarnings("unchecked")
public class WytCorpRoleJsonFactory {

	/**
	 * 该企业所有的角色
	 * @param list
	 * @return
	 */
	public static String getRoleString(List<WytCorpRole> list) {
		JSONObject o = new JSONObject();
		o.put("totalCount", list.size());
		JSONArray data = new JSONArray();
		for (WytCorpRole role : list) {
			JSONObject r = new JSONObject();
			r.put("id", role.getId());
			r.put("roleName", role.getRoleName());
			data.add(r);
		}
		o.put("data", data);
		return o.toString();
	}
}
