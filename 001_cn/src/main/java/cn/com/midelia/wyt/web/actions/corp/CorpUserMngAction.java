/*
 * Handles corporate-user web requests under Struts 2 with Spring injection: login and logout,
 * staff list and ordering operations, address-book views, and checks for duplicate values. doLogin
 * checks a one-time verification code and authenticates the user. It then opens an SSO session,
 * sets cookies and calls login(), which caches the user's corp, branch, settings, roles and menu
 * rights in the HTTP session. Most other actions read request-bound fields (wytCorpUser, corpInfo,
 * corpUserDto, params, id) and hand them to the business services, which fill the shared page
 * result or return a value. The address-book actions mask contact fields unless the JSON object in
 * the session attribute "AddressBookAuthority" grants the viewer access.
 */
package cn.com.midelia.wyt.web.actions.corp;

import cn.com.midelia.commons.plugin.PluginManager;
import cn.com.midelia.commons.plugin.std.IAuthenticationPlugin;
import cn.com.midelia.commons.plugin.std.exception.AuthenticationPluginException;
import cn.com.midelia.commons.ssh.page.Pagination;
import cn.com.midelia.im.cluster.auth.SSOAuthorityManager;
import cn.com.midelia.im.cluster.cache.corp.CorpInfoManager;
import cn.com.midelia.im.cluster.cache.corp.CorpSettingInfo;
import cn.com.midelia.im.cluster.cache.corp.CorpSettingInfoManager;
import cn.com.midelia.im.cluster.cache.user.UserInfo;
import cn.com.midelia.im.cluster.logic.IUserLogic;
import cn.com.midelia.util.RegexPattern;
import cn.com.midelia.util.Server;
import cn.com.midelia.util.TreeNode;
import cn.com.midelia.util.img.RemoteImage;
import cn.com.midelia.wyt.dto.corp.CorpUserDto;
import cn.com.midelia.wyt.exceptions.BizException;
import cn.com.midelia.wyt.model.config.biz.IConfigUrlBiz;
import cn.com.midelia.wyt.model.corp.biz.IWytCorpBranchsBiz;
import cn.com.midelia.wyt.model.corp.biz.IWytCorpInfoBiz;
import cn.com.midelia.wyt.model.corp.biz.IWytCorpLevelBiz;
import cn.com.midelia.wyt.model.corp.biz.IWytCorpRoleBiz;
import cn.com.midelia.wyt.model.corp.biz.IWytCorpUserBiz;
import cn.com.midelia.wyt.model.po.std.WytCorpBranchs;
import cn.com.midelia.wyt.model.po.std.WytCorpInfo;
import cn.com.midelia.wyt.model.po.std.WytCorpRight;
import cn.com.midelia.wyt.model.po.std.WytCorpRole;
import cn.com.midelia.wyt.model.po.std.WytCorpSetting;
import cn.com.midelia.wyt.model.po.std.WytCorpUser;
import cn.com.midelia.wyt.model.po.std.WytLevelAuthority;
import cn.com.midelia.wyt.model.po.std.WytUser;
import cn.com.midelia.wyt.model.po.std.WytUserCard;
import cn.com.midelia.wyt.model.server.biz.IWytSysAlarmManagementBiz;
import cn.com.midelia.wyt.model.user.biz.IWytUserBiz;
import cn.com.midelia.wyt.model.user.biz.IWytUserCardBiz;
import cn.com.midelia.wyt.web.actions.dto.UserDTO;
import cn.com.midelia.wyt.web.actions.jsonfactory.UserJsonFactory;

import java.util.Date;
import java.util.List;

import javax.annotation.Resource;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;
import net.sf.json.JsonConfig;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.struts2.ServletActionContext;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

/**
 * Prototype scope gives each container lookup a fresh instance, so the request-bound fields and
 * the mutable splitChar belong to one action instance.
 */
@Scope("prototype")
@Controller
public class CorpUserMngAction extends CorpBaseAction {

	
	HttpServletRequest request;
	
	private static final long serialVersionUID = 1L;
	/**
	 * Mask of eight asterisks that replaces hidden address-book fields; showDetails also uses it
	 * to build a masked email.
	 */
	private static final String secretChar = "********";
	private WytUserCard wytUserCard;
	
	@Resource
	IWytSysAlarmManagementBiz wytSysAlarmManagementBiz;
	
	@Resource
	IWytUserCardBiz wytUserCardBiz;
	@Resource
	private IWytUserBiz wytUserBiz;
	
	@Resource
	private IWytCorpBranchsBiz wytCorpBranchsBiz;
	
	@Resource
	private IWytCorpInfoBiz wytCorpInfoBiz;
	
	@Resource
	private IWytCorpUserBiz wytCorpUserBiz;
	
	@Resource
	private IWytCorpRoleBiz wytCorpRoleBiz;
	
	
	@Resource
	IWytCorpLevelBiz wytCorpLevelBiz;
	
	
	
	
	private WytCorpUser wytCorpUser;
	private WytCorpBranchs wytCorpBranchs;
	
	private WytCorpInfo corpInfo;
	
	@Resource
	IConfigUrlBiz configUrlBiz;
	
