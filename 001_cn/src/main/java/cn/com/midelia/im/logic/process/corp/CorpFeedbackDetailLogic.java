/*
 * Loads one feedback entry of a company by id and copies it into a CorpFeedback result, with the
 * send time rendered as yyyy-MM-dd HH:mm:ss, the sender's login name and the read flag.
 */
package cn.com.midelia.im.logic.process.corp;

import cn.com.midelia.im.client.service.corp.entity.CorpFeedback;
import cn.com.midelia.im.logic.BaseLogic;
import cn.com.midelia.im.logic.ProcessContext;
import cn.com.midelia.im.service.corp.ICorpInfoService;
import cn.com.midelia.im.service.corp.ICorpUserFeedbackService;
import cn.com.midelia.wyt.model.po.std.WytCorpUserFeedback;

import java.text.SimpleDateFormat;

import javax.annotation.Resource;

import org.springframework.stereotype.Component;

/**
 * 企业端查看详细的信息
 *
 */
@Component
public class CorpFeedbackDetailLogic extends BaseLogic<CorpFeedback> {
	@Resource
	ICorpUserFeedbackService feedbackService;
	@Resource
	ICorpInfoService corpInfoService;

	@Override
	public void process(ProcessContext context, CorpFeedback input)
			throws Exception {
		Integer corpId = corpInfoService.getIdByCode(input.getCorpCode());
		WytCorpUserFeedback wytCorpUserFeedback = feedbackService
				.getFeedbackInfo(corpId, input.getId());
		CorpFeedback fb = new CorpFeedback();
		fb.setId(wytCorpUserFeedback.getId());
		fb.setContent(wytCorpUserFeedback.getContent());
		// A new formatter per call means no SimpleDateFormat state is shared between concurrent
		// requests.
		fb.setSendTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
				.format(wytCorpUserFeedback.getFeedTime()));
		// The account shown is the login name of the stored feedback user, the same kind of value
		// the add command uses to find that user.
		fb.setFeedAccount(wytCorpUserFeedback.getFeedUser().getLoginName());
		fb.setIsRead(wytCorpUserFeedback.isReaded());
		context.addResult(fb);
	}

}
