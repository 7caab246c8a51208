/*
 * Handles friend requests and friend creation between two user IDs, storing relations through
 * injected biz services and telling each side through protocol messages. applyForAddFriend reads
 * the target's add-friend type and then adds at once, checks the answer, forwards a validation
 * request to the target, or reports a refusal. addFriend and addFriendEx store a one-way relation
 * from userID to friendID plus an optional remark, then send friend details, state and results.
 * Apart from the delete result, each message is sent at once if UserManager.getUser finds the
 * recipient online, and otherwise is handed to SaveReadyToSendProtocol.save.
 */
package cn.com.midelia.im.cluster.logic.support;

import cn.com.midelia.core.server.AbstractClient;
import cn.com.midelia.im.cluster.UserManager;
import cn.com.midelia.im.cluster.cache.CacheManager;
import cn.com.midelia.im.cluster.cache.user.UserInfo;
import cn.com.midelia.im.cluster.database.SaveReadyToSendProtocol;
import cn.com.midelia.im.cluster.logic.IAddFriendLogic;
import cn.com.midelia.im.cluster.user.AddFriendTypeEnum;
import cn.com.midelia.im.cluster.user.User;
import cn.com.midelia.im.protocol.ConProtocol;
import cn.com.midelia.im.protocol.ProtocolConvert;
import cn.com.midelia.im.protocol.friend.AddFriendUserProtocol;
import cn.com.midelia.im.protocol.friend.AddFriendUserResultProtocol;
import cn.com.midelia.im.protocol.friend.BeAddFriendUserResultProtocol;
import cn.com.midelia.im.protocol.friend.DeleteFriendResultProtocol;
import cn.com.midelia.im.protocol.friend.FriendUserProtocol;
import cn.com.midelia.wyt.model.po.std.WytUser;
import cn.com.midelia.wyt.model.po.std.WytUserRelations;
import cn.com.midelia.wyt.model.po.std.WytUserRemark;
import cn.com.midelia.wyt.model.user.biz.IWytUserBiz;
import cn.com.midelia.wyt.model.user.biz.IWytUserRelationsBiz;
import cn.com.midelia.wyt.model.user.biz.IWytUserRemarkBiz;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 加好友
 * 
 */
@Component
public class AddFriendLogic implements IAddFriendLogic {

	/**
	 * Persists the userID-to-friendID relation row in addFriend and addFriendEx via saveOrUpdate.
	 */
	@Autowired
	private IWytUserRelationsBiz wytUserRelationsBiz;

	/**
	 * Stores the optional remark keyed by the same userID and friendID pair.
	 */
	@Autowired
	private IWytUserRemarkBiz wytUserRemarkBiz;

	/**
	 * Loads the friend's full record, which ProtocolConvert copies into the FriendUserProtocol
	 * sent to an online requester.
	 */
	@Autowired
	private IWytUserBiz wytUserBiz;

