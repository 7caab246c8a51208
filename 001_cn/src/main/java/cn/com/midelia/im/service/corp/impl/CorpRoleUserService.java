/*
 * Links users to a company role, unlinks them, and pages through a role's user links, all through
 * the user-role DAO inside Spring transactions. add skips pairs that already exist, while delete
 * removes each pair by its composite key without checking first.
 */
package cn.com.midelia.im.service.corp.impl;

import cn.com.midelia.commons.exception.ServiceException;
import cn.com.midelia.commons.util.Pagination;
import cn.com.midelia.im.dao.corp.ICorpUserRoleDao;
import cn.com.midelia.im.service.corp.ICorpRoleUserService;
import cn.com.midelia.wyt.model.po.std.WytCorpUserRole;
import cn.com.midelia.wyt.model.po.std.WytCorpUserRoleId;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 
 * 增删接口实现 
 *
 */
@Transactional
@Service
public class CorpRoleUserService implements ICorpRoleUserService {
	
	@Resource
	ICorpUserRoleDao corpUserRoleDao;

	@Override
	public Pagination getByRoleId(Integer roleId, Integer pageNo, Integer pageSize) throws ServiceException {
		Map<String, Object> params = new HashMap<String, Object>();
		// The key is a property path on the link entity, so the DAO pages only the links whose
		// role id matches.
		params.put("wytCorpRole.id", roleId);
		return corpUserRoleDao.findByPropertiesReturnPage(params, pageNo,
				pageSize);		
	}
	
	@Override
	public void add(Integer roleId, Integer[] userIds) throws ServiceException {
			
		for(int i=0; i < userIds.length; i++){
			
			WytCorpUserRole wytCorpUserRole = new WytCorpUserRole(roleId, userIds[i], 1);
			
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("wytCorpRole.id", roleId);
			params.put("wytUser.id", userIds[i]);
			// The existence check on the role and user pair keeps add from inserting a second link
			// for a user who is already in the role.
			if(!corpUserRoleDao.isPropertiesExists(params)){
				corpUserRoleDao.insert(wytCorpUserRole);	
			}
			
		}
		System.out.println("执行添加");	
	}
	
	@Override
	public void delete(Integer roleId, Integer[] userIds) throws ServiceException {
		
		for(int i=0; i < userIds.length; i++){
			
			WytCorpUserRoleId wcurid = new WytCorpUserRoleId(roleId, userIds[i]);
			corpUserRoleDao.delete(wcurid);
		}
		System.out.println("执行删除");		
	}
}
