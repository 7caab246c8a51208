/*
 * Adds users to a role. The comma-separated account names are looked up one by one through the
 * user DAO, and their ids, kept in the same order, are passed with the role id to the role-user
 * service.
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

/**
 * 向某个角色添加用户
 * 
 *
 */
@Component
public class CorpRoleUserAddLogic extends BaseLogic<CorpRoleUser>{
	@Resource
	private ICorpRoleUserService corpRoleUserService;
	@Resource
	private IWytUserDao wytUserDao;
	
	@Override
	public void process(ProcessContext context, CorpRoleUser roleUser)
			throws Exception {
		// Items are not trimmed, so a name with surrounding spaces is looked up with those spaces.
		String uidstr[] = roleUser.getAccounts().split(",");
		Integer[] uids = new Integer[uidstr.length];
		for (int i = 0; i < uidstr.length; i++) {
			WytUser wytUser = wytUserDao.getByLoginName(uidstr[i]);
			uids[i] = wytUser.getId();
		}
		corpRoleUserService.add(roleUser.getRoleId(), uids);
	}

}
