/*
 * Looks up branch details for the StructureOrg request through the structure service and adds the
 * returned value to the context's results.
 */
package cn.com.midelia.im.logic.process.structure;

import cn.com.midelia.im.client.service.structure.entity.StructureOrg;
import cn.com.midelia.im.logic.BaseLogic;
import cn.com.midelia.im.logic.ProcessContext;
import cn.com.midelia.im.service.stucture.IStructureService;

import javax.annotation.Resource;

import org.springframework.stereotype.Component;

@Component
public class StructureDetailBranchsLogic extends BaseLogic<StructureOrg>{

	@Resource
	private IStructureService structureService;
	
	@Override
	public void process(ProcessContext context, StructureOrg t)
			throws Exception {
		// The service's return value goes to addResult as is, with no check or conversion.
		context.addResult(structureService.detailBranchs(t));
	}
	
}
