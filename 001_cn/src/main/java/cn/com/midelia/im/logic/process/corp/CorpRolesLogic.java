/*
 * Returns the roles of one corporation. The corp code is turned into an id and the role entities
 * for that id are fetched. Each one is copied into a CorpRole with its id, name and editable flag,
 * and the list is added to the context in the order the service returned it.
 */
package cn.com.midelia.im.logic.process.corp;

import cn.com.midelia.im.client.service.corp.entity.CorpRole;
import cn.com.midelia.im.logic.BaseLogic;
import cn.com.midelia.im.logic.ProcessContext;
import cn.com.midelia.im.service.corp.ICorpInfoService;
import cn.com.midelia.im.service.corp.ICorpRoleService;
import cn.com.midelia.wyt.model.po.std.WytCorpRole;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Component;

@Component
public class CorpRolesLogic extends BaseLogic<String> {

	@Resource
	private ICorpRoleService corpRoleService;
	@Resource
	private ICorpInfoService corpInfoService;

	@Override
	public void process(ProcessContext context, String corpCode)
			throws Exception {
		Integer corpId = corpInfoService.getIdByCode(corpCode);
		List<CorpRole> rolesResult = new ArrayList<CorpRole>();
		List<WytCorpRole> roles = corpRoleService.getByCorpId(corpId);
		for(WytCorpRole wytCorpRole : roles){
			rolesResult.add(new CorpRole(wytCorpRole.getId(),wytCorpRole.getRoleName(),wytCorpRole.isEditable()));
		}
		context.addResult(rolesResult);
	}
}
