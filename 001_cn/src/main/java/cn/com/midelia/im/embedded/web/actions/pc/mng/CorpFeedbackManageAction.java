/*
 * Back-office handling of user feedback: the page, a paginated list, detail, marking an item as
 * disposed, and deletion. Each method requires CORP_FEEDBACK_MNG. Request parameters reach
 * FeedbackVO through ModelDriven, and the services read their inputs from it, whether the whole VO
 * or a single id.
 */
package cn.com.midelia.im.embedded.web.actions.pc.mng;

import cn.com.midelia.commons.util.Pagination;
import cn.com.midelia.im.embedded.service.corp.ICorpFeedbackService;
import cn.com.midelia.im.embedded.web.auth.annotation.Security;
import cn.com.midelia.im.embedded.web.constant.SecurityAuthority;
import cn.com.midelia.im.embedded.web.vo.FeedbackVO;
import cn.com.midelia.web.auth.annotation.WebPage;

import com.opensymphony.xwork2.ModelDriven;

import javax.annotation.Resource;

import net.sf.json.JSONObject;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

@Scope("prototype")
@Controller
public class CorpFeedbackManageAction extends ModuleBaseAction implements
		ModelDriven<FeedbackVO> {
	private static final long serialVersionUID = -932593191306321571L;
	
	/**
	 * Module code the base action uses; it is the same authority that guards every method below.
	 */
	@Override
	public String getCurrentCode() {
		return SecurityAuthority.ManagerAuthority.CORP_FEEDBACK_MNG.getValue();
	}
	
	private FeedbackVO vo = new FeedbackVO();
	@Resource
	private ICorpFeedbackService corpFeedbackService;

	@Override
	public FeedbackVO getModel() {
		return vo;
	}

	@Override
	@WebPage
	@Security(SecurityAuthority.ManagerAuthority.CORP_FEEDBACK_MNG)
	public String execute() throws Exception {
		return SUCCESS;
	}
	
	@Security(SecurityAuthority.ManagerAuthority.CORP_FEEDBACK_MNG)
	public String get() throws Exception {
		Pagination feedbackPage = corpFeedbackService.listReturnPage(vo);
		return sendSuccess(JSONObject.fromObject(feedbackPage));
	}

	@Security(SecurityAuthority.ManagerAuthority.CORP_FEEDBACK_MNG)
	public String detail() throws Exception {
		FeedbackVO feedback = corpFeedbackService.getFeedbackInfo(vo);
		return sendSuccess(JSONObject.fromObject(feedback));
	}
	
	@Security(SecurityAuthority.ManagerAuthority.CORP_FEEDBACK_MNG)
	public String dispose() throws Exception {
		// Passes only the id to the service; marking the feedback as disposed happens there.
		corpFeedbackService.dispose(vo.getId());
		return sendSuccess();
	}
	
	@Security(SecurityAuthority.ManagerAuthority.CORP_FEEDBACK_MNG)
	public String delete() throws Exception {
		// The delete key comes from vo.deleteId(), not from getId(), which dispose uses.
		corpFeedbackService.delete(vo.deleteId());
		return sendSuccess();
	}
}
