/*
 * Dispatches user-administration requests: Struts-style parameters are bound into the fields
 * (wytUser, wytUserDto, userId, otherId, state, reason), and each handler reads them plus the
 * comma-separated text from getJson(). Each handler delegates to an injected biz or logic service
 * and answers through sendJson or sendSuccess. Paged handlers copy start and limit into the shared
 * page result, let a biz call fill it, and serialise it with UserJsonFactory. Card display masks
 * private fields according to an authority object kept in the session. A spreadsheet import
 * creates missing accounts and friend links. Prototype scope gives each bean lookup its own
 * instance, so these per-request fields are not shared between instances.
 */
package cn.com.midelia.wyt.web.actions.sys;

import cn.com.midelia.im.cluster.cache.user.UserInfo;
import cn.com.midelia.im.cluster.cache.user.UserInfoManager;
import cn.com.midelia.im.cluster.logic.IAddFriendLogic;
import cn.com.midelia.im.cluster.logic.IUserLogic;
import cn.com.midelia.util.PinYin;
import cn.com.midelia.util.RegexPattern;
import cn.com.midelia.util.img.RemoteImage;
import cn.com.midelia.wyt.db.SpringContext;
import cn.com.midelia.wyt.dto.sys.WytUserDto;
import cn.com.midelia.wyt.model.config.biz.IConfigBiz;
import cn.com.midelia.wyt.model.config.biz.IConfigUrlBiz;
import cn.com.midelia.wyt.model.corp.biz.IWytCorpBranchAuthorityByRoleBiz;
import cn.com.midelia.wyt.model.corp.biz.IWytCorpBranchAuthorityByUserBiz;
import cn.com.midelia.wyt.model.corp.biz.IWytCorpBranchsBiz;
import cn.com.midelia.wyt.model.corp.biz.IWytCorpRoleBiz;
import cn.com.midelia.wyt.model.corp.biz.IWytCorpUserAuthorityByRoleBiz;
import cn.com.midelia.wyt.model.corp.biz.IWytCorpUserAuthorityByUserBiz;
import cn.com.midelia.wyt.model.corp.biz.IWytCorpUserBiz;
import cn.com.midelia.wyt.model.po.std.WytUser;
import cn.com.midelia.wyt.model.po.std.WytUserCard;
import cn.com.midelia.wyt.model.po.std.WytUserCardId;
import cn.com.midelia.wyt.model.po.std.WytUserRelations;
import cn.com.midelia.wyt.model.po.std.WytUserRoleLevel;
import cn.com.midelia.wyt.model.po.std.WytUserState;
import cn.com.midelia.wyt.model.user.biz.IWytUserBiz;
import cn.com.midelia.wyt.model.user.biz.IWytUserCardBiz;
import cn.com.midelia.wyt.model.user.biz.IWytUserListBiz;
import cn.com.midelia.wyt.model.user.biz.IWytUserRelationsBiz;
import cn.com.midelia.wyt.model.user.biz.IWytUserRoleLevelBiz;
import cn.com.midelia.wyt.web.actions.jsonfactory.UserJsonFactory;

import java.io.File;
import java.util.List;

import javax.annotation.Resource;

import jxl.Sheet;
import jxl.Workbook;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;
import net.sf.json.JsonConfig;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.commons.lang.StringUtils;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

/**
 * 对用户的增、删、查、改的调度
 * 
 */
@Scope("prototype")
@Controller
public class UserMngAction extends SysBaseAction {

	/**
	 * 序列化ID
	 */
	private static final long serialVersionUID = -6523230798052827601L;

	/**
	 * Placeholder written over every masked card field in userCardShowDetails except email, which
	 * gets its own address-shaped mask.
	 */
	private static final String secretChar = "********";

	@Resource
	private IWytUserBiz wytUserBiz;

	private WytUser wytUser;

	private boolean emailSyncCard;

	private boolean mobileSyncCard;

	public boolean isEmailSyncCard() {
		return emailSyncCard;
	}

	public void setEmailSyncCard(boolean emailSyncCard) {
		this.emailSyncCard = emailSyncCard;
	}

	public boolean isMobileSyncCard() {
		return mobileSyncCard;
	}

