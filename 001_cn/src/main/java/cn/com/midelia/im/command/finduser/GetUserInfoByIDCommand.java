/*
 * Loads a user record by id through the user business service and replies with the user's base
 * fields and add-friend type, plus the request's additional value. Unlike the login-name lookup, a
 * reply also goes out for an unknown id. Result objects are pooled in a queue, and request objects
 * are drawn from and returned to the inherited readProtocolQueue. Both are offered back in the
 * finally block.
 */
package cn.com.midelia.im.command.finduser;

import cn.com.midelia.core.command.BaseCommand;
import cn.com.midelia.core.server.AbstractClient;
import cn.com.midelia.im.protocol.ConProtocol;
import cn.com.midelia.im.protocol.ProtocolConvert;
import cn.com.midelia.im.protocol.finduser.FindUserInfoProtocol;
import cn.com.midelia.im.protocol.finduser.FindUserInfoResultProtocol;
import cn.com.midelia.wyt.model.po.std.WytUser;
import cn.com.midelia.wyt.model.user.biz.IWytUserBiz;

import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class GetUserInfoByIDCommand extends BaseCommand<AbstractClient,FindUserInfoProtocol>{
	@Autowired
	private IWytUserBiz wytUserBiz;
	/**
	 * Pool of reusable result objects, filled by ProtocolConvert on each hit.
	 */
	protected Queue<FindUserInfoResultProtocol> findUserInfoResultProtocolQueue = new LinkedBlockingQueue<FindUserInfoResultProtocol>();
	@Override
	public void doCommand(AbstractClient client,FindUserInfoProtocol protocol) {
		FindUserInfoResultProtocol findUserInfoResultProtocol=findUserInfoResultProtocolQueue.poll();
		if(findUserInfoResultProtocol==null){
			findUserInfoResultProtocol=new FindUserInfoResultProtocol();
		}
		try{
			WytUser wytUser = wytUserBiz.getById(protocol.getId());
	        // For an unknown id the reply is still sent, on a fresh object with no user fields
	        // set.
	        if(wytUser !=null){
	        	// The identity type is set to 0 on the loaded object before conversion, so the
	        	// reply carries 0 whatever value was stored.
	        	wytUser.setIdentityType(0);
	        	// Copies the user's base fields into the pooled result object.
	        	ProtocolConvert.WytUserToUserBaseProtocol(wytUser,findUserInfoResultProtocol);
	        	findUserInfoResultProtocol.setAddFriendType(wytUser.getAddFriendType());
	        }else{
	        	// The polled object is discarded here. The new one is what the finally block puts
	        	// back into the pool.
	        	findUserInfoResultProtocol=new FindUserInfoResultProtocol();
	        }
	        findUserInfoResultProtocol.setAdditional(protocol.getAdditional());
	        client.sendProtocol(ConProtocol.conGetUserInfoByIDResult, findUserInfoResultProtocol);
		}finally{
			// Runs even when getById throws, so the request object is still reused.
			readProtocolQueue.offer(protocol);
			findUserInfoResultProtocolQueue.offer(findUserInfoResultProtocol);
		}
	}
	@Override
	public FindUserInfoProtocol getProtocolObject() {
		FindUserInfoProtocol protocol=readProtocolQueue.poll();
		if(protocol==null){
			protocol=new FindUserInfoProtocol();
		}
		return protocol;
	}

	@Override
	public int getProtocolID() {
		return ConProtocol.conGetUserInfoByID;
	}
}
