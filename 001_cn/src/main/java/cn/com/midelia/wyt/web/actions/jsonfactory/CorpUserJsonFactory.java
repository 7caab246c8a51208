/*
 * Builds JSON for corporate user listings in two forms: a short one with names only, and a
 * detailed one that adds login frequencies and online time. The detailed rows pull per-user state
 * and log data from two services, which are fetched from the Spring context on first use and kept
 * in static fields for later calls.
 */
package cn.com.midelia.wyt.web.actions.jsonfactory;

import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.db.SpringContext;
import cn.com.midelia.wyt.model.po.std.WytCorpUser;
import cn.com.midelia.wyt.model.po.std.WytUserState;
import cn.com.midelia.wyt.model.user.biz.IWytUserLogBiz;
import cn.com.midelia.wyt.model.user.biz.IWytUserStateBiz;

import java.util.List;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

public class CorpUserJsonFactory {
	
	public static IWytUserStateBiz wytUserStateBiz = null;
	public static IWytUserLogBiz wytUserLogbiz=null;

	public static String getCorpUserJson(PageResult page) {
		JSONObject o = new JSONObject();
		o.put("totalCount", page.getTotalRecord());
		List<WytCorpUser> corpUsers = page.getList();
		JSONArray datas = new JSONArray();
		for (WytCorpUser corpUser : corpUsers) {
			JSONObject object = new JSONObject();
			// The row id is the user part of the corporate user's id.
			object.put("id", corpUser.getId().getUserId());
			object.put("loginName", corpUser.getLoginName());
			object.put("trueName", corpUser.getTrueName());
			datas.add(object);
		}
		o.put("data", datas);
		return o.toString();
	}

	/**
	 * 获取企业用户详细信息的Json
	 * 
	 * @param page
	 * @return
	 */
	public static String getCorpDetailUserJson(PageResult page) {
		JSONObject o = new JSONObject();
		o.put("totalCount", page.getTotalRecord());
		List<WytCorpUser> corpUsers = page.getList();
		JSONArray datas = new JSONArray();
		for (WytCorpUser corpUser : corpUsers) {
			JSONObject object = new JSONObject();
			object.put("id", corpUser.getId().getUserId());
			object.put("loginName", corpUser.getLoginName());
			object.put("displayName", corpUser.getDisplayName());
			if(wytUserStateBiz==null){
				wytUserStateBiz=SpringContext.getInstance().getBean(IWytUserStateBiz.class);
			}
			WytUserState wytUserState = wytUserStateBiz.get(corpUser.getId().getUserId());
			//获取时间段内的用户在线频率
			if(wytUserLogbiz==null){
				wytUserLogbiz=SpringContext.getInstance().getBean(IWytUserLogBiz.class);
			}
			// When the array is not null it must hold at least four counts, read as week, month,
			// half year and year. A null result sets all four to 0.
			Long[] wytUserLog = wytUserLogbiz.getLoginFrequency(corpUser.getId().getUserId());
			if (wytUserLog!= null) {
				object.put("weekFreqency", wytUserLog[0]);
			} else {
				object.put("weekFreqency", 0);
			}
			if (wytUserLog!= null) {
				object.put("monthFreqency", wytUserLog[1]);
			} else {
				object.put("monthFreqency", 0);
			}
			if (wytUserLog!= null) {
				object.put("halfyearFreqency", wytUserLog[2]);
			} else {
				object.put("halfyearFreqency", 0);
			}
			if (wytUserLog!= null) {
				object.put("yearFrqency", wytUserLog[3]);
			} else {
				object.put("yearFrqency", 0);
			}
			// Login frequency stays 0 when there is no state record, and then the online-time
			// query is skipped entirely.
			int loginFrequency=0;
			if(wytUserState!= null){
				loginFrequency=wytUserState.getLoginFrequency();
			}
			long  onlineTime=0;
			String totalOnline = "";
			String avgOnline = "";
			long avgFrequency=0;
			if(loginFrequency>0){
				if(wytUserState!= null){
					onlineTime=wytUserLogbiz.getOnlineTimeByUserId(corpUser.getId().getUserId());
				}
				// Divides down to whole minutes, then averages per login: 600000 ms gives 10
				// minutes, and 3 logins give an average of 3.
				onlineTime=Math.round(onlineTime/(1000*60));
				avgFrequency=Math.round(onlineTime/loginFrequency);
			}
			//总的在线时间
			if(onlineTime<=0){
				totalOnline="不到一分钟";	
			}else{
				totalOnline=onlineTime+"";
			}
			//平均在线时间
			if(avgFrequency<=0){
				avgOnline="不到一分钟";
			}else{
				avgOnline=avgFrequency+"";
			}
			object.put("onlineTime", totalOnline);
			object.put("loginFrequency", loginFrequency);
			object.put("avgOnlineTime", avgOnline);
			datas.add(object);
		}
		o.put("data", datas);
		return o.toString();
	}

}
