/*
 * Exposes a web service that answers single sign-on checks and logins for corporate industry
 * applications, adding app-specific checks on top of SSOAuthorityManager. isAuthority starts from
 * the manager's JSON validation result for a client key. For a corporate request naming an app
 * other than IM, it checks that the app exists, that the user is a corporate user, and that the
 * user's branch is bound to the app, recording failures as isAuthority false plus an error code.
 * login works the other way round: it resolves an app account name to the platform user, applies
 * the same checks with string codes, then hands the platform login name to the manager.
 */
package cn.com.midelia.wyt.cxf.service.support;

import cn.com.midelia.im.cluster.auth.SSOAuthorityManager;
import cn.com.midelia.im.cluster.cache.corp.CorpUserInfo;
import cn.com.midelia.im.cluster.cache.corp.CorpUserInfoManager;
import cn.com.midelia.im.cluster.cache.user.UserInfo;
import cn.com.midelia.im.cluster.cache.user.UserInfoManager;
import cn.com.midelia.wyt.cxf.service.ISSOOperator;
import cn.com.midelia.wyt.model.corp.dao.IWytCorpBranchsDao;
import cn.com.midelia.wyt.model.corp.dao.IWytCorpIndustryAppBranchsDao;
import cn.com.midelia.wyt.model.industryapps.dao.IWytCorpIndustryAppUserDao;
import cn.com.midelia.wyt.model.industryapps.dao.IWytCorpIndustryApplicationsDao;
import cn.com.midelia.wyt.model.po.std.WytCorpBranchs;
import cn.com.midelia.wyt.model.po.std.WytCorpIndustryAppBranchsId;
import cn.com.midelia.wyt.model.po.std.WytCorpIndustryAppUser;
import cn.com.midelia.wyt.model.po.std.WytCorpIndustryAppUserId;

import javax.annotation.Resource;
import javax.jws.WebService;

import net.sf.json.JSONObject;

import org.apache.commons.lang.StringUtils;
import org.springframework.transaction.annotation.Transactional;

@WebService(endpointInterface = "cn.com.midelia.wyt.cxf.service.ISSOOperator")
public class SSOOperator implements ISSOOperator {
	
	/**
	 * The four DAOs are injected by the container, and the service keeps no other state between
	 * calls.
	 */
	@Resource
	IWytCorpIndustryAppUserDao wytCorpIndustryAppUserDao;
	@Resource
	IWytCorpIndustryApplicationsDao wytCorpIndustryApplicationsDao;
	@Resource
	IWytCorpIndustryAppBranchsDao wytCorpIndustryAppBranchsDao;
	@Resource
	IWytCorpBranchsDao wytCorpBranchsDao;

	@Override
	@Transactional(readOnly = true)
	public String isAuthority(boolean corp,String appId, String clientKey) {
		
	    // Validation always runs first; for non-corporate calls, a blank appId or appId IM, this
	    // JSON string is returned untouched.
	    String result = SSOAuthorityManager.getInstance().validate(clientKey);
		
	    if((corp)&&(StringUtils.isNotBlank(appId))&&(!appId.equals("IM"))){
			JSONObject o = JSONObject.fromObject(result);
			boolean isAuthority = o.getBoolean("isAuthority");
			if(isAuthority){
				String loginName = o.getString("loginName");
				
				// Starting at 0 lets a non-numeric appId end in the same -2 result as an unknown
				// app; for example "abc" fails parsing, stays 0, and is rejected.
				Integer _appId = 0;
				try{
					_appId = Integer.parseInt(appId);
				}catch(Exception e){}
				if(_appId==0 || (!wytCorpIndustryApplicationsDao.isAppExists(_appId))){
					o.put("isAuthority", false);
					o.put("error", -2);//行业应用不存在
					return o.toString();
				}
				
				UserInfo uinfo = UserInfoManager.getInstance().getUserInfo(loginName);
				if(uinfo == null){
					o.put("isAuthority", false);
					o.put("error", -3);//用户不存
					return o.toString();
				}
				if(!uinfo.isCorpUser()){
					o.put("isAuthority", false);
					o.put("error", -4);//不是组织用户
					return o.toString();
				}
				//判断权限
				CorpUserInfo corpUserInfo = CorpUserInfoManager.getInstance().getCorpUserAndDB(uinfo.getId());
				WytCorpBranchs corpBranchs = wytCorpBranchsDao.getOrgBranchs(corpUserInfo.getBranchsId());
				// If the user's branch is not found, the binding check is skipped and the
				// validation result stands.
				if(corpBranchs!=null){
					if(wytCorpIndustryAppBranchsDao.countByProperty("id", new WytCorpIndustryAppBranchsId(corpBranchs.getId(), _appId))==0){
						o.put("isAuthority", false);
						o.put("error", -5);//没有权限
					}
					
				}
				//获取应用账号
				Integer userId = uinfo.getId();
				// This lookup also runs after a -5 denial, so the reply may carry the app account
				// as loginName while isAuthority is false.
				WytCorpIndustryAppUser appUser = wytCorpIndustryAppUserDao.selectPk(new WytCorpIndustryAppUserId(_appId,userId));
				if(appUser != null && StringUtils.isNotBlank(appUser.getAppAccount())){
					o.put("loginName", appUser.getAppAccount());
				}
				return o.toString();
			}
	    }
		
		return result;
	}
	
	@Override
	@Transactional(readOnly = true)
	public String login(boolean corp,String appId, String loginName) {
		
		if((corp)&&(StringUtils.isNotBlank(appId))&&(!appId.equals("IM"))){
				// Same parsing rule as isAuthority, but here failures come back as bare code
				// strings from -1 to -5 instead of JSON.
				Integer _appId = 0;
				try{
					_appId = Integer.parseInt(appId);
				}catch(Exception e){}
				if(_appId==0 || (!wytCorpIndustryApplicationsDao.isAppExists(_appId))){
					return "-1";//行业应用不存在
				}
				
				//通过应用id和应用登陆名获取用户id
				Integer uid = wytCorpIndustryAppUserDao.getUserByAppAccount(_appId,loginName);
				
				if(uid==null){
					return "-2";//应用账号是否存在
				}
				
				UserInfo uinfo = UserInfoManager.getInstance().getUserInfoAndDB(uid);
				if(uinfo == null){
					return "-3";//用户是否存在
				}
				if(!uinfo.isCorpUser()){
					return "-4";//是否是政企用户
				}
				//判断权限
				CorpUserInfo corpUserInfo = CorpUserInfoManager.getInstance().getCorpUserAndDB(uinfo.getId());
				WytCorpBranchs corpBranchs = wytCorpBranchsDao.getOrgBranchs(corpUserInfo.getBranchsId());
				if(corpBranchs!=null){
					if(wytCorpIndustryAppBranchsDao.countByProperty("id", new WytCorpIndustryAppBranchsId(corpBranchs.getId(), _appId))==0){
						return "-5";//是否有权限
					}
				}
				
				// Replaces the app account name with the platform login name so the manager logs
				// in the platform user; on every other path loginName is passed through as given.
				loginName = uinfo.getLoginName();
		}
		
		return SSOAuthorityManager.getInstance().login(corp,appId, loginName);
	}
}
