/*
 * Builds role-level JSON. listPage and getAll emit the same per-level fields and differ only in
 * totalCount, taken from the PageResult total or the list size. getAllRoles lists roles by id and
 * name. getAllRoleLevels prepends a cancel entry to the level list. getRoleLevelById lists levels
 * by id and name without that entry.
 */
package cn.com.midelia.wyt.web.actions.jsonfactory;

import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.model.po.std.WytRole;
import cn.com.midelia.wyt.model.po.std.WytRoleLevel;

import java.util.List;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

public class RoleLevelJsonFactory {

	
	/**
	 * 列表json
	 * 
	 * @param pageResult
	 * @return
	 */
	public static String listPage(PageResult pageResult) {
		
		List<WytRoleLevel> list = (List<WytRoleLevel>)pageResult.getList();
		
		JSONObject o = new JSONObject();
		// totalCount counts all pages, not this page's rows.
		o.put("totalCount", pageResult.getTotalRecord());
		
		JSONArray data = new JSONArray();
		for(WytRoleLevel roleLevel:list)
		{
			JSONObject rl = new JSONObject();
			rl.put("ID", roleLevel.getId());
			// Each role level must have a role attached, or this dereference throws.
			rl.put("roleId", roleLevel.getRole().getId());
			rl.put("roleName", roleLevel.getRole().getName());
			rl.put("roleLevelName", roleLevel.getName());
			rl.put("levelValue", roleLevel.getLevelValue());
			rl.put("roleLevelIcon", roleLevel.getRoleLevelIcon());
			data.add(rl);
		}
		o.put("data", data);
		return o.toString();
	}
	
	
	/**
	 * 获取所有角色级别json
	 * 
	 * @param list
	 * @return
	 */
	public static String getAll(List<WytRoleLevel> list) {
		
		JSONObject o = new JSONObject();
		o.put("totalCount", list.size());
		
		JSONArray data = new JSONArray();
		for(WytRoleLevel roleLevel:list)
		{
			JSONObject rl = new JSONObject();
			rl.put("ID", roleLevel.getId());
			rl.put("roleId", roleLevel.getRole().getId());
			rl.put("roleName", roleLevel.getRole().getName());
			rl.put("roleLevelName", roleLevel.getName());
			rl.put("levelValue", roleLevel.getLevelValue());
			rl.put("roleLevelIcon", roleLevel.getRoleLevelIcon());
			data.add(rl);
		}
		o.put("data", data);
		return o.toString();
	}
	
	/**
	 * 拼所有角色列表json
	 * @param list
	 * @return
	 */
	public static String getAllRoles(List<WytRole> list){
		JSONObject o = new JSONObject();
		o.put("totalCount", list.size());
		
		JSONArray data = new JSONArray();
		for(WytRole role:list)
		{
			JSONObject r = new JSONObject();
			
			r.put("id", role.getId());
			r.put("roleName", role.getName());
			
			data.add(r);
		}
		o.put("data", data);
		
		return o.toString();
	}
	
	/**
	 * json拼关联的角色级别列表
	 * @param list
	 * @return
	 */
	public static String getAllRoleLevels(List<WytRoleLevel> list){
		JSONObject o = new JSONObject();
		// totalCount is the list size and does not count the extra entry, so 3 levels give
		// totalCount 3 with 4 objects in data.
		o.put("totalCount", list.size());
		
		JSONArray data = new JSONArray();
		
		JSONObject tempObject = new JSONObject();
		// The leading entry has id 0 and the label "取消设置" (cancel setting), placed before the real
		// levels.
		tempObject.put("id", 0);
		tempObject.put("roleLevelName", "取消设置");
		data.add(tempObject);
		
		for(WytRoleLevel roleLevel:list)
		{
			JSONObject rl = new JSONObject();
			
			rl.put("id", roleLevel.getId());
			rl.put("roleLevelName", roleLevel.getName());
			
			data.add(rl);
		}
		o.put("data", data);
		
		return o.toString();
	}
	
	/**
	 * 根据角色id查询角色级别json
	 * @param list
	 * @return
	 */
	public static String getRoleLevelById(List<WytRoleLevel> list){
		// Produces the same output as getAllRoleLevels without the leading id 0 entry, with levels
		// in the list's given order.
		JSONObject o = new JSONObject();
		o.put("totalCount", list.size());
		
		JSONArray data = new JSONArray();
		for(WytRoleLevel roleLevel:list)
		{
			JSONObject rl = new JSONObject();
			
			rl.put("id", roleLevel.getId());
			rl.put("roleLevelName", roleLevel.getName());
			
			data.add(rl);
		}
		o.put("data", data);
		
		return o.toString();
	}
}
