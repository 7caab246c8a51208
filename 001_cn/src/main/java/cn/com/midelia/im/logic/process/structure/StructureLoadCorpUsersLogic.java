/*
 * Loads a page of corp users, with the StructureUser acting as the query, and adds the Pagination
 * returned by the service to the context as the single result.
 */
package cn.com.midelia.im.logic.process.structure;

import cn.com.midelia.commons.util.Pagination;
import cn.com.midelia.im.client.service.structure.entity.StructureUser;
import cn.com.midelia.im.logic.BaseLogic;
import cn.com.midelia.im.logic.ProcessContext;
import cn.com.midelia.im.service.stucture.IStructureService;

import javax.annotation.Resource;

import org.springframework.stereotype.Component;

@Component
public class StructureLoadCorpUsersLogic extends BaseLogic<StructureUser>{

	@Resource
	private IStructureService structureService;
	
	@Override
	public void process(ProcessContext context, StructureUser structureUser)
			throws Exception {
		// The StructureUser is passed as is; this logic neither checks nor adjusts any paging
		// values.
		Pagination page=structureService.loadCorpUsers(structureUser);
		context.addResult(page);
	}
	
}
