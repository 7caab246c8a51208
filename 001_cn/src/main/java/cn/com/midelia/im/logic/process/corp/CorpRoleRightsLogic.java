/*
 * Returns the rights of one role as CorpRight objects, but only after the role service confirms
 * that the role belongs to the company named by the code.
 */
package cn.com.midelia.im.logic.process.corp;

import cn.com.midelia.im.client.service.corp.entity.CorpRequest;
import cn.com.midelia.im.client.service.corp.entity.CorpRight;
import cn.com.midelia.im.logic.BaseLogic;
import cn.com.midelia.im.logic.ProcessContext;
import cn.com.midelia.im.service.corp.ICorpInfoService;
import cn.com.midelia.im.service.corp.ICorpRoleRightService;
import cn.com.midelia.im.service.corp.ICorpRoleService;
import cn.com.midelia.wyt.model.po.std.WytCorpRight;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Component;

/**
 * 查找某个角色的权限列表
 * 
 *
 */
@Component
public class CorpRoleRightsLogic extends BaseLogic<CorpRequest> {

	@Resource
	private ICorpRoleService corpRoleService;
	@Resource
	private ICorpRoleRightService corpRoleRightService;
	@Resource
	private ICorpInfoService corpInfoService;

	@Override
	public void process(ProcessContext context, CorpRequest request)
			throws Exception {
		Integer corpId = corpInfoService.getIdByCode(request.getCorpCode());// 根据CorpCode查询corpId
		// This check keeps a request from reading the rights of a role that belongs to another
		// company by passing its role id.
		if (corpRoleService.isRoleInCorp(request.getRoleId(), corpId)) {
			List<WytCorpRight> corpRights = corpRoleRightService
					.getRightsByRoleId(request.getRoleId());
			List<CorpRight> rights = new ArrayList<CorpRight>();
			for (WytCorpRight corpRight : corpRights) {
				rights.add(new CorpRight(corpRight.getId(), corpRight
						.getRname(), corpRight.getCommandKey(), corpRight
						.getJsPath(), corpRight.getParentId()));
			}
			context.addResult(rights);
		} else {
			// When the role is not in the company, the command adds no result at all, not even an
			// empty list.
			return;
		}
	}

}
