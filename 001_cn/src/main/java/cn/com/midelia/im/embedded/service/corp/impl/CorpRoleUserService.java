/*
 * Adds, lists and removes the users of one role through the corporation operator, acting as the
 * logged-in account. Accounts arrive in the VO as one comma-separated string and are split before
 * sending.
 */
package cn.com.midelia.im.embedded.service.corp.impl;

import cn.com.midelia.commons.exception.ServiceException;
import cn.com.midelia.commons.util.Pagination;
import cn.com.midelia.im.client.service.corp.CorporationOperator;
import cn.com.midelia.im.client.service.corp.entity.CorpRoleUser;
import cn.com.midelia.im.embedded.service.corp.ICorpRoleUserService;
import cn.com.midelia.im.embedded.web.util.WebUtils;
import cn.com.midelia.im.embedded.web.vo.RoleRightsVO;

import javax.annotation.Resource;

import org.springframework.stereotype.Component;

@Component("embeddedCorpRoleUserService")
public class CorpRoleUserService implements ICorpRoleUserService {

	@Resource
	private WebUtils webUtils;

	@Override
	public void addRoleUsers(RoleRightsVO vo) throws ServiceException {
		CorpRoleUser corpRoleUser = new CorpRoleUser();
		corpRoleUser.setAccounts(vo.getAccounts());
		corpRoleUser.setRoleId(vo.getRoleId());
		// split(",") turns "a,b" into two accounts and drops trailing empty entries, but ",a"
		// yields an empty first entry. A null accounts value throws before the operator is called.
		CorporationOperator.getInstance().roleUserAdd(
				webUtils.getLogined().getAccount(), vo.getRoleId(),
				vo.getAccounts().split(","));
	}

	@Override
	public Pagination getRoleUsers(RoleRightsVO vo) throws ServiceException {
		// Paging is left to the operator, which receives the VO's page number and size as given.
		return CorporationOperator.getInstance().roleUsers(
				webUtils.getLogined().getAccount(), vo.getRoleId(),
				vo.getPageNo(), vo.getPageSize());
	}

	@Override
	public void removeRoleUsers(RoleRightsVO vo) throws ServiceException {
		String accounts[] = vo.getAccounts().split(",");
		CorporationOperator.getInstance().roleUserDelete(
				webUtils.getLogined().getAccount(), vo.getRoleId(), accounts);
		
	}

}
