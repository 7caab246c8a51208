/*
 * Builds, for one user, a JavaScript object literal with unquoted keys, so it is not strict JSON.
 * It lists the user's role names, per-branch and per-user permissions, default configuration
 * values and branch context. Branch and user permissions each come from two sources: grants made
 * directly to the user and grants made through roles. Direct grants are written first, and a role
 * grant is dropped when a direct grant covers the same branch or user. The two admin flags decide
 * which of the two branch id arrays gets filled.
 */
package cn.com.midelia.wyt.web.actions.addrbook;

import cn.com.midelia.wyt.model.config.biz.IWytSysConfigurationBiz;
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

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.lang.StringUtils;
import org.springframework.stereotype.Component;

@Component
public class AddrBookAuthority {
	@Resource IWytCorpBranchAuthorityByRoleBiz wytCorpBranchAuthorityByRoleBiz;
	@Resource IWytCorpBranchAuthorityByUserBiz wytCorpBranchAuthorityByUserBiz;
	@Resource IWytCorpUserAuthorityByRoleBiz wytCorpUserAuthorityByRoleBiz;	
	@Resource IWytCorpUserAuthorityByUserBiz wytCorpUserAuthorityByUserBiz;
	@Resource IWytCorpBranchsBiz wytCorpBranchsBiz;
	@Resource IWytCorpRoleBiz wytCorpRoleBiz;
	@Resource IWytSysConfigurationBiz wytSysConfigurationBiz;
	
