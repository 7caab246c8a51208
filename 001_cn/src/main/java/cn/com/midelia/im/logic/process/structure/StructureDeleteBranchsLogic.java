/*
 * Deletes branches by handing the StructureOrg request to the structure service; no result is
 * added to the context, so callers see only success or a thrown exception.
 */
package cn.com.midelia.im.logic.process.structure;

import cn.com.midelia.im.client.service.structure.entity.StructureOrg;
import cn.com.midelia.im.logic.BaseLogic;
import cn.com.midelia.im.logic.ProcessContext;
import cn.com.midelia.im.service.stucture.IStructureService;

import javax.annotation.Resource;

import org.springframework.stereotype.Component;

@Component
public class StructureDeleteBranchsLogic extends BaseLogic<StructureOrg>{

	@Resource
	private IStructureService structureService;
	
	@Override
	public void process(ProcessContext context, StructureOrg org)
			throws Exception {
		structureService.deleteBranchs(org);
	}

}
