/*
 * Lists the cities of one district as JSON with a total count; the district comes from the
 * wytBaseCity request parameter, which must carry a district with an id.
 */
package cn.com.midelia.wyt.web.actions.addrbook;

import cn.com.midelia.wyt.model.corp.biz.IWytBaseCityBiz;
import cn.com.midelia.wyt.model.po.std.WytBaseCity;
import cn.com.midelia.wyt.web.actions.corp.CorpBaseAction;

import java.util.List;

import javax.annotation.Resource;

import net.sf.json.JSONArray;
import net.sf.json.JsonConfig;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

@Scope("prototype")
@Controller
public class WytBaseCityAction extends CorpBaseAction {
	private static final long serialVersionUID = 585945171546649897L;
	private WytBaseCity wytBaseCity;
	@Resource
	private IWytBaseCityBiz wytBaseCityBiz;

	public WytBaseCity getWytBaseCity() {
		return wytBaseCity;
	}

	public void setWytBaseCity(WytBaseCity wytBaseCity) {
		this.wytBaseCity = wytBaseCity;
	}

	public String getAll() throws Exception {
		// Without a wytBaseCity parameter it returns an empty list with totalCount 0.
		if (getWytBaseCity() != null) {
			List<WytBaseCity> cities = wytBaseCityBiz.getAllCitiesByDistrictId(getWytBaseCity().getDistrict().getId());
			JsonConfig jsonConfig = new JsonConfig();
			// Leaves the wytBaseProvince property out of each serialized city.
			jsonConfig.setExcludes(new String[] { "wytBaseProvince" });
			return sendJson("{totalCount:" + cities.size() + ",data:"
					+ JSONArray.fromObject(cities, jsonConfig).toString() + "}");
		}
		return sendJson("{totalCount:0,data:[]}");
	}
}
