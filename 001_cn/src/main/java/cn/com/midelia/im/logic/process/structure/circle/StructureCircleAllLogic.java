/*
 * Lists every circle of a company given its corporate code. The code is mapped to a company id,
 * the manage biz returns detailed circle records, and each record is reduced to an id-and-name
 * client entity in a list added to the context result.
 */
package cn.com.midelia.im.logic.process.structure.circle;

import cn.com.midelia.im.logic.BaseLogic;
import cn.com.midelia.im.logic.ProcessContext;
import cn.com.midelia.im.service.corp.ICorpInfoService;
import cn.com.midelia.wyt.model.circle.biz.IStructureCircleManageBiz;
import cn.com.midelia.wyt.model.po.std.circle.StructureCircle;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Component;

/**
 * Function:根据公司代码获取所有组织架构圈逻辑类
 * 
 */
@Component
public class StructureCircleAllLogic extends BaseLogic<String> {
	@Resource
	private IStructureCircleManageBiz structureCircleManageBiz;

	@Resource
	private ICorpInfoService corpInfoService;

	@Override
	public void process(ProcessContext context, String corpCode) throws Exception {
		// The corp code is resolved to a company id first because the biz query is keyed by
		// company id, not by code.
		List<StructureCircle> structureCircles = structureCircleManageBiz
				.getCirclesByCorpIdReturnDetails(corpInfoService.getIdByCode(corpCode));

		List<cn.com.midelia.im.client.service.structure.entity.StructureCircle> circleResult = new ArrayList<cn.com.midelia.im.client.service.structure.entity.StructureCircle>();

		// Only id and name are copied and the other detail fields are dropped; an empty biz list
		// yields an empty result list.
		for (StructureCircle structureCircle : structureCircles) {
			circleResult.add(new cn.com.midelia.im.client.service.structure.entity.StructureCircle(structureCircle
					.getId(), structureCircle.getName()));
		}

		context.addResult(circleResult);
	}
}
