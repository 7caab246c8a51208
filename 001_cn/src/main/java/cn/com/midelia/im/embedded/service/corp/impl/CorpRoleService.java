/*
 * Manages the corp's roles through the corporation operator, acting as the logged-in account
 * within its corp. add and rename first call exists and throw CorpRoleException carrying the role
 * name when the name is already taken. listAll maps each operator role to a Role.
 */
package cn.com.midelia.im.embedded.service.corp.impl;

import cn.com.midelia.commons.exception.ServiceException;
import cn.com.midelia.im.client.service.corp.CorporationOperator;
import cn.com.midelia.im.client.service.corp.entity.CorpRole;
import cn.com.midelia.im.embedded.exception.corp.CorpRoleException;
import cn.com.midelia.im.embedded.service.corp.ICorpRoleSerivce;
import cn.com.midelia.im.embedded.web.auth.Role;
import cn.com.midelia.im.embedded.web.util.WebUtils;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Component;

@Component("embeddedCorpRoleService")
public class CorpRoleService implements ICorpRoleSerivce {
	@Resource
	WebUtils webUtils;

	@Override
	public void add(String roleName) throws ServiceException {
		// add passes 0 as the id to roleExists, whereas rename passes the role's own id.
		if (exists(0, roleName)) {
			throw new CorpRoleException(
					CorpRoleException.CORP_ROLE_NAME_EXISTS_EXCEPTION, roleName);
		}
		CorporationOperator.getInstance().roleAdd(
				webUtils.getLogined().getAccount(),
				webUtils.getLogined().getInCorpCode(), roleName);
	}

	@Override
	public void delete(Integer roleId) throws ServiceException {
		CorporationOperator.getInstance().roleDelete(
				webUtils.getLogined().getAccount(),
				webUtils.getLogined().getInCorpCode(), roleId);
	}

	@Override
	public List<Role> listAll() throws ServiceException {
		List<Role> roles = new ArrayList<Role>();

		List<CorpRole> roleList = CorporationOperator.getInstance().roles(
				webUtils.getLogined().getAccount(),
				webUtils.getLogined().getInCorpCode());

		for (CorpRole corpRole : roleList) {
			// The third Role argument is the negation of isSys, so system roles get false and
			// other roles get true.
			Role role = new Role(corpRole.getId(), corpRole.getName(),
					!corpRole.isSys());
			roles.add(role);
		}

		return roles;
	}

	@Override
	public void rename(Integer roleId, String roleName)
			throws ServiceException {
		
		if (exists(roleId, roleName)) {
			throw new CorpRoleException(
					CorpRoleException.CORP_ROLE_NAME_EXISTS_EXCEPTION, roleName);
		}
		
		CorporationOperator.getInstance().roleRename(
				webUtils.getLogined().getAccount(),
				webUtils.getLogined().getInCorpCode(), roleId, roleName);
	}

	@Override
	public boolean exists(Integer id, String roleName) throws ServiceException {
		// Each call reads the logged-in user from WebUtils twice, once for the account and once
		// for the corp code.
		return CorporationOperator.getInstance().roleExists(
				webUtils.getLogined().getAccount(),
				webUtils.getLogined().getInCorpCode(), id, roleName);
	}

}
