/*
 * Writes one page of visitor locus records as JSON: one object per visit, with its date and any
 * page, keyword and search engine details that are present.
 */
package cn.com.midelia.wyt.web.actions.csm.jsonfactory;

import cn.com.midelia.csm.model.po.VisitorLocus;
import cn.com.midelia.util.PageResult;

import java.text.SimpleDateFormat;
import java.util.List;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

public class VisitorLocusJsonFactory {

	public static String getVisitorLocus(PageResult pageResult){
		List<VisitorLocus> list = pageResult.getList();
		JSONObject o = new JSONObject();
		// totalCount is the page result's total record count, not the number of entries written
		// here.
		o.put("totalCount", pageResult.getTotalRecord());
		JSONArray da = new  JSONArray();
		// HH gives hours 0-23, so midnight shows as 00.
		SimpleDateFormat sdf =  new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		for(VisitorLocus visitorLocus:list){
			JSONObject vo = new JSONObject();
			vo.put("lid",visitorLocus.getId());
			vo.put("visitDate",sdf.format(visitorLocus.getVisitDate()));
			// Each related object is optional. When one is null, its keys are left out of that
			// entry rather than written as null, so clients must allow for missing keys.
			if(visitorLocus.getPageUrl()!=null){
				vo.put("pageUrl", visitorLocus.getPageUrl().getUrl());
				vo.put("pageTitle", visitorLocus.getPageUrl().getPageTitle());
			}
			if(visitorLocus.getKeyword()!=null){
				vo.put("keyword", visitorLocus.getKeyword().getKeyword());
			}
			if(visitorLocus.getSearchEngine()!=null){
				vo.put("searchEngine", visitorLocus.getSearchEngine().getSearchEngine());
			}
			da.add(vo);
		}
		o.put("data", da);
		return o.toString();
	}

}
