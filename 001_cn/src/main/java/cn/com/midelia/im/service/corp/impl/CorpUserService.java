/*
 * Answers company-directory queries about users: the users of one branch, the roles of an account,
 * and the branch name of a user. Queries go through the corp-user and user-role DAOs, and
 * getUserRole first resolves the account to a user id through the UserInfoManager cache.
 */
package cn.com.midelia.im.service.corp.impl;

import cn.com.midelia.commons.exception.ServiceException;
import cn.com.midelia.im.cluster.cache.user.UserInfoManager;
import cn.com.midelia.im.dao.corp.ICorpUserDao;
import cn.com.midelia.im.dao.corp.ICorpUserRoleDao;
import cn.com.midelia.im.service.corp.ICorpUserService;
import cn.com.midelia.wyt.model.po.std.WytCorpRole;
import cn.com.midelia.wyt.model.po.std.WytCorpUser;
import cn.com.midelia.wyt.model.po.std.WytCorpUserRole;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Transactional
@Service
public class CorpUserService implements ICorpUserService{
    
    @Resource
    private ICorpUserDao corpUserDao;
    @Resource
    private ICorpUserRoleDao corpUserRole;
    
    @Override
    @Transactional(readOnly = true)
    public List<WytCorpUser> getByBranchs(Integer corpId, Integer branchId) throws ServiceException {
        Map<String,Object> params = new HashMap<String,Object>();
        params.put("wytCorpInfo.id", corpId);
        params.put("wytCorpBranchs.id", branchId);
        // Users whose account is flagged as deleted are left out, and results are sorted by
        // position, lowest first.
        params.put("wytUser.deleted", false);
        return corpUserDao.findByProperties(params, "order by position asc");
    }
    
    @Override
    public List<WytCorpRole> getUserRole(String account) {
    	// The account must be known to UserInfoManager, since its user id is read directly from
    	// the returned info.
    	int uid = UserInfoManager.getInstance().getUserInfo(account).getId();
    	Map<String, Object> params = new HashMap<String, Object>();
    	params.put("wytUser.id", uid);
    	List<WytCorpUserRole> corpUserRoleList = corpUserRole.findByProperties(params);
    	List<WytCorpRole> list = new ArrayList<WytCorpRole>();
    	for(WytCorpUserRole userRole : corpUserRoleList){
    		list.add(userRole.getWytCorpRole());
    	}
		return list;
	}
    
    @Override
    public String getInBranchName(Integer userId) throws ServiceException {
    	
    	// Expects exactly one corp-user record for the user, and that record must have a branch.
    	return corpUserDao.findUniqueByProperty("wytUser.id",userId).getWytCorpBranchs().getBranchName();
    }
}
