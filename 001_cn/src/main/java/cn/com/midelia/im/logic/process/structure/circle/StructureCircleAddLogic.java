/*
 * Creates a new circle for a company: the request supplies the circle name and corporate code,
 * which are built into a persisted circle entity and handed to the manage biz.
 */
package cn.com.midelia.im.logic.process.structure.circle;

import cn.com.midelia.im.client.service.structure.entity.StructureCircle;
import cn.com.midelia.im.logic.BaseLogic;
import cn.com.midelia.im.logic.ProcessContext;
import cn.com.midelia.im.service.corp.ICorpInfoService;
import cn.com.midelia.wyt.model.circle.biz.IStructureCircleManageBiz;
import cn.com.midelia.wyt.model.user.biz.IWytUserBiz;

import javax.annotation.Resource;

import org.springframework.stereotype.Component;

/**
 * Function:新增圈子逻辑类
 */
@Component
public class StructureCircleAddLogic extends BaseLogic<StructureCircle> {

	@Resource
	private IStructureCircleManageBiz structureCircleManageBiz;

	@Resource
	private ICorpInfoService corpInfoService;

	@Resource
	private IWytUserBiz wytUserBiz;

	@Override
	public void process(ProcessContext context, StructureCircle structureCircle) throws Exception {
		// The user record comes from the operator account in the context, not from the request,
		// while the company info is looked up from the request's corp code; nothing is added to
		// the context result.
		structureCircleManageBiz.newCircle(new cn.com.midelia.wyt.model.po.std.circle.StructureCircle(structureCircle
				.getName(), wytUserBiz.getByAccount(context.getOperator()), corpInfoService.getInfo(structureCircle
				.getCorpCode())));
	}

}
