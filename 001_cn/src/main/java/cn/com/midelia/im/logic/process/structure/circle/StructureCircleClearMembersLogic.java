/*
 * Removes every member from one circle, chosen by the circle id in the member request; the
 * request's member list is not read.
 */
package cn.com.midelia.im.logic.process.structure.circle;

import cn.com.midelia.im.client.service.structure.entity.StructureCircleMember;
import cn.com.midelia.im.logic.BaseLogic;
import cn.com.midelia.im.logic.ProcessContext;
import cn.com.midelia.wyt.model.circle.biz.IStructureCircleManageBiz;

import javax.annotation.Resource;

import org.springframework.stereotype.Component;

/**
 * Function:清除圈子中所有用户
 * 
 */
@Component
public class StructureCircleClearMembersLogic extends BaseLogic<StructureCircleMember> {

	@Resource
	private IStructureCircleManageBiz structureCircleManageBiz;

	@Override
	public void process(ProcessContext context, StructureCircleMember member) throws Exception {
		// Nothing is added to the context result, so the caller gets no count or confirmation back
		// from this call.
		structureCircleManageBiz.clearCircleMembers(member.getCircleId());
	}

}
