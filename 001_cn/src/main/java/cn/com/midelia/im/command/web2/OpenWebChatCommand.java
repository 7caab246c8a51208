/*
 * Looks up a user for a web chat and replies with that user's presence and profile. A positive id
 * in the request selects lookup by id, and any other id selects lookup by login name. When no user
 * is found, the reply carries state -1, id -1 and empty key and name strings. Otherwise it carries
 * the online state from UserManager, or the offline state when the user has no entry there. Reply
 * and request objects are pooled and put back in the finally block.
 */
package cn.com.midelia.im.command.web2;

import cn.com.midelia.core.command.BaseCommand;
import cn.com.midelia.core.server.AbstractClient;
import cn.com.midelia.im.cluster.UserManager;

import cn.com.midelia.im.cluster.cache.CacheManager;
import cn.com.midelia.im.cluster.cache.user.UserInfo;
import cn.com.midelia.im.cluster.user.User;
import cn.com.midelia.im.cluster.user.UserStateEnum;
import cn.com.midelia.im.protocol.ConProtocol;
import cn.com.midelia.im.protocol.web2.OpenWebChatProtocol;
import cn.com.midelia.im.protocol.web2.OpenWebChatResultProtocol;

import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

import org.springframework.stereotype.Component;

@Component
public class OpenWebChatCommand extends BaseCommand<AbstractClient, OpenWebChatProtocol> {

	/**
	 * 打开网页聊天结果协议对象缓存
	 */
	protected Queue<OpenWebChatResultProtocol> openWebChatResultProtocolQueue = new LinkedBlockingQueue<OpenWebChatResultProtocol>();

	
	{
		// The instance initializer runs for every instance and sets the allAnonymity flag
		// inherited from BaseCommand to true.
		allAnonymity=true ;
	}
	
	/**
	 * 执行命令
	 * 
	 * @param client
	 *            客户端
	 * @param protocol
	 *            协议
	 */
	public void doCommand(AbstractClient client, OpenWebChatProtocol protocol) {
		OpenWebChatResultProtocol openWebChatResultProtocol = openWebChatResultProtocolQueue.poll();
		if (openWebChatResultProtocol == null) {
			openWebChatResultProtocol = new OpenWebChatResultProtocol();
		}
		try {

			UserInfo userInfo = null;
			// An id of 0 or less falls through to lookup by login name. For example, id 0 with
			// login name "a" calls getUserInfo("a"). In that branch the requested login name is
			// written into the reply first, so a not-found reply still echoes it.
			if (protocol.getId() > 0) {
				userInfo = CacheManager.getInstance().getUserInfoManager().getUserInfoAndDB(protocol.getId());
			} else {
				userInfo = cacheManager.getUserInfoManager().getUserInfo(protocol.getLoginName());
				openWebChatResultProtocol.setLoginName(protocol.getLoginName()) ;
			}
			if (userInfo == null) {
				if (protocol.getId() > 0) {
					log.error("OpenWebChatCommand 找不到用户" + protocol.getId());
				} else {
					log.error("OpenWebChatCommand 找不到用户" + protocol.getLoginName());
				}
				// The not-found reply is sent and the method returns early. The finally block
				// still returns both objects to their pools.
				openWebChatResultProtocol.setState(-1);
				openWebChatResultProtocol.setId(-1);
				openWebChatResultProtocol.setClientKey("");
				openWebChatResultProtocol.setDisplayName("");
				client.sendProtocol(ConProtocol.conWeb2OpenWebChatResult, openWebChatResultProtocol);
				return;
			}

			// Presence comes from the live User record when one exists. A user missing from
			// UserManager is reported as offline.
			User user = UserManager.getUser(userInfo.getId());
			if (user != null) {
				openWebChatResultProtocol.setState(user.getUserState().getUserStateEnum().intValue());
			} else {
				openWebChatResultProtocol.setState(UserStateEnum.getOffline().intValue());
			}
			openWebChatResultProtocol.setDisplayName(userInfo.getDisplayName());
			openWebChatResultProtocol.setId(userInfo.getId());
			openWebChatResultProtocol.setLoginName(userInfo.getAccount());
			openWebChatResultProtocol.setHeadFileName(userInfo.getHeadFileName());

			client.sendProtocol(ConProtocol.conWeb2OpenWebChatResult, openWebChatResultProtocol);
		} finally {
			// This runs on every path, including the early return and exceptions, so pooled
			// objects are always offered back.
			openWebChatResultProtocolQueue.offer(openWebChatResultProtocol);
			readProtocolQueue.offer(protocol);
		}

	}
	
	/**
	 * 获取打开网页聊天协议对象
	 * 
	 * @return OpenWebChatProtocol
	 */
	public OpenWebChatProtocol getProtocolObject() {
		// Hands out a pooled request object, or a new one when the pool is empty. doCommand
		// refills the pool.
		OpenWebChatProtocol protocol = readProtocolQueue.poll();
		if (protocol == null) {
			protocol = new OpenWebChatProtocol();
		}
		return protocol;
	}

	/**
	 * 获取协议编号
	 * 
	 * @return int 协议号
	 */
	public int getProtocolID() {
		return ConProtocol.conWeb2OpenWebChat;
	}

}