	/**
	 * Joiner between a corp's account prefix and a login name; addCorpUser and isLoginNameExists
	 * overwrite it from the corp settings, or with "" when the setting's join char is blank.
	 */
	private String splitChar="_";
	
	public String getSplitChar() {
		return splitChar;
	}

	public void setSplitChar(String splitChar) {
		this.splitChar = splitChar;
	}

	@Override
	public String getSiteName() {
		return super.getSiteName();
	}

	/**
	 * Holds the submitted login name and password that doLogin reads.
	 */
	private UserDTO u = new UserDTO();
	private String appId;
	private String requestUrl;
	private String newPassword;
	private String oldPassword;
	
	public UserDTO getU() {
		return u;
	}

	public void setU(UserDTO u) {
		this.u = u;
	}
	
	/**
	 * Caches corp-related data in the session for a user who is a corp user; every key is prefixed
	 * with unifiedLogin, so data for different identities stays apart in one session. Non-corp
	 * users, and corp users with no corp-user record, leave the session untouched.
	 */
	public void login(String unifiedLogin,WytUser user){
		// 设置企业用户信息
		if(user.isCorpUser()){
			// Returning early here means none of the later session keys are written for this
			// identity.
			WytCorpUser corpUser = wytCorpUserBiz.getByUserId(user.getId()); // 查询企业用户信息
			if(corpUser==null){
				return;
			}
			ServletActionContext.getRequest().getSession().setAttribute(unifiedLogin+"current_corp_user", corpUser);
			
			user.setCorpUserInfo(corpUser);
			
			// 设置所在企业组织信息
			WytCorpBranchs branchs = wytCorpBranchsBiz.getUserInBranchs(user.getId()); // 查询用户所在企业组织
			// The corp is found through the user's branch, so the branch lookup must happen before
			// the corp id is resolved.
			ServletActionContext.getRequest().getSession().setAttribute(unifiedLogin+"current_user_branchs", branchs);
			corpUser.setWytCorpBranchs(branchs);
			
			// 设置所在企业信息
			Integer corpId = wytCorpInfoBiz.getCorpIdByBranchId(branchs.getId());
			// The corp loaded here supplies the level used for admin rights further down.
			WytCorpInfo corpInfo = wytCorpInfoBiz.getById(corpId);
			ServletActionContext.getRequest().getSession().setAttribute(unifiedLogin+"current_user_corp", corpInfo);
			
			// 获取企业设置内容
			WytCorpSetting corpSetting = wytCorpInfoBiz.getCorpSettings(corpId);
			// Settings are looked up by the same corpId as the corp itself.
			ServletActionContext.getRequest().getSession().setAttribute(unifiedLogin+"current_user_corp_settings", corpSetting);
			
			corpUser.setWytCorpInfo(corpInfo);
			
			// 设置所有角色信息
			List<WytCorpRole> roles = wytCorpRoleBiz.getUserRolesByUserId(user.getId()); // 查询用户所有角色
			// The role list is cached as-is and is also the input for the rights decision below.
			ServletActionContext.getRequest().getSession().setAttribute(unifiedLogin+"current_corp_user_role", roles);
			
			// Stays null when the user is not an admin and has no roles; that null goes to
			// getRightJSon unchanged.
			List<WytCorpRight> corpRightList = null;
			// Admins get every right tied to their corp's level, not the rights of their
			// individual roles.
			if(isCorpAdmin(roles)){
				corpRightList = wytCorpLevelBiz.getCorpRightByLevelID(corpInfo.getLevel().getId());
			}else if(roles.size()>0){
				// Builds a comma-separated id list, e.g. roles 3 and 7 give "3,7," before the
				// trim.
				StringBuffer roleIDBuffer = new StringBuffer();
				for(WytCorpRole corpRole:roles){
					roleIDBuffer.append(corpRole.getId()).append(",");
				}
				// Drops the trailing comma, so "3,7," becomes "3,7"; the size check above
				// guarantees at least one id, so the trim never runs on an empty buffer.
				String roleIDString = roleIDBuffer.substring(0,roleIDBuffer.length()-1);
				corpRightList = wytCorpRoleBiz.getRightsByRoleIDStr(roleIDString);
			}
			String corpRightJson = UserJsonFactory.getRightJSon(corpRightList);
			ServletActionContext.getRequest().getSession().setAttribute(unifiedLogin+"current_corp_menus", corpRightJson);
		}
	}
	
	public void setAppId(String appId) {
		this.appId = appId;
	}
	
	public String getAppId() {
		return appId;
	}

