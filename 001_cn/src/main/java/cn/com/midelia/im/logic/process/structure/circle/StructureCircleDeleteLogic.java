/*
 * Deletes circles through the manage biz, passing along the request's deletes value unchanged; the
 * request's id and name are not read.
 */
package cn.com.midelia.im.logic.process.structure.circle;

import cn.com.midelia.im.client.service.structure.entity.StructureCircle;
import cn.com.midelia.im.logic.BaseLogic;
import cn.com.midelia.im.logic.ProcessContext;
import cn.com.midelia.wyt.model.circle.biz.IStructureCircleManageBiz;

import javax.annotation.Resource;

import org.springframework.stereotype.Component;

/**
 * Function:删除圈子逻辑类
 * 
 */
@Component
public class StructureCircleDeleteLogic extends BaseLogic<StructureCircle> {

	@Resource
	private IStructureCircleManageBiz structureCircleManageBiz;

	@Override
	public void process(ProcessContext context, StructureCircle structureCircle) throws Exception {
		// Nothing is added to the context result, so the caller receives no confirmation of what
		// was deleted.
		structureCircleManageBiz.deleteCircle(structureCircle.getDeletes());
	}

}
