/*
 * Deletes feedback entries of one company. The company code is turned into its numeric id, which
 * is passed with the requested deletes to the feedback service, so each delete call carries the
 * company it applies to.
 */
package cn.com.midelia.im.logic.process.corp;

import cn.com.midelia.im.client.service.corp.entity.CorpFeedbackDelete;
import cn.com.midelia.im.logic.BaseLogic;
import cn.com.midelia.im.logic.ProcessContext;
import cn.com.midelia.im.service.corp.ICorpInfoService;
import cn.com.midelia.im.service.corp.ICorpUserFeedbackService;

import javax.annotation.Resource;

import org.springframework.stereotype.Component;

/**
 * 企业端删除对应id的信息
 * 
 */
@Component
public class CorpFeedbackDeleteLogic extends BaseLogic<CorpFeedbackDelete> {
	@Resource
	ICorpUserFeedbackService feedbackService;
	@Resource
	ICorpInfoService corpInfoService;

	@Override
	public void process(ProcessContext context, CorpFeedbackDelete input)
			throws Exception {
		Integer corpId = corpInfoService.getIdByCode(input.getCorpCode());
		feedbackService.delete(corpId, input.getDeletes());
	}

}