	/**
	 * Returns the JSON login result, or an error response built from any exception raised on the
	 * way.
	 */
	public String doLogin() throws Exception {

        try {
        	// The expected code is read and then removed before any comparison, so each
        	// verification code can be tried only once.
        	String vc = (String)(ServletActionContext.getRequest().getSession().getAttribute(this.getVertifyKey()));
        	ServletActionContext.getRequest().getSession().removeAttribute(this.getVertifyKey());
        	// A missing or blank stored code and a wrong code throw different error codes; the
        	// comparison ignores case.
        	if(StringUtils.isBlank(vc)) {
        		throw new BizException(2000210001);
        	}
        	if(!vc.equalsIgnoreCase(this.getVertifyCode())) {
        		throw new BizException(2000210002);
        	}
            
        	
        	// 验证用户登陆账号是否存在且密码是否正确
            IAuthenticationPlugin plugin = PluginManager.getAuthenticationPlugin();
            // With an authentication plugin, a UserInfo result is loaded by its id; any other
            // non-throwing result falls back to a lookup by login name alone. Without a plugin,
            // wytUserBiz.login checks the name and password.
            WytUser user = null;
            if(plugin!=null){
            	Object o = plugin.authenticate(new String[]{u.getLoginName(), u.getPassword()});
            	if(o!=null && o instanceof UserInfo){
            		user = wytUserBiz.get(((UserInfo)o).getId());
            	}else{
            		user = wytUserBiz.getByLoginName(u.getLoginName());
            	}
            }else{
            	user = wytUserBiz.login(u.getLoginName(), u.getPassword());
            }
            
            // When no user is found, no session data or cookies are set, and the null user goes
            // straight to the JSON factory below.
            if(user!=null){
            	WytCorpUser wytCorpUser = wytCorpUserBiz.getByUserId(user.getId()); // 查询用户所在企业
                // A user with no corp-user record is refused login.
                if(wytCorpUser==null){
                	throw new BizException(2000210010);
                }
                
                CorpInfoManager.getInstance().getCorpInfoAndDB(wytCorpUser.getWytCorpInfo().getId());
                
            	WytCorpInfo wytCorpInfo = wytCorpUser.getWytCorpInfo(); // 获取企业信息
            	
            	// 判断企业状态是否是启用状态
            	if(!wytCorpInfo.getEnabled()) {
            		// A disabled corp is refused before any date or SSO work takes place.
            		throw new BizException(2000210008);
            	}
            	
            	// 判断企业是否在允许登陆的日期段内
            	Date currentDate = new Date();
            	// The end-date check runs only when the registration time differs from the end
            	// time. For example, equal times skip the check entirely, while an end time in the
            	// past throws.
            	Date endDate = wytCorpInfo.getEndTime();
            	Date startDate = wytCorpInfo.getRegisteredTime();
            	if(startDate.compareTo(endDate)!=0){
	            	if(!currentDate.before(endDate)) {
	            		throw new BizException(2000210007);
	            	}
            	}
            	
            	// login to cas server
        		String mainTicket = SSOAuthorityManager.getInstance().login(false, appId, u.getLoginName());
        		// The user object is stored in the session under its identity id; login() then
        		// adds the corp data under keys with the same prefix.
        		ServletActionContext.getRequest().getSession().setAttribute(user.getIdentityID(), user);

        		// get client key
        		String clientKey = SSOAuthorityManager.getInstance().getServiceTicket(mainTicket);

        		// The client-key cookie name is the identity id followed by "ClientKey", and its
        		// value is the SSO service ticket; doLogout clears it by the same name and path.
        		Cookie cookie = new Cookie(user.getIdentityID() + "ClientKey", clientKey);
        		cookie.setPath("/");
        		// 60 * 365 * 24 * 60 * 60 = 1,892,160,000 seconds, which still fits in an int.
        		cookie.setMaxAge(60 * 365 * 24 * 60 * 60); // 60年
        		ServletActionContext.getResponse().addCookie(cookie);

        		// UNIFIED_LOGIN_KEY records which identity id the client-key cookie belongs to.
        		cookie = new Cookie("UNIFIED_LOGIN_KEY", user.getIdentityID());
        		cookie.setPath("/");
        		cookie.setMaxAge(60 * 365 * 24 * 60 * 60); // 60年
        		ServletActionContext.getResponse().addCookie(cookie);
        		
        		// 缓存用户登陆信息
        		login(user.getIdentityID(),user);
            }
            
            // Runs only after every check above has passed or thrown.
            return this.sendJson(UserJsonFactory.corpUserDoLogin(user));
        } catch (Exception e) {
        	// Every failure is reported to the alarm service with type 1 before the error response
        	// is chosen.
        	this.wytSysAlarmManagementBiz.alarmedForProgrameRunning(1, e);
        	// Plugin codes 1 and 4 map to the login-name error and codes 2 and 5 to the password
        	// error; other codes, and non-plugin exceptions, go to the generic sendError.
        	if(e instanceof AuthenticationPluginException){
        		AuthenticationPluginException authException = (AuthenticationPluginException)e;
        		switch(authException.getCode()){
        		case 1:
        		case 4:
        			return this.sendError(new BizException("cn.com.midelia.wyt.errors.Login.LOGINNAME_ERROR", 2000210003));
        		case 2:
        		case 5:
        			return this.sendError(new BizException("cn.com.midelia.wyt.errors.Login.PASSWORD_ERROR", 2000210004));
        		}
        	}
            return this.sendError(e);
        }

	}
	
	public String getRequestUrl() {
		return requestUrl;
	}


	public void setRequestUrl(String requestUrl) {
		this.requestUrl = requestUrl;
	}


