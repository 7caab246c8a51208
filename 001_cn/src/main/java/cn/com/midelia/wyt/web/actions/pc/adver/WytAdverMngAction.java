/*
 * Serves JSON for advertising pages. getConfigs picks which generated ad page the current user
 * should load for the configuration named in config. The two subjoin methods add one show or one
 * click to the statistics of the ad in vid. checkAdverDate reports whether each ad listed in
 * adverIds has expired. Inputs arrive through the setters before an action method runs, and every
 * result is written out through sendJson from BaseAction.
 */
package cn.com.midelia.wyt.web.actions.pc.adver;

import cn.com.midelia.wyt.model.adver.biz.IWytSysAdverRoleBiz;
import cn.com.midelia.wyt.model.adver.biz.IWytSysAdverStatisticsBiz;
import cn.com.midelia.wyt.model.adver.biz.IWytSysAdvertisingClickBiz;
import cn.com.midelia.wyt.model.config.biz.IConfigUrlBiz;
import cn.com.midelia.wyt.model.po.enumtype.WytSysAdverStatisticsType;
import cn.com.midelia.wyt.model.po.std.WytSysConfigurationUrl;
import cn.com.midelia.wyt.model.po.std.WytUser;
import cn.com.midelia.wyt.model.po.std.WytUserRoleLevel;
import cn.com.midelia.wyt.model.user.biz.IWytUserRoleLevelBiz;
import cn.com.midelia.wyt.web.actions.base.BaseAction;

import java.util.Date;
import java.util.List;

import javax.annotation.Resource;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

/**
 * 广告Action工具类
 */
@Scope("prototype")
@Controller
public class WytAdverMngAction extends BaseAction {
	private static final long serialVersionUID = -7753724028364396143L;
	@Resource
	private IWytUserRoleLevelBiz wytUserRoleLevelBiz;
	@Resource
	private IWytSysAdverStatisticsBiz wytSysAdverStatisticsBiz;
	final String showAdver = "showAdver";
	@Resource
	private IWytSysAdverRoleBiz roleAdBiz;
	@Resource
	private IWytSysAdvertisingClickBiz wytSysAdvertisingClickBiz;

	/**
	 * 获取系统广告配置
	 * @return
	 */
	public String getConfig() {
		return config;
	}

	/**
	 * 设置系统广告配置
	 * @param config
	 */
	public void setConfig(String config) {
		this.config = config;
	}

	/**
	 * 获取广告路径
	 * @return
	 */
	public String getPath() {
		return path;
	}

	/**
	 * 设置广告路径
	 * @param path
	 */
	public void setPath(String path) {
		this.path = path;
	}

	private String path;

	/**
	 * 获取系统广告内容
	 * @return
	 * @throws Exception
	 */
	public String getConfigs() throws Exception {
		// The configuration is looked up first. A null or disabled configuration skips page
		// selection, so the response then carries only isEnable false.
		WytSysConfigurationUrl configurationUrl = configUrlBiz.get(config);

		// The display count is parsed from its string form, so the value must print as a plain
		// integer or parseInt throws.
		Integer defaultCount = Integer.parseInt(wytSysAdvertisingClickBiz.getDisplayCount(config, false) + "");

		JSONObject o = new JSONObject();
		String unifiedLogin = getUNIFIED_LOGIN_KEY();
		WytUser user = this.getCurrentUser();
		List<WytUserRoleLevel> list = wytUserRoleLevelBiz.getUserRoleLevels(user
				.getId());

		// Only the first role level returned for the user is used.
		WytUserRoleLevel leavel = null;
		if (list.size() > 0) {
			leavel = list.get(0);
		}
		String htmlName = "";
		boolean isEnable = false;
		// This local base directory is separate from the path field; the chosen page name is
		// appended to it below.
		String path = getCurrentURL() + "res/adver/";
		if (configurationUrl != null && configurationUrl.getIsEnable()) {
			// Page names follow config_role_level, and the shared page uses 0 for both, so config
			// "home" gives "home_0_0.html". It is chosen only when the display count is positive.
			// The t timestamp makes each URL distinct, and the login key is passed on to the page.
			if (defaultCount > 0) {
				htmlName = getConfig() + "_" + 0 + "_" + 0 + ".html?t="
						+ new Date().getTime() + "&UNIFIED_LOGIN_KEY="
						+ unifiedLogin;
				isEnable = true;
			}
			// 设置用户的角色广告
			if (leavel != null) {
				// A role ad for the exact role and level replaces the shared page, so role 3 and
				// level 5 give "home_3_5.html". Otherwise a role ad counted for level 0 gives
				// "home_3_0.html". If neither exists, the shared choice made above stands.
				Integer count = roleAdBiz
						.getRoleAdverByRoleAndConfigurationCount(getConfig(),
								leavel.getId().getRole().getId(), leavel
										.getLevel().getId());
				if (count > 0) {
					htmlName = getConfig() + "_"
							+ leavel.getId().getRole().getId() + "_"
							+ leavel.getLevel().getId() + ".html?t="
							+ new Date().getTime() + "&UNIFIED_LOGIN_KEY="
							+ unifiedLogin;
					isEnable = true;
				} else {
					Integer count1 = roleAdBiz
							.getRoleAdverByRoleAndConfigurationCount(getConfig(),
									leavel.getId().getRole().getId(), 0);
					if (count1 > 0) {
						htmlName = getConfig()
								+ "_"
								+ leavel.getId().getRole().getId() + "_" + 0
								+ ".html?t=" + new Date().getTime()
								+ "&UNIFIED_LOGIN_KEY=" + unifiedLogin;
						isEnable = true;
					}
				}

			}

			// When no page was chosen, htmlName is empty and htmlPath is just the base directory.
			path = path + htmlName;

			o.put("htmlPath", path);
			o.put("roleAdverIsEnable", true);
			o.put("success", true);

			o.put("width", configurationUrl.getWidth());
			o.put("height", configurationUrl.getHeight());
			o.put("savePath", configurationUrl.getSavePath());
			o.put("parameters", configurationUrl.getParameters());
		}

		// isEnable is written in every case and is true only when a page name was chosen.
		o.put("isEnable", isEnable);

		return sendJson(o);
	}

