/*
 * Serialises advertising entities into JSON strings with net.sf.json: configuration urls, clicks,
 * templates, values, roles, role levels, role-advert links and login logos. Each static method
 * builds its own JSONObject from local variables, so nothing is shared between calls. Listing
 * methods wrap their rows in a "data" array, and the paged ones add "totalCount" taken from the
 * PageResult. Some methods copy chosen fields by hand. Others serialise a whole bean through a
 * JsonConfig that excludes named association properties.
 */
package cn.com.midelia.wyt.web.actions.jsonfactory;

import cn.com.midelia.util.DateFormatUtil;
import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.model.po.std.WytRole;
import cn.com.midelia.wyt.model.po.std.WytRoleLevel;
import cn.com.midelia.wyt.model.po.std.WytSysAdverLoginLogo;
import cn.com.midelia.wyt.model.po.std.WytSysAdverRole;
import cn.com.midelia.wyt.model.po.std.WytSysAdverTemplate;
import cn.com.midelia.wyt.model.po.std.WytSysAdverValue;
import cn.com.midelia.wyt.model.po.std.WytSysAdvertisingClick;
import cn.com.midelia.wyt.model.po.std.WytSysConfigurationUrl;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;
import net.sf.json.JsonConfig;

public class AdverJsonFactory {
	/**
	 * totalCount is the list size rather than a paged total. Each url becomes one object whose
	 * clicks are nested as an array holding only remark and isDisplay.
	 */
	public static String GetAll(List<WytSysConfigurationUrl> advers) {
		JSONObject o = new JSONObject();
		o.put("totalCount", advers.size());
		JSONArray ja = new JSONArray();
		for (WytSysConfigurationUrl wu : advers) {
			JSONObject jo = new JSONObject();
			jo.put("configuration", wu.getConfiguration());
			jo.put("visitMethod", wu.getVisitMethod());
			jo.put("url", wu.getUrl());
			jo.put("parameters", wu.getParameters());
			jo.put("isDefault", wu.getIsDefault());
			jo.put("descn", wu.getDescn());
			jo.put("width", wu.getWidth());
			jo.put("height", wu.getHeight());
			jo.put("isEnable", wu.getIsEnable());
			JSONArray cja = new JSONArray();
			// The click collection is iterated directly, so a url whose collection is null throws
			// NullPointerException here.
			for (WytSysAdvertisingClick c : wu.getWytSysAdvertisingClick()) {
				JSONObject cjo = new JSONObject();
				cjo.put("remark", c.getRemark());
				cjo.put("isDisplay", c.getIsDisplay());
				cja.add(cjo);
			}
			jo.put("wytSysAdvertisingClick", cja);
			ja.add(jo);
		}
		o.put("data", ja);
		return o.toString();
	}

	/**
	 * The click is serialised through JsonConfig with its url, template and value associations
	 * excluded. The result is stored under configUrl beside success true.
	 */
	public static String modify(WytSysAdvertisingClick configUrl) {
		JSONObject o = new JSONObject();
		o.put("success", true);

		JsonConfig config = new JsonConfig();
		config.setExcludes(new String[] { "wytSysConfigurationUrl", "tpl",
				"adValues" });
		o.put("configUrl", JSONObject.fromObject(configUrl, config).toString());
		return o.toString();
	}

