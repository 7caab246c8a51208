/*
 * Builds JSON for the industry-application permission screens from a PageResult. One method lists
 * the roles attached to the applications, and the other lists the corporate levels granted access.
 * Both write totalCount and a data array.
 */
package cn.com.midelia.wyt.web.actions.jsonfactory;

import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.model.po.std.WytIndustryApplications;
import cn.com.midelia.wyt.model.po.std.WytIndustryApplicationsAuthorityByCorpLevel;
import cn.com.midelia.wyt.model.po.std.WytRole;

import java.util.List;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

public class AppsPowerJsonFactory {
	public static String getRole(PageResult pageResult) {
		JSONObject o = new JSONObject();
		// totalCount counts applications, but data holds one row per role of each application, so
		// the two figures can differ. An application with three roles adds three rows, and a role
		// shared by two applications appears twice.
		o.put("totalCount", pageResult.getTotalRecord());

		JSONArray data = new JSONArray();
		List<WytIndustryApplications> list = pageResult.getList();
		for (WytIndustryApplications apps : list) {
			List<WytRole> role = apps.getRoles();
			for (WytRole wytRole : role) {
				JSONObject c = new JSONObject();
				c.put("ID", wytRole.getId());
				c.put("roleName", wytRole.getName());
				data.add(c);
			}
		}
		o.put("data", data);
		return o.toString();
	}

	public static String getCorpLevel(PageResult pageResult) {
		JSONObject o = new JSONObject();
		o.put("totalCount", pageResult.getTotalRecord());

		JSONArray data = new JSONArray();
		List<WytIndustryApplicationsAuthorityByCorpLevel> list = (List<WytIndustryApplicationsAuthorityByCorpLevel>) pageResult
				.getList();
		// Each row reads through the corp level to its category with no null checks, so every
		// record needs both.
		for (WytIndustryApplicationsAuthorityByCorpLevel appsByCorpLevel : list) {
			JSONObject c = new JSONObject();
			c.put("id", appsByCorpLevel.getCorpLevel().getId());
			c.put("levelName", appsByCorpLevel.getCorpLevel().getLevelName());
			c.put("cateName", appsByCorpLevel.getCorpLevel()
					.getWytCorpCategory().getCategoryName());
			data.add(c);
		}
		o.put("data", data);
		return o.toString();
	}
}
