/*
 * Builds, for one user, a JavaScript object literal describing the address-book permissions the
 * page needs. Its keys are unquoted, so it is not strict JSON. It holds role names, branch and
 * user permission entries, default role names and property templates from configuration, the
 * user's id and current branch, and branch id lists that depend on admin level. Branch and user
 * permissions each merge a per-user list with a per-role list, and the per-user entry wins where
 * both name the same branch or user. Text values go through escapeJavaScript, but the three
 * Default*Info settings are inserted raw.
 */
package cn.com.midelia.wyt.security;

import cn.com.midelia.wyt.model.config.biz.IConfigBiz;
import cn.com.midelia.wyt.model.corp.biz.IWytCorpBranchAuthorityByRoleBiz;
import cn.com.midelia.wyt.model.corp.biz.IWytCorpBranchAuthorityByUserBiz;
import cn.com.midelia.wyt.model.corp.biz.IWytCorpBranchsBiz;
import cn.com.midelia.wyt.model.corp.biz.IWytCorpRoleBiz;
import cn.com.midelia.wyt.model.corp.biz.IWytCorpUserAuthorityByRoleBiz;
import cn.com.midelia.wyt.model.corp.biz.IWytCorpUserAuthorityByUserBiz;
import cn.com.midelia.wyt.model.po.enumtype.BranchType;
import cn.com.midelia.wyt.model.po.std.WytCorpBranchAuthorityByRole;
import cn.com.midelia.wyt.model.po.std.WytCorpBranchAuthorityByUser;
import cn.com.midelia.wyt.model.po.std.WytCorpBranchs;
import cn.com.midelia.wyt.model.po.std.WytCorpRole;
import cn.com.midelia.wyt.model.po.std.WytCorpUserAuthorityByRole;
import cn.com.midelia.wyt.model.po.std.WytCorpUserAuthorityByUser;
import cn.com.midelia.wyt.model.po.std.WytUser;
import cn.com.midelia.wyt.web.actions.corp.CorpBaseAction;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.commons.lang.StringUtils;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

@Scope("prototype")
@Controller("cn.com.midelia.wyt.security.AddrBookAuthority")
public class AddrBookAuthority extends CorpBaseAction {
	private static final long serialVersionUID = 8708753358721111581L;

	@Resource
	IWytCorpBranchAuthorityByRoleBiz wytCorpBranchAuthorityByRoleBiz;
	@Resource
	IWytCorpBranchAuthorityByUserBiz wytCorpBranchAuthorityByUserBiz;
	@Resource
	IWytCorpUserAuthorityByRoleBiz   wytCorpUserAuthorityByRoleBiz;
	@Resource
	IWytCorpUserAuthorityByUserBiz   wytCorpUserAuthorityByUserBiz;
	
	@Resource
	IWytCorpBranchsBiz wytCorpBranchsBiz;
	
	@Resource
	IWytCorpRoleBiz wytCorpRoleBiz;
	