	/**
	 * Paged list of clicks; totalCount comes from the PageResult's total record count, not from
	 * the size of this page.
	 */
	public static String doGetAdversByConfiguration(PageResult pageResult) {
		List<WytSysAdvertisingClick> list = pageResult.getList();
		JSONObject o = new JSONObject();
		o.put("totalCount", pageResult.getTotalRecord());

		JSONArray ja = new JSONArray();

		// cld is taken once and reused for every row, so all rows are judged against the same
		// instant.
		Calendar cld = Calendar.getInstance();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

		for (WytSysAdvertisingClick c : list) {
			JSONObject jo = new JSONObject();
			jo.put("id", c.getId());
			jo.put("isDisplay", c.getIsDisplay());

			String expired = "";
			boolean isReady = true;
			// A result of 1 from compare_data for (start, now) under the yyyy-MM-dd format marks
			// the row as not started and not ready.
			if (DateFormatUtil.compare_data(c.getStartTime().getTime(), cld
					.getTime().getTime(), sdf) == 1) {
				expired = "<font color='green'>未开始</font>";
				isReady = false;
			}

			// This test runs second, so a row meeting both conditions shows the expired label. It
			// compares yesterday, not today, with the end date.
			Calendar cl = Calendar.getInstance();
			cl.add(Calendar.DATE, -1);
			if (DateFormatUtil.compare_data(cl.getTime().getTime(), c
					.getOverTime().getTime(), sdf) == 1) {
				expired = "<font color='gray'>已过期</font>";
				isReady = false;
			}
			jo.put("isReady", isReady);
			jo.put("expired", expired);

			// Both dates are formatted without null checks, and the comparisons above already
			// dereference them, so every click in the page needs a start and an end time.
			jo.put("startTime", sdf.format(c.getStartTime()));
			jo.put("overTime", sdf.format(c.getOverTime()));

			jo.put("remark", c.getRemark());
			// A missing template gives an empty name.
			jo.put("tplName", c.getTpl() != null ? c.getTpl().getRemark() : "");
			jo.put("hasRole", c.getHasRole());
			jo.put("isStatic", c.getIsStatic());

			ja.add(jo);
		}

		o.put("data", ja);
		return o.toString();
	}

	/**
	 * Serialises the whole configuration url bean, its clicks included, and stores that JSON text
	 * as a string under data.
	 */
	public static String getMiniPage(WytSysConfigurationUrl wytUrl) {

		JSONObject o = new JSONObject();

		JsonConfig config = new JsonConfig();
		// As in modify, the clicks' associations are left out, so serialising does not walk back into the url.
		config.setExcludes(new String[] { "wytSysConfigurationUrl", "tpl", "adValues" });
		o.put("data", JSONObject.fromObject(wytUrl, config).toString());
		return o.toString();
	}

	/**
	 * Templates are serialised whole except for their adValues and adClicks collections;
	 * totalCount is the list size.
	 */
	public static String getTemplates(List<WytSysAdverTemplate> list) {

		JSONObject o = new JSONObject();
		o.put("totalCount", list.size());

		JsonConfig config = new JsonConfig();
		config.setExcludes(new String[] { "adValues", "adClicks" });

		o.put("data", JSONArray.fromObject(list, config));
		return o.toString();
	}

	/**
	 * A null click yields an empty object, {}.
	 */
	public static String getAdversitingclickById(WytSysAdvertisingClick adverDetail) {
		JSONObject o = new JSONObject();

		if (adverDetail != null) {
			o.put("id", adverDetail.getId());
			o.put("configuration", adverDetail.getConfiguration());
			o.put("isDisplay", adverDetail.getIsDisplay());
			o.put("remark", adverDetail.getRemark());
			// Dates are put here as raw Date objects, so their JSON form is whatever net.sf.json
			// makes of a Date, unlike the yyyy-MM-dd strings used by the listing methods.
			o.put("startTime", adverDetail.getStartTime());
			o.put("overTime", adverDetail.getOverTime());

			// tid falls back to 0 when no template is attached.
			o.put("tid", adverDetail.getTpl() != null ? adverDetail.getTpl()
					.getId() : 0);

			// url, vid and val are written only when the click has exactly one value; with zero or
			// several values these keys are absent.
			if (adverDetail.getAdValues().size() == 1) {
				o.put("url", adverDetail.getAdValues().get(0).getUrl());
				o.put("vid", adverDetail.getAdValues().get(0).getId());
				o.put("val", adverDetail.getAdValues().get(0).getVal());
			}
		}
		return o.toString();
	}

	/**
	 * Flattens values to id, val and url only; unlike getValue it never reads the click or
	 * template, so it works for values without them.
	 */
	public static String getValueByCID(List<WytSysAdverValue> values) {
		JSONObject o = new JSONObject();
		JSONArray ja = new JSONArray();

		for (WytSysAdverValue v : values) {
			JSONObject jo = new JSONObject();
			jo.put("id", v.getId());
			jo.put("val", v.getVal());
			jo.put("url", v.getUrl());
			ja.add(jo);
		}
		o.put("data", ja);
		return o.toString();
	}

