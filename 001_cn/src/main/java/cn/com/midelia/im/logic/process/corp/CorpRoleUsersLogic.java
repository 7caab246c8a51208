/*
 * Lists the users holding a corporate role, one page at a time. The service returns a Pagination
 * for the role id, page number and page size. Each entity row is copied into a client
 * CorpRoleUser, and the same Pagination, with its list swapped, is added to the context.
 */
package cn.com.midelia.im.logic.process.corp;

import cn.com.midelia.commons.util.Pagination;
import cn.com.midelia.im.client.service.corp.entity.CorpRoleUser;
import cn.com.midelia.im.logic.BaseLogic;
import cn.com.midelia.im.logic.ProcessContext;
import cn.com.midelia.im.service.corp.ICorpRoleUserService;
import cn.com.midelia.wyt.model.po.std.WytCorpUserRole;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Component;

@Component
public class CorpRoleUsersLogic extends BaseLogic<CorpRoleUser> {

	@Resource
	private ICorpRoleUserService corpRoleUserService;

	@Override
	public void process(ProcessContext context, CorpRoleUser t)
			throws Exception {
		Pagination page = corpRoleUserService.getByRoleId(t.getRoleId(),
				t.getPageNo(), t.getPageSize());
		// The cast relies on the service filling the page with WytCorpUserRole rows. Paging totals
		// stay as the service set them.
		List<WytCorpUserRole> roleUsers = (List<WytCorpUserRole>) page.getList();
		List<CorpRoleUser> resultUsers = new ArrayList<CorpRoleUser>();
		for (WytCorpUserRole roleUser : roleUsers) {
			CorpRoleUser resultUser = new CorpRoleUser();
			resultUser.setRoleId(roleUser.getWytCorpRole().getId());
			resultUser.setAccount(roleUser.getWytUser().getDisplayAccount());
			resultUser.setTrueName(roleUser.getWytUser().getDisplayName());
			resultUsers.add(resultUser);
		}
		page.setList(resultUsers);
		context.addResult(page);
	}

}
