/*
 * Runs the Android user search for the logged-in user and returns one JSON page.
 * androidSearchUserResult fills the inherited page result through wytUserBiz.search and passes its
 * list to generatorUserResult. For each user that method adds profile fields, a photo URL,
 * presence state, address parts and an online flag, plus the page metadata without its item list.
 */
package cn.com.midelia.wyt.web.actions.android.search;

import cn.com.midelia.im.cluster.UserManager;
import cn.com.midelia.im.cluster.user.User;
import cn.com.midelia.util.HTMLUtil;
import cn.com.midelia.util.RegexPattern;
import cn.com.midelia.util.WytUserCondition;
import cn.com.midelia.util.img.RemoteImage;
import cn.com.midelia.wyt.model.config.biz.IConfigUrlBiz;
import cn.com.midelia.wyt.model.po.std.WytUser;
import cn.com.midelia.wyt.model.user.biz.IWytUserBiz;
import cn.com.midelia.wyt.web.actions.base.BaseAction;

import java.util.List;

import javax.annotation.Resource;

import net.sf.json.JSON;
import net.sf.json.JSONArray;
import net.sf.json.JSONObject;
import net.sf.json.JsonConfig;

import org.apache.commons.lang.StringUtils;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

/**
 * 搜索用户
 */
@Controller
@Scope("prototype")
public class AndroidStandSerchAction extends BaseAction {

	private static final long serialVersionUID = 1L;

	private WytUserCondition userCondition;

	@Resource
	IWytUserBiz wytUserBiz;
	@Resource
	IConfigUrlBiz configUrlBiz;

	public WytUserCondition getUserCondition() {
		return userCondition;
	}

	public void setUserCondition(WytUserCondition userCondition) {
		this.userCondition = userCondition;
	}

	public String androidSearchUserResult() {

		wytUserBiz.search(this.getCurrentUser().getId(), userCondition,
				this.getPageResult());
		return this.sendJson(generatorUserResult(this.getPageResult().getList()));
	}

	/**
	 * Display name and watchword are HTML-encoded; loginName holds the display account.
	 */
	public JSON generatorUserResult(List<WytUser> users) {
		JSONObject ob = new JSONObject();
		ob.put("success", true);
		JSONArray sb = new JSONArray();
		for (WytUser u : users) {

			JSONObject result = new JSONObject();
			result.put("id", u.getId());
			result.put("displayName", HTMLUtil.encode(u.getDisplayName()));
			result.put("loginName", u.getDisplayAccount());
			result.put("sex", u.getSex());
			result.put("watchword", HTMLUtil.encode(u.getWatchword()));
			result.put("addFriendType", u.getAddFriendType());
			// Falls back to a default picture when the head file name is blank, is not a URL or
			// cannot be reached. The checks short-circuit, so the remote check runs only for URL
			// values. For sex 1 the result is the current URL, the UploadHead save path, then
			// "/1.jpg".
			if (StringUtils.isBlank(u.getHeadFileName())
					|| !RegexPattern.isUrl(u.getHeadFileName())
					|| !RemoteImage.isImageCanVisit(u.getHeadFileName())) {
				String url = this.getCurrentURL()
						+ this.configUrlBiz.get("UploadHead").getSavePath()
						+ "/" + u.getSex() + ".jpg";
				result.put("photo", url);
			} else {
				result.put("photo", u.getHeadFileName());
			}
			User ou = UserManager.getUser(u.getId());
			// Users unknown to UserManager get state 0.
			if (ou != null) {
				result.put("state", ou.getUserState().getUserStateEnum()
						.intValue());
			} else
				result.put("state", 0);
			// Each result is loaded again by id for its address, so there is one extra lookup per
			// user; empty address parts are left out.
			WytUser user = wytUserBiz.getById(u.getId());
			if (user.getCurrentAddressProvince() != null
					&& !"".equals(user.getCurrentAddressProvince()))
				result.put("province", user.getCurrentAddressProvince());
			if (user.getCurrentAddressDistrict() != null
					&& !"".equals(user.getCurrentAddressDistrict()))
				result.put("district", user.getCurrentAddressDistrict());
			if (user.getCurrentAddressCity() != null
					&& !"".equals(user.getCurrentAddressCity()))
				result.put("city", user.getCurrentAddressCity());
			if (UserManager.isOnline(u.getId(),false)) {
				result.put("isonline", "1");
			} else
				result.put("isonline", "0");
			sb.add(result);
		}
		ob.put("result", sb);
		JsonConfig config = new JsonConfig();
		// Drops the page's item list so only paging metadata is serialized beside result.
		config.setExcludes(new String[] { "list" });
		ob.put("pageResult", JSONObject.fromObject(this.getPageResult(),
				config));
		return ob;
	}
}