	/**
	 * Only selects the "success" result; it takes no input.
	 */
	public String toLogin() throws Exception {
		
		
		return "success";
	}
	
	
	/**
	 * Clears the two login cookies by setting max-age 0 with the same "/" path used when they were
	 * set, then invalidates the whole session and returns the server URL for redirection.
	 */
	public String doLogout() throws Exception {
		WytUser user = currentUser();
		
		String unifiedLogin = null;
		if(user != null) {
			unifiedLogin = user.getIdentityID();
		}
		
		Cookie cookie = new Cookie("UNIFIED_LOGIN_KEY",null);
		cookie.setMaxAge(0);
		cookie.setPath("/");
		ServletActionContext.getResponse().addCookie(cookie);
		cookie = new Cookie(unifiedLogin + "ClientKey",null);
		cookie.setMaxAge(0);
		cookie.setPath("/");
		ServletActionContext.getResponse().addCookie(cookie);
		ServletActionContext.getRequest().getSession().invalidate();
		JSONObject result = new JSONObject();
		result.put("success", true);
		result.put("url", Server.getServerURL());
		return this.sendJson(result);
	}
	
	/**
	 * 修改企业用户的序号，往上移动
	 */
	public String doArrowUp() throws Exception {
		// Moving up or down passes both the user id from the composite key and the tuid; the top
		// and bottom moves below pass only the user id.
		wytCorpUserBiz.saveArrowUp(getWytCorpUser().getId().getUserId(),getWytCorpUser().getTuid());
		return this.sendSuccess();
	}
	
	/**
	 * 修改企业用户的序号，往下移动
	 */
	public String doArrowDown() throws Exception {
		wytCorpUserBiz.saveArrowDown(getWytCorpUser().getId().getUserId(),getWytCorpUser().getTuid());
		return this.sendSuccess();
	}
	
	/**
	 * 修改企业用户的序号，置顶
	 */
	public String doArrowTop() throws Exception {
		wytCorpUserBiz.saveArrowTop(getWytCorpUser().getId().getUserId());
		return this.sendSuccess();
	}
	
	/**
	 * 修改企业用户的序号，置底
	 */
	public String doArrowBottom() throws Exception {
		wytCorpUserBiz.saveArrowBottom(getWytCorpUser().getId().getUserId());
		return this.sendSuccess();
	}
	
	/**
     * 获得企业全部用户列表
     */
    public String getAllUserByCorpId() throws Exception {
    	
    	// 获取登陆用户所在企业的企业ID
    	Integer corpId = Server.currentLoginUserInCorp().getId();
    	
    	// 获得企业用户信息列表
		this.getPageResult().setCurrent(this.getStart());
		// The corp comes from the logged-in user, not from the request, so this lists only the
		// caller's own corp; the paging fields must be set before the service fills the page
		// result.
		this.getPageResult().setPageSize(this.getLimit());
		// The json request field is passed through as the search text.
		wytCorpUserBiz.listPageByCorpId(corpId, this.getJson(), this.getPageResult());
    	
	    return this.sendJson(UserJsonFactory.listPageByCorpId(this.getPageResult()))	;
	}
    
	/**
     * 根据指定企业ID获取企业用户列表
     */
    public String getCorpUserByCorpId() throws Exception {
    	
    	// Unlike getAllUserByCorpId, the corp id comes from the request-bound corpInfo, so callers
    	// can pick the corp.
    	Integer corpId = this.getCorpInfo().getId();
    	String searchKeyStr = this.getJson();
    	
    	this.getPageResult().setCurrent(this.getStart());
    	this.getPageResult().setPageSize(this.getLimit());
    	wytCorpUserBiz.listPageByCorpId(corpId, searchKeyStr, this.getPageResult());
    	
    	return this.sendJson(UserJsonFactory.listPageByCorpId(this.getPageResult()))	;
    }
    
	/**
     * 根据用户在企业的ID，删除企业用户
     */
    public String delCorpUser() throws Exception {
    	// Ids come from the base class's request conversion; deletion and restoration work on the
    	// same id array form.
    	Integer[] idsInts = this.convertToIntArray();
    	
    	wytCorpUserBiz.delCorpUser(idsInts);
    	
    	return this.sendSuccess();
    }

    /**
     * 根据用户在企业的ID，恢复企业用户
     */
    public String restoreCorpUser() throws Exception {
    	Integer[] idsInts = this.convertToIntArray();
    	
    	wytCorpUserBiz.restoreCorpUser(idsInts);
    	
    	return this.sendSuccess();
    }
    
	public String searchByCorpNameAndUserName() throws Exception {
		// Searches by the corp name bound from the request, with the json field as the user-name
		// text; the result is rendered by a different JSON factory method than the corp-id lists.
		String corpName = this.getCorpInfo().getCorpName();
		String userName = this.getJson();
		
		this.getPageResult().setCurrent(this.getStart());
		this.getPageResult().setPageSize(this.getLimit());
		wytCorpUserBiz.listPageByCorpNameAndUserName(corpName,userName, this.getPageResult());
		
		return this.sendJson(UserJsonFactory.getCorpUserByCorpId(this.getPageResult()));
	}
	
