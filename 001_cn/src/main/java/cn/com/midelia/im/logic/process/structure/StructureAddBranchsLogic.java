/*
 * Handles a branch-creation request by passing the StructureBranch straight to the structure
 * service and recording what addBranchs returns as the context result.
 */
package cn.com.midelia.im.logic.process.structure;

import cn.com.midelia.im.client.service.structure.entity.StructureBranch;
import cn.com.midelia.im.logic.BaseLogic;
import cn.com.midelia.im.logic.ProcessContext;
import cn.com.midelia.im.service.stucture.IStructureService;

import javax.annotation.Resource;

import org.springframework.stereotype.Component;

@Component
public class StructureAddBranchsLogic extends BaseLogic<StructureBranch>{

	@Resource
	private IStructureService structureService;
	
	@Override
	public void process(ProcessContext context, StructureBranch branch)
			throws Exception {
		// No validation happens here, and any exception from the service propagates out of
		// process.
		context.addResult(structureService.addBranchs(branch));
	}
	
}
