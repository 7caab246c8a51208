/*
 * Returns the countries that the business layer gives for the current user, as JSON with a total
 * count.
 */
package cn.com.midelia.wyt.web.actions.addrbook;

import cn.com.midelia.wyt.model.corp.biz.IWytBaseCountryBiz;
import cn.com.midelia.wyt.model.po.std.WytBaseCountry;
import cn.com.midelia.wyt.web.actions.corp.CorpBaseAction;

import java.util.List;

import javax.annotation.Resource;

import net.sf.json.JSONArray;
import net.sf.json.JsonConfig;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

@Scope("prototype")
@Controller
public class WytBaseCountryAction extends CorpBaseAction {
	private static final long serialVersionUID = 1817289930925826005L;

	@Resource
	private IWytBaseCountryBiz wytBaseCountryBiz;

	public String getAll() throws Exception {

		List<WytBaseCountry> countries = wytBaseCountryBiz.get(getCurrentUser());
		JsonConfig jsonConfig = new JsonConfig();
		// Leaves the wytBaseProvinces collection out of each serialized country.
		jsonConfig.setExcludes(new String[] { "wytBaseProvinces" });
		return sendJson("{totalCount:" + countries.size() + ",data:"
				+ JSONArray.fromObject(countries, jsonConfig).toString() + "}");

	}
}
