/*
 * Removes users from a corporate role. The comma-separated login names are turned into user ids
 * one at a time, and all the ids go to the role-user service in a single delete for the role.
 */
package cn.com.midelia.im.logic.process.corp;

import cn.com.midelia.im.client.service.corp.entity.CorpRoleUser;
import cn.com.midelia.im.logic.BaseLogic;
import cn.com.midelia.im.logic.ProcessContext;
import cn.com.midelia.im.service.corp.ICorpRoleUserService;
import cn.com.midelia.wyt.model.po.std.WytUser;
import cn.com.midelia.wyt.model.user.dao.IWytUserDao;

import javax.annotation.Resource;

import org.springframework.stereotype.Component;

@Component
public class CorpRoleUserDeleteLogic extends BaseLogic<CorpRoleUser> {

	@Resource
	private ICorpRoleUserService corpRoleUserService;
	@Resource
	private IWytUserDao wytUserDao;

	@Override
	public void process(ProcessContext context, CorpRoleUser t)
			throws Exception {
		String[] uidstr = t.getAccounts().split(",");
		Integer[] uids = new Integer[uidstr.length];
		for (int i = 0; i < uidstr.length; i++) {
			// Lookups run in order, so uids[i] is the id for the i-th login name.
			WytUser wytUser = wytUserDao.getByLoginName(uidstr[i]);
			uids[i] = wytUser.getId();
		}
		corpRoleUserService.delete(t.getRoleId(), uids);
	}

}
