/*
 * Updates a branch by passing the StructureBranch to the structure service; nothing is added to
 * the context result, so a caller learns of failure only through a thrown exception.
 */
package cn.com.midelia.im.logic.process.structure;

import cn.com.midelia.im.client.service.structure.entity.StructureBranch;
import cn.com.midelia.im.logic.BaseLogic;
import cn.com.midelia.im.logic.ProcessContext;
import cn.com.midelia.im.service.stucture.IStructureService;

import javax.annotation.Resource;

import org.springframework.stereotype.Component;

@Component
public class StructureModifyBranchsLogic extends BaseLogic<StructureBranch>{

	@Resource
	private IStructureService structureService;
	
	@Override
	public void process(ProcessContext context, StructureBranch branch)
			throws Exception {
		structureService.modifyBranchs(branch);
	}
	
}
