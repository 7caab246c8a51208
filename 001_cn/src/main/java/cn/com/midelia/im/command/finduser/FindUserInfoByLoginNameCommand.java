/*
 * Looks up a user by login name in the shared UserInfoManager cache and replies with the user's
 * login name, id and the request's additional value. Result objects come from a pooled queue and
 * request objects from the inherited readProtocolQueue. Both are offered back in the finally
 * block, even when no reply is sent.
 */
package cn.com.midelia.im.command.finduser;

import cn.com.midelia.core.command.BaseCommand;
import cn.com.midelia.core.server.AbstractClient;
import cn.com.midelia.im.cluster.cache.user.UserInfo;
import cn.com.midelia.im.cluster.cache.user.UserInfoManager;
import cn.com.midelia.im.protocol.ConProtocol;
import cn.com.midelia.im.protocol.finduser.FindUserInfoByLoginNameProtocol;
import cn.com.midelia.im.protocol.finduser.FindUserInfoByLoginNameResultProtocol;

import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

import org.springframework.stereotype.Component;

@Component
public class FindUserInfoByLoginNameCommand extends BaseCommand<AbstractClient,FindUserInfoByLoginNameProtocol>{
	/**
	 * Pool of reusable result objects. The three fields set below are overwritten on each hit, so
	 * a reused object goes out with the current lookup's values.
	 */
	protected Queue<FindUserInfoByLoginNameResultProtocol>findUserInfoByLoginNameResultProtocolQueue=new LinkedBlockingQueue<FindUserInfoByLoginNameResultProtocol>();

	@Override
	public void doCommand(AbstractClient client,FindUserInfoByLoginNameProtocol protocol) {
		FindUserInfoByLoginNameResultProtocol findUserInfoByLoginNameResultProtocol = findUserInfoByLoginNameResultProtocolQueue.poll();
		if (findUserInfoByLoginNameResultProtocol == null) {
			findUserInfoByLoginNameResultProtocol = new FindUserInfoByLoginNameResultProtocol();
		}
		try{
			UserInfo userInfo=UserInfoManager.getInstance().getUserInfo(protocol.getLoginName());
			// For an unknown login name, no reply is sent and the client gets nothing back.
			if(userInfo!=null){
				findUserInfoByLoginNameResultProtocol.setLoginName(userInfo.getLoginName());
				findUserInfoByLoginNameResultProtocol.setId(userInfo.getId());
				findUserInfoByLoginNameResultProtocol.setAdditional(protocol.getAdditional());
				client.sendProtocol(ConProtocol.conFindUserInfoByLoginResult,findUserInfoByLoginNameResultProtocol);
			}
		}finally{
			// The request goes back to the pool that getProtocolObject draws from.
			readProtocolQueue.offer(protocol);
			findUserInfoByLoginNameResultProtocolQueue.offer(findUserInfoByLoginNameResultProtocol);
		}	
	}

	@Override
	public int getProtocolID() {
		return ConProtocol.conFindUserInfoByLogin;
	}

	@Override
	public FindUserInfoByLoginNameProtocol getProtocolObject() {
		// Reuses a request object returned by an earlier doCommand, or makes a new one when the
		// pool is empty.
		FindUserInfoByLoginNameProtocol findUserInfoByLoginNameProtocol=readProtocolQueue.poll();
		if(findUserInfoByLoginNameProtocol==null){
			findUserInfoByLoginNameProtocol=new FindUserInfoByLoginNameProtocol();
		}
		return findUserInfoByLoginNameProtocol;
	}
}
