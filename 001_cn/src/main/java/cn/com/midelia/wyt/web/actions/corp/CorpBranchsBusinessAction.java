/*
 * Handles two requests for a corp-branch business record bound from the request. doModify saves
 * it. showDetails loads it by id and substitutes a default photo path when the stored image URL is
 * unusable. When the session holds an address-book authority object, it also checks the user's
 * roles and branch lists, and replaces restricted personal fields with asterisks before returning
 * the record as JSON.
 */
package cn.com.midelia.wyt.web.actions.corp;

import cn.com.midelia.util.RegexPattern;
import cn.com.midelia.util.img.RemoteImage;
import cn.com.midelia.wyt.model.config.biz.IConfigBiz;
import cn.com.midelia.wyt.model.corp.biz.IWytCorpBranchsBusinessBiz;
import cn.com.midelia.wyt.model.po.std.WytCorpBranchsBusiness;

import javax.annotation.Resource;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;
import net.sf.json.JsonConfig;

import org.apache.commons.lang.StringUtils;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

/**
 * Prototype scope gives each container lookup its own instance, so the bound record field is not
 * shared between lookups.
 */
@Scope("prototype")
@Controller
public class CorpBranchsBusinessAction extends CorpBaseAction {
	private static final long serialVersionUID = 9098589470112434856L;

	/**
	 * Written over every restricted field when the viewer has no admin, manage or view right on
	 * the branch.
	 */
	private static final String secretChar = "********";

	/**
	 * Filled through the setter before an action runs; showDetails reads only its id.
	 */
	private WytCorpBranchsBusiness wytCorpBranchsBusiness;

	@Resource
	IWytCorpBranchsBusinessBiz wytCorpBranchsBusinessBiz;

	@Resource(name = "configBiz")
	IConfigBiz wytSysConfigurationBiz;

	public String doModify() throws Exception {
		wytCorpBranchsBusinessBiz.update(getWytCorpBranchsBusiness());
		return sendSuccess();
	}

	public String showDetails() throws Exception {
		Integer branchId = getWytCorpBranchsBusiness().getId();
		WytCorpBranchsBusiness wcbb = wytCorpBranchsBusinessBiz.get(branchId);
		// The fallback applies when the URL is blank, fails the URL pattern, or the image cannot
		// be reached. For example, fmSex "1" gives "Resource/photos/1.jpg".
		if (StringUtils.isBlank(wcbb.getFmImageUrl()) || !RegexPattern.isUrl(wcbb.getFmImageUrl())
				|| !RemoteImage.isImageCanVisit(wcbb.getFmImageUrl())) {
			wcbb.setFmDefaultImageUrl("Resource/photos/" + wcbb.getFmSex()
					+ ".jpg");
		}
		JsonConfig jsonConfig = new JsonConfig();
		// Leaves the wytCorpBranchs property out of the serialized record.
		jsonConfig.setExcludes(new String[] { "wytCorpBranchs" });

		// Without this session attribute no masking happens and the full record is returned.
		Object obj = getRequest().getSession().getAttribute("AddressBookAuthority");

		if (obj != null) {
			JSONObject addressBookAuth = (JSONObject) obj;
			JSONArray currentBizBranchs = addressBookAuth.getJSONArray("currentBizBranchs");
			JSONArray userRoles = addressBookAuth.getJSONArray("userRoles");

			boolean isBranchUser = (userRoles.indexOf(wytSysConfigurationBiz.get("DefaultBranchUserRoleName")) != -1);

			// A branch user viewing a branch listed in currentBizBranchs skips every later check
			// and sees the full record.
			if (!(isBranchUser && currentBizBranchs.indexOf(branchId) != -1)) {
				JSONArray branchAuths = addressBookAuth.getJSONArray("branchAuth");
				JSONArray canMngBranchs = addressBookAuth.getJSONArray("canMngBranchs");
				// Corp admins skip both the manage and view checks below.
				boolean isAdmin = (userRoles.indexOf(addressBookAuth.getString("defaultCorpAdminRoleName")) != -1);
				boolean canMng = false;
				if (!isAdmin) {
					boolean isBranchAdmin = (userRoles.indexOf(addressBookAuth.getString("defaultBranchAdminRoleName")) != -1);
					boolean cm = false;
					if (isBranchAdmin) {
						// A branch admin counts as managing only branches listed in canMngBranchs;
						// an admin role without the branch listed leaves canMng false.
						cm = (canMngBranchs.indexOf(branchId) != -1);
					}
					canMng = isBranchAdmin && cm;
				}
				boolean canView = false;
				if (!isAdmin && !canMng) {
					// Any entry whose branchId matches and whose canView is true grants viewing;
					// later entries never reset it.
					for (int j = 0; j < branchAuths.size(); j++) {
						JSONObject branchAuth = branchAuths.getJSONObject(j);
						if (branchAuth.getInt("branchId") == getWytCorpBranchsBusiness().getId()
								&& branchAuth.getBoolean("canView")) {
							canView = true;
						}
					}
				}
				boolean canSecretChar = false;
				if (isAdmin) {
					canSecretChar = false;
				} else if (canMng) {
					canSecretChar = false;
				} else if (canView) {
					canSecretChar = false;
				} else {
					canSecretChar = true;
				}
				// Masking overwrites fields on the loaded object only, and happens just before
				// serialization.
				if (canSecretChar) {
					wcbb.setFmZzmm(secretChar);
					wcbb.setFmEducation(secretChar);
					wcbb.setEmOccupation(secretChar);
					wcbb.setFmOfficeTel(secretChar);
					wcbb.setFmHomeTel(secretChar);
					wcbb.setFmMobile(secretChar);
					wcbb.setFmIdentityNumber(secretChar);
					wcbb.setFmPostIndate(secretChar);
					wcbb.setEmName(secretChar);
					wcbb.setEmOccupation(secretChar);
					wcbb.setEmMobile(secretChar);
					wcbb.setBlHomeTel(secretChar);
					wcbb.setBlMobile(secretChar);
					wcbb.setBlName(secretChar);
					wcbb.setBlOccupation(secretChar);
					wcbb.setBlOfficeTel(secretChar);
					wcbb.setBlZzmm(secretChar);
					wcbb.setCmMobile(secretChar);
					wcbb.setCmName(secretChar);
					wcbb.setCmOccupation(secretChar);
					wcbb.setOlHomeTel(secretChar);
					wcbb.setOlMobile(secretChar);
					wcbb.setOlName(secretChar);
					wcbb.setOlOccupation(secretChar);
					wcbb.setOlOfficeTel(secretChar);
					wcbb.setOlZzmm(secretChar);
					wcbb.setRemark(secretChar);
					wcbb.setTmMobile(secretChar);
					wcbb.setTmName(secretChar);
					wcbb.setTmOccupation(secretChar);
				}
			}
		}
		return sendJson(JSONObject.fromObject(wcbb, jsonConfig).toString());
	}

	public WytCorpBranchsBusiness getWytCorpBranchsBusiness() {
		return wytCorpBranchsBusiness;
	}

	public void setWytCorpBranchsBusiness(WytCorpBranchsBusiness wytCorpBranchsBusiness) {
		this.wytCorpBranchsBusiness = wytCorpBranchsBusiness;
	}

}
