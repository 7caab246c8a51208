/*
 * Builds the paged industry grid JSON. totalCount is the PageResult total across all pages, and
 * data holds the id and name of each industry on the current page.
 */
package cn.com.midelia.wyt.web.actions.jsonfactory;

import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.model.po.std.WytBaseIndustry;

import java.util.List;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

/**
 * <p>Title: IndustryJsonFactory.java </p>
 * <p>Description: 行业工具类 </p>
 */
public class IndustryJsonFactory {
	
	
	/**
	 * 分页生成Json封装
	 * @param pageResult
	 * @return
	 */
    public static String getListPageJson(PageResult pageResult) {
		JSONObject o = new JSONObject();

		o.put("totalCount", pageResult.getTotalRecord());

		// The cast is unchecked; elements that are not industries fail in the loop.
		List<WytBaseIndustry> list=(List<WytBaseIndustry>)pageResult.getList();

		JSONArray data = new JSONArray();

		for(WytBaseIndustry industry:list)
		{
			JSONObject l = new JSONObject();
			l.put("id", industry.getId());
			l.put("industryName",industry.getIndustryName());
			data.add(l);
		}

		o.put("data", data);
		return o.toString();
	}
}
