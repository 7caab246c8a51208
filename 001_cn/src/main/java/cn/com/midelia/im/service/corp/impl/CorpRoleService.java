/*
 * Manages a corporation's roles through ICorpRoleDao. Reads filter on wytCorpInfo.id. rename and
 * delete first check with isRoleInCorp that the role belongs to the given corp and do nothing
 * otherwise. exists tells whether a role name is already used in the corp by a role other than the
 * one being edited.
 */
package cn.com.midelia.im.service.corp.impl;

import cn.com.midelia.commons.exception.ServiceException;
import cn.com.midelia.im.dao.corp.ICorpRoleDao;
import cn.com.midelia.im.service.corp.ICorpRoleService;
import cn.com.midelia.wyt.model.po.std.WytCorpInfo;
import cn.com.midelia.wyt.model.po.std.WytCorpRole;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Transactional
@Service
public class CorpRoleService implements ICorpRoleService {

	@Resource
	private ICorpRoleDao corpRoleDao;
	
	@Override
	@Transactional(readOnly=true)
	public List<WytCorpRole> getByCorpId(Integer corpId)
			throws ServiceException {
		Map<String,Object> params  =new HashMap<String,Object>();
		params.put("wytCorpInfo.id", corpId);
		return corpRoleDao.findByProperties(params, "order by id asc");
	}

	@Override
	@Transactional(readOnly=true)
	public boolean isRoleInCorp(Integer roleId, Integer corpId)
			throws ServiceException {
		Map<String,Object> params  =new HashMap<String,Object>();
		params.put("wytCorpInfo.id", corpId);
		params.put("id", roleId);
		return corpRoleDao.isPropertiesExists(params);
	}

	@Override
	public void add(Integer corpId, String roleName) throws ServiceException {
		// Only the corp's id is set; this bare corp object serves as the new role's owner
		// reference.
		WytCorpInfo wytCorpInfo=new WytCorpInfo();
		wytCorpInfo.setId(corpId);
		WytCorpRole role =new WytCorpRole(wytCorpInfo,1,roleName);
		corpRoleDao.insert(role);
	}

	@Override
	public void rename(Integer corpId, Integer roleId, String roleName)
			throws ServiceException {
		WytCorpInfo wytCorpInfo=new WytCorpInfo();
		wytCorpInfo.setId(corpId);
		// A fresh role object carries the id and the new name into update instead of a loaded row.
		WytCorpRole role =new WytCorpRole(wytCorpInfo,1,roleName);
		role.setId(roleId);
		if(this.isRoleInCorp(roleId, corpId)){
			corpRoleDao.update(role);
		}
	}

	@Override
	public void delete(Integer corpId, Integer roleId) throws ServiceException {
		if(this.isRoleInCorp(roleId, corpId)){
			corpRoleDao.delete(roleId);
		}		
	}

	@Override
	public boolean exists(Integer corpId, Integer roleId, String roleName)
			throws ServiceException {
		Map<String,Object> params =new HashMap<String,Object>();
		params.put("wytCorpInfo.id", corpId);
		params.put("roleName", roleName);
		if(corpRoleDao.isPropertiesExists(params)){
			// A null or 0 roleId means a new role, so any role with this name is a clash.
			// Otherwise only a different role clashes: if role 5 is named Admin, exists(corp, 5,
			// "Admin") is false and exists(corp, 7, "Admin") is true.
			if(roleId==null||roleId ==0){
				return true;
			}else{
				WytCorpRole role = corpRoleDao.findUniqueByProperties(params);
				if(role.getId().intValue()!=roleId.intValue()){
					return true;
				}else{
					return false;
				}
			}
			
		}else{
			return false;
		}
	}

}
