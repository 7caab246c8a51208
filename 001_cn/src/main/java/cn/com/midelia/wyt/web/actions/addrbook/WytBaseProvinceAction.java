/*
 * Serves the provinces of one country as JSON for a client grid. The request binds a province into
 * wytBaseProvince, and its country id picks the provinces. getAll loads them through the province
 * biz and replies with a totalCount/data object.
 */
package cn.com.midelia.wyt.web.actions.addrbook;

import cn.com.midelia.wyt.model.corp.biz.IWytBaseProvinceBiz;
import cn.com.midelia.wyt.model.po.std.WytBaseProvince;
import cn.com.midelia.wyt.web.actions.corp.CorpBaseAction;

import java.util.List;

import javax.annotation.Resource;

import net.sf.json.JSONArray;
import net.sf.json.JsonConfig;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

/**
 * 省份Action类
 */
@Scope("prototype")
@Controller
public class WytBaseProvinceAction extends CorpBaseAction {
	private static final long serialVersionUID = -2362218103469848427L;
	@Resource
	private IWytBaseProvinceBiz wytBaseProvinceBiz;
	/**
	 * 省份对象
	 */
	private WytBaseProvince wytBaseProvince;

	public WytBaseProvince getWytBaseProvince() {
		return wytBaseProvince;
	}

	public void setWytBaseProvince(WytBaseProvince wytBaseProvince) {
		this.wytBaseProvince = wytBaseProvince;
	}

	/**
	 * 获取所属国家的所有省
	 * 
	 * @throws Exception
	 */
	public String getAll() throws Exception {
		// If no province was bound from the request, an empty reply with totalCount 0 is sent and
		// no lookup is made.
		if (getWytBaseProvince() != null) {
			List<WytBaseProvince> provinces = wytBaseProvinceBiz.getAllProvinceByCountryId(getWytBaseProvince().getWytBaseCountry().getId());
			JsonConfig jsonConfig = new JsonConfig();
			// Excluding the city and country associations keeps each province to its own fields,
			// so child collections and the parent country are not serialized.
			jsonConfig.setExcludes(new String[] { "wytBaseCities", "wytBaseCountry" });
			// For three provinces this sends {totalCount:3,data:[...]}, and totalCount always
			// equals the array length.
			return sendJson("{totalCount:" + provinces.size() + ",data:" + JSONArray.fromObject(provinces, jsonConfig).toString() + "}");
		} else {
			return sendJson("{totalCount:0,data:[]}");
		}
	}
}
