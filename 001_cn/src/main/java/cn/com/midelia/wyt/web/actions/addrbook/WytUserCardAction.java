/*
 * Handles business-card actions for the address book: saving, editing and listing cards, one
 * card's detail view, and a per-branch card list. The detail and branch-list actions read the
 * "AddressBookAuthority" JSON that WytUserAction.loadAuthorityForAddressBook puts in the session.
 * From its roles, managed branches and branch and user grants they decide per card whether contact
 * fields are shown or replaced by the mask string. A caller viewing their own card is never
 * masked.
 */
package cn.com.midelia.wyt.web.actions.addrbook;

import cn.com.midelia.im.cluster.cache.user.UserInfo;
import cn.com.midelia.im.cluster.cache.user.UserInfoManager;
import cn.com.midelia.im.cluster.config.ConfigurationManager;
import cn.com.midelia.util.RegexPattern;
import cn.com.midelia.util.img.RemoteImage;
import cn.com.midelia.wyt.model.config.biz.IConfigUrlBiz;
import cn.com.midelia.wyt.model.corp.biz.IWytCorpUserBiz;
import cn.com.midelia.wyt.model.po.std.WytCorpBranchs;
import cn.com.midelia.wyt.model.po.std.WytUserCard;
import cn.com.midelia.wyt.model.po.std.WytUserRoleLevel;
import cn.com.midelia.wyt.model.po.std.WytUserState;
import cn.com.midelia.wyt.model.user.biz.IWytUserCardBiz;
import cn.com.midelia.wyt.model.user.biz.IWytUserRoleLevelBiz;
import cn.com.midelia.wyt.model.user.biz.IWytUserStateBiz;
import cn.com.midelia.wyt.web.actions.corp.CorpBaseAction;

import java.text.SimpleDateFormat;
import java.util.List;

import javax.annotation.Resource;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;
import net.sf.json.JsonConfig;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.commons.lang.StringUtils;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

@Scope(value = "prototype")
@Controller
public class WytUserCardAction extends CorpBaseAction {

	private static final long serialVersionUID = -881795607574711774L;
	
	/**
	 * Mask written in place of hidden contact values; email gets its own address-shaped mask.
	 */
	private static final String secretChar="********";

	@Resource
	private IWytUserCardBiz wytUserCardBiz;

	private WytUserCard wytUserCard;

	@Resource
	private IConfigUrlBiz configUrlBiz;

	public WytUserCard getWytUserCard() {
		return wytUserCard;
	}

	public void setWytUserCard(WytUserCard wytUserCard) {
		this.wytUserCard = wytUserCard;
	}

	public String doAdd() throws Exception {
		wytUserCardBiz.save(getWytUserCard());
		return sendSuccess();
	}

	public String doModify() throws Exception {
		wytUserCardBiz.modifyWorkCardInfo(wytUserCard);
		return sendSuccess();
	}

	public String toList() throws Exception {
		getPageResult().setCurrent(getStart());
		getPageResult().setPageSize(getLimit());
		wytUserCardBiz.listPage(null, getPageResult());

		JsonConfig jsonConfig = new JsonConfig();
		jsonConfig.setExcludes(new String[] {});

		return sendJson("{totalCount:" + getPageResult().getTotalRecord() + ",data:"
				+ JSONArray.fromObject(getPageResult().getList(), jsonConfig).toString() + "}");
	}

	@Resource
	IWytUserRoleLevelBiz wytUserRoleLevelBiz;
	@Resource
	IWytUserStateBiz wytUserStateBiz;
	
