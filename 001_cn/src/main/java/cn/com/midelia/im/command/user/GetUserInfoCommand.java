/*
 * Answers a request for one user's profile. It looks the user up by the id in the request through
 * UserInfoManager, copies the profile fields into a UserProtocol, and sends that with the
 * conGetUserInfoResult protocol id. Request and reply objects are kept in pools. getProtocolObject
 * hands out pooled request objects, and doCommand puts both objects back into their pools once it
 * is done, so later requests can reuse them.
 */
package cn.com.midelia.im.command.user;

import cn.com.midelia.core.command.BaseCommand;
import cn.com.midelia.core.server.AbstractClient;
import cn.com.midelia.im.cluster.cache.user.UserInfo;
import cn.com.midelia.im.cluster.cache.user.UserInfoManager;
import cn.com.midelia.im.protocol.ConProtocol;
import cn.com.midelia.im.protocol.user.GetUserInfoProtocol;
import cn.com.midelia.im.protocol.user.UserProtocol;

import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

import org.springframework.stereotype.Component;

/**
 * <p>
 * Description: 获取用户详细信息
 * </p>
 */
@Component
public class GetUserInfoCommand extends BaseCommand<AbstractClient, GetUserInfoProtocol> {

	/**
	 * 获取用户详细信息协议对象缓存
	 */
	protected Queue<UserProtocol> userProtocolQueue = new LinkedBlockingQueue<UserProtocol>();

	/**
	 * 命令执行函数
	 * 
	 * @param client
	 *            AbstractClient 客户端对象
	 * @param protocol
	 *            GetUserInfoProtocol 获取用户信息协议对象，参考 {@link GetUserInfoProtocol}
	 * @see GetUserInfoProtocol
	 */
	public void doCommand(AbstractClient client, GetUserInfoProtocol protocol) {
		// A pooled reply is reused when one is free, and a new one is made otherwise. Each field
		// is set again below, so values left over from an earlier request are overwritten.
		UserProtocol userProtocol = userProtocolQueue.poll();
		if (userProtocol == null) {
			userProtocol = new UserProtocol();
		}
		try {
			UserInfo userInfo = UserInfoManager.getInstance().getUserInfoAndDB(protocol.getUserId());
			userProtocol.setUserID(userInfo.getId());
			userProtocol.setDisplayName(userInfo.getDisplayName());
			userProtocol.setHeadFileName(userInfo.getHeadFileName());
			userProtocol.setWatchword(userInfo.getWatchword());
			userProtocol.setSex(userInfo.getSex());
			userProtocol.setAddFriendType(userInfo.getAddFriendType().intValue());
			userProtocol.setLoginName(userInfo.getAccount());
			client.sendProtocol(ConProtocol.conGetUserInfoResult, userProtocol);
		} finally {
			// Both objects go back into their pools even when the lookup or the send throws. The
			// request object must not be used after doCommand returns, because getProtocolObject
			// may hand it out again.
			readProtocolQueue.offer(protocol);
			userProtocolQueue.offer(userProtocol);
		}
	}

	/**
	 * 得到协议ID
	 * 
	 * @return int
	 */
	public int getProtocolID() {
		return ConProtocol.conGetUserInfo;
	}

	/**
	 * 从缓存中获取用户详细信息协议对象
	 * 
	 * @return GetUserInfoProtocol
	 */
	public GetUserInfoProtocol getProtocolObject() {
		// readProtocolQueue comes from BaseCommand and is refilled by doCommand. Each request
		// object therefore cycles from here to the caller, then to doCommand, and back into the
		// queue.
		GetUserInfoProtocol getUserInfoProtocol = readProtocolQueue.poll();
		if (getUserInfoProtocol == null) {
			getUserInfoProtocol = new GetUserInfoProtocol();
		}
		return getUserInfoProtocol;
	}

}