	public static String getValue(List<WytSysAdverValue> list) {
		JSONObject o = new JSONObject();
		JSONArray ja = new JSONArray();

		for (WytSysAdverValue value : list) {
			JSONObject jo = new JSONObject();
			jo.put("id", value.getId());
			jo.put("val", value.getVal());
			jo.put("url", value.getUrl());
			// tid reaches through value, click and template with no null checks, so every value
			// here needs a click that has a template.
			jo.put("tid", value.getWytSysAdvertisingClick().getTpl().getId());

			ja.add(jo);
		}
		o.put("data", ja);
		return o.toString();
	}

	/**
	 * The url is serialised without its click collection, giving only its own fields, the opposite
	 * of getMiniPage's shape.
	 */
	public static String getConfiguration(WytSysConfigurationUrl configUrl) {

		JSONObject o = new JSONObject();
		JsonConfig config = new JsonConfig();
		config.setExcludes(new String[] { "wytSysAdvertisingClick" });

		o.put("data", JSONObject.fromObject(configUrl, config).toString());
		return o.toString();
	}

	public static String getRoles(List<WytRole> list) {
		JSONObject o = new JSONObject();
		JSONArray ja = new JSONArray();

		for (WytRole role : list) {
			JSONObject jo = new JSONObject();
			jo.put("id", role.getId());
			jo.put("name", role.getName());
			ja.add(jo);
		}
		o.put("data", ja);
		return o.toString();
	}

	/**
	 * When constraint is false, a placeholder level with id 0 and name 不限 is inserted at index 0
	 * of the caller's own list. The caller therefore sees it too, and a second call adds another
	 * one. The list must also accept add.
	 */
	public static String getAllRolelevel(List<WytRoleLevel> WytRoleLevels,
			boolean constraint) {
		JSONObject o = new JSONObject();
		JSONArray ja = new JSONArray();

		if (!constraint) {
			WytRoleLevel l = new WytRoleLevel();
			l.setId(0);
			l.setName("不限");
			WytRoleLevels.add(0, l);
		}
		for (WytRoleLevel leavel : WytRoleLevels) {
			JSONObject jo = new JSONObject();
			jo.put("id", leavel.getId());
			jo.put("name", leavel.getName());
			ja.add(jo);
		}
		o.put("data", ja);
		return o.toString();
	}

	/**
	 * Each row reaches through its click to the configuration url for the configuration name, so
	 * both links must be present. A missing role gives null roleId and roleName instead of
	 * failing.
	 */
	public static String getRoleAdvers(PageResult pageRsult) {

		JSONObject o = new JSONObject();
		o.put("totalCount", pageRsult.getTotalRecord());

		List<WytSysAdverRole> list = pageRsult.getList();
		JSONArray ja = new JSONArray();

		for (WytSysAdverRole radver : list) {
			JSONObject jo = new JSONObject();
			jo.put("id", radver.getId());
			jo.put("configuration", radver.getWytSysAdvertisingClick()
					.getWytSysConfigurationUrl().getConfiguration());
			jo.put("roleId",
					radver.getRole() != null ? radver.getRole().getId() : null);
			jo.put("roleName",
					radver.getRole() != null ? radver.getRole().getName()
							: null);
			jo.put("roleLeavelId", radver.getRoleLeavel());
			jo.put("roleLeavelName", radver.getRoleLeavelName());

			jo.put("isEnable", radver.getIsEnable());
			ja.add(jo);
		}
		o.put("data", ja);
		return o.toString();
	}

	/**
	 * Unlike the click listing, missing start or end dates are written as empty strings instead of
	 * failing.
	 */
	public static String getLoginLogoList(PageResult page) {
		JSONObject o = new JSONObject();
		o.put("totalCount", page.getTotalRecord());

		List<WytSysAdverLoginLogo> list = page.getList();
		JSONArray ja = new JSONArray();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		for (WytSysAdverLoginLogo logoAdver : list) {
			JSONObject jo = new JSONObject();
			jo.put("id", logoAdver.getId());
			jo.put("startTime", logoAdver.getStartTime() == null ? "" : sdf
					.format(logoAdver.getStartTime()));
			jo.put("overTime", logoAdver.getOverTime() == null ? "" : sdf
					.format(logoAdver.getOverTime()));
			jo.put("path", logoAdver.getPath());
			jo.put("linkurl", logoAdver.getLinkurl());
			ja.add(jo);
		}
		o.put("data", ja);
		return o.toString();
	}
}
