/*
 * Lists the users directly under one branch by resolving corp and parent codes to ids, fetching
 * that branch's corp users, and building each StructureUser from the user-info cache.
 */
package cn.com.midelia.im.logic.process.structure;

import cn.com.midelia.im.client.service.structure.entity.StructureOrg;
import cn.com.midelia.im.client.service.structure.entity.StructureUser;
import cn.com.midelia.im.cluster.cache.user.UserInfo;
import cn.com.midelia.im.cluster.cache.user.UserInfoManager;
import cn.com.midelia.im.logic.BaseLogic;
import cn.com.midelia.im.logic.ProcessContext;
import cn.com.midelia.im.service.corp.ICorpBranchsService;
import cn.com.midelia.im.service.corp.ICorpInfoService;
import cn.com.midelia.im.service.corp.ICorpUserService;
import cn.com.midelia.wyt.model.po.std.WytCorpUser;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Component;

@Component
public class StructureUsersLogic extends BaseLogic<StructureOrg>{

	@Resource
	private ICorpUserService corpUserService;
	@Resource
	private ICorpInfoService corpInfoService;
	@Resource
	private ICorpBranchsService corpBranchsService;
	
	@Override
	public void process(ProcessContext context, StructureOrg t)
			throws Exception {
		Integer corpId=corpInfoService.getIdByCode(t.getCorpCode());
		Integer parentId=corpBranchsService.getIdByCode(corpId, t.getParentCode());
		
		List<WytCorpUser> corpUsers=corpUserService.getByBranchs(corpInfoService.getIdByCode(t.getCorpCode()), parentId);
		List<StructureUser> resultCorpUsers=new ArrayList<StructureUser>();
		for(WytCorpUser corpUser:corpUsers){
			// Login name, display name and sex come from UserInfoManager by user id, not from the
			// WytCorpUser row.
			UserInfo userInfo=UserInfoManager.getInstance().getUserInfoAndDB(corpUser.getId().getUserId());
			// Sex code 1 maps to "M" and every other code, for example 0 or 2, maps to "F"; the
			// parent code is taken from the request.
			resultCorpUsers.add(new StructureUser(t.getParentCode(), userInfo.getLoginName(), userInfo.getDisplayName(),(userInfo.getSex()==1?"M":"F")));
		}
		// One list is added as a single result, empty when the branch has no users.
		context.addResult(resultCorpUsers);
	}

}