	/**
	 * Both users are loaded before any check, and getAddFriendType is read from the target's info,
	 * so the target must resolve to non-null. The type checks are separate ifs, not an else chain:
	 * the direct and wrong-answer paths return, while a correct answer, a validation request or a
	 * refusal go on to the remaining checks. In the question branch reason must be non-null
	 * because equals is called on it.
	 */
	@Override
	public void applyForAddFriend(int userID, int friendID, String reason,
			int selfGroupID, String remark) {
		// 申请人信息
		UserInfo userInfoSelf = CacheManager.getInstance().getUserInfoManager()
				.getUserInfoAndDB(userID);
		// 被加好友者信息
		UserInfo userInfo = CacheManager.getInstance().getUserInfoManager()
				.getUserInfoAndDB(friendID);

		// 组ID为-2时直接添加好友
		if (selfGroupID == -2) {
			// Group -2 ignores the target's setting; since addFriend sends results and the
			// be-added notice only for selfGroupID >= 0, a -2 add stores the relation but sends
			// neither side a result.
			addFriend(userID, friendID, selfGroupID, remark);
			return;
		}

		// 1-无需验证直接加
		if (userInfo.getAddFriendType().intValue() == AddFriendTypeEnum.isAllow().intValue()) {
			// 直接加好友
			addFriend(userID, friendID, selfGroupID, remark);
			return;
		}

		// 2-需要回答问题
		if (userInfo.getAddFriendType().intValue() == AddFriendTypeEnum.isQuestion().intValue()) {
			// 回答问题正确
			if (reason.equals(userInfo.getAddFriendAnswer())) {
				// 直接加好友
				addFriend(userID, friendID, selfGroupID, remark);
			}
			// 回答不正确
			else {
				// 1-告诉对方回答不正确
				UserInfo userInfoFriend = CacheManager.getInstance()
						.getUserInfoManager().getUserInfoAndDB(friendID);
				// A wrong answer is reported back to the requester userID, not to the target; only
				// the describe text is filled in.
				AddFriendUserResultProtocol addFriendUserResultProtocol = new AddFriendUserResultProtocol();
				addFriendUserResultProtocol.setUserID(userID);
				addFriendUserResultProtocol.setFriendID(friendID);

				addFriendUserResultProtocol.setDescribe("加“"
						+ userInfoFriend.getDisplayName() + "（"
						+ userInfoFriend.getLoginName() + " ）”为好友失败，你回答的答案不对！ ");

				// 转发协议给对方用户
				User user = UserManager.getUser(userID);
				if (user != null) {
					AbstractClient.staticSendTransitProtocol(
							ConProtocol.conAddFriendUserResult,
							addFriendUserResultProtocol, user);
				} else {
					// In each save call the second argument is the user found offline and the
					// first is the other party, so here friendID comes first and the requester
					// second.
					SaveReadyToSendProtocol.save(friendID, userID,
							ConProtocol.conAddFriendUserResult,
							addFriendUserResultProtocol, 0);
				}
				// Returning keeps a wrong answer from reaching the validation and refusal checks
				// below.
				return;
			}
		}

		// 3-需要目标确认
		if (userInfo.getAddFriendType().intValue() == AddFriendTypeEnum.isValidate().intValue()) {
			// 填写加好友验证消息
			AddFriendUserProtocol addFriendUserProtocol = new AddFriendUserProtocol();
			// The request carries the requester's login name, the group the requester chose and
			// the reason as comments, and is addressed to the target friendID.
			addFriendUserProtocol.setUserLoginName(userInfoSelf.getLoginName());
			addFriendUserProtocol.setUserDisplayName(userInfoSelf
					.getLoginName());
			addFriendUserProtocol.setGroupID(selfGroupID);
			addFriendUserProtocol.setUserID(userID);
			addFriendUserProtocol.setFriendID(friendID);
			addFriendUserProtocol.setComments(reason);
			User user = UserManager.getUser(friendID);
			if (user != null) {
				AbstractClient.staticSendTransitProtocol(
						ConProtocol.conAddFriendUser, addFriendUserProtocol, user);
			} else {
				// The target is offline, so the request is stored with the requester first; with
				// no return, the method then reaches the refusal check.
				SaveReadyToSendProtocol.save(userID, friendID,
						ConProtocol.conAddFriendUser, addFriendUserProtocol, 0);
			}

		}

		// 4-根本就不允许加
		if (userInfo.getAddFriendType().intValue() == AddFriendTypeEnum.isNotAllow().intValue()) {
			UserInfo userInfoFriend = CacheManager.getInstance()
					.getUserInfoManager().getUserInfoAndDB(friendID);
			AddFriendUserResultProtocol addFriendUserResultProtocol = new AddFriendUserResultProtocol();
			addFriendUserResultProtocol.setFriendID(friendID);
			addFriendUserResultProtocol.setUserID(userID);
			// The refusal text names the target and appends the requester's reason after two blank
			// lines.
			addFriendUserResultProtocol.setDescribe("“"
					+ userInfoFriend.getDisplayName() + "（"
					+ userInfoFriend.getLoginName()
					+ "） ”不允许任何人加他（她）为好友！  \n\n" + reason);

			// 发送协议
			User user = UserManager.getUser(userID);
			if (user != null) {
				AbstractClient.staticSendTransitProtocol(
						ConProtocol.conAddFriendUserResult,
						addFriendUserResultProtocol, user);
			} else {
				SaveReadyToSendProtocol.save(friendID, userID,
						ConProtocol.conAddFriendUserResult,
						addFriendUserResultProtocol, 0);
			}
		}
	}

