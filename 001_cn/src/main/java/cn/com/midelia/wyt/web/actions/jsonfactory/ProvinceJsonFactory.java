/*
 * Builds province JSON. listPage makes the paged grid with each province's country id and name and
 * a totalCount from the PageResult. getAll lists every given province with only id and name and
 * counts the list. valiFail is the bare failure reply for a form check.
 */
package cn.com.midelia.wyt.web.actions.jsonfactory;

import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.model.po.std.WytBaseProvince;

import java.util.List;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

/**
 * Province 工具类
 */
public class ProvinceJsonFactory {
	
	/**
	 * 拼列表分页json
	 * 
	 * @param pageResult
	 * @return
	 */
	public static String listPage(PageResult pageResult) {
		
		List<WytBaseProvince> list = (List<WytBaseProvince>)pageResult.getList();
		
		JSONObject o = new JSONObject();
		o.put("totalCount", pageResult.getTotalRecord());
		
		JSONArray data = new JSONArray();
		for(WytBaseProvince province:list)
		{
			JSONObject c = new JSONObject();
			c.put("id", province.getId());
			c.put("provinceName", province.getProvinceName());
			// Each province must have a country, or this dereference throws.
			c.put("countryId",province.getWytBaseCountry().getId());
			c.put("countryName",province.getWytBaseCountry().getCountryName());
			data.add(c);
		}
		o.put("data", data);
		return o.toString();
	}
	
	/**
	 * 获取所有的省
	 * @param list
	 * @return
	 */
	public static String getAll(List<WytBaseProvince> list){

		JSONObject o = new JSONObject();
		// Here totalCount is the list's own size rather than a paged total.
		o.put("totalCount", list.size());
		
		JSONArray data = new JSONArray();
		for(WytBaseProvince province:list)
		{
			JSONObject c = new JSONObject();
			c.put("id", province.getId());
			c.put("provinceName", province.getProvinceName());
			data.add(c);
		}
		o.put("data", data);
		return o.toString();
	}
	
	/**
	 * 页面验证失败
	 * 
	 * @return
	 */
	public static String valiFail() {
		JSONObject o = new JSONObject();
		// Holds only success set to false, with no message or error code.
		o.put("success", false);
		
		return o.toString();
	}

}
