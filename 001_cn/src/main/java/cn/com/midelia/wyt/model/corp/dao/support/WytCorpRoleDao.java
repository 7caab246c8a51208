/*
 * Looks up corporation roles by user, corporation and branch, pages the roles a branch or user
 * does not yet hold, and checks role-name uniqueness within a corporation. Admin checks compare
 * role names with names read from configBiz, so renaming a configured default role changes who
 * counts as admin. The two paging methods and listPage write their results into the given
 * PageResult, and listPage then sets the corpLevel flag on roles in that page.
 * getUserRolesByUserId with two ids sets the same flag for each role from who granted it, using
 * wytUserDao.compareUser.
 */
package cn.com.midelia.wyt.model.corp.dao.support;

import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.model.config.biz.IConfigBiz;
import cn.com.midelia.wyt.model.corp.dao.IWytCorpRoleDao;
import cn.com.midelia.wyt.model.dao.support.BaseDao;
import cn.com.midelia.wyt.model.po.std.WytCorpBranchAuthorityByRole;
import cn.com.midelia.wyt.model.po.std.WytCorpBranchs;
import cn.com.midelia.wyt.model.po.std.WytCorpRole;
import cn.com.midelia.wyt.model.po.std.WytCorpUserAuthorityByRole;
import cn.com.midelia.wyt.model.po.std.WytCorpUserRole;
import cn.com.midelia.wyt.model.po.std.WytUser;
import cn.com.midelia.wyt.model.user.dao.IWytUserDao;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Repository;

