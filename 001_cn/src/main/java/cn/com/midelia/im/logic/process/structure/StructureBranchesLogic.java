/*
 * Lists the direct child branches of one parent by resolving the corp code and parent code to ids,
 * fetching the children, and copying each into a StructureBranch; the list is added as one result.
 */
package cn.com.midelia.im.logic.process.structure;

import cn.com.midelia.im.client.service.structure.entity.StructureBranch;
import cn.com.midelia.im.client.service.structure.entity.StructureOrg;
import cn.com.midelia.im.cluster.cache.CacheManager;
import cn.com.midelia.im.logic.BaseLogic;
import cn.com.midelia.im.logic.ProcessContext;
import cn.com.midelia.im.service.corp.ICorpBranchsService;
import cn.com.midelia.im.service.corp.ICorpInfoService;
import cn.com.midelia.wyt.model.po.std.WytCorpBranchs;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Component;

@Component
public class StructureBranchesLogic extends BaseLogic<StructureOrg>{

	@Resource
	private ICorpBranchsService corpBranchsService;
	@Resource
	private ICorpInfoService corpInfoService;
	
	@Override
	public void process(ProcessContext context, StructureOrg t)
			throws Exception {
		Integer corpId=corpInfoService.getIdByCode(t.getCorpCode());
		Integer parentId=corpBranchsService.getIdByCode(corpId, t.getParentCode());
		
		// The request's excludeUser flag is passed through unchanged to the branch query.
		List<WytCorpBranchs> corpBranchs=corpBranchsService.getByParent(corpId, parentId,t.isExcludeUser());
		List<StructureBranch> resultCorpBranchs=new ArrayList<StructureBranch>();
		for(WytCorpBranchs corpBranch:corpBranchs){
			// A branch coded "DEFAULT" is dropped unless the cache manager's flag is on; with it
			// off, children A, DEFAULT, B yield only A and B.
			if(!CacheManager.getInstance().getLoadDefaultBranch() && corpBranch.getBranchCode().equals("DEFAULT")){
				continue;
			}
			// The parent code comes from the request, not from the stored branch.
			resultCorpBranchs.add(new StructureBranch(corpBranch.getBranchCode(), t.getParentCode(), corpBranch.getBranchName(), corpBranch.isLeaf()));
		}
		context.addResult(resultCorpBranchs);
	}

}
