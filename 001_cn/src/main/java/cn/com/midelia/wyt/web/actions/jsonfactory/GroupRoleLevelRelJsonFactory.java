/*
 * Builds grid JSON for group-level to role-level relation records, each reached through the
 * record's composite id. The list overload sets totalCount to the list size. The paged overload
 * uses the PageResult total and adds role names and jcount. getCreateGroupLevelJson emits group
 * levels with capacity and no row id.
 */
package cn.com.midelia.wyt.web.actions.jsonfactory;

import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.model.po.std.WytGroupRoleLevelRelation;

import java.util.List;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

public class GroupRoleLevelRelJsonFactory {

	public static String getGroupRoleLevelJson(List<WytGroupRoleLevelRelation> list)
	{
		JSONObject o = new JSONObject();
		JSONArray data = new JSONArray();
		o.put("totalCount", list.size());
		
		for(WytGroupRoleLevelRelation relation:list)
		{
			JSONObject rel = new JSONObject();
			
			// The id puts the group level first and the role level second, so group level 7 with
			// role level 2 gives "7-2". This is the reverse of the corp-level relation rows.
			rel.put("id", relation.getId().getWytGroupsLevel().getId()+"-"+relation.getId().getWytRoleLevel().getId());
			rel.put("cateId", relation.getId().getWytGroupsLevel().getWytGroupsCategory().getId());
			rel.put("cateName", relation.getId().getWytGroupsLevel().getWytGroupsCategory().getCateName());
			rel.put("groupLevelId", relation.getId().getWytGroupsLevel().getId());
			rel.put("groupLevelName", relation.getId().getWytGroupsLevel().getLvName());
			rel.put("roleLevelName", relation.getId().getWytRoleLevel().getName());
			rel.put("ccount", relation.getCcount());
			
			data.add(rel);
		}
		
		o.put("data", data);
		return o.toString();
	}
	
	
	public static String getGroupRoleLevelJson(PageResult pageResult)
	{
		JSONObject o = new JSONObject();
		// totalCount is the total over all pages, not this page's size.
		o.put("totalCount", pageResult.getTotalRecord());
		
		JSONArray data = new JSONArray();
		List<WytGroupRoleLevelRelation> list = pageResult.getList();
		
		for(WytGroupRoleLevelRelation relation:list)
		{
			JSONObject rel = new JSONObject();
			
			rel.put("id", relation.getId().getWytGroupsLevel().getId()+"-"+relation.getId().getWytRoleLevel().getId());
			rel.put("groupCateName", relation.getId().getWytGroupsLevel().getWytGroupsCategory().getCateName());
			rel.put("groupLevelId", relation.getId().getWytGroupsLevel().getId());
			rel.put("groupLevelName", relation.getId().getWytGroupsLevel().getLvName());
			rel.put("roleLevelId", relation.getId().getWytRoleLevel().getId());
			rel.put("roleLevelName", relation.getId().getWytRoleLevel().getName());
			// The role level must have a role attached, or this throws.
			rel.put("roleName", relation.getId().getWytRoleLevel().getRole().getName());
			rel.put("ccount", relation.getCcount());
			rel.put("jcount",relation.getJcount());
			
			data.add(rel);
		}
		
		o.put("data", data);
		return o.toString();
	}
	
	
	/**
	 * 新建组对象最大成员支持级别关系拼json串
	 * @param list
	 * @return
	 */
	public static String getCreateGroupLevelJson(List<WytGroupRoleLevelRelation> list)
	{
		JSONObject o = new JSONObject();
		JSONArray data = new JSONArray();
		// No combined id is written here; rows are keyed by groupLevelId and carry the level's
		// capacity.
		o.put("totalCount", list.size());
		for(WytGroupRoleLevelRelation relation:list)
		{
			JSONObject rel = new JSONObject();
			
			rel.put("cateId", relation.getId().getWytGroupsLevel().getWytGroupsCategory().getId());
			rel.put("groupLevelId", relation.getId().getWytGroupsLevel().getId());
			rel.put("groupLevelName", relation.getId().getWytGroupsLevel().getLvName());
			rel.put("capacity", relation.getId().getWytGroupsLevel().getCapacity());
			rel.put("ccount", relation.getCcount());
			
			data.add(rel);
		}
		
		o.put("data", data);
		return o.toString();
	}
}
