/*
 * Passes corporate feedback operations to the feedback operator, always acting as the logged-in
 * account from WebUtils. For list, delete and detail it also scopes the call to that user's corp
 * code. post builds a new unread feedback stamped with the current time, and getFeedbackInfo reads
 * one entry by the VO's id and copies it into a fresh VO.
 */
package cn.com.midelia.im.embedded.service.corp.impl;

import cn.com.midelia.commons.exception.ServiceException;
import cn.com.midelia.commons.util.Pagination;
import cn.com.midelia.im.client.service.corp.CorpFeedbackOperator;
import cn.com.midelia.im.client.service.corp.entity.CorpFeedback;
import cn.com.midelia.im.embedded.service.corp.ICorpFeedbackService;
import cn.com.midelia.im.embedded.web.util.WebUtils;
import cn.com.midelia.im.embedded.web.vo.FeedbackVO;

import java.text.SimpleDateFormat;
import java.util.Date;

import javax.annotation.Resource;

import org.springframework.stereotype.Component;

@Component
public class CorpFeedbackService implements ICorpFeedbackService {

	@Resource
	private WebUtils webUtils;
	
	@Override
	public void post(FeedbackVO vo) throws ServiceException {
		
		CorpFeedback feedback = new CorpFeedback();
		feedback.setCorpCode(webUtils.getLogined().getInCorpCode());
		feedback.setContent(vo.getContent());
		// The send time is the server's current time formatted as a yyyy-MM-dd HH:mm:ss string; it
		// is not taken from the VO.
		feedback.setSendTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
		feedback.setIsRead(false);
		feedback.setFeedAccount(webUtils.getLogined().getAccount());
		CorpFeedbackOperator.getInstance().add(
				webUtils.getLogined().getAccount(), feedback);
	}

	@Override
	public void delete(Integer... feedbacks) throws ServiceException {
		CorpFeedbackOperator.getInstance().delete(
				webUtils.getLogined().getAccount(), 
				webUtils.getLogined().getInCorpCode(), 
				feedbacks);
	}

	@Override
	public void dispose(Integer id) throws ServiceException {
		// dispose passes only the account and id, without the corp code that the other calls send.
		CorpFeedbackOperator.getInstance().dispose(webUtils.getLogined().getAccount(),id);
	}

	@Override
	public FeedbackVO getFeedbackInfo(FeedbackVO vo) throws ServiceException {
		CorpFeedback feedback = CorpFeedbackOperator.getInstance().detail(
				webUtils.getLogined().getAccount(), 
				webUtils.getLogined().getInCorpCode(), 
				vo.getId());
		// Only id, content, send time, sender account and read flag are copied. The VO passed in
		// is read only for its id and is not filled in.
		FeedbackVO feedbackVo = new FeedbackVO();
		feedbackVo.setId(feedback.getId());
		feedbackVo.setContent(feedback.getContent());
		feedbackVo.setSendTime(feedback.getSendTime());
		feedbackVo.setSendUserAccount(feedback.getFeedAccount());
		feedbackVo.setIsRead(feedback.getIsRead());
		return feedbackVo;
	}

	@Override
	public Pagination listReturnPage(FeedbackVO vo) throws ServiceException {
		
		return CorpFeedbackOperator.getInstance().get(
				webUtils.getLogined().getAccount(), 
				webUtils.getLogined().getInCorpCode(),vo.getPageNo(),vo.getPageSize());
	}
}