	public void setMobileSyncCard(boolean mobileSyncCard) {
		this.mobileSyncCard = mobileSyncCard;
	}

	/**
	 * 用于添加用户
	 */
	private WytUserDto wytUserDto;

	@Resource
	IWytUserCardBiz wytUserCardBiz;

	@Resource
	IConfigUrlBiz wytSysConfigurationUrlBiz;

	@Resource
	IWytCorpUserBiz wytCorpUserBiz;
	
	@Resource
	IWytCorpBranchAuthorityByRoleBiz wytCorpBranchAuthorityByRoleBiz;

	@Resource
	IWytCorpBranchAuthorityByUserBiz wytCorpBranchAuthorityByUserBiz;

	@Resource
	IWytCorpUserAuthorityByRoleBiz wytCorpUserAuthorityByRoleBiz;

	@Resource
	IWytCorpUserAuthorityByUserBiz wytCorpUserAuthorityByUserBiz;

	@Resource
	IWytCorpBranchsBiz wytCorpBranchsBiz;
	
	@Resource
	IWytCorpRoleBiz wytCorpRoleBiz;
	
	@Resource
	IConfigBiz configBiz;
	
	@Resource
	private IWytUserListBiz wytUserListBiz;
	
	public WytUserDto getWytUserDto() {
		return wytUserDto;
	}

	public void setWytUserDto(WytUserDto wytUserDto) {
		this.wytUserDto = wytUserDto;
	}

	/**
	 * Paging values must be set before listPage, because the biz reads and fills the same page
	 * result that UserJsonFactory then serialises; wytUser acts as the filter.
	 */
	public String doGetUsers() throws Exception {
		getPageResult().setCurrent(getStart());
		getPageResult().setPageSize(getLimit());

		wytUserBiz.listPage(wytUser, getPageResult());

		return sendJson(UserJsonFactory.getUserJsonString(getPageResult()));
	}


	
	/**
	 * Same flow as doGetUsers, but the biz search variant interprets the bound wytUser as search
	 * criteria.
	 */
	public String doGetUsersBySearch() throws Exception {
		getPageResult().setCurrent(getStart());
		getPageResult().setPageSize(getLimit());

		wytUserBiz.listPageBySearch(wytUser, getPageResult());
 
		
		return sendJson(UserJsonFactory.getUserJsonString(getPageResult()));
	}



	@Resource
	private IWytUserRoleLevelBiz wytUserRoleLevelBiz;

	private WytUserCard wytUserCard;

	private WytUserState wytUserState;

	private String userName;

	private String userId;

	private String otherId;

	private String state;

	
	/**
	 * Lists non-corporate users with an empty filter string and the state flag false, the same
	 * call doSearch makes with real input.
	 */
	public String getUsers() throws Exception {
		getPageResult().setCurrent(getStart());
		getPageResult().setPageSize(getLimit());
		wytUserBiz.getNotCorpUsers("", getPageResult(), false);
		return sendJson(UserJsonFactory.getUserJsonString(getPageResult()));
	}


	public String doSearch() throws Exception {
		getPageResult().setCurrent(getStart());
		getPageResult().setPageSize(getLimit());
		// Boolean.parseBoolean yields true only for "true" in any letter case, so "yes", "1" or a
		// missing state all search with false.
		boolean isState = false;
		if (state != null) {
			isState = Boolean.parseBoolean(state);
		}
		wytUserBiz.getNotCorpUsers(getJson(), getPageResult(), isState);
		return sendJson(UserJsonFactory.getUserJsonString(getPageResult()));
	}
	
	public String doAddUser() throws Exception {
		// The request body is the role-level id list, for example "3,7" gives {"3","7"}, passed
		// unparsed to addWytUser together with the bound DTO.
		String[] roleLevelIds = getJson().split(",");// 这一步是得到角色的id数组
		wytUserBiz.addWytUser(wytUserDto, roleLevelIds);
		return sendSuccess();
	}

	public String doDelUser() throws Exception {
		// Each comma-separated piece must be a plain integer: "4,9" becomes {4,9}, while an empty
		// body or a stray space makes Integer.parseInt throw NumberFormatException before anything
		// is deleted.
		String[] ids = getJson().split(",");

		Integer[] idsInts = new Integer[ids.length];

		for (int i = 0; i < ids.length; i++) {
			idsInts[i] = Integer.parseInt(ids[i]);
		}

		wytUserBiz.batchDelete(idsInts);

		return sendSuccess();
	}