	@Resource
	IConfigBiz wytSysConfigurationBiz;
	
	
	/**
	 * isBranchAdmin and isCorpAdmin only choose which branch id list is filled. A corp admin gets
	 * both canMngBranchs and currentBizBranchs as []. A branch admin who is not a corp admin gets
	 * the branches they can manage. A user who is neither gets their business branches. Every
	 * other part of the output is built the same way for all three.
	 */
	public String loadAddrBookAuthority(WytUser user, boolean isBranchAdmin, boolean isCorpAdmin){
		List<WytCorpBranchAuthorityByRole> branchAuthByRoleList = wytCorpBranchAuthorityByRoleBiz.get(user);
		List<WytCorpBranchAuthorityByUser> branchAuthByUserList = wytCorpBranchAuthorityByUserBiz.get(user);
		List<WytCorpUserAuthorityByRole>   userAuthByRoleList   = wytCorpUserAuthorityByRoleBiz.get(user);
		List<WytCorpUserAuthorityByUser>   userAuthByUserList   = wytCorpUserAuthorityByUserBiz.get(user);
		List<WytCorpRole> roles = wytCorpRoleBiz.get(user);
		// getONBranch must return a branch, because its fields are read without a null check. The
		// id becomes type + "b_" + parentId + "_" + id, so type 2, parent 10 and id 15 give
		// "2b_10_15". The tooltip holds the branch code only for org branches, followed by the
		// type name in parentheses.
		WytCorpBranchs currentUB = wytCorpBranchsBiz.getONBranch(user.getId());
		String currentUBString = "{" + "id:\"" + currentUB.getBranchType() + "b_"
												   		+ currentUB.getParentId() + "_" + currentUB.getId() + "\","
												   		+ "branchName:\"" + StringEscapeUtils.escapeJavaScript(currentUB.getBranchName()) + "\","
												   		+ "qtip:\"" + StringEscapeUtils.escapeJavaScript(BranchType.isOrgBranch(currentUB.getBranchType())?"行政机构代码:"+currentUB.getBranchCode():"")
												   					      + "(所在" + StringEscapeUtils.escapeJavaScript(BranchType.getTypeName(currentUB.getBranchType())) + ")\"}"; 
		
		// 作为可管理网点的网点id
		String canMngBranchsString = "[";
		if(!isCorpAdmin && isBranchAdmin){
			List<Integer> canMngBranchs = wytCorpBranchsBiz.getCanMngBranchs(user.getId());
			canMngBranchsString += StringUtils.join(canMngBranchs, ",");
		}
		canMngBranchsString += "]";
		
		// 相关业务网点id
		String currentBizBranchsString = "[";
		if(!isCorpAdmin && !isBranchAdmin){
			List<Integer> currentBizBranchs = wytCorpBranchsBiz.getUserBizBranch(user.getId());
			currentBizBranchsString += StringUtils.join(currentBizBranchs, ",");
		}
		currentBizBranchsString += "]";
		
		
		// -- 组合json数据
		String jsonStr = "{";
		// 角色集合数据
		jsonStr += "userRoles:[";
		for(int i = 0, roleCount = roles.size(); i < roleCount; i++){
			// A comma goes before every item except the first, so there is no trailing comma, and
			// an empty role list gives userRoles:[].
			jsonStr += (i == 0 ? "" : ",") + "\"" + StringEscapeUtils.escapeJavaScript(roles.get(i).getRoleName()) + "\"";
		}
		jsonStr += "]";
		jsonStr += ",branchAuth:[";
		// 用户权限优先于角色的网点id集合
		List<Integer> branchIds = new ArrayList<Integer>();
		// 用户网点权限
		for(int i = 0, branchAuthByUserLength = branchAuthByUserList.size(); i < branchAuthByUserLength; i++){
			WytCorpBranchAuthorityByUser authByUser = branchAuthByUserList.get(i);
			for(int j = 0, branchAuthByRoleLength = branchAuthByRoleList.size(); j < branchAuthByRoleLength; j++){
				WytCorpBranchAuthorityByRole  authByRole = branchAuthByRoleList.get(j);
				if(authByUser.getId().getBranchId().equals(authByRole.getId().getBranchId())){
					branchIds.add(authByUser.getId().getBranchId());
				}
			}
		}
		// Every per-user branch entry is written, whatever the role list says.
		for(int i = 0, branchAuthByUserLength = branchAuthByUserList.size(); i < branchAuthByUserLength; i++){
			WytCorpBranchAuthorityByUser authByUser = branchAuthByUserList.get(i);
			jsonStr += (i == 0 ? "" : ",") + 
						"{branchId:" + authByUser.getId().getBranchId() + ","
									 + "canView:" + authByUser.isCanView() + ","
					 				 + "canTalk:" + authByUser.isCanTalk() + ","
					 				 + "canChange:" + authByUser.isCanChange() + ","
					 				 + "canAuth:" + authByUser.isCanAuth() + ","
					 				 + "parentAuth:" + authByUser.isParentAuth() + "}";
		}
		//用户网点权限补充（角色网点权限补充）
		int babulCount = branchAuthByUserList.size();
		boolean added = false;
		for(int i = 0, branchAuthByRoleLength = branchAuthByRoleList.size(); i < branchAuthByRoleLength; i++){
			WytCorpBranchAuthorityByRole authByRole = branchAuthByRoleList.get(i);
			if(!branchIds.contains(authByRole.getId().getBranchId())){
				// A comma is needed if any per-user entry was written or a role entry was already
				// appended here. Example: user entries for branches 3 and 5 and role entries for 5
				// and 7 give 3 and 5 from the user list, then ",{branchId:7...}". Role entry 5 is
				// skipped.
				if(added || babulCount > 0){
					jsonStr += ",";
				}
				jsonStr += "{branchId:" + authByRole.getId().getBranchId() + ","
			 				 + "canTalk:" + authByRole.isCanTalk() + ","
			 				 + "canView:" + authByRole.isCanView() + ","
							 + "canChange:" + authByRole.isCanChange() + ","
							 + "canAuth:" + authByRole.isCanAuth() + ","
							 + "parentAuth:" + authByRole.isParentAuth() + "}";
				added = true;
			}
		}
		jsonStr += "]";
		
		jsonStr += ",userAuth:[";
		// 用户权限优先于角色的用户id集合
		List<Integer> userIds = new ArrayList<Integer>();
		// 用户用户权限{ userId:2, canView : true, canChange : false , canAuth : false, canTalk:true},
		for(int i = 0, userAuthByUserLength = userAuthByUserList.size(); i < userAuthByUserLength; i++){
			WytCorpUserAuthorityByUser authByUser = userAuthByUserList.get(i);
			for(int j = 0, userAuthByRoleLength = userAuthByRoleList.size(); j < userAuthByRoleLength; j++){
				WytCorpUserAuthorityByRole  authByRole = userAuthByRoleList.get(j);
				// The same overlap rule as for branches, keyed by getId().getId() of each entry.
				if(authByUser.getId().getId().equals(authByRole.getId().getId())){
					userIds.add(authByUser.getId().getId());
				}
			}
		}
		
		for(int i = 0, userAuthByUserLength = userAuthByUserList.size(); i < userAuthByUserLength; i++){
			WytCorpUserAuthorityByUser authByUser = userAuthByUserList.get(i);
			jsonStr += (i == 0 ? "" : ",") + 
						"{userId:" + authByUser.getId().getId() + ","
					 				 + "canView:" + authByUser.isCanView() + ","
					 				 + "canChange:" + authByUser.isCanChange() + ","
					 				 + "canAuth:" + authByUser.isCanAuth() + ","
					 				 + "canTalk:" + authByUser.isCanTalk() + "}";
		}
		//用户用户权限补充{ userId:404, canView : false, canChange : true , canAuth : false, canTalk:false},
		int uabulCount = userAuthByUserList.size();
		// added is reset so the user-permission comma logic does not carry over state from the
		// branch section.
		added = false;
		for(int i = 0, userAuthByRoleLength = userAuthByRoleList.size(); i < userAuthByRoleLength; i++){
			WytCorpUserAuthorityByRole authByRole = userAuthByRoleList.get(i);
			if(!userIds.contains(authByRole.getId().getId())){
				if(added || uabulCount > 0){
					jsonStr += ",";
				}
				jsonStr += "{userId:" + authByRole.getId().getId() + ","
			 				 + "canView:" + authByRole.isCanView() + ","
			 				 + "canChange:" + authByRole.isCanChange() + ","
							 	 + "canAuth:" + authByRole.isCanAuth() + ","
							 	 + "canTalk:" + authByRole.isCanTalk() + "}";
				added = true;
			}
		}
		jsonStr += "]";
		// 系统默认角色名称
		jsonStr += ",defaultCorpAdminRoleName:\"" + StringEscapeUtils.escapeJavaScript(String.valueOf(wytSysConfigurationBiz.get("DefaultCorpAdminRoleName"))) + "\"";
		jsonStr += ","+"defaultBranchAdminRoleName:\"" + StringEscapeUtils.escapeJavaScript(String.valueOf(wytSysConfigurationBiz.get("DefaultBranchAdminRoleName"))) + "\"";
		jsonStr += ","+"defaultBranchUserRoleName:\"" + StringEscapeUtils.escapeJavaScript(String.valueOf(wytSysConfigurationBiz.get("DefaultBranchUserRoleName"))) + "\"";
		// 系统默认属性信息（用户和网点）
		jsonStr += ","+"defaultUserCardInfo:" + wytSysConfigurationBiz.get("DefaultUserCardInfo");
		jsonStr += ","+"defaultBranchDetailsInfo:" + wytSysConfigurationBiz.get("DefaultBranchDetailsInfo");
		jsonStr += ","+"defaultBranchBizInfo:" + wytSysConfigurationBiz.get("DefaultBranchBizInfo");
		// 当前登录用户id
		jsonStr += ","+"currentUID:" + user.getId();
		// 当前登录用户网点信息
		jsonStr += ","+"currentUB:" + currentUBString;
		
		// Both lists are always present, as [] when the admin level did not select them.
		jsonStr += ","+"canMngBranchs:" + canMngBranchsString;
		jsonStr += ","+"currentBizBranchs:" + currentBizBranchsString;
		jsonStr += "}";
		return jsonStr;
	}
}
