/*
 * Builds JSON for corporation lists and for the industry list. For each corporation on a page, it
 * combines the stored record, a live count of available users from the service passed in, and the
 * corporation's cached settings, and flattens them into one row. Industries become plain id and
 * name rows.
 */
package cn.com.midelia.wyt.web.actions.jsonfactory;

import cn.com.midelia.im.cluster.cache.corp.CorpSettingInfo;
import cn.com.midelia.im.cluster.cache.corp.CorpSettingInfoManager;
import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.model.corp.biz.IWytCorpUserBiz;
import cn.com.midelia.wyt.model.po.std.WytBaseIndustry;
import cn.com.midelia.wyt.model.po.std.WytCorpInfo;

import java.text.SimpleDateFormat;
import java.util.List;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

public class CorpInfoJsonfactory {
	public static String getAllCorpInfoJson(PageResult corp,IWytCorpUserBiz wytCorpUserBiz){
		JSONObject o = new JSONObject();
		o.put("totalCount",corp.getTotalRecord());
		List<WytCorpInfo> list = corp.getList();
        // One formatter serves every row of a call, and dates come out as year-month-day with no
        // time part.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		JSONArray data  = new JSONArray();
		for (WytCorpInfo corpInfo : list) {
			JSONObject c  = new JSONObject();
			// The service is called once per corporation, so a page of 20 rows makes 20 lookups.
			Integer currentUsers=wytCorpUserBiz.getAvailableCorpUser(corpInfo.getId());
			//1)企业相关信息
			c.put("id",corpInfo.getId());
			// Industry, level, the level's category and the creating user must all be set on every
			// corporation, because each is dereferenced without a check.
			c.put("industryId",corpInfo.getIndustry().getId());
			c.put("industryName",corpInfo.getIndustry().getIndustryName());
			c.put("corpCateName", corpInfo.getLevel().getWytCorpCategory().getCategoryName());
			c.put("corpLevelId",corpInfo.getLevel().getId());
			c.put("corpLevelName",corpInfo.getLevel().getLevelName());
			c.put("createUserId", corpInfo.getWytUser().getId());
			c.put("createUserName", corpInfo.getWytUser().getDisplayAccount());
			c.put("corpName", corpInfo.getCorpName());
			c.put("shortName", corpInfo.getShortName());
			c.put("address", corpInfo.getAdddress());
			c.put("country", corpInfo.getCountry());
			c.put("province", corpInfo.getProvince());
			c.put("district", corpInfo.getDistrict());
			c.put("city", corpInfo.getCity());
			c.put("legal", corpInfo.getLegal());
			c.put("contact", corpInfo.getContact());
			c.put("tel", corpInfo.getTel());
			c.put("fax", corpInfo.getFax());
			c.put("email", corpInfo.getEmail());
			c.put("postcode", corpInfo.getPostcode());
			c.put("enabled", corpInfo.getEnabled());
			c.put("introduce", corpInfo.getIntroduce());
			// Both the registered time and the end time must be set, because they go straight into
			// the formatter.
			c.put("startDate", sdf.format(corpInfo.getRegisteredTime()));
			c.put("endDate", sdf.format(corpInfo.getEndTime()));
			c.put("currentUsers", currentUsers);
			c.put("lft", corpInfo.getLft());
            c.put("rgt", corpInfo.getRgt());
            c.put("appsVersion",corpInfo.getAppsVersion());
            c.put("pcAppsVersion",corpInfo.getPcAppsVersion());
            c.put("structureVersion",corpInfo.getStructureVersion());
            //2)添加设置相关信息
			CorpSettingInfo corpSettingInfo = CorpSettingInfoManager.getInstance().getSetting(corpInfo.getId());
			if(corpSettingInfo!=null){
				c.put("allowSearch", corpSettingInfo.isAllowSearch());
				c.put("allowContact",corpSettingInfo.isAllowContact());
				c.put("allowChangeDisplayName", corpSettingInfo.isAllowChangeDisplayName());
				c.put("miniPage", corpSettingInfo.getMiniPage());
				c.put("allowDisplayStructure", corpSettingInfo.isAllowDisplayStructure());
				c.put("icon", corpSettingInfo.getIcon());
				c.put("accountPrefix", corpSettingInfo.getAccountPrefix());
				c.put("joinChar", corpSettingInfo.getJoinChar());
			}
			data.add(c);
		}
		o.put("data", data);
		return o.toString();
	}

	/**
	 * 获取所有的公司行业
	 * @param ind
	 * @return
	 */
	public static String getAllIndustryJson(List<WytBaseIndustry> ind){
		JSONObject o = new JSONObject();
		// totalCount is the size of the list given, and each row carries only id and industryName.
		o.put("totalCount", ind.size());
		JSONArray data = new JSONArray();
		for (WytBaseIndustry industry : ind) {
			JSONObject l  = new JSONObject();
			l.put("id", industry.getId());
			l.put("industryName", industry.getIndustryName());
			data.add(l);
		}
		o.put("data", data);
		return o.toString();
	}
}
