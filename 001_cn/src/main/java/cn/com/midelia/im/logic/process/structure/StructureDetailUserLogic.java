/*
 * Fetches the details of the user with the given account from the structure service and adds the
 * returned value unchanged to the context's results.
 */
package cn.com.midelia.im.logic.process.structure;

import cn.com.midelia.im.logic.BaseLogic;
import cn.com.midelia.im.logic.ProcessContext;
import cn.com.midelia.im.service.stucture.IStructureService;

import javax.annotation.Resource;

import org.springframework.stereotype.Component;

@Component
public class StructureDetailUserLogic extends BaseLogic<String>{

	@Resource
	private IStructureService structureService;
	
	@Override
	public void process(ProcessContext context, String account)
			throws Exception {
		context.addResult(structureService.detailUser(account));
	}
	
}
