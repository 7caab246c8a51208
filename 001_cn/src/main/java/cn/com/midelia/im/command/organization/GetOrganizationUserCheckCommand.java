/*
 * Answers a client's query about one other user, identified by the request's id. It fills a pooled
 * result protocol with that user's online state, profile and state records, a combined version
 * number and a relation type, then sends it back to the client. Request objects come from
 * getProtocolObject and result objects from getOrganizationUserCheckResultProtocol. Both are drawn
 * from queues, and doCommand returns them in its finally block for later requests to reuse.
 */
package cn.com.midelia.im.command.organization;

import cn.com.midelia.core.command.BaseCommand;
import cn.com.midelia.core.server.AbstractClient;
import cn.com.midelia.im.cluster.UserManager;
import cn.com.midelia.im.cluster.cache.CacheManager;
import cn.com.midelia.im.cluster.cache.corp.CorpUserInfo;
import cn.com.midelia.im.cluster.cache.corp.CorpUserInfoManager;
import cn.com.midelia.im.cluster.cache.user.UserInfo;
import cn.com.midelia.im.cluster.cache.user.UserInfoManager;
import cn.com.midelia.im.cluster.cache.user.UserRelation;
import cn.com.midelia.im.cluster.logic.IAddFriendLogic;
import cn.com.midelia.im.cluster.logic.support.UserStateLogic;
import cn.com.midelia.im.cluster.user.User;
import cn.com.midelia.im.protocol.ConProtocol;
import cn.com.midelia.im.protocol.ProtocolConvert;
import cn.com.midelia.im.protocol.organization.GetOrganizationUserCheckProtocol;
import cn.com.midelia.im.protocol.organization.GetOrganizationUserCheckResultProtocol;
import cn.com.midelia.wyt.model.corp.biz.IWytCorpUserBiz;
import cn.com.midelia.wyt.model.po.std.WytCorpUser;
import cn.com.midelia.wyt.model.po.std.WytUser;
import cn.com.midelia.wyt.model.po.std.WytUserState;
import cn.com.midelia.wyt.model.user.biz.IWytUserBiz;
import cn.com.midelia.wyt.model.user.biz.IWytUserStateBiz;

import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Spring instantiates this command and injects the business services that doCommand queries for
 * user, corp and state records.
 */
@Component
public class GetOrganizationUserCheckCommand extends BaseCommand<AbstractClient, GetOrganizationUserCheckProtocol> {

	@Autowired
	private IWytCorpUserBiz wytCorpUserBiz;
	
	@Autowired
	private IWytUserBiz wytUserBiz;
	
	@Autowired
	private IWytUserStateBiz wytUserStateBiz;
	
	@Autowired private IAddFriendLogic addFriendLogic;
	
	private  CorpUserInfoManager corpUserInfoManager = CorpUserInfoManager.getInstance();
	
	/**
	 * Pool of result objects. LinkedBlockingQueue lets several threads running doCommand poll and
	 * offer at the same time.
	 */
	protected Queue<GetOrganizationUserCheckResultProtocol> getOrganizationUserCheckResultProtocolQueue = new LinkedBlockingQueue<GetOrganizationUserCheckResultProtocol>();
	
