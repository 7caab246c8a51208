/*
 * Converts a list of districts into JSON rows of id and districtName, with totalCount set to the
 * list size and an empty data array when the list is empty.
 */
package cn.com.midelia.wyt.web.actions.jsonfactory;

import cn.com.midelia.wyt.model.po.std.WytBaseDistrict;

import java.util.List;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

/**
 * @description 地区json工厂
 */
public class DistrictJsonFactroy {

	/**
	 * 取得省份下的地区
	 * @param result
	 * @return
	 */
	public static String getDistrictByPId(List<WytBaseDistrict> result) {
		JSONObject o = new JSONObject();
		o.put("totalCount", result.size());
		JSONArray data = new JSONArray();
		for (WytBaseDistrict district : result) {
			JSONObject c = new JSONObject();
			c.put("id", district.getId());
			c.put("districtName", district.getDistrictName());
			data.add(c);
		}
		o.put("data", data);
		return o.toString();
	}
}
