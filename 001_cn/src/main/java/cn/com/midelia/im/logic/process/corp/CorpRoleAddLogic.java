/*
 * Adds a named role to a company. The company code from the request is resolved to its numeric id
 * first, and the role service creates the role under that id; no result is returned.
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
 * 向公司添加一个角色
 * 
 */
@Component
public class CorpRoleAddLogic extends BaseLogic<CorpRole> {
	@Resource
	private ICorpRoleService corpRoleService;
	@Resource
	private ICorpInfoService corpInfoService;

	@Override
	public void process(ProcessContext context, CorpRole role)
			throws Exception {
		Integer corpId = corpInfoService.getIdByCode(role.getCorpCode());// 根据CorpCode查询corpId
		corpRoleService.add(corpId, role.getName());
	}

}
