/*
 * Turns corp-level to group-level relation records into grid JSON: a totalCount plus a data array
 * with one object per relation, read through each record's composite id. The list overload counts
 * the list itself. The paged overload takes the total from the PageResult and adds category names,
 * the corp level id and jcount.
 */
package cn.com.midelia.wyt.web.actions.jsonfactory;

import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.model.po.std.WytGroupCorpLevelRelation;

import java.util.List;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

public class GroupCorpLevelRelJsonFactory {

	public static String getrelJsonString(List<WytGroupCorpLevelRelation> list)
	{
		JSONObject o = new JSONObject();
		o.put("totalCount",list.size());
		JSONArray data = new JSONArray();
		for(WytGroupCorpLevelRelation rel:list)
		{
			
			JSONObject r = new JSONObject();
			
			// The row id joins the corp level id and the group level id with a dash, so corp level
			// 3 with group level 7 gives "3-7".
			r.put("id", rel.getId().getWytCorpLevel().getId()+"-"+rel.getId().getWytGroupsLevel().getId());
			r.put("corpLevelName", rel.getId().getWytCorpLevel().getLevelName());
			
			r.put("groupLevelId", rel.getId().getWytGroupsLevel().getId());
			r.put("groupCateId", rel.getId().getWytGroupsLevel().getWytGroupsCategory().getId());
			r.put("groupLevelName", rel.getId().getWytGroupsLevel().getLvName());
			r.put("capacity", rel.getId().getWytGroupsLevel().getCapacity());
			r.put("ccount",rel.getCcount());
			
			data.add(r);
		}
		o.put("data", data);
		
		return o.toString();
	}
	
	
	
	/**
	 * 分页显示企业级别-群组级别关系
	 * @param pageResult
	 * @return
	 */
	public static String getrelJsonString(PageResult pageResult)
	{
		JSONObject o = new JSONObject();
		// totalCount is the total across all pages, not the size of the current page's list.
		o.put("totalCount",pageResult.getTotalRecord());
		
		List<WytGroupCorpLevelRelation> list = pageResult.getList();
		
		JSONArray data = new JSONArray();
		for(WytGroupCorpLevelRelation rel:list)
		{
			
			JSONObject r = new JSONObject();
			
			// Every record's id, both levels and both categories must be non-null, since each is
			// dereferenced.
			r.put("id", rel.getId().getWytCorpLevel().getId()+"-"+rel.getId().getWytGroupsLevel().getId());
			r.put("corpCateName", rel.getId().getWytCorpLevel().getWytCorpCategory().getCategoryName());
			r.put("groupCateName", rel.getId().getWytGroupsLevel().getWytGroupsCategory().getCateName());
			
			r.put("corpLevelId", rel.getId().getWytCorpLevel().getId());
			r.put("corpLevelName", rel.getId().getWytCorpLevel().getLevelName());
			
			r.put("groupLevelId", rel.getId().getWytGroupsLevel().getId());
			r.put("groupLevelName", rel.getId().getWytGroupsLevel().getLvName());
			r.put("capacity", rel.getId().getWytGroupsLevel().getCapacity());
			r.put("ccount",rel.getCcount());
			r.put("jcount",rel.getJcount());
			data.add(r);
		}
		o.put("data", data);
		
		return o.toString();
	}
}
