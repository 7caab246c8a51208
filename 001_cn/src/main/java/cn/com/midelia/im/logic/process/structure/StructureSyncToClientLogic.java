/*
 * Triggers the structure service's sync for the corp identified by the given code; nothing goes
 * into the context, so success shows only as process completing without exception.
 */
package cn.com.midelia.im.logic.process.structure;

import cn.com.midelia.im.logic.BaseLogic;
import cn.com.midelia.im.logic.ProcessContext;
import cn.com.midelia.im.service.stucture.IStructureService;

import javax.annotation.Resource;

import org.springframework.stereotype.Component;

@Component
public class StructureSyncToClientLogic extends BaseLogic<String>{

	@Resource
	private IStructureService structureService;
	
	@Override
	public void process(ProcessContext context, String corpCode)
			throws Exception {
		structureService.syncToClient(corpCode);
	}
	
}
