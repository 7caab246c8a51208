/*
 * Searches a circle's members by keyword one page at a time and turns each stored member into a
 * client member view. The biz returns a Pagination of stored circle members; for each, the user's
 * card and branch name are loaded, and login name, display name, duty, branch and photo go into a
 * client entity. The page's list is then replaced by those entities, so the same Pagination object
 * carries paging data and converted rows back through the context result.
 */
package cn.com.midelia.im.logic.process.structure.circle;

import cn.com.midelia.commons.util.Pagination;
import cn.com.midelia.im.client.service.structure.entity.StructureCircleSearch;
import cn.com.midelia.im.logic.BaseLogic;
import cn.com.midelia.im.logic.ProcessContext;
import cn.com.midelia.im.service.corp.ICorpUserService;
import cn.com.midelia.wyt.model.circle.biz.IStructureCircleManageBiz;
import cn.com.midelia.wyt.model.po.std.WytUser;
import cn.com.midelia.wyt.model.po.std.WytUserCard;
import cn.com.midelia.wyt.model.po.std.circle.StructureCircleMember;
import cn.com.midelia.wyt.model.user.biz.IWytUserCardBiz;
import cn.com.midelia.wyt.web.actions.pc.card.AbstractCardAction;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Component;

/**
 * Function:搜索圈子中的成员
 * 
 */
@Component
public class StructureCircleSearchMembersLogic extends BaseLogic<StructureCircleSearch> {

	@Resource
	private IStructureCircleManageBiz structureCircleManageBiz;

	@Resource
	private IWytUserCardBiz wytUserCardBiz;

	@Resource
	private ICorpUserService corpUserService;

	/**
	 * The unchecked suppression covers assigning the page's untyped list to a typed list of stored
	 * members.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void process(ProcessContext context, StructureCircleSearch structureCircleSearch) throws Exception {

		// Circle id, keywords, page number and page size pass straight through; no paging bounds
		// are checked here.
		Pagination page = structureCircleManageBiz.getCircleMembers(structureCircleSearch.getCircleId(),
				structureCircleSearch.getKeywords(), structureCircleSearch.getPageNo(),
				structureCircleSearch.getPageSize());

		// On an empty page the stored list is left in place and the page is added to the result
		// without conversion.
		if (page.getList().size() > 0) {
			List<StructureCircleMember> circleMembers = page.getList();
			List<cn.com.midelia.im.client.service.structure.entity.StructureCircleMember> StructureCircleMember = new ArrayList<cn.com.midelia.im.client.service.structure.entity.StructureCircleMember>();

			for (StructureCircleMember structureCircleMember : circleMembers) {
				WytUser user = structureCircleMember.getMember();

				// The card is looked up by user id with the constant 1 as the second argument.
				WytUserCard card = wytUserCardBiz.findByUserId(user.getId(), 1);
				String branchName = corpUserService.getInBranchName(user.getId());
				// The card's branch is overwritten with the corp user service's branch name before
				// duty and branch are read from it below.
				card.setBranch(branchName);

				// The photo value is built from the user's head file name and sex by the card
				// action helper.
				StructureCircleMember.add(new cn.com.midelia.im.client.service.structure.entity.StructureCircleMember(
						user.getLoginName(), user.getDisplayName(), card.getDuty(), card.getBranch(), AbstractCardAction
								.getPhoto(user.getHeadFileName(), user.getSex())));
			}

			page.setList(StructureCircleMember);
		}

		context.addResult(page);
	}

}