	public WytCorpUser getWytCorpUser() {
		return wytCorpUser;
	}

	public void setWytCorpUser(WytCorpUser wytCorpUser) {
		this.wytCorpUser = wytCorpUser;
	}
	
	/**
	 * 分页获取通讯录数据
	 * @return
	 */
	public String listByBranchId(){
		// Stays empty when the session has no address-book authority object, so the response then
		// carries no list.
		String strJson = "";
		this.getPageResult().setCurrent(this.getStart());
		this.getPageResult().setPageSize(this.getLimit());
		// Fills the shared page result with one page of cards for the given branch, as seen by the
		// current user.
		wytUserCardBiz.listPageByBranchId(this.getCurrentUser().getId(), this.getPageResult(),this.getWytCorpBranchs().getId());
		
		Object obj = this.getRequest().getSession().getAttribute("AddressBookAuthority");
		// The authority object holds role names, per-branch and per-user view flags, and the
		// branches the user can manage.
		if(obj != null) {
			JSONObject addressBookAuth = (JSONObject)obj;
			JSONArray userRoles = addressBookAuth.getJSONArray("userRoles");
			JSONArray branchAuths = addressBookAuth.getJSONArray("branchAuth");
			JSONArray userAuths = addressBookAuth.getJSONArray("userAuth");
			List<WytUserCard> cards = this.getPageResult().getList();
			JSONArray canMngBranchs = addressBookAuth.getJSONArray("canMngBranchs");
			// 判断是否是企业管理员
			boolean isAdmin = userRoles.indexOf(addressBookAuth.getString("defaultCorpAdminRoleName"))!=-1;
			// 判断是否是部门管理员
			boolean isBranchAdmin = false;
			// The branch-admin role is checked only for non-admins, because an admin already sees
			// every card.
			if(!isAdmin) {
				isBranchAdmin = userRoles.indexOf(addressBookAuth.getString("defaultBranchAdminRoleName"))!=-1;
			}
			
			// The response is hand-built JSON-like text with unquoted keys; every string value
			// goes through escapeJavaScript so quotes and line breaks cannot break the literal.
			String result = "[";
			for(int i = 0;i < cards.size();i++){
				WytUserCard card = cards.get(i);
				
				boolean canSecretChar = false; // 是否屏蔽通讯录信息
				// The viewer's own card is never masked.
				if(card.getId().getId().intValue() != this.getCurrentUser().getId().intValue()){ // 对于非本人的通讯录，需要特殊对待
					boolean canMng = false; // 是否可以查看管理部门信息
					boolean cm = false;
					// A branch admin can see a card only if the card's branch appears in
					// canMngBranchs.
					if(isBranchAdmin) {
						cm = canMngBranchs.indexOf(card.getBranchId())!=-1;
					}
					canMng = isBranchAdmin && cm;
					// 接着可能是用户管理权限
					boolean canView = false; // 是否可以查看用户通讯信息
					// The view flags are looked up only when neither admin rule applies.
					if(!(isAdmin || canMng)) {
						// 先判断部门的查看权限
						for(int j = 0;j < branchAuths.size();j++) {
							// The first branch entry that matches and has canView true grants view
							// access.
							JSONObject branchAuth = branchAuths.getJSONObject(j);
							if(branchAuth.getInt("branchId") == card.getBranchId() && branchAuth.getBoolean("canView")) {
								canView = true;
								break;
							}
						}
						
						// 再判断用户的查看权限，有用户权限时以其为准
						for(int j = 0;j < userAuths.size();j++) {
							// A matching user entry overrides the branch result in either
							// direction. For example, branch 5 with canView true and user 9 with
							// canView false still masks user 9's card in branch 5.
							JSONObject userAuth = userAuths.getJSONObject(j);
							if(userAuth.getInt("userId") == card.getId().getId()) {
								canView = userAuth.getBoolean("canView");
								break;
							}
						}
					}
					
					// 先判定是否是企业管理员
					if(isAdmin) {
						// Precedence is corp admin, then managing branch admin, then view
						// permission; anything else is masked.
						canSecretChar = false;
					}
					// 判断是否是部门管理员
					else if(canMng) {
						canSecretChar = false;
					}
					// 判断是否可以部门查看权限
					else if(canView) {
						canSecretChar = false;
					}
					// 其它全部屏蔽
					else {
						canSecretChar = true;
					}
				}
				
				//对通讯录上的号码进行处理
				result += (i == 0 ? "":",") + "{id:\"0u_"+card.getBranchId()+"_"+card.getId().getId()+"\","
						+ "trueName:\""+StringEscapeUtils.escapeJavaScript(card.getTrueName())+"\","
						+ "duty:\""+StringEscapeUtils.escapeJavaScript(card.getDuty())+"\","
						+ "officeTel:\""+StringEscapeUtils.escapeJavaScript(canSecretChar?secretChar:card.getOfficeTel())+"\","
						+ "tel:\""+StringEscapeUtils.escapeJavaScript(canSecretChar?secretChar:card.getTel())+"\","
						+ "mobile:\""+StringEscapeUtils.escapeJavaScript(canSecretChar?secretChar:card.getMobile())+"\","
						+ "address:\""+StringEscapeUtils.escapeJavaScript(canSecretChar?secretChar:card.getAddress())+"\""
						+"}";
			}
			// Each card becomes an object with id "0u_<branchId>_<userId>", and only the four
			// contact fields are masked.
			result += "]";
			
			// Wraps the list with the page result's total record count.
			strJson = "{totalCount:"+this.getPageResult().getTotalRecord()+",data:"+result+"}";
		}
		return this.sendJson(strJson);
	}
	
	
	
