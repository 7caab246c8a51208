/*
 * Asks the structure service whether a branch matching the given StructureBranch's name exists in
 * its corp and adds the service's answer to the context's results; the matching rule lives
 * entirely in the service.
 */
package cn.com.midelia.im.logic.process.structure;

import cn.com.midelia.im.client.service.structure.entity.StructureBranch;
import cn.com.midelia.im.logic.BaseLogic;
import cn.com.midelia.im.logic.ProcessContext;
import cn.com.midelia.im.service.stucture.IStructureService;

import javax.annotation.Resource;

import org.springframework.stereotype.Component;

@Component
public class StructureIsExistsBranchsInCorpByNameLogic extends  BaseLogic<StructureBranch>{

	@Resource
	private IStructureService structureService;
	
	@Override
	public void process(ProcessContext context, StructureBranch branch)
			throws Exception {
		context.addResult(structureService.isExistsBranchsInCorpByName(branch));
	}

}
