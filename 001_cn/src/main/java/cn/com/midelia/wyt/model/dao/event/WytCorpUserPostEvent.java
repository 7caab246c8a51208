/*
 * Keeps the cluster's corporate-user cache in step with WytCorpUser rows after Hibernate inserts,
 * updates or deletes them. Each hook looks for the corporation or the user only in the cluster
 * cache. When that entry is cached, it is rebuilt or refreshed in place; when it is not,
 * CorpInfo.refreshStructureUserVersion is called with the corporation id instead. The entity's
 * composite id supplies both the user id and the branch id, while the corporation id comes from
 * the linked WytCorpInfo.
 */
package cn.com.midelia.wyt.model.dao.event;

import cn.com.midelia.im.cluster.cache.corp.CorpInfo;
import cn.com.midelia.im.cluster.cache.corp.CorpInfoManager;
import cn.com.midelia.im.cluster.cache.corp.CorpUserInfo;
import cn.com.midelia.im.cluster.cache.corp.CorpUserInfoManager;
import cn.com.midelia.im.cluster.cache.user.UserInfo;
import cn.com.midelia.im.cluster.cache.user.UserInfoManager;
import cn.com.midelia.wyt.model.po.std.WytCorpUser;

import org.hibernate.event.PostDeleteEvent;
import org.hibernate.event.PostInsertEvent;
import org.hibernate.event.PostUpdateEvent;
import org.springframework.stereotype.Component;

/**
 * 企业用户事件
 */
@Component
public class WytCorpUserPostEvent extends FocuEntityPostEvent<WytCorpUser> {

	private static final long serialVersionUID = 3155671193642535158L;

	/**
	 * Names WytCorpUser as the handled entity type, matching the generic parameter.
	 */
	@Override
	protected Class<WytCorpUser> getClassType() {
		return WytCorpUser.class;
	}

	@Override
	protected void onPostDelete(PostDeleteEvent event, WytCorpUser t) {
		// The user entry is deleted before the corporation lookup, so it is removed even when the
		// corporation is not cached.
		CorpUserInfoManager.getInstance().deleteCorpUser(t.getId().getUserId());
		CorpInfo corpInfo = CorpInfoManager.getInstance().getCorpInfoOnlyCluster(t.getWytCorpInfo().getId());
		if (corpInfo != null) {
			corpInfo.refreshStructureUser();
		} else {
			CorpInfo.refreshStructureUserVersion(t.getWytCorpInfo().getId());
		}

		if (log.isDebugEnabled()) {
			log.debug("成功删除了一个企业用户......");
		}
	}

	@Override
	protected void onPostInsert(PostInsertEvent event, WytCorpUser t) {
		// A CorpUserInfo is built only when the corporation is cached. Its fields come partly from
		// the entity and partly from the UserInfo that getUserInfoAndDB returns.
		CorpInfo corpInfo = CorpInfoManager.getInstance().getCorpInfoOnlyCluster(t.getWytCorpInfo().getId());
		if (corpInfo != null) {
			CorpUserInfo corpUserInfo = new CorpUserInfo();
			corpUserInfo.setId(t.getId().getUserId());
			corpUserInfo.setCorpId(t.getWytCorpInfo().getId());
			corpUserInfo.setBranchsId(t.getId().getBranchId());
			corpUserInfo.setLoginName(t.getLoginName());
			UserInfo userInfo = UserInfoManager.getInstance().getUserInfoAndDB(t.getId().getUserId());
			corpUserInfo.setLoginNumber(userInfo.getLoginNumber());
			corpUserInfo.setAllowNameLogin(userInfo.isAllowNameLogin());
			corpUserInfo.setTrueName(t.getTrueName());
			corpUserInfo.setSex(t.getSex());
			corpUserInfo.setWatchword(userInfo.getWatchword());
			corpUserInfo.setPos(t.getPosition());
			corpUserInfo.setHeadFileName("");
			corpUserInfo.refreshCorpUser();
		} else {
			CorpInfo.refreshStructureUserVersion(t.getWytCorpInfo().getId());
		}

		if (log.isDebugEnabled()) {
			log.debug("成功添加了一个企业用户......");
		}
	}

	@Override
	protected void onPostUpdate(PostUpdateEvent event, WytCorpUser t) {
		// Only fields held on the entity are copied, so login number, name-login flag and
		// watchword keep their cached values. Any exception is printed and not rethrown, so a
		// cache failure never reaches the caller.
		try {
			CorpUserInfo corpUserInfo = CorpUserInfoManager.getInstance()
					.getCorpUserOnlyCluster(t.getId().getUserId());
			if (corpUserInfo != null) {
				corpUserInfo.setId(t.getId().getUserId());
				corpUserInfo.setCorpId(t.getWytCorpInfo().getId());
				corpUserInfo.setBranchsId(t.getId().getBranchId());
				corpUserInfo.setLoginName(t.getLoginName());
				corpUserInfo.setTrueName(t.getTrueName());
				corpUserInfo.setSex(t.getSex());
				corpUserInfo.setPos(t.getPosition());
				corpUserInfo.refreshCorpUser();

				if (log.isDebugEnabled()) {
					log.debug("成功更新了一个企业用户......");
				}
			} else {
				CorpInfo.refreshStructureUserVersion(t.getWytCorpInfo().getId());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
