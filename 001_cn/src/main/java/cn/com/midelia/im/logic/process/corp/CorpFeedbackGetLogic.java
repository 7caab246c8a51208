/*
 * Returns one page of a company's feedback. The company code is resolved to an id, and the service
 * returns a Pagination of stored entries for that page number and size. Each entry is copied into
 * a CorpFeedback, then the list inside the same Pagination object is replaced and sent back.
 */
package cn.com.midelia.im.logic.process.corp;

import cn.com.midelia.commons.util.Pagination;
import cn.com.midelia.im.client.service.corp.entity.CorpFeedback;
import cn.com.midelia.im.logic.BaseLogic;
import cn.com.midelia.im.logic.ProcessContext;
import cn.com.midelia.im.service.corp.ICorpInfoService;
import cn.com.midelia.im.service.corp.ICorpUserFeedbackService;
import cn.com.midelia.wyt.model.po.std.WytCorpUserFeedback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Component;

/**
 * 查看企业端反馈列表
 *
 */
@Component
public class CorpFeedbackGetLogic extends BaseLogic<CorpFeedback> {
	@Resource
	ICorpUserFeedbackService feedbackService;
	@Resource
	ICorpInfoService corpInfoService;

	@Override
	public void process(ProcessContext context, CorpFeedback input)
			throws Exception {
		Integer corpId = corpInfoService.getIdByCode(input.getCorpCode());
		Pagination page = feedbackService.get(corpId, input.getPageNo(),
				input.getPageSize());
		List<WytCorpUserFeedback> wytCorpUserFeedbackList = page.getList();
		// This pattern separates the time fields with hyphens, so a time of 14:05:09 shows as
		// 14-05-09 in the list.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH-mm-ss");
		List<CorpFeedback> feedbackList = new ArrayList<CorpFeedback>();
		for (WytCorpUserFeedback wytCorpUserFeedback : wytCorpUserFeedbackList) {
			CorpFeedback fb = new CorpFeedback();
			fb.setContent(wytCorpUserFeedback.getContent());
			fb.setId(wytCorpUserFeedback.getId());
			fb.setSendTime(sdf.format(wytCorpUserFeedback.getFeedTime()));
			fb.setFeedAccount(wytCorpUserFeedback.getFeedUser().getLoginName());
			fb.setIsRead(wytCorpUserFeedback.isReaded());
			feedbackList.add(fb);
		}
		// Replacing only the list keeps whatever else the service put into the Pagination while
		// swapping stored entries for client objects.
		page.setList(feedbackList);
		context.addResult(page);
	}

}
