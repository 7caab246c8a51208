/*
 * Builds role JSON. listPage(PageResult) makes the paged grid with formatted creation times, and
 * valiName is a bare failure reply for a role-name check. listPage(List) builds a role list led by
 * one fixed entry.
 */
package cn.com.midelia.wyt.web.actions.jsonfactory;

import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.model.po.std.WytRole;

import java.text.SimpleDateFormat;
import java.util.List;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

/**
 * 用户角色工具类
 */
public class RoleJsonFactory {
	
	
	/**
	 * 列表json
	 * 
	 * @param pageResult
	 * @return
	 */
	public static String listPage(PageResult pageResult) {
		
		List<WytRole> list = (List<WytRole>)pageResult.getList();
		
		JSONObject o = new JSONObject();
		o.put("totalCount", pageResult.getTotalRecord());
		
		// A formatter is made per call because SimpleDateFormat is not thread-safe and must not be
		// shared.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		
		JSONArray data = new JSONArray();
		for(WytRole role:list)
		{
			JSONObject r = new JSONObject();
			// The paged rows use the key "ID" in capitals, unlike the "id" of the list overload
			// below.
			r.put("ID", role.getId());
			r.put("roleName", role.getName());
			r.put("createTime",sdf.format(role.getCreateTime()));
			r.put("isEnable", role.isEnable());
			r.put("descn", role.getDescn());
			r.put("roleIcon", role.getRoleIcon());
			data.add(r);
		}
		o.put("data", data);
		return o.toString();
	}
	
	
	/**
	 * 角色名称验证
	 * 
	 * @return
	 */
	public static String valiName() {
		
		JSONObject o = new JSONObject();
		o.put("success", false);
		
		return o.toString();
	}
	
	/**
	 * 拼角色列表json
	 * @param roles
	 * @return
	 */
	public static String listPage(List<WytRole> roles){
		JSONObject o = new JSONObject();
		JSONArray data = new JSONArray();
		JSONObject start = new JSONObject();
		// The fixed first entry has id -1 and the label "会员级别统计" (member level statistics), so
		// data holds roles.size() + 1 entries. No totalCount is written.
		start.put("id", -1);
		start.put("roleName", "会员级别统计");
		data.add(start);
		for(WytRole role:roles)
		{
			JSONObject r = new JSONObject();
			
			r.put("id", role.getId());
			r.put("roleName", role.getName());
			
			data.add(r);
		}
		o.put("data", data);
		
		return o.toString();
	}
}
