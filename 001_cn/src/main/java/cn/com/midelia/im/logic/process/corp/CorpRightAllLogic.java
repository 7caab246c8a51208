/*
 * Lists every right defined for a company, found by its code, as CorpRight objects carrying id,
 * name, command key, script path and parent id.
 */
package cn.com.midelia.im.logic.process.corp;

import cn.com.midelia.im.client.service.corp.entity.CorpRight;
import cn.com.midelia.im.logic.BaseLogic;
import cn.com.midelia.im.logic.ProcessContext;
import cn.com.midelia.im.service.corp.ICorpInfoService;
import cn.com.midelia.im.service.corp.ICorpRoleRightService;
import cn.com.midelia.wyt.model.po.std.WytCorpRight;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Component;

/**
 * 查询某个企业的全部权限列表
 * 
 */
@Component
public class CorpRightAllLogic extends BaseLogic<String> {

	@Resource
	private ICorpInfoService corpInfoService;
	@Resource
	private ICorpRoleRightService corpRoleRightService;

	@Override
	public void process(ProcessContext context, String input) throws Exception {
		Integer corpId = corpInfoService.getIdByCode(input);
		List<WytCorpRight> corpRights = corpRoleRightService
				.getAllRights(corpId);
		List<CorpRight> rights = new ArrayList<CorpRight>();

		// A null or empty list from the service gives an empty list as the result rather than
		// null, so callers can iterate the reply without a null check.
		if (corpRights != null && corpRights.size() > 0) {
			for (WytCorpRight corpRight : corpRights) {
				// Each right keeps the position the service returned it in.
				rights.add(new CorpRight(corpRight.getId(),
						corpRight.getRname(), corpRight.getCommandKey(),
						corpRight.getJsPath(), corpRight.getParentId()));
			}
		}
		context.addResult(rights);
	}

}
