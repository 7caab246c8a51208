/*
 * Turns city records into the JSON strings the admin pages read: a paged listing with each city's
 * district, province and country, a short id-and-name list, and a bare failure flag. Each list
 * builder wraps its rows in a data array next to a totalCount.
 */
package cn.com.midelia.wyt.web.actions.jsonfactory;

import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.model.po.std.WytBaseCity;

import java.util.List;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

/**
 * @description 城市json工厂
 */
public class CityJsonFactory {

	/**
	 * 将城市分页数据生成json
	 * @param pageResult
	 * @return
	 */
	public static String listPage(PageResult pageResult) {
		List<WytBaseCity> list = pageResult.getList();
		JSONObject o = new JSONObject();
		// totalCount is the total record count of the whole query, so it can be larger than the
		// number of rows placed in data.
		o.put("totalCount", pageResult.getTotalRecord());
		JSONArray data = new JSONArray();
		for (WytBaseCity city : list) {
			JSONObject c = new JSONObject();
			c.put("id", city.getId());// id
			c.put("cityName", city.getCityName());// city名称
			// Every city must have a district whose province has a country, because the chain is
			// followed without checks, once for each field.
			c.put("countryId",city.getDistrict().getWytBaseProvince().getWytBaseCountry().getId());//国家ID
			c.put("countryName",city.getDistrict().getWytBaseProvince().getWytBaseCountry().getCountryName());//国家名称
			c.put("provinceId", city.getDistrict().getWytBaseProvince().getId());//省份ID
			c.put("provinceName", city.getDistrict().getWytBaseProvince().getProvinceName());//省份名称
			c.put("districtId", city.getDistrict().getId());//地区ID
			c.put("districtName", city.getDistrict().getDistrictName());//地区名称
			data.add(c);
		}
		o.put("data", data);
		return o.toString();
	}

	/**
	 * 生成验证失败的json
	 * @return
	 */
	public static String valiFail() {
		JSONObject o = new JSONObject();
		o.put("success", false);
		return o.toString();
	}

	public static String getCityByPIdJson(List<WytBaseCity> city) {
		JSONObject o = new JSONObject();
		// Here totalCount is just the list size, because the list is not paged.
		o.put("totalCount", city.size());
		JSONArray data = new JSONArray();
		for (WytBaseCity c : city) {
			JSONObject o1 = new JSONObject();
			o1.put("id", c.getId());
			o1.put("cityName", c.getCityName());
			data.add(o1);
		}
		o.put("data", data);
		return o.toString();
	}
}
