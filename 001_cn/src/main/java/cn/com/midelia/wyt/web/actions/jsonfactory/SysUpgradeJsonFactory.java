/*
 * Turns paged upgrade-package records and upgrade-tester records into JSON strings shaped as
 * {"totalCount": n, "data": [...]}, with one object per row of the page. The count comes from the
 * pagination total, not from the size of the page's list, so a client can page through results.
 * Tester rows are enriched with a login name and number looked up by tester id.
 */
package cn.com.midelia.wyt.web.actions.jsonfactory;

import cn.com.midelia.commons.ssh.page.Pagination;
import cn.com.midelia.im.cluster.cache.user.UserInfo;
import cn.com.midelia.im.cluster.cache.user.UserInfoManager;
import cn.com.midelia.wyt.model.po.std.WytSysPcupdate;
import cn.com.midelia.wyt.model.po.std.WytSysPcupdateTester;

import java.util.List;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

/**
 * 系统升级的JSON转换
 * 
 */
public class SysUpgradeJsonFactory {
	/**
	 * 获取所有升级包版本及信息
	 * 
	 * @param page
	 * @return
	 */
	public static String doGetAll(Pagination page) {
		JSONObject o = new JSONObject();
		o.put("totalCount", page.getTotalCount());
		// Unchecked cast: the page must hold WytSysPcupdate rows, or the loop throws
		// ClassCastException on the first element.
		List<WytSysPcupdate> list = (List<WytSysPcupdate>) page.getList();
		JSONArray data = new JSONArray();
		for (WytSysPcupdate update : list) {
			JSONObject object = new JSONObject();
			object.put("id", update.getId());
			object.put("type", update.isType());
			object.put("descn", update.getDescn());
			object.put("upgradeUrl", update.getUpgradeUrl());
			object.put("downloadUrl", update.getDownloadUrl());
			object.put("packageName", update.getPackageName());
			// "url" carries the upgrade URL a second time, under another key.
			object.put("url", update.getUpgradeUrl());
			// getVtype() is used without a null check, so a row without a version type throws.
			object.put("vtype", update.getVtype().getValue());
			object.put("version", update.getVersion());
			object.put("forceRestore", update.isForceRestore());
			object.put("deleted", update.isDeleted());
			data.add(object);
		}
		o.put("data", data);
		return o.toString();
	}
	/**
	 * 获取所有升级测试用户
	 * 
	 * @param page
	 * @return
	 */
	public static String doGetAllTester(Pagination page) {
		JSONObject o = new JSONObject();
		o.put("totalCount", page.getTotalCount());
		List<WytSysPcupdateTester> list = (List<WytSysPcupdateTester>) page.getList();
		JSONArray data = new JSONArray();
		for (WytSysPcupdateTester tester : list) {
			JSONObject object = new JSONObject();
			object.put("id", tester.getTester());
			// The looked-up user info is used without a null check, so a tester id with no user
			// behind it aborts the whole response.
			UserInfo uinfo = UserInfoManager.getInstance().getUserInfoAndDB(tester.getTester());
			object.put("loginName", uinfo.getLoginName());
			object.put("loginNumber", uinfo.getLoginNumber());
			data.add(object);
		}
		o.put("data", data);
		return o.toString();
	}
}
