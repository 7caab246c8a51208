/*
 * Collects the rights granted to an account through its roles. The account's roles are fetched,
 * the rights of each role are gathered into one list, and each right is converted into a client
 * right carrying id, name, command key, script path and parent id, with the list added to the
 * context result.
 */
package cn.com.midelia.im.logic.process.user;

import cn.com.midelia.im.client.service.corp.entity.CorpRight;
import cn.com.midelia.im.logic.BaseLogic;
import cn.com.midelia.im.logic.ProcessContext;
import cn.com.midelia.im.service.corp.ICorpRoleRightService;
import cn.com.midelia.im.service.corp.ICorpUserService;
import cn.com.midelia.wyt.model.po.std.WytCorpRight;
import cn.com.midelia.wyt.model.po.std.WytCorpRole;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Component;

/**
 * Function:获取指定用户的权限
 * 
 */
@Component
public class UserRightsLogic extends BaseLogic<String> {
	@Resource
	private ICorpUserService corpUserService;

	@Resource
	private ICorpRoleRightService corpRoleRightService;

	@Override
	public void process(ProcessContext context, String account) throws Exception {
		List<WytCorpRole> wytCorpRole = corpUserService.getUserRole(account);

		List<WytCorpRight> corpUserRights = new ArrayList<WytCorpRight>();

		// Rights are appended role by role in role order; a right held by two roles appears twice,
		// since no de-duplication is done.
		for (int i = 0; i < wytCorpRole.size(); i++) {
			int roleId = wytCorpRole.get(i).getId();
			List<WytCorpRight> wytCorpRights = corpRoleRightService.getRightsByRoleId(roleId);
			corpUserRights.addAll(wytCorpRights);
		}

		// An account with no roles yields an empty rights list rather than null.
		List<CorpRight> rights = new ArrayList<CorpRight>();
		for (WytCorpRight corpRight : corpUserRights) {
			rights.add(new CorpRight(corpRight.getId(), corpRight.getRname(), corpRight.getCommandKey(), corpRight
					.getJsPath(), corpRight.getParentId()));
		}

		context.addResult(rights);
	}

}
