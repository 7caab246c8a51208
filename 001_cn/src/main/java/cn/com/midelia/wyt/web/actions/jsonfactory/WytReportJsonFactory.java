/*
 * Turns report-related records into JSON strings of the form {"data":[...]}, adding a "totalCount"
 * where a count is shown. Each static method builds one JSONObject, fills a JSONArray from its
 * input list and returns the serialized text. The methods share no state and can be called in any
 * order.
 */
package cn.com.midelia.wyt.web.actions.jsonfactory;

import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.model.po.std.WytChatLogs;
import cn.com.midelia.wyt.model.po.std.WytGroupMessageLogs;
import cn.com.midelia.wyt.model.po.std.WytGroupsUser;
import cn.com.midelia.wyt.model.po.std.WytReport;

import java.text.SimpleDateFormat;
import java.util.List;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;
import net.sf.json.JsonConfig;

public class WytReportJsonFactory {
	
	
	public static String getChatEvidence(List<WytChatLogs> pr){
		
		JSONObject jo=new JSONObject();		
		JsonConfig config=new JsonConfig();
    	// Excluding sender and receiver drops those bean properties from each serialized chat log,
    	// so only the log's own fields reach the output.
    	config.setExcludes(new String[]{"sender","receiver"});
    	jo.put("data",JSONArray.fromObject(pr, config));
		return jo.toString();
	}

	public static String getAll(PageResult pr) {
		
		JSONObject jo=new JSONObject();		
		JsonConfig config=new JsonConfig();
    	config.setExcludes(new String[]{"sendTime"});
		// totalCount is the paged result's overall record count, not the size of this page.
		jo.put("totalCount",pr.getTotalRecord());
		
		JSONArray ja=new JSONArray();
		SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		List<WytReport> lst=pr.getList();
		for(WytReport wr:lst){
			JSONObject j=new JSONObject();			
			j.put("id", wr.getId());
			// Reporter, reported user and report time are optional. When one is null its key is
			// left out of the row instead of being written as null.
			if(wr.getReportUser()!=null){
				j.put("reportUserName", wr.getReportUser().getDisplayAccount());
			}
			if(wr.getWasReportUser()!=null){
				j.put("wasReportUserName", wr.getWasReportUser().getDisplayAccount());
			}
			j.put("reportType", wr.getReportType());
			j.put("reportRemark", wr.getReportRemark());
			if(wr.getReportTime()!=null){
				j.put("reportTime", sdf.format(wr.getReportTime()));
			}
			j.put("state", wr.getState());
			j.put("evidence", wr.getEvidence());
			ja.add(j);
		}
		jo.put("data", ja);
		return jo.toString();
	}
	

	public static String getWytGroupUsers(List<WytGroupsUser> lst) {
		JSONObject jo=new JSONObject();
		jo.put("totalCount",lst.size());
		
		JSONArray ja=new JSONArray();
		for(WytGroupsUser gu:lst){
			JSONObject jo1=new JSONObject();
			// Combines both names, e.g. login "u1" and display name "Tom" give "u1(Tom)".
			jo1.put("displayName",gu.getWytUser().getLoginName()+"("+gu.getWytUser().getDisplayName()+")");
			jo1.put("loginName",gu.getWytUser().getLoginName());
			ja.add(jo1);
		}
		jo.put("data",ja);
		return jo.toString();
	}

	public static String getGroupMessage(List<WytGroupMessageLogs> groupMessageByReport) {
		JSONObject jo=new JSONObject();
		JSONArray ja=new JSONArray();
		for(WytGroupMessageLogs wsml:groupMessageByReport){
			JSONObject jo1=new JSONObject();
			jo1.put("id", wsml.getId());
			jo1.put("content", wsml.getContent());
			ja.add(jo1);
		}
		jo.put("data",ja);
		return jo.toString();
	}
}
