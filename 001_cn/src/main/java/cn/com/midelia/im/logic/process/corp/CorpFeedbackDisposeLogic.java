/*
 * Passes a single feedback id straight to the feedback service to change its read status; nothing
 * is returned to the caller and no company check is made here.
 */
package cn.com.midelia.im.logic.process.corp;

import cn.com.midelia.im.logic.BaseLogic;
import cn.com.midelia.im.logic.ProcessContext;
import cn.com.midelia.im.service.corp.ICorpInfoService;
import cn.com.midelia.im.service.corp.ICorpUserFeedbackService;

import javax.annotation.Resource;

import org.springframework.stereotype.Component;

/**
 * 对企业端反馈进行设置，改变是否已读
 *
 */
@Component
public class CorpFeedbackDisposeLogic extends BaseLogic<Integer> {
	@Resource
	ICorpUserFeedbackService feedbackService;
	@Resource
	ICorpInfoService corpInfoService;

	@Override
	public void process(ProcessContext context, Integer input)
			throws Exception {
		feedbackService.changeStatus(input);
	}

}
