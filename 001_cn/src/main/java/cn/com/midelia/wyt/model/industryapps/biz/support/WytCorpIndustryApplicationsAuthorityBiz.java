/*
 * Manages which corporate roles are authorized for an app within a corporation.
 * canDistrubutionRoles returns the corp's roles not yet linked to the app, and distributedRoles
 * returns those already linked; both read the same authority rows for (appId, corpId). distribute
 * replaces that set wholesale.
 */
package cn.com.midelia.wyt.model.industryapps.biz.support;

import cn.com.midelia.commons.ssh.hibernate.Finder;
import cn.com.midelia.wyt.model.corp.dao.IWytCorpRoleDao;
import cn.com.midelia.wyt.model.industryapps.biz.IWytCorpIndustryApplicationsAuthorityBiz;
import cn.com.midelia.wyt.model.industryapps.dao.IWytCorpIndustryApplicationsAuthorityDao;
import cn.com.midelia.wyt.model.po.std.WytCorpIndustryApplicationsAuthority;
import cn.com.midelia.wyt.model.po.std.WytCorpIndustryApplicationsAuthorityId;
import cn.com.midelia.wyt.model.po.std.WytCorpRole;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.lang.StringUtils;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Transactional
@Service
public class WytCorpIndustryApplicationsAuthorityBiz  implements IWytCorpIndustryApplicationsAuthorityBiz {
	@Resource
	private IWytCorpRoleDao wytCorpRoleDao;
	@Resource
	IWytCorpIndustryApplicationsAuthorityDao wytCorpIndustryApplicationsAuthorityDao;

	/**
	 * Starts from the roles the caller may hand out: all corp roles for an admin, or those of one
	 * branch otherwise. It then drops each role already linked to the app, so roles 1, 2, 3 with
	 * authorized role 2 yield 1 and 3. The DAO's list is shrunk in place, and each authority
	 * removes at most one match.
	 */
	@Override
	@Transactional(readOnly=true)
	public List<WytCorpRole> canDistrubutionRoles(Integer corpId,
			boolean corpAdmin,Integer branchId,Integer appId) {
		List<WytCorpRole> corpRoles =null;
		if(corpAdmin){
			
			corpRoles =wytCorpRoleDao.getRole(corpId);;
		}else{
			corpRoles =wytCorpRoleDao.getByCorpId(corpId,branchId);;
		}
		List<WytCorpIndustryApplicationsAuthority> authorites=wytCorpIndustryApplicationsAuthorityDao.getRole(appId,corpId);
		for (int i = 0; i < authorites.size(); i++) {
			WytCorpIndustryApplicationsAuthority authority=authorites.get(i);
			for (int j = 0; j < corpRoles.size(); j++) {

				if(authority.getId().getRoleId().equals(corpRoles.get(j).getId())){
					corpRoles.remove(j);
					break;
				}
				
			}
		}
		return corpRoles;
	}

	@Override
	@Transactional(readOnly=true)
	public List<WytCorpRole> distributedRoles(int appId, int corpId) {
		List<WytCorpIndustryApplicationsAuthority> auths=wytCorpIndustryApplicationsAuthorityDao.getRole(appId,corpId);
		// Returning early avoids building an empty in () clause when no role is linked.
		if(auths.size()==0){
			return new ArrayList<WytCorpRole>();
		}
		Finder finder=Finder.create("from WytCorpRole where id in (");
		List<String> placeholders=new ArrayList<String>();
		for ( WytCorpIndustryApplicationsAuthority  auth :auths) {
			// Each role id gets its own named parameter, so ids 5 and 9 give from WytCorpRole
			// where id in (:role5,:role9).
			placeholders.add(":role" + auth.getId().getRoleId());
			finder.setParam("role" + auth.getId().getRoleId(), auth.getId().getRoleId());
		}
		finder.append(StringUtils.join(placeholders, ",") + ")");
		return wytCorpRoleDao.find(finder);
	}

	@Override
	public void distribute(Integer appId,Integer corpId, Integer[] roles) {
		// Delete and flush come before the inserts so the old rows leave the database ahead of new
		// ones with the same (appId, roleId) key. An empty roles array leaves the app with no
		// roles, and all steps share the class-level transaction.
		wytCorpIndustryApplicationsAuthorityDao.deleteIndustry(appId, corpId);
		wytCorpIndustryApplicationsAuthorityDao.flushAll();
		for (Integer roleId: roles) {
			WytCorpIndustryApplicationsAuthority  applicationsAuthority =new WytCorpIndustryApplicationsAuthority();
			applicationsAuthority.setCorpId(corpId);
			applicationsAuthority.setId(new WytCorpIndustryApplicationsAuthorityId(appId,roleId));
			wytCorpIndustryApplicationsAuthorityDao.insert(applicationsAuthority);
		}
		
	}




}