	/**
	 * The result is addressed to userID, so userID is the side whose request is answered and
	 * friendID the side replying.
	 */
	@Override
	public void replyAddFriend(int userID, int friendID, int selfGroupID,
			boolean reply, String reason, String remark) {
		// 如果同意加好友
		if (reply) {
			// Acceptance stores only the userID-to-friendID relation and sends userID the result;
			// the false flag keeps the replying friendID from getting a be-added notice.
			addFriendEx(userID, friendID, selfGroupID, remark, false, true);
		}
		// 回复不同意加好友
		else {
			UserInfo userInfoFriend = CacheManager.getInstance()
					.getUserInfoManager().getUserInfoAndDB(friendID);
			AddFriendUserResultProtocol addFriendUserResultProtocol = new AddFriendUserResultProtocol();
			addFriendUserResultProtocol.setFriendID(friendID);
			addFriendUserResultProtocol.setUserID(userID);
			addFriendUserResultProtocol.setDescribe("“"
					+ userInfoFriend.getDisplayName() + "("
					+ userInfoFriend.getLoginName() + ")”拒绝您加他（她）为好友！  \n\n"
					+ reason);
			// Error ID 2 marks this rejection, while the success result in addFriend and
			// addFriendEx sets 0.
			addFriendUserResultProtocol.getResultProtocol().setErrorID(2);

			// 发送协议
			User user = UserManager.getUser(userID);
			if (user != null) {
				AbstractClient.staticSendTransitProtocol(
						ConProtocol.conAddFriendUserResult,
						addFriendUserResultProtocol, user);
			} else {
				SaveReadyToSendProtocol.save(friendID, userID,
						ConProtocol.conAddFriendUserResult,
						addFriendUserResultProtocol, 0);
			}
		}

	}

