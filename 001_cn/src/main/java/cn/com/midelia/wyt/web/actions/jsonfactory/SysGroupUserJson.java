/*
 * Serializes group and user authority records, and roles, into {totalCount, data} JSON. The two
 * authority methods emit the same fields, all read from the role level each record points to, so a
 * grid can show group and user authorities in one layout. getAll lists only role id and name.
 */
package cn.com.midelia.wyt.web.actions.jsonfactory;

import cn.com.midelia.wyt.model.po.std.WytRole;
import cn.com.midelia.wyt.model.po.std.syscustomerservice.SysCustomerServiceGroupAuthority;
import cn.com.midelia.wyt.model.po.std.syscustomerservice.SysCustomerServiceUserAuthority;

import java.util.List;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

public class SysGroupUserJson {
	public static String getSysGroupPowerJson(List<SysCustomerServiceGroupAuthority> list) {
		JSONObject o = new JSONObject();
		o.put("totalCount", list.size());
		JSONArray data = new JSONArray();
		for (SysCustomerServiceGroupAuthority groupAuthority : list) {
			JSONObject  c = new JSONObject();
			// ID is the role level's id, not the authority record's, so two records on the same
			// level share an ID.
			c.put("ID", groupAuthority.getLevel().getId());
			c.put("roleLevelName", groupAuthority.getLevel().getName());
			c.put("levelValue", groupAuthority.getLevel().getLevelValue());
			c.put("roleName", groupAuthority.getLevel().getRole().getName());
			data.add(c);
		}
		o.put("data", data);
		return o.toString();

	}

	public static String getSysUserPowerJson(List<SysCustomerServiceUserAuthority> list) {
		JSONObject o = new JSONObject();
		o.put("totalCount", list.size());
		JSONArray data = new JSONArray();
		for (SysCustomerServiceUserAuthority userAuthority : list) {
			JSONObject  c = new JSONObject();
			// Same mapping as the group version above, so two user records on one level also share
			// an ID.
			c.put("ID", userAuthority.getLevel().getId());
			c.put("roleLevelName", userAuthority.getLevel().getName());
			c.put("levelValue", userAuthority.getLevel().getLevelValue());
			c.put("roleName", userAuthority.getLevel().getRole().getName());
			data.add(c);
		}
		o.put("data", data);
		return o.toString();

	}

	public static String getAll(List<WytRole> list){
		JSONObject o = new JSONObject();
		o.put("totalCount", list.size());
		JSONArray data = new JSONArray();
		// totalCount is the list size, as no paging applies here.
		for (WytRole roleName : list) {
			JSONObject  c = new JSONObject();
			c.put("id", roleName.getId());
			c.put("roleName", roleName.getName());
			data.add(c);	
		}
		o.put("data", data);
		return o.toString();
	}

}
