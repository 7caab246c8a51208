/*
 * Front-page feedback action for a logged-in user. It shows the feedback page and submits the
 * posted form. Struts binds request parameters into the FeedbackVO exposed by getModel, and post
 * passes that object to the feedback service.
 */
package cn.com.midelia.im.embedded.web.actions.pc.front.corp;

import cn.com.midelia.im.embedded.service.corp.ICorpFeedbackService;
import cn.com.midelia.im.embedded.web.actions.pc.front.FrontPageBaseAction;
import cn.com.midelia.im.embedded.web.vo.FeedbackVO;
import cn.com.midelia.web.auth.annotation.Logined;
import cn.com.midelia.web.auth.annotation.WebPage;

import com.opensymphony.xwork2.ModelDriven;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

@Scope("prototype")
@Controller
public class FrontPageCorpFeedbackAction extends FrontPageBaseAction implements
		ModelDriven<FeedbackVO> {
	private static final long serialVersionUID = 4817210048606963397L;
	/**
	 * Created once per instance; with prototype scope each Spring lookup gets a new action, so
	 * this form object is not shared between lookups.
	 */
	private FeedbackVO vo = new FeedbackVO();
	@Resource
	private ICorpFeedbackService corpFeedbackService;
	@Override
	public FeedbackVO getModel() {
		return vo;
	}

	@Override
	@WebPage
	@Logined
	public String execute() throws Exception {
		return SUCCESS;
	}

	@Logined
	public String post() throws Exception {
		// vo already holds the bound request fields by the time this runs, because ModelDriven
		// populates the model before the action method.
		corpFeedbackService.post(vo);
		return this.sendSuccess();
	}
	
}