	/**
	 * Same id parsing as doDelUser, so the same input rules apply; the ids go to batchRestore
	 * instead.
	 */
	public String doRestoreUser() throws Exception {
		String[] ids = getJson().split(",");

		Integer[] idsInts = new Integer[ids.length];

		for (int i = 0; i < ids.length; i++) {
			idsInts[i] = Integer.parseInt(ids[i]);
		}

		wytUserBiz.batchRestore(idsInts);

		return sendSuccess();
	}

	public String doValiLoginName() throws Exception {// 判断用户登录名表示是否存在
		// The user's own id travels with the login name to the existence check; a true result
		// answers with valiFailure, otherwise plain success. The three validators below follow the
		// same pattern.
		boolean exists = wytUserBiz.isLoginNameExists(wytUser.getLoginName(),
				wytUser.getId());
		if (exists) {
			return sendJson(UserJsonFactory.valiFailure());
		}
		return sendSuccess();
	}

	public String doValiLoginNumber() throws Exception {// 判断工号是否存在
		boolean exists = wytUserBiz.isLoginNumberExists(
				wytUser.getLoginNumber(), wytUser.getId());
		if (exists) {
			return sendJson(UserJsonFactory.valiFailure());
		}
		return sendSuccess();
	}

	public String doValiEmail() throws Exception {// 判断email是否存在
		boolean exists = wytUserBiz.isEmailExists(wytUser.getEmail(),
				wytUser.getId());
		if (exists) {
			return sendJson(UserJsonFactory.valiFailure());
		}
		return sendSuccess();
	}

	public String doValiMobile() throws Exception {// 判断手机号码是否存在
		boolean exists = wytUserBiz.isMobileExists(wytUser.getMobile(),
				wytUser.getId());
		if (exists) {
			return sendJson(UserJsonFactory.valiFailure());
		}
		return sendSuccess();
	}

	public String doModifyUser() throws Exception {// 也可修改密码
		// Starts from an empty array because "".split(",") would give one empty element; an empty
		// body therefore sends no levels, while "2,5" sends {"2","5"}.
		String[] userLevels = {};
		if (!"".equals(getJson())) {
			userLevels = getJson().split(",");
		}
		wytUserBiz.updateWytUser(wytUserDto, userLevels);
		return sendSuccess();
	}

	public String doUserEnable() throws Exception {// 是否禁用
		// The stored state becomes the negation of the submitted flag: a request carrying
		// enable=true calls changeAccountState(id, false).
		wytUserBiz.changeAccountState(wytUser.getId(), !wytUser.isEnable());
		return sendSuccess();
	}

	public String getUserRoleLevel() throws Exception {// 用与添加角色职位时获取用户已有的角色职位
		List<WytUserRoleLevel> list = wytUserRoleLevelBiz
				.getUserRoleLevels(wytUser.getId());

		return sendJson(UserJsonFactory.getUserRoleLevelJson(list));
	}

