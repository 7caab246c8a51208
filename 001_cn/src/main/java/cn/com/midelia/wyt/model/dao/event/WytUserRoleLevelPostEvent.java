/*
 * Keeps the level cached on a user's UserInfo in step with WytUserRoleLevel rows, which link a
 * user, a role and a level. Rows whose role id equals the configured DEFAULT_LEVELUP_BIND_ROLEID
 * are ignored by all three handlers. For other roles, a user held in the cluster cache gets its
 * level set: the row's level id on insert and update, 0 on delete. Its level version is then
 * refreshed and the object is stored again with addUserInfo. A user not in the cache only gets the
 * static level-version refresh for its id.
 */
package cn.com.midelia.wyt.model.dao.event;

import cn.com.midelia.im.cluster.cache.user.UserInfo;
import cn.com.midelia.im.cluster.cache.user.UserInfoManager;
import cn.com.midelia.im.cluster.config.ConfigurationManager;
import cn.com.midelia.im.cluster.dto.config.ConfigurationDto;
import cn.com.midelia.wyt.model.po.std.WytUserRoleLevel;

import org.hibernate.event.PostDeleteEvent;
import org.hibernate.event.PostInsertEvent;
import org.hibernate.event.PostUpdateEvent;
import org.springframework.stereotype.Component;

@Component
public class WytUserRoleLevelPostEvent extends FocuEntityPostEvent<WytUserRoleLevel> {
	
	private static final long	serialVersionUID	= 969361412692387228L;
	
	/**
	 * Filled lazily from the configuration entry of the same name on first use and never reloaded
	 * after that, so a later configuration change is not seen by this bean.
	 */
	private Integer DEFAULT_LEVELUP_BIND_ROLEID = null;

	protected Integer getDEFAULT_LEVELUP_BIND_ROLEID() {
		if (DEFAULT_LEVELUP_BIND_ROLEID == null) {
			ConfigurationDto configurationDto = ConfigurationManager.getInstance().getConfig("DEFAULT_LEVELUP_BIND_ROLEID");
			// Integer.valueOf throws NumberFormatException on a non-integer value; the field then
			// stays null, and the next call reads the configuration again.
			DEFAULT_LEVELUP_BIND_ROLEID =  Integer.valueOf(configurationDto.getValue());
		}
		return DEFAULT_LEVELUP_BIND_ROLEID;
	}

	@Override
	protected Class<WytUserRoleLevel> getClassType() {
		return WytUserRoleLevel.class;
	}

	@Override
	protected void onPostDelete(PostDeleteEvent event, WytUserRoleLevel t) {
		// 更新用户信息中的数据
		UserInfo uinfo = UserInfoManager.getInstance().getUserInfoOnlyCluster(t.getId().getUser().getId());
		if (uinfo != null) {
			// Integer.equals compares values. With a configured id of 5, a row with role 5 does
			// nothing, while a row with role 3 resets the cached level to 0.
			if(!t.getId().getRole().getId().equals(getDEFAULT_LEVELUP_BIND_ROLEID())) {
				// The level is set before refreshUserLevelVersion, and the object is stored again
				// only after the version has moved.
				uinfo.setLevel(0);
				uinfo.refreshUserLevelVersion();
				UserInfoManager.getInstance().addUserInfo(uinfo);
			}
		}else{
			// An uncached user needs no level value; only the version for the id is refreshed,
			// under the same role filter.
			if(!t.getId().getRole().getId().equals(getDEFAULT_LEVELUP_BIND_ROLEID())) {
				UserInfo.refreshUserLevelVersion(t.getId().getUser().getId());
			}
		}
	}

	@Override
	protected void onPostInsert(PostInsertEvent event, WytUserRoleLevel t) {
		// 更新用户信息中的数据
		UserInfo uinfo = UserInfoManager.getInstance().getUserInfoOnlyCluster(t.getId().getUser().getId());
		if (uinfo != null) {
			if(!t.getId().getRole().getId().equals(getDEFAULT_LEVELUP_BIND_ROLEID())) {
				// On insert the row's level id becomes the cached level. For example, level id 2
				// with role 3 sets level 2 and bumps the version.
				uinfo.setLevel(t.getLevel().getId());
				uinfo.refreshUserLevelVersion();
				UserInfoManager.getInstance().addUserInfo(uinfo);
			}
		}else{
			if(!t.getId().getRole().getId().equals(getDEFAULT_LEVELUP_BIND_ROLEID())) {
				UserInfo.refreshUserLevelVersion(t.getId().getUser().getId());
			}
		}
	}

	@Override
	protected void onPostUpdate(PostUpdateEvent event, WytUserRoleLevel t) {
		// 更新用户信息中的数据
		UserInfo uinfo = UserInfoManager.getInstance().getUserInfoOnlyCluster(t.getId().getUser().getId());
		if (uinfo != null) {
			if(!t.getId().getRole().getId().equals(getDEFAULT_LEVELUP_BIND_ROLEID())) {
				// Update applies the row's current level id exactly as insert does, so moving a
				// user from level 2 to 4 leaves 4 cached.
				uinfo.setLevel(t.getLevel().getId());
				uinfo.refreshUserLevelVersion();
				UserInfoManager.getInstance().addUserInfo(uinfo);
			}
		}else{
			if(!t.getId().getRole().getId().equals(getDEFAULT_LEVELUP_BIND_ROLEID())) {
				UserInfo.refreshUserLevelVersion(t.getId().getUser().getId());
			}
		}
	}

}