	/**
	 * Takes a pooled result if one is available, otherwise creates one. A reused result is passed
	 * through initialize before it is returned, while a new one is returned as constructed.
	 */
	public GetOrganizationUserCheckResultProtocol getOrganizationUserCheckResultProtocol(){
		GetOrganizationUserCheckResultProtocol getOrganizationUserCheckResultProtocol = getOrganizationUserCheckResultProtocolQueue.poll();
		if (getOrganizationUserCheckResultProtocol == null)
			getOrganizationUserCheckResultProtocol = new GetOrganizationUserCheckResultProtocol();
		else
			getOrganizationUserCheckResultProtocol.initialize();
		return getOrganizationUserCheckResultProtocol;
	}
	
	
	@Override
	public void doCommand(AbstractClient client, GetOrganizationUserCheckProtocol getOrganizationUserCheckProtocol) {
		GetOrganizationUserCheckResultProtocol getOrganizationUserCheckResultProtocol = getOrganizationUserCheckResultProtocol();
		try {
			//获取查询用户的信息
			UserInfo userInfo = UserInfoManager.getInstance().getUserInfoAndDB(client.getUserID());
			//判断是否是好友
			UserRelation userRelation = userInfo.getFriendUser(getOrganizationUserCheckProtocol.getId());
			//返回用户在线状态
			User user = UserManager.getUser(getOrganizationUserCheckProtocol.getId());
			// A null here means UserManager holds no User for the target id, so the state is built
			// as offline from the id alone.
			if (user == null) {
				getOrganizationUserCheckResultProtocol.setUserStateProtocol(UserStateLogic.getUserStateProtocolOffLine(getOrganizationUserCheckProtocol.getId()));
			} else {
				User requestingUser = client.getUser();
				// When the target is present, the state is computed relative to the requesting
				// client's own User.
				getOrganizationUserCheckResultProtocol.setUserStateProtocol(UserStateLogic.getUserStateToUser(user, requestingUser ));
			}
			WytUser wytUser = wytUserBiz.getById(getOrganizationUserCheckProtocol.getId());
			ProtocolConvert.WytUserToUserProtocol(wytUser, getOrganizationUserCheckResultProtocol);
			
			WytUserState wytUserState=wytUserStateBiz.get(getOrganizationUserCheckProtocol.getId());
			// State fields are copied only when a state record exists for the target.
			if(wytUserState!=null)
				ProtocolConvert.WytUserStateToUserProtocol(wytUserState, getOrganizationUserCheckResultProtocol);

			//版本号
			UserInfo checkedUserInfo = CacheManager.getInstance().getUserInfoManager().getUserInfoAndDB(getOrganizationUserCheckProtocol.getId());
			// The version is the sum of two counters. For example, info version 3 and level
			// version 5 give 8, so an increase in either counter changes it.
			getOrganizationUserCheckResultProtocol.setVersion(
					checkedUserInfo.getUserInfoVersion() + checkedUserInfo.getUserlevelVersion());
			
			// This branch runs only when the requester has no friend relation with the target.
			// Existing friends skip it, and type and display name keep the values set earlier.
			if(userRelation == null){//同公司的人都视为默认好友
				CorpUserInfo corpUserInfo = corpUserInfoManager.getCorpUserAndDB(getOrganizationUserCheckProtocol.getId());
				// A null corp record falls through to the else branch, just like a user from a
				// different corp.
				if (corpUserInfo != null && corpUserInfo.getCorpId().equals(client.getCorpID())) {
					getOrganizationUserCheckResultProtocol.setDisplayName(corpUserInfo.getTrueName());
					getOrganizationUserCheckResultProtocol.setType(1);
					WytCorpUser wytCorpUser=wytCorpUserBiz.getByUserId(getOrganizationUserCheckProtocol.getId());
					getOrganizationUserCheckResultProtocol.setVoipUName(wytCorpUser.getWytUser().getVoipUName());
				} else {
					// For users from another corp, the code adds a friend relation with group id
					// -2 and reports type 0 with that same group id.
					addFriendLogic.addFriend(client.getUserID(), getOrganizationUserCheckProtocol.getId(),-2,"");
					getOrganizationUserCheckResultProtocol.setType(0);
					getOrganizationUserCheckResultProtocol.setSelfGroupID(-2);
				}
			}
			client.sendProtocol(ConProtocol.conOrganizationUserCheckResult, getOrganizationUserCheckResultProtocol);
		} finally {
			// Both pooled objects are returned whether the send succeeds or an exception escapes.
			readProtocolQueue.offer(getOrganizationUserCheckProtocol);
			getOrganizationUserCheckResultProtocolQueue.offer(getOrganizationUserCheckResultProtocol);
		}
	}

	@Override
	public int getProtocolID() {
		return ConProtocol.conOrganizationUserCheck;
	}

	@Override
	public GetOrganizationUserCheckProtocol getProtocolObject() {
		// Reuses a request object that doCommand put back into readProtocolQueue, or creates a new
		// one when the queue is empty.
		GetOrganizationUserCheckProtocol getOrganizationUserCheckProtocol = readProtocolQueue.poll();
		if(getOrganizationUserCheckProtocol == null)
			getOrganizationUserCheckProtocol = new GetOrganizationUserCheckProtocol();
		return getOrganizationUserCheckProtocol;
	}

}