	@Resource
	private IConfigUrlBiz configUrlBiz;

	private String config;

	private Integer vid;

	/**
	 * 获取vid
	 * @return
	 */
	public Integer getVid() {
		return vid;
	}

	/**
	 * 设置vid
	 * @param vid
	 */
	public void setVid(Integer vid) {
		this.vid = vid;
	}

	/**
	 * 统计展现次数
	 * @return
	 * @throws Exception
	 */
	public String subjoinShowFrequency() throws Exception {
		// The count returned by the statistics service is sent back as a quoted string under the
		// result key.
		Integer result = wytSysAdverStatisticsBiz.subjoinFrequency(vid,
				WytSysAdverStatisticsType.getForShow());
		return sendJson("{\"result\":\"" + result + "\"}");
	}

	/**
	 * 统计点击次数
	 * @return
	 * @throws Exception
	 */
	public String subjoinClickFrequency() throws Exception {
		Integer result = wytSysAdverStatisticsBiz.subjoinFrequency(vid,
				WytSysAdverStatisticsType.getForClick());
		return sendJson("{\"result\":\"" + result + "\"}");
	}

	private String adverIds;

	public String getAdverIds() {
		return adverIds;
	}

	/**
	 * 设置广告IDS
	 * @param adverIds
	 */
	public void setAdverIds(String adverIds) {
		this.adverIds = adverIds;
	}

	/**
	 * 检查广告是否有效
	 * @return
	 * @throws Exception
	 */
	@SuppressWarnings("unused")
	public String checkAdverDate() throws Exception {

		// One trailing comma is removed, so "4,7," is read as ids 4 and 7, and an empty string
		// yields an empty data array.
		String str = this.getAdverIds().endsWith(",") ? this.getAdverIds().substring(0,this.getAdverIds().length() - 1) : this.getAdverIds();
		
		String[] idStr = str.length() > 0 ? str.split(",") : new String[0];
		Integer[] idList = new Integer[idStr.length];
		
		JSONObject o = new JSONObject();
		o.put("success", true);

		JSONArray ja = new JSONArray();
		for (int i = 0; i < idStr.length; i++) {
			// Each id must be a plain integer or parseInt throws. Each entry pairs the id with the
			// expiry check result for the ad loaded by that id.
			idList[i] = Integer.parseInt(idStr[i]);
			
			JSONObject jo = new JSONObject();
			jo.put("id", idList[i]);
			jo.put("isExpired", wytSysAdvertisingClickBiz.checkAdverDate( wytSysAdvertisingClickBiz.getAdvById(idList[i])));
			
			idList[i] = Integer.parseInt(idStr[i]);
			ja.add(jo);
		}
		
		o.put("data", ja);
		return sendJson(o.toString());
	}
}
