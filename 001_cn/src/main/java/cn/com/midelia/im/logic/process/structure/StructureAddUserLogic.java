/*
 * Handles a user-creation request by passing the StructureUser unchanged to the structure service
 * and adding whatever addUser returns to the context's results.
 */
package cn.com.midelia.im.logic.process.structure;

import cn.com.midelia.im.client.service.structure.entity.StructureUser;
import cn.com.midelia.im.logic.BaseLogic;
import cn.com.midelia.im.logic.ProcessContext;
import cn.com.midelia.im.service.stucture.IStructureService;

import javax.annotation.Resource;

import org.springframework.stereotype.Component;

@Component
public class StructureAddUserLogic extends BaseLogic<StructureUser>{

	@Resource
	private IStructureService structureService;
	
	@Override
	public void process(ProcessContext context, StructureUser user)
			throws Exception {
		// Checks on the user fields are left to the service, and its exceptions propagate out of
		// process.
		context.addResult(structureService.addUser(user));
	}
	
}
