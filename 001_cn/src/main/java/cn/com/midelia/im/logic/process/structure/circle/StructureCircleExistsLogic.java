/*
 * Checks whether a circle exists, given its name, circle id and company, and puts the biz's answer
 * into the context result.
 */
package cn.com.midelia.im.logic.process.structure.circle;

import cn.com.midelia.im.client.service.structure.entity.StructureCircle;
import cn.com.midelia.im.logic.BaseLogic;
import cn.com.midelia.im.logic.ProcessContext;
import cn.com.midelia.im.service.corp.ICorpInfoService;
import cn.com.midelia.wyt.model.circle.biz.IStructureCircleManageBiz;

import javax.annotation.Resource;

import org.springframework.stereotype.Component;

/**
 * Function:判断圈子是否存在
 * 
 */
@Component
public class StructureCircleExistsLogic extends BaseLogic<StructureCircle> {
	@Resource
	private IStructureCircleManageBiz structureCircleManageBiz;

	@Resource
	private ICorpInfoService corpInfoService;

	@Override
	public void process(ProcessContext context, StructureCircle structureCircle) throws Exception {
		// The request's corp code is converted to a company id before the check, while the name
		// and circle id are forwarded unchanged to the biz.
		context.addResult(structureCircleManageBiz.isCircleExists(structureCircle.getName(), structureCircle.getId(),
				corpInfoService.getIdByCode(structureCircle.getCorpCode())));
	}
}
