/*
 * Writes all of an organization's branches as a JSON string, with totalCount set to the list size
 * and one id and branchName object per branch; no pagination is applied.
 */
package cn.com.midelia.wyt.web.actions.jsonfactory;

import cn.com.midelia.wyt.model.po.std.WytCorpBranchs;

import java.util.List;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

/**
 * 团队部门json
 */
@SuppressWarnings("unchecked")
public class WytCorpBranchJsonFactory {

	/**
	 * 机构所有的部门
	 * @param list
	 * @return
	 */
	public static String getAllBranchs(List<WytCorpBranchs> list) {
		JSONObject o = new JSONObject();
		o.put("totalCount", list.size());
		JSONArray data = new JSONArray();
		for (WytCorpBranchs branch : list) {
			JSONObject b = new JSONObject();
			b.put("id", branch.getId());
			b.put("branchName", branch.getBranchName());
			data.add(b);
		}
		o.put("data", data);
		return o.toString();
	}
}