	@Resource
	private IWytCorpUserBiz  wytCorpUserBiz;
	/**
	 * Serializes the card found by the bound card's user id and card type, leaving out the nested
	 * wytUser. It then adds chosen user fields, login data from the UserInfoManager cache, and the
	 * branch from getDeptByUserId. Masking, birthday formatting and grade data below shape the
	 * reply further.
	 */
	public String showDetails() throws Exception {
		WytUserCard ucard = wytUserCardBiz.findByUserId(getWytUserCard().getId().getId(), getWytUserCard().getId().getCardType());
		
		String defaultPhoto = "";
		// A blank photo, a value that is not a URL, or an unreachable image each select a default.
		// For example, sex 2 gives the current URL plus the UploadPhoto save path plus "/2.jpg".
		// Otherwise defaultPhoto stays empty.
		if(StringUtils.isBlank(ucard.getPhoto()) || !RegexPattern.isUrl(ucard.getPhoto()) || !RemoteImage.isImageCanVisit(ucard.getPhoto())) {
			String url = getCurrentURL() + configUrlBiz.get("UploadPhoto").getSavePath() + "/" + ucard.getSex()	+ ".jpg";
			
			defaultPhoto = url;
		}
		
		ucard.setDefaultPhoto(defaultPhoto);
		
		JsonConfig jsonConfig = new JsonConfig();
		jsonConfig.setExcludes(new String[] {"wytUser"});
		JSONObject r = JSONObject.fromObject(ucard, jsonConfig);
		UserInfo uinfo = UserInfoManager.getInstance().getUserInfoAndDB(getWytUserCard().getId().getId());
		r.put("selfIntro", ucard.getSelfIntro());
		r.put("loginNumber", uinfo.getLoginNumber());
		r.put("loginName", uinfo.getLoginName());
		r.put("watchword",uinfo.getWatchword());
		//个性签名
		
		r.put("englishName", ucard.getWytUser().getEnglishName());
		r.put("branch", wytCorpUserBiz.getDeptByUserId(ucard.getId().getId()));
		// Masking is considered only when the viewed card belongs to another user. With no
		// authority in the session, canSecretChar keeps its initial true and that user's fields
		// are masked.
		if (getWytUserCard().getId().getId().intValue()!=getCurrentUser().getId().intValue())
		{
			boolean canSecretChar = true;
			Object obj = getRequest().getSession().getAttribute("AddressBookAuthority");
			if(obj != null){
				
			
			JSONObject addressBookAuth = (JSONObject)obj;
			JSONArray branchAuths = addressBookAuth.getJSONArray("branchAuth");
			JSONArray userRoles = addressBookAuth.getJSONArray("userRoles");
			JSONArray userAuths = addressBookAuth.getJSONArray("userAuth");
			JSONArray canMngBranchs = addressBookAuth.getJSONArray("canMngBranchs");
			// 普通用户的权限
			// 只有自己处理权限的人才查询
			boolean isAdmin = userRoles.indexOf(addressBookAuth.getString("defaultCorpAdminRoleName")) != -1;
			boolean canMng = false;
			if (!isAdmin) {
				boolean isBranchAdmin = userRoles.indexOf(addressBookAuth.getString("defaultBranchAdminRoleName")) != -1;
				boolean cm = false;
				if (isBranchAdmin) {
					Integer branchId = wytCorpUserBiz.getByUserId(this.getWytUserCard().getId().getId()).getId().getBranchId();
					cm = canMngBranchs.indexOf(branchId) != -1;
				}
				canMng = isBranchAdmin && cm;
			}
			// For everyone else, a branch grant with canView true allows viewing. A later user
			// grant matching the viewed user overrides it either way, so a user entry with canView
			// false hides a card in a visible branch.
			boolean canView = false;
			if (!isAdmin && !canMng) {
				//user Auth
				Integer branchId = wytCorpUserBiz.getBranchIDByUserId(ucard.getId().getId());
				for(int i=0;i<branchAuths.size();i++){
					JSONObject branchAuth = branchAuths.getJSONObject(i);
					if(branchAuth.getInt("branchId") == branchId.intValue() && branchAuth.getBoolean("canView")){
						canView = true;
						break;
					}
				}
				for(int i=0;i<userAuths.size();i++){
					JSONObject userAuth = userAuths.getJSONObject(i);
					if(userAuth.getInt("userId") == ucard.getId().getId().intValue()){
						canView = userAuth.getBoolean("canView");
						break;
					}
				}
			}
			//canMng管理员或者是权限用户可以看到所有通讯录条目
			//如果有查看虚似号码权限，允许查询真实号码
			
			canSecretChar = false;
			// Fields end up masked only when the viewer is neither admin, manager nor granted
			// viewer.
			if(isAdmin){
				canSecretChar = false;
			}else if(canMng){
				canSecretChar = false;
			}else if(canView){
				canSecretChar = false;
			}else {
				canSecretChar = true;
			}
			}
			// Masking overwrites values already serialized into r, including selfIntro, which was
			// set from the card above.
			if(canSecretChar){
				r.put("officeTel", secretChar);
				r.put("tel",secretChar);
				r.put("mobile", secretChar);
				r.put("fax", secretChar);
				r.put("email", "********@**.**");
				r.put("selfIntro", secretChar);
			}
		}
		// birthday is taken from the user's Gregorian birth date as yyyy-MM-dd, or an empty string
		// when unset, replacing any serialized card birthday.
		String birthDay ="";
		if(ucard.getWytUser().getGregorianBirth()!=null){
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			 birthDay =sdf.format(ucard.getWytUser().getGregorianBirth());
		}
		r.put("birthday", birthDay );
		r.put("headFileName",ucard.getWytUser().getHeadFileName());
		// The role whose level icon is shown comes from DEFAULT_LEVELUP_BIND_ROLEID, defaulting to
		// 1.
		Integer bindRoleId = ConfigurationManager.getInstance().integer("DEFAULT_LEVELUP_BIND_ROLEID", 1);
		
		 WytUserState wytUserState = wytUserStateBiz.get(getWytUserCard().getId().getId());
		 // grade is added only when a state record exists. gradeIcon is added only when the role
		 // level has a non-blank icon, formed from the Domain setting followed by the icon path.
		 if(wytUserState!=null){
		 r.put("grade", wytUserState.getGrade());
		 }
		WytUserRoleLevel userRoleLevel = wytUserRoleLevelBiz.getUserRoleLevel(getWytUserCard().getId().getId(), bindRoleId);
		if (userRoleLevel != null) {
			String icon = userRoleLevel.getLevel().getRoleLevelIcon();
			if (StringUtils.isNotBlank(icon)) {
				String url = ConfigurationManager.getInstance().getString("Domain");
				r.put("gradeIcon", url + icon);
			}
		}
		
		return sendJson(r.toString());
	}