	/**
	 * Writes only the userID-to-friendID direction; no reverse relation is created here. Returns
	 * the friend's cached info, fetched before any message is sent.
	 */
	@Override
	public UserInfo addFriend(int userID, int friendID, int selfGroupID,
			String remark) {
		// 加好友
		WytUserRelations wytUserRelation = new WytUserRelations();
		wytUserRelation.getId().setUserId(userID);
		wytUserRelation.getId().setOtherId(friendID);
		wytUserRelation.setRelations(0);
		wytUserRelation.setSelfGroupId(selfGroupID);
		wytUserRelationsBiz.saveOrUpdate(wytUserRelation);

		// 插入备注
		if (remark != null && !remark.equals("")) {
			// A remark row is saved only when the remark is non-null and non-empty.
			WytUserRemark wytUserRemark = new WytUserRemark();
			wytUserRemark.getId().setUserId(userID);
			wytUserRemark.getId().setOtherId(friendID);
			wytUserRemark.setDisplayName(remark);
			wytUserRemarkBiz.save(wytUserRemark);

		}

		// 查看该用户是否在线
		User user = UserManager.getUser(userID);
		// userFriend is null when the friend is offline; it is still passed to
		// sendUserStateToUser, and below it decides whether the be-added notice is sent or stored.
		User userFriend = UserManager.getUser(friendID);
		UserInfo userInfoFriend = CacheManager.getInstance()
				.getUserInfoManager().getUserInfoAndDB(friendID);

		// 拼对方回应的
		AddFriendUserResultProtocol addFriendUserResultProtocol = new AddFriendUserResultProtocol();
		addFriendUserResultProtocol.setFriendID(friendID);
		addFriendUserResultProtocol.setUserID(userID);
		addFriendUserResultProtocol.getResultProtocol().setErrorID(0);
		addFriendUserResultProtocol.setDescribe("加“"
				+ userInfoFriend.getDisplayName() + "("
				+ userInfoFriend.getLoginName() + ")”为好友成功！");

		// 如果用户在线,发送好友信息给该用户
		if (user != null) {

			// 发送加入好友的用户信息给该用户
			WytUser wytUser = wytUserBiz.getById(friendID);
			FriendUserProtocol friendUserProtocol = new FriendUserProtocol();
			ProtocolConvert.WytUserToUserProtocol(wytUser, friendUserProtocol);
			friendUserProtocol.setSelfGroupID(selfGroupID);
			// The version sent combines the friend's user info version and user level version from
			// the cache.
			friendUserProtocol.setVersion(userInfoFriend.getUserInfoVersion()
					+ userInfoFriend.getUserlevelVersion());
			friendUserProtocol.setUserTypeLevel(userInfoFriend.getLevel());
			AbstractClient.staticSendTransitProtocol(
					ConProtocol.conFriendUserInfo, friendUserProtocol, user);

			// 向好友发送在线状态
			UserStateLogic.sendUserStateToUser(userFriend, user);

			// 反馈操作是否完成
			if (selfGroupID >= 0) {
				// Sent only for selfGroupID >= 0, so with -2 from applyForAddFriend it is skipped,
				// and the offline branch below skips storing it the same way.
				AbstractClient.staticSendTransitProtocol(
						ConProtocol.conAddFriendUserResult,
						addFriendUserResultProtocol, user);
			}
		}
		// 用户不在线,那么就将加好友的信息存入数据库中，等待发送给用户
		else {
			// 是否回复协议
			if (selfGroupID >= 0) {
				// 存入数据库
				SaveReadyToSendProtocol
						.save(friendID, userID,
								ConProtocol.conAddFriendUserResult,
								addFriendUserResultProtocol, 0);
			}
		}

		// 反馈（存在）的好友是否在线,不管用户在线不在线都反馈回去
		if (selfGroupID >= 0) {

			// 拼回答的协议
			UserInfo userInfo = CacheManager.getInstance()
					.getUserInfoManager().getUserInfoAndDB(userID);
			// Tells friendID who added them, sent at once or stored with userID first, depending
			// on whether the friend is online.
			BeAddFriendUserResultProtocol beAddFriendUserResultProtocol = new BeAddFriendUserResultProtocol();
			beAddFriendUserResultProtocol.setOtherID(userInfo.getId());
			beAddFriendUserResultProtocol.setOtherLoginName(userInfo
					.getLoginName());
			beAddFriendUserResultProtocol.setOtherDisplayName(userInfo
					.getLoginName());

			if (userFriend != null) {
				AbstractClient.staticSendTransitProtocol(
						ConProtocol.conBeAddFriendUser,
						beAddFriendUserResultProtocol, userFriend);
			}
			// 如果对方不在线，那么只存入数据库
			else {
				SaveReadyToSendProtocol.save(userID, friendID,
						ConProtocol.conBeAddFriendUser,
						beAddFriendUserResultProtocol, 0);
			}
		}
		return userInfoFriend;
	}

