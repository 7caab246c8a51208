/*
 * Runs a structure search with the StructureOrg as its parameters and adds the service's result,
 * unchanged, to the context; no filtering or paging is done here.
 */
package cn.com.midelia.im.logic.process.structure;

import cn.com.midelia.im.client.service.structure.entity.StructureOrg;
import cn.com.midelia.im.logic.BaseLogic;
import cn.com.midelia.im.logic.ProcessContext;
import cn.com.midelia.im.service.stucture.IStructureService;

import javax.annotation.Resource;

import org.springframework.stereotype.Component;

@Component
public class StructureSearchLogic extends BaseLogic<StructureOrg>{

	@Resource
	private IStructureService structureService;
	
	@Override
	public void process(ProcessContext context, StructureOrg params)
			throws Exception {
		context.addResult(structureService.search(params));
	}

	
}