	public String showDetails() throws Exception {
    	// Loads the full card by the id bound from the request.
    	WytUserCard ucard = wytUserCardBiz.get(WytUserCard.class, this.getWytUserCard().getId());
    	
    	//检查照片服务是否正常
		//	先判断配置信息是否存在，再判断HTTP服务是否正常
		String defaultPhoto = "";
		// Falls back to a default photo when the stored photo is blank, is not a URL, or cannot be
		// fetched.
		if(StringUtils.isBlank(ucard.getPhoto())
				|| !RegexPattern.isUrl(ucard.getPhoto())
				|| !RemoteImage.isImageCanVisit(ucard.getPhoto())){
			// The default photo path ends with the card's sex value, e.g. sex 1 gives ".../1.jpg"
			// under the UploadPhoto save path.
			String url = this.getCurrentURL() + configUrlBiz.get("UploadPhoto").getSavePath()+"/"+ucard.getSex()+".jpg";
			defaultPhoto = url;
		}
		
		//Json中不转换wytuser属性
		JsonConfig jsonConfig = new JsonConfig(); 
		// Leaves the wytUser property out of the serialized card.
		jsonConfig.setExcludes(new String[]{"wytUser"});  
  
    		// Stays empty when the card's own photo passed the checks above.
    		ucard.setDefaultPhoto(defaultPhoto);
    		
    	// 先判断是否是查看本人信息
		if(this.getWytUserCard().getId().getId().intValue() != this.getCurrentUser().getId().intValue()) {
			// Masking is on by default, so when the session has no authority object every other
			// user's detail stays masked.
			boolean canSecretChar = true; // 是否屏蔽通讯录信息
			Object obj = this.getRequest().getSession().getAttribute("AddressBookAuthority");
			if(obj != null) {
				JSONObject addressBookAuth = (JSONObject)obj;
				JSONArray branchAuths = addressBookAuth.getJSONArray("branchAuth");
				JSONArray userRoles = addressBookAuth.getJSONArray("userRoles");
				JSONArray userAuths = addressBookAuth.getJSONArray("userAuth");
				JSONArray canMngBranchs = addressBookAuth.getJSONArray("canMngBranchs");
				// 判断是否是企业管理员
				boolean isAdmin = userRoles.indexOf(addressBookAuth.getString("defaultCorpAdminRoleName"))!=-1;
				// 判断是否是部门管理员
				boolean canMng = false; // 是否可以查看管理部门信息
				if(!isAdmin) {
					// The branch is looked up only for branch admins, to check it against the
					// managed branches.
					boolean isBranchAdmin = userRoles.indexOf(addressBookAuth.getString("defaultBranchAdminRoleName"))!=-1;
					boolean cm = false;
					if(isBranchAdmin) {
						Integer branchId = wytCorpUserBiz.getByUserId(this.getWytUserCard().getId().getId()).getId().getBranchId();
						cm = canMngBranchs.indexOf(branchId)!=-1;
					}
					canMng = isBranchAdmin && cm;
				}
				
				// 如果不是部门管理员，那么去判断用户的查看权限
				boolean canView = false; // 是否可以查看用户通讯信息
				if(!(isAdmin || canMng)) {
					// For the view check, the branch comes from a separate lookup by the card
					// owner's user id.
					Integer branchId = wytCorpUserBiz.getBranchIDByUserId(ucard.getId().getId());
					// 先判断部门的查看权限
					for(int i = 0;i < branchAuths.size();i++) {
						JSONObject branchAuth = branchAuths.getJSONObject(i);
						if(branchAuth.getInt("branchId") ==branchId && branchAuth.getBoolean("canView")){
							canView = true;
							break;
						}
					}
					
					// 再判断用户的查看权限，有用户权限时以其为准
					for(int i = 0;i < userAuths.size();i++) {
						JSONObject userAuth = userAuths.getJSONObject(i);
						if(userAuth.getInt("userId") == ucard.getId().getId()) {
							canView = userAuth.getBoolean("canView");
							break;
						}
					}
				}
				
				// Reset before the precedence chain below, which sets it in every branch.
				canSecretChar = false; // 是否屏蔽通讯录信息
				// 先判定是否是企业管理员
				if(isAdmin) {
					canSecretChar = false;
				}
				// 判断是否是部门管理员
				else if(canMng) {
					canSecretChar = false;
				}
				// 判断是否可以部门查看权限
				else if(canView) {
					canSecretChar = false;
				}
				// 其它全部屏蔽
				else {
					canSecretChar = true;
				}
				
			}
				// Masks far more fields than the list view does, including identity number, fax,
				// post code, website and intro.
				if(canSecretChar) {
					ucard.setZzmm(secretChar); //政治面貌
					ucard.setEducation(secretChar); // 学历
		    		ucard.setCompany(secretChar); // 公司
		    		ucard.setBranch(secretChar); // 部门名称
		    		ucard.setIdentityNumber(secretChar); // 身份证号
		    		ucard.setPostInDate(secretChar); // 入职日期
		    		ucard.setOfficeTel(secretChar); // 办公电话
		    		ucard.setTel(secretChar); // 家庭电话
		    		ucard.setMobile(secretChar); // 手机
		    		ucard.setFax(secretChar); // 传真
		    		ucard.setAddress(secretChar); // 公司地址
		    		ucard.setPost(secretChar); // 邮编
		    		ucard.setSelfWeb(secretChar); // 个人网站
		    		ucard.setSelfIntro(secretChar); // 个人简介
		    		// The email keeps an email-like shape, giving eight asterisks followed by
		    		// "@**.**".
		    		ucard.setEmail(secretChar+"@**.**");
				}
		}
    	
        // Serializes the card with the exclusion config set above.
        return this.sendJson(JSONObject.fromObject(ucard,jsonConfig).toString());
	}

