/*
 * Keeps cached user-card data in step with the WytUserCard table after Hibernate inserts, deletes
 * or updates a card row. All three callbacks pass a Chinese verb for the operation into process,
 * which bumps a card version on the owner's UserInfo. A card whose type is 1 refreshes the
 * personal-details card version. Any other type refreshes the work-card version and also pushes
 * the card's true name and sex into the cluster's corporate user entry. When that entry is absent,
 * it refreshes the corporate structure version for the user instead.
 */
package cn.com.midelia.wyt.model.dao.event;

import cn.com.midelia.im.cluster.cache.corp.CorpInfo;
import cn.com.midelia.im.cluster.cache.corp.CorpUserInfo;
import cn.com.midelia.im.cluster.cache.corp.CorpUserInfoManager;
import cn.com.midelia.im.cluster.cache.user.UserInfo;
import cn.com.midelia.im.cluster.cache.user.UserInfoManager;
import cn.com.midelia.wyt.model.po.std.WytUserCard;

import java.text.MessageFormat;

import org.hibernate.event.PostDeleteEvent;
import org.hibernate.event.PostInsertEvent;
import org.hibernate.event.PostUpdateEvent;
import org.springframework.stereotype.Component;

@Component
public class WytUserCardPostEvent extends FocuEntityPostEvent<WytUserCard> {
	private static final long serialVersionUID = 6017005323870859576L;

	@Override
	protected Class<WytUserCard> getClassType() {
		return WytUserCard.class;
	}

	@Override
	protected void onPostInsert(PostInsertEvent event, WytUserCard t) {
		process("插入", t);
	}

	@Override
	protected void onPostDelete(PostDeleteEvent event, WytUserCard t) {
		process("删除", t);
	}

	/**
	 * op only feeds the debug text, while type and version are filled by whichever branch runs so
	 * that both log lines can report them.
	 */
	private void process(String op, WytUserCard t) {
		String type = null;
		String msg = "用户[{0}]{1}了[{2}],并更新了版本号！";
		String versionMsg = "[{0}]的[{1}]版本号已升级至[{2}]!";
		Integer version = 0;

		// equals(1) compares by value, so a card type of 1 takes the personal branch and every
		// other type falls through to the work branch.
		if (t.getId().getCardType().equals(1)) {
			UserInfo userInfo = UserInfoManager.getInstance().getUserInfoAndDB(t.getId().getId());
			userInfo.changeUserCard();
			type = "个人详细信息";
			version = userInfo.getUserCardInfoVersion();
		} else if (t != null) {
			UserInfo userInfo = UserInfoManager.getInstance().getUserInfoAndDB(t.getId().getId());
			userInfo.changeWorkCard();
			type = "工作信息";
			version = userInfo.getWorkCardInfoVersion();
			// refreshCorpUser runs after both setters so it sees the new name and sex; a null
			// result sends control to the structure-version refresh.
			CorpUserInfo corpUserInfo = CorpUserInfoManager.getInstance().getCorpUserOnlyCluster(t.getId().getId());
			if (corpUserInfo != null) {				
				corpUserInfo.setTrueName(t.getTrueName());
				corpUserInfo.setSex(t.getSex());
				corpUserInfo.refreshCorpUser();
			}else {
				//否则，主动刷新企业中的版本号
				CorpInfo.refreshStructureUserVersionByUserId(t.getId().getId());
			}
		}

		if (log.isDebugEnabled()) {
			log.debug(MessageFormat.format(msg, t.getId().getId(), op, type));
			log.debug(MessageFormat.format(versionMsg, t.getId().getId(), type, version));
		}
	}

	@Override
	protected void onPostUpdate(PostUpdateEvent event, WytUserCard t) {
		process("修改", t);
	}

}