@Repository
public class WytCorpRoleDao extends BaseDao<WytCorpRole, Integer> implements
						IWytCorpRoleDao {

	@Resource
	IWytUserDao wytUserDao;
	@Resource
	IConfigBiz configBiz;

	@Override
	public List<WytCorpRole> get(WytUser currentUser) {

		return getCommonDao()
				.find("from WytCorpRole where id in (select id.roleId from WytCorpUserRole where id.userId=?)",
						new Object[] { currentUser.getId() });
	}

	@Override
	public List<WytCorpRole> getByCorpId(Integer corpId,Integer branchId){
		return getCommonDao().find("from WytCorpRole wcr where wcr.wytCorpInfo.id=? and branchId=?",
		    new Object[] { corpId,branchId });
	}
	
	@Override
	public List<WytCorpRole> getRole(Integer corpId){
		return getCommonDao().find("from WytCorpRole wcr where wcr.wytCorpInfo.id=?",
		    new Object[] { corpId });
	}

	@Override
	public void listPageByBranchId(Integer currentUBId,Integer branchId, PageResult pageResult) {
		// The branch is read only for its corp id, and the roles already granted to the branch are
		// read so they can be left out.
		WytCorpBranchs branch=(WytCorpBranchs) getCommonDao().uniqueResult("from WytCorpBranchs wcb where wcb.id=?", new Object[]{branchId});
		List<WytCorpBranchAuthorityByRole> wcbabrs=getCommonDao().find("from WytCorpBranchAuthorityByRole wcbabr where wcbabr.wytCorpBranchs.id=?", new Object[]{branchId});
		// Only roles of the corporation under the currentUBId branch are listed. With granted
		// roles 3 and 8 the query gains and wcr.id not in (3,8); with none, no exclusion is added.
		String hql = "from WytCorpRole wcr where wcr.wytCorpInfo.id="+branch.getCorpId() + " and wcr.branchId="+currentUBId;
		if (wcbabrs.size()>0) {
			hql+=" and wcr.id not in (";
			for (int i = 0; i < wcbabrs.size(); i++) {
				Integer roleID=wcbabrs.get(i).getWytCorpRole().getId();
				hql+=( i == 0?roleID.toString():","+roleID);
			}
			hql+=")";
		}
		getCommonDao().listPage(hql, pageResult);
	}

	@Override
	public void listPageByUserId(Integer currentUBId,Integer userId, PageResult pageResult) {
		// The user's branch is found through their WytCorpUser row and supplies the corp id; roles
		// already in WytCorpUserAuthorityByRole for this user are excluded the same way as in
		// listPageByBranchId.
		WytCorpBranchs branch=(WytCorpBranchs) getCommonDao().uniqueResult("from WytCorpBranchs wcb where wcb.id in (select wytCorpBranchs.id from WytCorpUser where wytUser.id=?)", new Object[]{userId});
		List<WytCorpUserAuthorityByRole> wcuabrs=getCommonDao().find("from WytCorpUserAuthorityByRole wcuabr where wcuabr.id.id=?", new Object[]{userId});
		String hql = "from WytCorpRole wcr where wcr.wytCorpInfo.id="+branch.getCorpId() + " and wcr.branchId="+currentUBId;
		if (wcuabrs.size()>0) {
			hql+=" and wcr.id not in (";
			for (int i = 0; i < wcuabrs.size(); i++) {
				Integer roleID=wcuabrs.get(i).getWytCorpRole().getId();
				hql+=( i == 0?roleID.toString():","+roleID);
			}
			hql+=")";
		}
		getCommonDao().listPage(hql, pageResult);
	}

	// 通过角色名获取角色id
	@Override
	public Integer getIdByName(String roleName, Integer corpId) {
		// The existence check comes first so an unknown name returns 0 instead of a null id.
		if (isRoleNameExists(roleName, corpId)) return (Integer) getCommonDao().uniqueResult(
						"select id from WytCorpRole where roleName=? and wytCorpInfo.id=?",
						new Object[] { roleName, corpId });

		return 0;
	}

	public Boolean isRoleNameExists(String roleName, Integer corpId) {
		Long count = (Long) getCommonDao()
				.uniqueResult(
						"select count(*) from WytCorpRole where roleName=? and wytCorpInfo.id=?",
						new Object[] { roleName, corpId });
		return count > 0;
	}
	
	@Override
	public Boolean isRoleNameExists(WytCorpRole corpRole)
	{
		// An id of 0 marks a new role, so any same-named role in the corporation is a clash. For
		// an existing role it clashes only when the name belongs to a different id; editing role
		// 12 to a name held by role 9 gives true.
		if (corpRole.getId() == 0)// 添加
		{
			return isRoleNameExists(corpRole.getRoleName(), corpRole.getWytCorpInfo().getId());
		}
		else
		{
			if(isRoleNameExists(corpRole.getRoleName(),corpRole.getWytCorpInfo().getId()))
			{
				 Integer roleId=getIdByName(corpRole.getRoleName(),corpRole.getWytCorpInfo().getId());
				 return !roleId.equals(corpRole.getId());
				
			}
			else
			    return false;
		}
	}

	@Override
	public Boolean isCorpAdmin(Integer uid) {
		return isCorpAdmin(uid, null);
	}

	@Override
	public Boolean isBranchAdmin(Integer uid, List<WytCorpRole> roles) {
		// A null or empty list is replaced by the user's stored roles; the match against the
		// configured branch admin name is exact and case-sensitive.
		if (roles == null || roles.isEmpty()) roles = getUserRolesByUserId(uid);
		String branchAdmin = configBiz.get("DefaultBranchAdminRoleName");
		for (int i = 0; i < roles.size(); i++)
			if (roles.get(i).getRoleName().equals(branchAdmin)) return true;
		return false;
	}

	@Override
	public Boolean isCorpAdmin(Integer uid, List<WytCorpRole> roles) {
		// The user's roles are always loaded here, so the passed list is not read.
		roles = getUserRolesByUserId(uid);
		String corpAdmin = configBiz.get("DefaultCorpAdminRoleName");
		for (int i = 0; i < roles.size(); i++)
			if (roles.get(i).getRoleName().equals(corpAdmin)) return true;
		return false;
	}

	@Override
	public List<WytCorpRole> getUserRolesByUserId(Integer userId) {
		return getCommonDao().find("from WytCorpRole where id in (select id.roleId from WytCorpUserRole where id.userId=?)",
						new Object[] { userId });
	}

	@Override
	public WytCorpRole getCorpRole(int roleId) {
		return (WytCorpRole) getCommonDao()
				.uniqueResult("from WytCorpRole wcr where wcr.id="+roleId);
	}

	@Override
	public List<WytCorpRole> getUserRolesByUserId(Integer opId,Integer cuid) {
		// The fetch join loads each link's role in the same query. A grantId of 0 marks the role
		// corp level; otherwise, compareUser returning -1 marks it corp level and any other value
		// clears the flag.
		List<WytCorpUserRole> uroles =getCommonDao().find("from WytCorpUserRole wcur left join fetch wcur.wytCorpRole where wcur.id.userId=?", new Object[]{cuid});
		List<WytCorpRole> roles=new ArrayList<WytCorpRole>();
		for (int i = 0; i < uroles.size(); i++) {
			WytCorpUserRole urole=uroles.get(i);
			if (urole.getGrantId()==0) {
				urole.getWytCorpRole().setCorpLevel(true);
			}else
			{
				if(wytUserDao.compareUser(opId, urole.getGrantId())!=-1)
				{
					urole.getWytCorpRole().setCorpLevel(false);
					
				}else
				{
					urole.getWytCorpRole().setCorpLevel(true);
					
				}				
			}
			// The flag is set on the loaded role objects, which are returned in the order of the
			// user-role links.
			roles.add(urole.getWytCorpRole());
		}
		return roles;
	}

	@Override
	protected Class<WytCorpRole> getEntityClass() {
		return WytCorpRole.class;
	}
	
	public void listPage(WytCorpRole t, PageResult pageResult)
	{
	  String hql = "from WytCorpRole where wytCorpInfo.id=" + t.getWytCorpInfo().getId()+" and branchId="+t.getBranchId();
    getCommonDao().listPage(hql, pageResult);   
    // Only roles on the current page are flagged: corpLevel is true when the name equals any of
    // the four configured default role names.
    List<WytCorpRole> roles =(List<WytCorpRole>) pageResult.getList();
    // 给角色设置管理级别
    String defaultBAR =  configBiz.get("DefaultBranchAdminRoleName");
    String defaultBUR = configBiz.get("DefaultBranchUserRoleName");
    String defaultCAR = configBiz.get("DefaultCorpAdminRoleName");
    String defaultCUR = configBiz.get("DefaultCorpUserRoleName");
    for (int i = 0; i < roles.size(); i++) {
        String roleName=roles.get(i).getRoleName();
        roles.get(i).
        setCorpLevel(roleName.equals(defaultCAR) || roleName.equals(defaultCUR) ||roleName.equals(defaultBAR) ||roleName.equals(defaultBUR));	
    }
    
    
	}

  @Override
  public void clean(Integer corp) {
    
    // Removes all roles of the corporation in one bulk statement.
    getCommonDao().executeUpdate("delete from WytCorpRole where wytCorpInfo.id = ?", corp);
  }
}