	@SuppressWarnings("unchecked")
	public String loadAddrBookAuthority(WytUser user, boolean isBranchAdmin, boolean isCorpAdmin) {
		List<WytCorpBranchAuthorityByRole> branchAuthByRoleList = wytCorpBranchAuthorityByRoleBiz.get(user);
		List<WytCorpBranchAuthorityByUser> branchAuthByUserList = wytCorpBranchAuthorityByUserBiz.get(user);
		List<WytCorpUserAuthorityByRole> userAuthByRoleList = wytCorpUserAuthorityByRoleBiz.get(user);
		List<WytCorpUserAuthorityByUser> userAuthByUserList = wytCorpUserAuthorityByUserBiz.get(user);
		List<WytCorpRole> roles = wytCorpRoleBiz.get(user);
		WytCorpBranchs currentUB = wytCorpBranchsBiz.getONBranch(user.getId());
		
		// Current branch as an object. Its id joins branch type, "b_", parent id and id, so branch
		// 7 under parent 3 gets "<type>b_3_7". The tooltip shows the administrative code only for
		// organisational branch types. getONBranch must return a branch here, as a null throws
		// NullPointerException.
		String currentUBString =
				"{id:\""
				+ currentUB.getBranchType()
				+ "b_"
				+ currentUB.getParentId()
				+ "_"
				+ currentUB.getId()
				+ "\","
				+ "branchName:\""
				+ currentUB.getBranchName()
				+ "\","
				+ "qtip:\""
				+ (BranchType.isOrgBranch(currentUB.getBranchType())?"行政机构代码:" + currentUB.getBranchCode():"")
				+ "(所在"
				+ BranchType.getTypeName(currentUB.getBranchType())
				+ ")\"}";
		
		String canMngBranchsString = "[";
		// Manageable branch ids are looked up only for a branch admin who is not a corp admin;
		// every other user gets an empty array.
		if(!isCorpAdmin && isBranchAdmin) {
			List<Integer> canMngBranchs = wytCorpBranchsBiz.getCanMngBranchs(user.getId());  
			canMngBranchsString += StringUtils.join(canMngBranchs, ",");
		}
		canMngBranchsString += "]";
		
		String currentBizBranchsString = "[";
		// Business branch ids are looked up only for a user who is neither kind of admin; admins
		// get an empty array.
		if(!isCorpAdmin && !isBranchAdmin) {
			List<Integer> currentBizBranchs = wytCorpBranchsBiz.getUserBizBranch(user.getId());  
			currentBizBranchsString += StringUtils.join(currentBizBranchs, ",");
		}
		currentBizBranchsString += "]";

		String jsonStr = "{userRoles:[";
		// Role names are wrapped in quotes as they are, with a comma before each name after the
		// first.
		for(int i=0;i<roles.size();i++) {
			jsonStr += (i==0?"":",") + "\"" + roles.get(i).getRoleName() + "\"" ;
		}
		jsonStr += "],branchAuth:[";
	
		// Collects branch ids that appear in both the direct and the role grant lists. An id is
		// added once per matching pair, which is harmless because the list is only tested with
		// contains.
		List<Integer> branchIds = new ArrayList<Integer>();
		for(int i=0;i<branchAuthByUserList.size();i++)
		{
			WytCorpBranchAuthorityByUser authByUser = branchAuthByUserList.get(i);
			for(int j=0;j<branchAuthByRoleList.size();j++) {
				WytCorpBranchAuthorityByRole authByRole = branchAuthByRoleList.get(j);
				if(authByUser.getId().getBranchId().equals(authByRole.getId().getBranchId())) //两个表有重复
					branchIds.add(authByUser.getId().getBranchId());
			}
		}

		// Every direct grant is written out, so for a branch in both lists the user's own flags
		// are the ones that appear.
		for(int i=0;i<branchAuthByUserList.size();i++)
		{
			WytCorpBranchAuthorityByUser authByUser = branchAuthByUserList.get(i);
			jsonStr += (i==0?"":",") + "{" + 
				"branchId:" + authByUser.getId().getBranchId() + "," +
				"canView:" + authByUser.isCanView() + "," +
				"canTalk:" + authByUser.isCanTalk() + "," + 
				"canChange:" + authByUser.isCanChange() + "," + 
				"canAuth:" + authByUser.isCanAuth() + "," + 
				"parentAuth:" + authByUser.isParentAuth() + "}";
		}
		int babulCount = branchAuthByUserList.size();//branch_authority_by_user_list_count
		boolean added = false;
		
		for(int i=0;i<branchAuthByRoleList.size();i++)
		{ 
			WytCorpBranchAuthorityByRole authByRole = branchAuthByRoleList.get(i);
			// Role grants are kept only for branches with no direct grant.
			if(!branchIds.contains(authByRole.getId().getBranchId()))
			{
				// A separator is needed when anything comes before this entry: either some direct
				// grant was written (babulCount above zero) or an earlier role grant was added.
				// With no direct grants and role grants for branches 4 and 5, the first entry gets
				// no comma and the second gets one.
				if(added || babulCount>0) jsonStr = jsonStr + ",";
				jsonStr = jsonStr + "{" + 
				"branchId:" + authByRole.getId().getBranchId() + "," +
				"canTalk:" + authByRole.isCanTalk() + "," +
				"canView:" + authByRole.isCanView() + "," + 
				"canChange:" + authByRole.isCanChange() + "," + 
				"canAuth:" + authByRole.isCanAuth() + "," + 
				"parentAuth:" + authByRole.isParentAuth() + "}";
				added = true;
			}
		}
		
		jsonStr = jsonStr + "],userAuth:[";

		// Same merge as for branches, now keyed by user id: direct user grants first, then role
		// grants for users with no direct grant.
		List<Integer> userIds = new ArrayList<Integer>();
		for(int i=0;i<userAuthByUserList.size();i++)
		{
			WytCorpUserAuthorityByUser authByUser = userAuthByUserList.get(i);
			for(int j=0;j<userAuthByRoleList.size();j++) {
				WytCorpUserAuthorityByRole authByRole = userAuthByRoleList.get(j);
				if(authByUser.getId().getId().equals(authByRole.getId().getId())) //两个表有重复
					userIds.add(authByUser.getId().getId());
			}
		}

		for(int i=0;i<userAuthByUserList.size();i++)
		{
			WytCorpUserAuthorityByUser authByUser = userAuthByUserList.get(i);
			jsonStr = jsonStr + (i==0?"":",") + "{" + 
			"userId:" + authByUser.getId().getId() + "," +
			"canView:" + authByUser.isCanView() + "," +	
			"canChange:" + authByUser.isCanChange() + "," + 
			"canAuth:" + authByUser.isCanAuth() + "," + 
			"canTalk:" + authByUser.isCanTalk() + "}";
		}

		int uabulCount = userAuthByUserList.size();  //userUserAuthByUserListCount
		// Reset so that the separator for user permissions depends only on entries already in this
		// array.
		added = false;
		
		for(int i=0;i<userAuthByRoleList.size();i++)
		{
			WytCorpUserAuthorityByRole authByRole = userAuthByRoleList.get(i);
			if(!userIds.contains(authByRole.getId().getId()))
			{
				if(added || uabulCount>0) jsonStr+=",";
				jsonStr = jsonStr + "{" + 
				"userId:" + authByRole.getId().getId() + "," +
				"canView:" + authByRole.isCanView() + "," +	
				"canChange:" + authByRole.isCanChange() + "," + 
				"canAuth:" + authByRole.isCanAuth() + "," + 
				"canTalk:" + authByRole.isCanTalk() + "}";
				added = true;
			}
		}
	
		// Card, details and business defaults are inserted without quotes, so the configuration
		// must already hold a valid literal such as an object or array. The three role names are
		// wrapped in quotes.
		jsonStr += "]," +
			"defaultCorpAdminRoleName:\"" + wytSysConfigurationBiz.getDefaultCorpAdminRoleName() + "\"," +
			"defaultBranchAdminRoleName:\"" + wytSysConfigurationBiz.getDefaultBranchAdminRoleName() + "\"," +
			"defaultBranchUserRoleName:\"" + wytSysConfigurationBiz.getDefaultBranchUserRoleName() + "\"," +
			"defaultUserCardInfo:" + wytSysConfigurationBiz.getDefaultUserCardInfo() + "," +
			"defaultBranchDetailsInfo:" + wytSysConfigurationBiz.getDefaultBranchDetailsInfo() + "," +
			"defaultBranchBizInfo:" + wytSysConfigurationBiz.getDefaultBranchBizInfo() + "," +
			"currentUID:" + user.getId() + "," +
			"currentUB:" + currentUBString + "," +
			"canMngBranchs:" + canMngBranchsString + "," +
			"currentBizBranchs:" + currentBizBranchsString + "}";

		return jsonStr;
	}
}