	/**
	 * Same steps as addFriend, but sendAddFriendUserResult gates the result to userID and
	 * sendBeAddFriendFeedback gates the notice to friendID, each still requiring selfGroupID >= 0,
	 * and nothing is returned. replyAddFriend passes false and true, so only the result goes out.
	 */
	@Override
	public void addFriendEx(int userID, int friendID, int selfGroupID,
			String remark, boolean sendBeAddFriendFeedback,
			boolean sendAddFriendUserResult) {
		// 加好友
		WytUserRelations wytUserRelation = new WytUserRelations();
		wytUserRelation.getId().setUserId(userID);
		wytUserRelation.getId().setOtherId(friendID);
		wytUserRelation.setRelations(0);
		wytUserRelation.setSelfGroupId(selfGroupID);
		wytUserRelationsBiz.saveOrUpdate(wytUserRelation);

		// 插入备注
		if (remark != null && !remark.equals("")) {
			WytUserRemark wytUserRemark = new WytUserRemark();
			wytUserRemark.getId().setUserId(userID);
			wytUserRemark.getId().setOtherId(friendID);
			wytUserRemark.setDisplayName(remark);
			wytUserRemarkBiz.save(wytUserRemark);

		}

		// 查看该用户是否在线
		User user = UserManager.getUser(userID);
		User userFriend = UserManager.getUser(friendID);
		UserInfo userInfoFriend = CacheManager.getInstance()
				.getUserInfoManager().getUserInfoAndDB(friendID);

		// 拼对方回应的
		AddFriendUserResultProtocol addFriendUserResultProtocol = new AddFriendUserResultProtocol();
		addFriendUserResultProtocol.setFriendID(friendID);
		addFriendUserResultProtocol.setUserID(userID);
		addFriendUserResultProtocol.getResultProtocol().setErrorID(0);
		addFriendUserResultProtocol.setDescribe("加“"
				+ userInfoFriend.getDisplayName() + "（"
				+ userInfoFriend.getLoginName() + "） ”为好友成功！");

		// 如果用户在线,发送好友信息给该用户
		if (user != null) {
			// 发送加入好友的用户信息给该用户
			WytUser wytUser = wytUserBiz.getById(friendID);
			FriendUserProtocol friendUserProtocol = new FriendUserProtocol();
			ProtocolConvert.WytUserToUserProtocol(wytUser, friendUserProtocol);
			friendUserProtocol.setSelfGroupID(selfGroupID);
			friendUserProtocol.setVersion(userInfoFriend.getUserInfoVersion()
					+ userInfoFriend.getUserlevelVersion());
			friendUserProtocol.setUserTypeLevel(userInfoFriend.getLevel());
			AbstractClient.staticSendTransitProtocol(
					ConProtocol.conFriendUserInfo, friendUserProtocol, user);

			// 向好友发送在线状态
			UserStateLogic.sendUserStateToUser(userFriend, user);

			// 反馈操作是否完成
			if (selfGroupID >= 0 && sendAddFriendUserResult) {
				AbstractClient.staticSendTransitProtocol(
						ConProtocol.conAddFriendUserResult,
						addFriendUserResultProtocol, user);
			}
		}
		// 用户不在线,那么就将加好友的信息存入数据库中，等待发送给用户
		else {
			// 是否回复协议
			if (selfGroupID >= 0 && sendAddFriendUserResult) {
				// 存入数据库
				SaveReadyToSendProtocol
						.save(friendID, userID,
								ConProtocol.conAddFriendUserResult,
								addFriendUserResultProtocol, 0);
			}
		}

		// 反馈（存在）的好友是否在线,不管用户在线不在线都反馈回去
		if (sendBeAddFriendFeedback && selfGroupID >= 0) {
			// 拼回答的协议
			UserInfo userInfo = CacheManager.getInstance()
					.getUserInfoManager().getUserInfoAndDB(userID);
			BeAddFriendUserResultProtocol beAddFriendUserResultProtocol = new BeAddFriendUserResultProtocol();
			beAddFriendUserResultProtocol.setOtherID(userInfo.getId());
			beAddFriendUserResultProtocol.setOtherLoginName(userInfo
					.getLoginName());
			beAddFriendUserResultProtocol.setOtherDisplayName(userInfo
					.getLoginName());

			if (userFriend != null) {
				AbstractClient.staticSendTransitProtocol(
						ConProtocol.conBeAddFriendUser,
						beAddFriendUserResultProtocol, userFriend);
			}
			// 如果对方不在线，那么只存入数据库
			else {
				SaveReadyToSendProtocol.save(userID, friendID,
						ConProtocol.conBeAddFriendUser,
						beAddFriendUserResultProtocol, 0);
			}
		}

	}

	/**
	 * Only an online uid gets the result, with errorID 0 and fid as the other ID; an offline uid
	 * gets nothing, not even a stored copy.
	 */
	@Override
	public void sendDeleteFriendResultProtocol(int uid, int fid) {
		// 如果用户在线发送协议
		User user = UserManager.getUser(uid);
		if (user != null) {
			DeleteFriendResultProtocol deleteFriendResultProtocol = new DeleteFriendResultProtocol();
			deleteFriendResultProtocol.getResultProtocol().setErrorID(0);
			deleteFriendResultProtocol.setOtherID(fid);
			AbstractClient
					.staticSendTransitProtocol(ConProtocol.conDeleteFriendUserResult,
							deleteFriendResultProtocol, user);
		}

	}

}
