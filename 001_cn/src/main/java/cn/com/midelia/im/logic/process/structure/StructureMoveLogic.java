/*
 * Dispatches a move request to the structure service, choosing the branch or the user variant from
 * the request's branch type; nothing is added to the context result.
 */
package cn.com.midelia.im.logic.process.structure;

import cn.com.midelia.im.client.service.structure.entity.StructureOrg;
import cn.com.midelia.im.logic.BaseLogic;
import cn.com.midelia.im.logic.ProcessContext;
import cn.com.midelia.im.service.stucture.IStructureService;

import javax.annotation.Resource;

import org.springframework.stereotype.Component;

@Component
public class StructureMoveLogic extends BaseLogic<StructureOrg>{

	@Resource
	private IStructureService structureService;
	
	@Override
	public void process(ProcessContext context, StructureOrg org)
			throws Exception {
		// Only the exact, case-sensitive string "branchs" selects moveBranchs; any other value
		// goes to moveUser, and a null type throws NullPointerException.
		if(org.getBranchType().equals("branchs")){
			structureService.moveBranchs(org);
		}else{
			structureService.moveUser(org);
		}
	}
	
}
