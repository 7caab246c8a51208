/*
 * Mirrors WytUser rows into the cluster user cache after Hibernate inserts, deletes or updates
 * them. On insert, it can first fetch VoIP credentials from a configured HTTP endpoint and set
 * them on the entity. It then builds a fresh UserInfo from the entity's fields, queues a
 * WytUserDataVersion urgently with DatabaseManager and adds the UserInfo to the cache, in that
 * order. Delete drops the cached entry by id. Update rewrites the cached UserInfo when the cluster
 * holds one, or else refreshes its data version by id. For corporate users it makes the same
 * cached-or-refresh choice for the corporate user entry.
 */
package cn.com.midelia.wyt.model.dao.event;

import cn.com.midelia.im.cluster.cache.corp.CorpInfo;
import cn.com.midelia.im.cluster.cache.corp.CorpUserInfo;
import cn.com.midelia.im.cluster.cache.corp.CorpUserInfoManager;
import cn.com.midelia.im.cluster.cache.user.UserInfo;
import cn.com.midelia.im.cluster.cache.user.UserInfoManager;
import cn.com.midelia.im.cluster.database.DatabaseManager;
import cn.com.midelia.im.cluster.user.AddFriendTypeEnum;
import cn.com.midelia.util.ConfigProperties;
import cn.com.midelia.util.HttpClientUtils;
import cn.com.midelia.wyt.model.po.std.WytUser;
import cn.com.midelia.wyt.model.po.std.WytUserDataVersion;

import java.io.IOException;

import net.sf.json.JSONException;
import net.sf.json.JSONObject;

import org.hibernate.event.PostDeleteEvent;
import org.hibernate.event.PostInsertEvent;
import org.hibernate.event.PostUpdateEvent;
import org.springframework.stereotype.Component;

/**
 * 用户同步事件
 * 
 */
@Component
public class WytUserPostEvent extends FocuEntityPostEvent<WytUser> {

	private static final long	serialVersionUID	= 5375174221588727004L;

	@Override
	protected Class<WytUser> getClassType() {
		return WytUser.class;
	}

	@Override
	protected void onPostInsert(PostInsertEvent event, WytUser t) {

		// The VoIP lookup runs only when ConfigProperties reports voip.enable as true, and the URL
		// comes from the voip.interface property.
		if(ConfigProperties.is("voip.enable", false)){
	        try {
				String result = HttpClientUtils.getReturnString( ConfigProperties.get("voip.interface") );
				JSONObject json = JSONObject.fromObject(result);
				// Credentials are taken only from a JSON object whose success field is true, using
				// its username and password fields. Any other reply is printed to standard output.
				// IO and JSON parse errors are printed too, and in none of these cases does user
				// creation stop; the user is simply built without VoIP values.
				if(json.has("success") && json.getBoolean("success")){
					String voipName = json.getString("username");
					String voipPass = json.getString("password");
					t.setVoipUName(voipName);
					t.setVoipUPass(voipPass);
				}else{
					System.out.println(result);
				}			
			} catch (IOException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		
		// 新建UserInfo对象
		UserInfo userInfo = UserInfo.createUser(t.getId(), t.getDisplayName(), t.getLoginNumber(), t.getLoginName(),
				t.getPassword(), t.getHeadFileName(), t.getSex(), t.getWatchword(), t.isAnonymous(), t.isEnable(),
				t.getEmail(), t.getMobile(), t.isAllowNameLogin(), t.isAllowEmailLogin(), t.isAllowMobileLogin(),
				AddFriendTypeEnum.parse(t.getAddFriendType().intValue()), t.getAddFriendQuestion(),
				t.getAddFriendQuestionAnswer(), t.isCorpUser(), t.isDeleted(), 0);
		// 更新Database中的数据版本
		DatabaseManager.getInstance().addDataUrgency(new WytUserDataVersion(t.getId()));
		// 更新缓存
		UserInfoManager.getInstance().addUserInfo(userInfo);
		if (log.isDebugEnabled()) {
			log.debug("用户:[" + t.getId() + "][" + t.getDisplayAccount() + "]创建成功!");
		}
	}

	@Override
	protected void onPostDelete(PostDeleteEvent event, WytUser t) {

		// 删除用户信息中的数据
		UserInfoManager.getInstance().deleteUserInfo(t.getId());
		if (log.isDebugEnabled()) {
			log.debug("用户[" + t.getId() + "]:[" + t.getDisplayAccount() + "]删除成功!");
		}
	}

	@Override
	protected void onPostUpdate(PostUpdateEvent event, WytUser t) {

		// 更新用户信息中的数据
		UserInfo uinfo = UserInfoManager.getInstance().getUserInfoOnlyCluster(t.getId());
		// A cached user gets every profile field copied from the entity in one changeUserInfo
		// call. When the user is not cached, no object is built here, and only the user-info data
		// version is refreshed for the id.
		if (uinfo != null) {
			uinfo.changeUserInfo(t.getDisplayName(), t.getLoginNumber(), t.getLoginName(), t.getPassword(),
					t.getHeadFileName(), t.getSex(), t.getWatchword(), t.isAnonymous(), t.isEnable(), t.getEmail(),
					t.getMobile(), t.isAllowNameLogin(), t.isAllowEmailLogin(), t.isAllowMobileLogin(),
					AddFriendTypeEnum.parse(t.getAddFriendType()), t.getAddFriendQuestion(),
					t.getAddFriendQuestionAnswer(), t.isCorpUser(), t.isDeleted());
		} else {
			UserInfo.refreshUserInfoDataVersion(t.getId());
		}
		// 若为企业用户则刷新企业用户信息
		if (t.isCorpUser()) {
			// The corporate cache is only consulted for corporate users; a null result means the
			// cluster holds no entry, and control goes to the structure-version refresh below.
			CorpUserInfo corpUserInfo = CorpUserInfoManager.getInstance().getCorpUserOnlyCluster(t.getId());
			//若集群中存在缓存对象，则更新集群缓存并刷新企业架构版本号
			if (corpUserInfo != null) {
				// The deleted flag is copied along with the four numbered fields, and
				// refreshCorpUser comes last so it sees all five new values.
				corpUserInfo.setDeleted(t.isDeleted());
				// 1. 是否允许采用昵称登陆
				corpUserInfo.setAllowNameLogin(t.isAllowNameLogin());
				// 2. 登录名
				corpUserInfo.setLoginName(t.getLoginName());
				// 3. 签名
				corpUserInfo.setWatchword(t.getWatchword());
				// 4. 头像名称
				corpUserInfo.setHeadFileName(t.getHeadFileName());
				corpUserInfo.refreshCorpUser();
			}else {
				//否则，主动刷新企业中的版本号
				CorpInfo.refreshStructureUserVersionByUserId(t.getId());
			}
		}
		if (log.isDebugEnabled()) {
			log.debug("用户[" + t.getId() + "]:[" + t.getDisplayAccount() + "]修改了用户信息，并更新集群缓存数据!");
		}
	}

}