	// 用于忘记密码后重新设置密码时输入密码时能看到登录的帐号，姓名，状态和密保问题
	public String showDetails() throws Exception {
		// The card is looked up by the composite key (user id, 1), so only the card with second
		// key part 1 is shown.
		WytUser user = wytUserBiz.get(getWytUser().getId());
		WytUserCard ucard = wytUserCardBiz.get(WytUserCard.class, new WytUserCardId(user.getId(), new Integer(1)));
		
		String defaultHeadFile = "";
		// When the stored head image cannot be reached, a defaultHeadFile entry is appended, built
		// from the UploadPhoto save path minus its first character plus the sex value, e.g. path
		// "/photo" and sex 1 give "photo/1.jpg".
		if(!RemoteImage.isImageCanVisit(user.getHeadFileName())){//判断是否有头像
			String savePath = wytSysConfigurationUrlBiz.get("UploadPhoto").getSavePath();
			defaultHeadFile = ",defaultHeadFile:\""
				+ savePath.substring(1) + "/"
				+ user.getSex() + ".jpg\"";
		}
		// The JSON is built by hand with unquoted keys; string values pass through escapeJs so
		// quotes and backslashes in user data cannot break the literal, while booleans and numbers
		// are inserted raw.
		String jsonStr = "{loginName:\"" + escapeJs(user.getDisplayAccount()) + "\","//登录帐号
			+ "displayName:\"" + escapeJs(user.getDisplayName()) + "\","//用户名
			+ "enabled:" + user.isEnable() + ","//当前状态
			+ "watchword:\"" + escapeJs(user.getWatchword()) + "\","//密保问题
			+ "headFileName:\"" + escapeJs(user.getHeadFileName()) + "\","//头像URL
			+ "sex:" + user.getSex() + ","//头像性别
			+ "birthday:\"" + escapeJs(ucard.getBirthday()) + "\","//生日
			+ "age:" + ucard.getAge() + ","//年龄
			+ "blood:\"" + escapeJs(ucard.getBlood()) + "\","//血型
			+ "country:\"" + escapeJs(ucard.getCountry()) + "\","//国家
			+ "city:\"" + escapeJs(ucard.getCity()) + "\","//市
			+ "province:\"" + escapeJs(ucard.getProvince()) + "\""//省（直辖市）
			+ defaultHeadFile//默认头像
			+ "}";
		return sendJson(jsonStr);
	}

	/**
	 * String.valueOf turns null into the text "null", so an absent field is shown as the word null
	 * rather than an empty string.
	 */
	private static String escapeJs(Object value) {
		return StringEscapeUtils.escapeJavaScript(String.valueOf(value));
	}

