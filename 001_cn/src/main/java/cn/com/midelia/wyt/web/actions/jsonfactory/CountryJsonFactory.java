/*
 * Builds country JSON for a paged table, a full list and a validation failure, reducing each
 * country to id and countryName.
 */
package cn.com.midelia.wyt.web.actions.jsonfactory;

import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.model.po.std.WytBaseCountry;

import java.util.List;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

/**
 * @description 国家json转换工厂
 */
public class CountryJsonFactory {

	/**
	 * 国家分页数据转换json
	 * @param pageResult  国家分页数据
	 * @return
	 */
	public static String listPage(PageResult pageResult) {
		List<WytBaseCountry> list = pageResult
				.getList();
		JSONObject o = new JSONObject();
		// This is the total record count of the whole query, which can be larger than the number
		// of rows on this page.
		o.put("totalCount", pageResult.getTotalRecord());

		JSONArray data = new JSONArray();
		for (WytBaseCountry country : list) {
			JSONObject c = new JSONObject();
			c.put("id", country.getId());
			c.put("countryName", country.getCountryName());
			data.add(c);
		}
		o.put("data", data);
		return o.toString();
	}

	/**
	 * 获取所有的国家
	 * @param countrys
	 * @return
	 */
	public static String getAll(List<WytBaseCountry> countrys){
		JSONObject o = new JSONObject();
		// The list is not paged, so the count equals the list size; an empty list gives 0 and an
		// empty data array.
		o.put("totalCount", countrys.size());
		JSONArray data = new JSONArray();
		for (WytBaseCountry country : countrys) {
			JSONObject c = new JSONObject();
			c.put("id", country.getId());
			c.put("countryName", country.getCountryName());
			data.add(c);
		}
		o.put("data",data);
		return o.toString();
	}

	/**
	 * 生成验证失败的json
	 * @return
	 */
	public static String valiFail() {
		JSONObject o = new JSONObject();
		// The only key is success, and it is set to false.
		o.put("success", false);
		return o.toString();
	}
}
