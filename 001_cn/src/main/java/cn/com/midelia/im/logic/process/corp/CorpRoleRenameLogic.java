/*
 * Renames a company role. The company code is resolved to its id and passed with the role id and
 * new name to the role service; the command returns no result.
 */
package cn.com.midelia.im.logic.process.corp;

import cn.com.midelia.im.client.service.corp.entity.CorpRole;
import cn.com.midelia.im.logic.BaseLogic;
import cn.com.midelia.im.logic.ProcessContext;
import cn.com.midelia.im.service.corp.ICorpInfoService;
import cn.com.midelia.im.service.corp.ICorpRoleService;

import javax.annotation.Resource;

import org.springframework.stereotype.Component;

/**
 * 给某个角色改名
 * 
 */
@Component
public class CorpRoleRenameLogic extends BaseLogic<CorpRole> {
	@Resource
	private ICorpRoleService corpRoleService;
	@Resource
	private ICorpInfoService corpInfoService;

	@Override
	public void process(ProcessContext context, CorpRole role)
			throws Exception {
		Integer corpId = corpInfoService.getIdByCode(role.getCorpCode());// 根据CorpCode查询corpId
		corpRoleService.rename(corpId, role.getId(), role.getName());
	}

}
