/*
 * Updates a user by passing the StructureUser to the structure service; nothing is added to the
 * context result, so a caller learns of failure only through a thrown exception.
 */
package cn.com.midelia.im.logic.process.structure;

import cn.com.midelia.im.client.service.structure.entity.StructureUser;
import cn.com.midelia.im.logic.BaseLogic;
import cn.com.midelia.im.logic.ProcessContext;
import cn.com.midelia.im.service.stucture.IStructureService;

import javax.annotation.Resource;

import org.springframework.stereotype.Component;

@Component
public class StructureModifyUserLogic extends BaseLogic<StructureUser>{

	@Resource
	private IStructureService structureService;
	
	@Override
	public void process(ProcessContext context, StructureUser structureUser)
			throws Exception {
		structureService.modifyUser(structureUser);
	}
	
}