	public String userCardShowDetails() throws Exception {// 用于显示用户的信息
		WytUserCard ucard = wytUserCardBiz.get(WytUserCard.class, getWytUserCard().getId());
		String defaultPhoto = "";
		// The default photo is chosen if the stored photo is blank, not a URL, or unreachable; it
		// is currentURL + save path + '/' + sex + ".jpg", e.g. sex 0 ends in "/0.jpg". Otherwise
		// defaultPhoto stays empty.
		if (StringUtils.isBlank(ucard.getPhoto()) || !(RegexPattern.isUrl(ucard.getPhoto())) || !(RemoteImage.isImageCanVisit(ucard.getPhoto()))) {
			String url;
			
			url = getCurrentURL() + wytSysConfigurationUrlBiz.get("UploadPhoto").getSavePath() + '/' + ucard.getSex() + ".jpg";
		
			defaultPhoto = url;
		}
		ucard.setDefaultPhoto(defaultPhoto);
		
		JsonConfig jsonConfig = new JsonConfig();
		// Excluding the wytUser property keeps the card's linked user object out of the serialised
		// JSON.
		jsonConfig.setExcludes(new String[]{"wytUser"});
		
		//如果是不是自己
		if(getWytUserCard().getId().getId().intValue() != getCurrentUser().getId().intValue()){
			//检查权限，没有权限则遮住名片属性
			Object obj = getRequest().getSession().getAttribute("AddressBookAuthority");
			// Runs only when the viewed card belongs to someone other than the current user and
			// the session holds the AddressBookAuthority object, read as a JSONObject with
			// branchAuth, userRoles, userAuth and canMngBranchs arrays.
			if(obj != null) {
				JSONObject addressBookAuth = (JSONObject) obj;
				JSONArray  branchAuths = addressBookAuth.getJSONArray("branchAuth");
				JSONArray  userRoles = addressBookAuth.getJSONArray("userRoles");
				JSONArray  userAuths = addressBookAuth.getJSONArray("userAuth");
				JSONArray  canMngBranchs = addressBookAuth.getJSONArray("canMngBranchs");
				// Corporate admin means the role name configured as defaultCorpAdminRoleName
				// appears among the viewer's roles.
				boolean isAdmin = userRoles.indexOf(addressBookAuth.getString("defaultCorpAdminRoleName")) != -1;
				//如果不是企业管理员，检查是否为部门管理员
				boolean canMng = false;
				if(!isAdmin){
					// A branch admin may manage the card only if the owner's branch id is in
					// canMngBranchs; canMng needs both conditions.
					boolean isBranchAdmin = userRoles.indexOf(addressBookAuth.getString("defaultBranchAdminRoleName")) != -1;
					boolean cm = false;
					//部门管理员只能管理自己可管理的部门
					if(isBranchAdmin){
						Integer branchId = wytCorpUserBiz.getByUserId(getWytUserCard().getId().getId()).getId().getBranchId();
						cm = canMngBranchs.indexOf(branchId) != -1;
					}
					canMng = isBranchAdmin && cm;
				}
				
				//canView 如果不能管理然后就检查查看权限
				boolean canView = false;
				// View rights are checked only for viewers who neither administer nor manage; the
				// owner's branch is matched against branchAuth entries flagged canView.
				if(!isAdmin && !canMng){
					Integer branchId = wytCorpUserBiz.getBranchIDByUserId(ucard.getId().getId());
					//检查部门权限
					for (int i = 0; i < branchAuths.size(); i++) {
						JSONObject branchAuth = branchAuths.getJSONObject(i);
						if(branchAuth.getInt("branchId") == branchId.intValue() && branchAuth.getBoolean("canView")){
							canView = true;
							break;
						}
					}
					//检查用户权限
					for (int j = 0; j < userAuths.size(); j++) {
						// A userAuth entry for this exact user overrides the branch result either
						// way: branch canView true but user entry canView false leaves canView
						// false.
						JSONObject userAuth = userAuths.getJSONObject(j);
						if(userAuth.getInt("userId") == ucard.getId().getId().intValue()){
							canView = userAuth.getBoolean("canView");
							break;
						}
					}
				}
				
				//不是以上三种情况才要遮住账号属性
				boolean canSecretChar = false;
				// Masking is turned on only when the viewer is neither admin, nor managing branch
				// admin, nor granted view rights.
				if(isAdmin){
					
				}else if(canMng){
					
				}else if(canView){
					
				}else{
					canSecretChar = true;
				}
				
				// Contact, identity and career fields are overwritten on the loaded card before
				// serialisation, so the JSON shows placeholders instead of values.
				if(canSecretChar){
					ucard.setZzmm(secretChar);
					ucard.setEducation(secretChar);
					ucard.setCompany(secretChar);
					ucard.setBranch(secretChar);
					ucard.setIdentityNumber(secretChar);
					ucard.setPostInDate(secretChar);
					ucard.setOfficeTel(secretChar);
					ucard.setTel(secretChar);
					ucard.setMobile(secretChar);
					ucard.setFax(secretChar);
					ucard.setAddress(secretChar);
					ucard.setPost(secretChar);
					ucard.setSelfWeb(secretChar);
					ucard.setSelfIntro(secretChar);
					ucard.setEmail("********@**.**");
				}
			}
		}
		
		
		// Serialises the possibly masked card, including defaultPhoto, with the exclusion set
		// above.
		JSONObject obj = JSONObject.fromObject(ucard, jsonConfig);
		
		return sendJson(obj.toString());
	}

	public String doClearUserData() throws Exception {
		// Ids go to clearUserData as strings, unparsed, unlike the delete and restore handlers.
		String[] ids = getJson().split(",");

		wytUserBiz.clearUserData(ids);
		return sendSuccess();
	}


	private String reason;
	
	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	@Resource
	IUserLogic userLogic;
	
	public String doSetUserState() throws Exception {// 设置有用户的状态
		Integer[] idsInts = convertToIntArray();
		
		// A blank or missing reason is replaced by a fixed default message before any user is
		// processed.
		if (StringUtils.isBlank(reason)) {
			reason = "系统调试中!";
		}
		
		// quitUser is called once per id, each with the same reason.
		for (Integer uid: idsInts) {
			userLogic.quitUser(uid, reason);
		}
		return sendSuccess();
	}

	public WytUser getWytUser() {
		return wytUser;
	}

	public void setWytUser(WytUser wytUser) {
		this.wytUser = wytUser;
	}

	public WytUserCard getWytUserCard() {
		return wytUserCard;
	}

	public void setWytUserCard(WytUserCard wytUserCard) {
		this.wytUserCard = wytUserCard;
	}

	public WytUserState getWytUserState() {
		return wytUserState;
	}

	public void setWytUserState(WytUserState wytUserState) {
		this.wytUserState = wytUserState;
	}