	// 部门Model
	private WytCorpBranchs wytCorpBranchs;

	public WytCorpBranchs getWytCorpBranchs() {
		return wytCorpBranchs;
	}

	public void setWytCorpBranchs(WytCorpBranchs wytCorpBranchs) {
		this.wytCorpBranchs = wytCorpBranchs;
	}

	/**
	 * Lists one page of cards for the bound branch and builds each row by hand, escaping every
	 * string for JavaScript. Without authority in the session, the data array is empty while
	 * totalCount still reports the service's total.
	 */
	public String listByBranchId() throws Exception {
		getPageResult().setCurrent(getStart());
		getPageResult().setPageSize(getLimit());

		wytUserCardBiz.listPageByBranchId(getCurrentUser().getId(), getPageResult(), getWytCorpBranchs().getId());

		
		Object obj = getRequest().getSession().getAttribute("AddressBookAuthority");
		
		String result = "[";
		if(obj != null){
			
		
		JSONObject addressBookAuth = (JSONObject)obj;
		JSONArray userRoles = addressBookAuth.getJSONArray("userRoles");
		JSONArray branchAuths = addressBookAuth.getJSONArray("branchAuth");
		JSONArray userAuths = addressBookAuth.getJSONArray("userAuth");
		
		List<WytUserCard> cards = getPageResult().getList();

		JSONArray canMngBranchs = addressBookAuth.getJSONArray("canMngBranchs");
		// 普通用户的权限
		// 只有自己处理权限的人才查询
		boolean isAdmin = userRoles.indexOf(addressBookAuth.getString("defaultCorpAdminRoleName")) != -1;
		// The role checks run once per request; only the manager, branch and user grant checks run
		// per card.
		boolean isBranchAdmin = false;
		if (!isAdmin) {
			isBranchAdmin = userRoles.indexOf(addressBookAuth.getString("defaultBranchAdminRoleName")) != -1;
		}
		for (int i = 0; i < cards.size(); i++) {

			WytUserCard card = cards.get(i);
			boolean canSecretChar = false;
			if (card.getId().getId().intValue()!=getCurrentUser().getId().intValue())
			{
				boolean canMng = false;
				boolean cm = false;
				if (isBranchAdmin) {
					// A branch admin manages a card only when its branch id is in canMngBranchs,
					// e.g. [3, 5] covers a card in branch 5 but not one in branch 4.
					cm = canMngBranchs.indexOf(card.getBranchId()) != -1;
				}
				canMng = isBranchAdmin && cm;
	
				boolean canView = false;
				if (!isAdmin && !canMng) {
					for (int j = 0; j < branchAuths.size(); j++) {
						JSONObject branchAuth = branchAuths.getJSONObject(j);
						if (branchAuth.getInt("branchId") == card.getBranchId().intValue()
								&& branchAuth.getBoolean("canView")) {
							canView = true;
							break;
						}
					}
					// A user grant matching the card's owner replaces the branch result, so it can
					// hide a card in a visible branch or reveal one in a hidden branch.
					for (int j = 0; j < userAuths.size(); j++) {
						JSONObject userAuth = userAuths.getJSONObject(j);
						if (userAuth.getInt("userId") == card.getId().getId().intValue()) {
							canView = userAuth.getBoolean("canView");
							break;
						}
					}
				}
				if (isAdmin) {
					canSecretChar = false;
				} else if (canMng) {
					canSecretChar = false;
	
				} else if (canView) {
					canSecretChar = false;
	
				} else {
					canSecretChar = true;
				}
			}

			// Row ids take the form "0u_" plus branch plus "_" plus user, e.g. "0u_3_17". Here the
			// address is masked along with the phone fields, while trueName and duty always stay
			// visible.
			result += (i == 0 ? "" : ",")+ "{id:\"0u_"+ card.getBranchId() + "_"+ card.getId().getId() + "\","
					+ "trueName:\"" + StringEscapeUtils.escapeJavaScript(card.getTrueName()) + "\"," + "duty:\"" + StringEscapeUtils.escapeJavaScript(card.getDuty()) + "\","
					+ "officeTel:\"" + StringEscapeUtils.escapeJavaScript(canSecretChar==false?card.getOfficeTel():secretChar) + "\"," + "tel:\"" + StringEscapeUtils.escapeJavaScript(canSecretChar==false?card.getTel():secretChar) + "\","
					+ "mobile:\"" + StringEscapeUtils.escapeJavaScript(canSecretChar==false?card.getMobile():secretChar) + "\"," + "address:\"" + StringEscapeUtils.escapeJavaScript(canSecretChar==false?card.getAddress():secretChar) + "\"}";
		}
		}
		result += "]";

		return sendJson("{totalCount:" + getPageResult().getTotalRecord() + ",data:" + result + "}");
	}
}
