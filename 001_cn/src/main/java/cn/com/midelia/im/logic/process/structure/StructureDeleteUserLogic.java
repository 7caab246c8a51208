/*
 * Deletes the user with the given account through the structure service and adds nothing to the
 * context result; failures surface only as exceptions thrown from process.
 */
package cn.com.midelia.im.logic.process.structure;

import cn.com.midelia.im.logic.BaseLogic;
import cn.com.midelia.im.logic.ProcessContext;
import cn.com.midelia.im.service.stucture.IStructureService;

import javax.annotation.Resource;

import org.springframework.stereotype.Component;

@Component
public class StructureDeleteUserLogic extends BaseLogic<String>{

	@Resource
	private IStructureService structureService;
	
	@Override
	public void process(ProcessContext context, String account)
			throws Exception {
		structureService.deleteUser(account);
	}
	
}
