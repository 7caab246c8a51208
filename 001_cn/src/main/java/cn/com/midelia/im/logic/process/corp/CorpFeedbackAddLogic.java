/*
 * Stores one feedback entry from the company side. It resolves the company by code, parses the
 * send time text, looks the sender up by account in the user cache, then loads the full user
 * record by that id before saving.
 */
package cn.com.midelia.im.logic.process.corp;

import cn.com.midelia.im.client.service.corp.entity.CorpFeedback;
import cn.com.midelia.im.cluster.cache.user.UserInfo;
import cn.com.midelia.im.cluster.cache.user.UserInfoManager;
import cn.com.midelia.im.logic.BaseLogic;
import cn.com.midelia.im.logic.ProcessContext;
import cn.com.midelia.im.service.corp.ICorpInfoService;
import cn.com.midelia.im.service.corp.ICorpUserFeedbackService;
import cn.com.midelia.wyt.model.po.std.WytCorpUserFeedback;
import cn.com.midelia.wyt.model.user.biz.IWytUserBiz;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;

import javax.annotation.Resource;

import org.springframework.stereotype.Component;

/**
 * 企业端提交意见反馈
 * 
 */
@Component
public class CorpFeedbackAddLogic extends BaseLogic<CorpFeedback> {
	/**
	 * Every call on this instance shares this formatter, so parsing is done under a lock on it,
	 * because SimpleDateFormat keeps mutable state.
	 */
	private final SimpleDateFormat SDF=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	@Resource
	ICorpUserFeedbackService corpUserFeedbackService;

	@Resource
	ICorpInfoService corpInfoService;
	@Resource
	private IWytUserBiz wytUserBiz;

	@Override
	public void process(ProcessContext context, CorpFeedback input)
			throws Exception {
		WytCorpUserFeedback wytCorpUserFeedback = new WytCorpUserFeedback();
		wytCorpUserFeedback.setWytCorpInfo(corpInfoService.getInfo(input
				.getCorpCode()));
		wytCorpUserFeedback.setContent(input.getContent());
		Timestamp feedTime;
		synchronized (SDF) {
			// Text that does not match yyyy-MM-dd HH:mm:ss makes parse throw, which ends
			// processing before anything is saved.
			feedTime = new Timestamp(SDF.parse(input.getSendTime()).getTime());
		}
		wytCorpUserFeedback.setFeedTime(feedTime);
		UserInfo user = UserInfoManager.getInstance().getUserInfo(
				input.getFeedAccount());
		wytCorpUserFeedback.setFeedUser(wytUserBiz.get(user.getId()));
		corpUserFeedbackService.add(wytCorpUserFeedback);
	}

}