	public String importUsers() throws Exception {

		// Reads the first sheet of the first uploaded file.
		Workbook wb = Workbook.getWorkbook((File) getUpload().get(0));

		Sheet sheet = wb.getSheet(0);

		int rows = sheet.getRows();

		// Row 0 is skipped as a header; in each later row column 1 holds the user login and column
		// 2 the friend login.
		for (int i = 1; i < rows; i++) {

			String user = sheet.getCell(1, i).getContents().trim();
			String friend = sheet.getCell(2, i).getContents().trim();
			// Existence is checked in the cluster user cache by login name.
			UserInfo u = UserInfoManager.getInstance().getUserInfo(user);
			if (u == null) {
				// Both fields point at one new DTO, so values set through wytUser reach the object
				// passed to addWytUser; login name, display name and password are all the cell
				// text, and no role levels are given.
				wytUser = wytUserDto = new WytUserDto();
				wytUser.setLoginName(user);
				wytUser.setDisplayName(user);
				wytUser.setDisplayNamePinYin(PinYin.getPinYin(wytUser
						.getDisplayName()));
				wytUser.setDisplayNamePinYinSimple(PinYin
						.getPinYinHeadChar(wytUser.getDisplayName()));
				wytUser.setPassword(user);
				wytUserBiz.addWytUser(wytUserDto, null);
				// Looked up again after creation so u carries the new account's id for the
				// relation below.
				u = UserInfoManager.getInstance().getUserInfo(user);
			}

			// The friend column is handled exactly like the user column, creating the account when
			// the cache has none.
			UserInfo f = UserInfoManager.getInstance().getUserInfo(friend);
			if (f == null) {
				wytUser = wytUserDto = new WytUserDto();
				wytUser.setDisplayName(friend);
				wytUser.setDisplayNamePinYin(PinYin.getPinYin(wytUser
						.getDisplayName()));
				wytUser.setDisplayNamePinYinSimple(PinYin
						.getPinYinHeadChar(wytUser.getDisplayName()));
				wytUser.setPassword(friend);
				wytUser.setLoginName(friend);
				wytUserBiz.addWytUser(wytUserDto, null);
				f = UserInfoManager.getInstance().getUserInfo(friend);
			}
			// Only the user-to-friend direction is checked and saved, with relations and self
			// group both 0; the reverse link is not created here, so a row repeated later adds
			// nothing new.
			if (!wytUserRelationsBiz.isMyFriend(u.getId(), f.getId())) {
				WytUserRelations s = new WytUserRelations();
				WytUser uf = new WytUser();
				uf.setId(u.getId());
				WytUser of = new WytUser();
				of.setId(f.getId());
				s.setWytUserByUserId(uf);
				s.setWytUserByOtherId(of);
				s.setRelations(0);
				s.setSelfGroupId(0);

				wytUserRelationsBiz.saveFriend(s);
			}

		}

		return sendSuccess();
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getOtherId() {
		return otherId;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public void setOtherId(String otherId) {
		this.otherId = otherId;
	}

	@Resource
	private IWytUserRelationsBiz wytUserRelationsBiz;

	public String getUserRelationsById() throws Exception {
		// An otherId of "0" means "all friends": a paged friend list of userId is returned instead
		// of a single relation.
		if (otherId.equals("0")) {
			getPageResult().setCurrent(getStart());
			getPageResult().setPageSize(getLimit());

			wytUserRelationsBiz.listPageByUserId(Integer.valueOf(userId), "",
					getPageResult());
			return sendJson(UserJsonFactory.getFriends(getPageResult()));// 用户列表的记录信息
		}

		JSONObject json = new JSONObject();
		JSONArray arr = new JSONArray();
		JSONObject obj = new JSONObject();
		// Otherwise the one userId→otherId relation is looked up; the reply is always {data:[...]}
		// holding zero or one friend summary.
		WytUserRelations userRelatins = wytUserRelationsBiz.getByUserIdOtherId(
				Integer.valueOf(userId), Integer.valueOf(otherId));
		if (null != userRelatins) {
			json.put("id", userRelatins.getWytUserByOtherId().getId());
			json.put("loginName", userRelatins.getWytUserByOtherId()
					.getLoginName());
			json.put("displayName", userRelatins.getWytUserByOtherId()
					.getDisplayName());
			json.put("sex", userRelatins.getWytUserByOtherId().getSex());
			json.put("age", userRelatins.getWytUserByOtherId().getAge());
			arr.add(json);
		}
		obj.put("data", arr);
		return sendJson(obj);
	}

	public String delFriendRelations() throws Exception {
		String otherIds = getJson();
		String[] sz = otherIds.split(",");
		for (int i = 0; i < sz.length; i++) {
			// The loop variable hides the otherId field, so the request's otherId is ignored here;
			// the ids come from the body and the owner from userId.
			String otherId = sz[i];
			int mid = Integer.valueOf(userId);
			int fid = Integer.valueOf(otherId);
			wytUserRelationsBiz.deleteFriend(mid, fid);		

			IAddFriendLogic addFriendLogic = SpringContext
					.getInstance().getBean(IAddFriendLogic.class);
			addFriendLogic.sendDeleteFriendResultProtocol(mid, fid);
			// After removing mid→fid and notifying, the reverse fid→mid link is also removed and
			// notified when it exists, so both sides end up unlinked.
			boolean isFriend = wytUserRelationsBiz.isMyFriend(
					Integer.valueOf(fid), Integer.valueOf(mid));
			if (isFriend) {
				wytUserRelationsBiz.deleteFriend(fid, mid);
				addFriendLogic.sendDeleteFriendResultProtocol(fid, mid);
			}
			
		}
		return sendSuccess();
	}

	public String addFriendRelations() throws Exception {
		int mid = Integer.valueOf(userId);
		int fid = Integer.valueOf(otherId);
		WytUserRelations friend = new WytUserRelations();
		friend.setRelations(0);
		friend.setSelfGroupId(0);
		// Each direction is added through addFriendEx only if missing, so calling this twice
		// leaves one link each way.
		boolean isFriend = wytUserRelationsBiz.isMyFriend(Integer.valueOf(mid),
				Integer.valueOf(fid));
		if(!isFriend){
			IAddFriendLogic addFriendLogic = SpringContext
					.getInstance().getBean(IAddFriendLogic.class);
			addFriendLogic.addFriendEx(mid, fid, 0, "", false, false);
		}
		
		// Checked separately, so a pre-existing one-way link is completed rather than duplicated.
		boolean isFriends = wytUserRelationsBiz.isMyFriend(Integer.valueOf(fid),
				Integer.valueOf(mid));
		if(!isFriends){
			IAddFriendLogic addFriendLogic = SpringContext
					.getInstance().getBean(IAddFriendLogic.class);
			addFriendLogic.addFriendEx(fid, mid, 0, "", false, false);
		}

		return sendSuccess();
	}
	
	/**
	 * 定制清单
	 */
	 public String getCustomUserList() throws Exception {
			// Same paging flow as the other lists, with the custom-list biz filling the page and
			// its own JSON builder.
			getPageResult().setCurrent(getStart());
			getPageResult().setPageSize(getLimit());
			wytUserListBiz.listPageCustomUser(getPageResult());
			return sendJson(UserJsonFactory.getCustomUserList(getPageResult()));
	 }
	 
	 /**
	  * 1.自定义清单添加时有已经添加的用户不显示
	  * 2.自动去除已经添加的用户
	  */
	 public String getNotAddUser() throws Exception{
		getPageResult().setCurrent(getStart());
		getPageResult().setPageSize(getLimit());
		// The request body is passed straight to notAddUser as its filter, and results use the
		// ordinary user JSON format.
		wytUserListBiz.notAddUser(getJson(),getPageResult());
		return sendJson(UserJsonFactory.getUserJsonString(getPageResult()));
	 }
	 
	 /**
	  * 定制清单-添加用户
	  */
	 public String addCustomUser() throws Exception{
		 String[] ids = getJson().split(",");
		 // Comma-separated ids are passed as strings to the custom-list biz.
		 wytUserListBiz.addCustomUser(ids);
		 return sendSuccess();

	 }
	 
	 /**
	  * 定制清单-删除用户
	  */
	 public String delCustomUser() throws Exception{
		 String[] ids = getJson().split(",");
		 // Mirrors addCustomUser: the same id format, removed instead of added.
		 wytUserListBiz.delCustomUser(ids);
		 return sendSuccess();

	 }

}