	public WytCorpBranchs getWytCorpBranchs() {
		return wytCorpBranchs;
	}

	public void setWytCorpBranchs(WytCorpBranchs wytCorpBranchs) {
		this.wytCorpBranchs = wytCorpBranchs;
	}

	public WytUserCard getWytUserCard() {
		return wytUserCard;
	}

	public void setWytUserCard(WytUserCard wytUserCard) {
		this.wytUserCard = wytUserCard;
	}
	
	public String getNewPassword() {
		return newPassword;
	}

	public void setNewPassword(String newPassword) {
		this.newPassword = newPassword;
	}

	public String getOldPassword() {
		return oldPassword;
	}

	public void setOldPassword(String oldPassword) {
		this.oldPassword = oldPassword;
	}
	
	public String changePassword() throws Exception {
		// Uses the current user's id, so a user can change only their own password; the old
		// password is handed to the service with the new one.
		wytUserBiz.changePassword(getCurrentUser().getId(), oldPassword, newPassword);
		return this.sendSuccess();
	}

	public WytCorpInfo getCorpInfo() {
		return corpInfo;
	}

	public void setCorpInfo(WytCorpInfo corpInfo) {
		this.corpInfo = corpInfo;
	}
	
	private CorpUserDto corpUserDto = new CorpUserDto();
	@Resource
	IUserLogic userLogic;
	private String reason;
	private String params ; // 存放参数
	private Integer id; // 存放ID
	
	public CorpUserDto getCorpUserDto() {
		return corpUserDto;
	}
	public void setCorpUserDto(CorpUserDto corpUserDto) {
		this.corpUserDto = corpUserDto;
	}

	/**
	 * 企业管理员修改企业员工信息
	 * @return
	 * @throws Exception
	 */
	public String modifyCorpUser() throws Exception {
		// Passes the whole bound DTO to the service, which applies an admin's edits to a staff
		// member.
		wytCorpUserBiz.doModifyCorpUserInfoForMngCorpUser(corpUserDto);
		return this.sendSuccess();
	}
	
	/**
	 * 查询员工列表信息
	 * @return
	 * @throws Exception
	 */
	public String retrieveCorpUser() throws Exception {
		// Restricts the query to the caller's corp and pages it by start and limit.
		Integer corpId = Server.currentLoginUserInCorp().getId();
		// Unlike the other lists, the service returns a new Pagination here instead of filling the
		// shared page result.
		Pagination page = wytCorpUserBiz.queryListForMngCorpUser(corpId, corpUserDto, this.getStart(), this.getLimit());
		return this.sendJson(UserJsonFactory.getCorpUserByCorpId(page));
	}
	
	public String getReason() {
		return reason;
	}
	public void setReason(String reason) {
		this.reason = reason;
	}
	
	/**
	 * 员工离职
	 * @return
	 * @throws Exception
	 */
	public String quitCorpUser() throws Exception {
		Integer[] idsInts = this.convertToIntArray();
		// A blank reason is replaced by a fixed default text before any user is processed.
		if(StringUtils.isBlank(reason)){
			reason="系统调试中!";
		}
		
		// Each id is handled by its own quitUser call, in array order.
		for (Integer uid : idsInts) {
			userLogic.quitUser(uid, reason);
		}
		return this.sendSuccess();
	}

	/**
     * 根据用户在企业的ID，锁定企业用户
     */
    public String lockCorpUser() throws Exception {
    	Integer[] idsInts = this.convertToIntArray();
    	
    	wytCorpUserBiz.lockCorpUser(idsInts);
    	
    	return this.sendSuccess();
    }

    /**
     * 根据用户在企业的ID，解锁企业用户
     */
    public String unlockCorpUser() throws Exception {
    	Integer[] idsInts = this.convertToIntArray();
    	
    	wytCorpUserBiz.unlockCorpUser(idsInts);
    	
    	return this.sendSuccess();
    }
	
	/**
	 * 企业管理员添加企业员工
	 * @return
	 * @throws Exception
	 */
	public String addCorpUser() throws Exception {
		//得到登陆名称的前缀
		CorpSettingInfo cssi = CorpSettingInfoManager.getInstance().getSetting(
				Server.currentLoginUserInCorp().getId());
		
		// With an account prefix set, the login name becomes prefix + joiner + name, e.g. prefix
		// "ab", join char "-" and name "tom" give "ab-tom"; a blank join char gives "abtom".
		// Without a prefix the name is left unchanged.
		if(StringUtils.isNotBlank(cssi.getAccountPrefix())){
			if(StringUtils.isNotBlank(cssi.getJoinChar())){
				splitChar=cssi.getJoinChar();
			}else{
				splitChar = "";
			}
			getCorpUserDto().setLoginName(cssi.getAccountPrefix()+splitChar+getCorpUserDto().getLoginName());
		}
		
		// The returned user supplies the tree node sent back to the client.
		WytUser user =  wytCorpUserBiz.addUserForMngCorpUser(this.getCorpUserDto());
		// The new user's tree node is serialized and sent as the success payload.
		return this.sendSuccess(JSONObject.fromObject(generateUserNode(user)).toString());
	}
	
	/**
	 * Node ids have the form "u_<branchsId>_<userId>", with the branch taken from the bound DTO
	 * and not from the user.
	 */
	private TreeNode generateUserNode(WytUser u){
		TreeNode unode = new TreeNode();
		unode.setId("u_" + this.getCorpUserDto().getBranchsId() + "_" + u.getId());
		unode.setText(u.getDisplayName());
		unode.setLeaf(true);
		unode.setQtip("帐号:" + u.getDisplayAccount());
		// Sex 1 gives the male icon, 2 the female icon, and any other value the unknown icon.
		if(u.getSex()==1)
			unode.setIconCls("usermale");
		else if(u.getSex()==2)
			unode.setIconCls("userfemale");
		else
			unode.setIconCls("unknown");
		return unode;
	}

	public String getParams() {
		return params;
	}
	public void setParams(String params) {
		this.params = params;
	}
	public Integer getId() {
		return id;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	
	/**
	 * 验证邮箱是否存在
	 * @return
	 * @throws Exception
	 */
	public String isEmailExists() throws Exception {
		// The id is passed along with the value so the service can treat the record with that id
		// separately when checking for a duplicate.
		boolean exists = wytUserBiz.isEmailExists(params, id);
		return this.sendSuccess(exists);
	}
	
	/**
	 * 验证手机是否存在
	 * @return
	 * @throws Exception
	 */
	public String isMobileExists() throws Exception {
		boolean exists = wytUserBiz.isMobileExists(params, id);
		return this.sendSuccess(exists);
	}
	
	/**
	 * 验证登陆账号是否存在
	 * @return
	 * @throws Exception
	 */
	public String isLoginNameExists() throws Exception {
		//得到登陆名称的前缀
		CorpSettingInfo cssi = CorpSettingInfoManager.getInstance().getSetting(
				Server.currentLoginUserInCorp().getId());
		
		// Applies the same prefix rule as addCorpUser, so the checked name has the same form as
		// the one that would be stored.
		if(StringUtils.isNotBlank(cssi.getAccountPrefix())){
			if(StringUtils.isNotBlank(cssi.getJoinChar())){
				splitChar=cssi.getJoinChar();
			}else{
				splitChar = "";
			}
			params = cssi.getAccountPrefix()+splitChar+params;
		}
		
		// Id is passed as in the other duplicate checks.
		boolean exists = wytUserBiz.isLoginNameExists(params, id);
		return this.sendSuccess(exists);
	}
	
	/**
	 * 验证登陆号码是否存在
	 * @return
	 * @throws Exception
	 */
	public String isLoginNumberExists() throws Exception {
		// Unlike the login-name check, no corp prefix is added here.
		boolean exists = wytUserBiz.isLoginNumberExists(params, id);
		return this.sendSuccess(exists);
	}
	
	/**
	 * 判断当前企业人数,管理员是否可以继续添加人员
	 * @return
	 * @throws Exception
	 */
	public String isPersonnelFull() throws Exception {
		// Sends "ok" or "no" as the raw JSON body.
		String ok = "";
		WytCorpInfo wytCorpInfo = Server.currentLoginUserInCorp();
		int levelid = wytCorpInfo.getLevel().getId(); 
		// The staff limit comes from the corp's level.
		WytLevelAuthority maxCorpMan =	wytUserBiz.getCorpMaxManByLevelID(levelid);
		
		// Reloads the corp by id to count its users, and stores that reloaded corp in the corpInfo
		// field.
		corpInfo =wytCorpInfoBiz.getById(wytCorpInfo.getId());
		Integer nowMan = corpInfo.getWytCorpUsers().size();
		
		Integer man = maxCorpMan.getMaxcorpHead();
		// Strictly fewer is required, e.g. a limit of 50 gives "ok" at 49 users and "no" at 50.
		if(nowMan<man){
			ok = "ok";
		}else{
			ok = "no";
		}
		
		return this.sendJson(ok);
	}
}
