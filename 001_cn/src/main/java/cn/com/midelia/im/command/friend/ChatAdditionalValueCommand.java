/*
 * Relays an additional-value message from the calling user to a receiver. When no positive
 * receiver id is given, the receiver is found by login name through the UserInfoManager cache. A
 * receiver found in UserManager gets the message at once; otherwise it is stored through
 * SaveReadyToSendProtocol. The request object goes back to readProtocolQueue afterwards for reuse.
 */
package cn.com.midelia.im.command.friend;

import cn.com.midelia.core.command.BaseCommand;
import cn.com.midelia.core.server.AbstractClient;
import cn.com.midelia.im.cluster.UserManager;
import cn.com.midelia.im.cluster.cache.user.UserInfo;
import cn.com.midelia.im.cluster.cache.user.UserInfoManager;
import cn.com.midelia.im.cluster.database.SaveReadyToSendProtocol;
import cn.com.midelia.im.cluster.user.User;
import cn.com.midelia.im.protocol.ConProtocol;
import cn.com.midelia.im.protocol.friend.ChatAdditionalValueProtocol;

import org.springframework.stereotype.Component;

@Component
public class ChatAdditionalValueCommand extends BaseCommand<AbstractClient, ChatAdditionalValueProtocol>{

	@Override
	public void doCommand(AbstractClient client, ChatAdditionalValueProtocol protocol) {
		// The sender id comes from the connection and replaces whatever the request carried.
		protocol.setSendID(client.getUserID());
		try{
			// no receiver id given: resolve it from the login name
			if((protocol.getReceID() <= 0)){
				UserInfo userInfo=UserInfoManager.getInstance().getUserInfo(protocol.getReceLoginName());
				// If the login name is unknown, the id keeps its non-positive value and the lookup
				// below uses it as is.
				if(userInfo!=null){
					protocol.setReceID(userInfo.getId());
				}
			}
			User user = UserManager.getUser(protocol.getReceID());
			if(user != null){
				// The same request object is forwarded, now carrying the resolved sender and
				// receiver ids.
				client.sendTransitProtocol(ConProtocol.conAdditionalValue, protocol, user);
			}else{
				// This command stores with a last argument of 1, while the custom face command
				// passes 0.
				SaveReadyToSendProtocol.save(protocol.getSendID(), protocol.getReceID(), ConProtocol.conAdditionalValue, protocol,1);
			}
		}finally{
			readProtocolQueue.offer(protocol);
		}
	}

	@Override
	public int getProtocolID() {
		return ConProtocol.conAdditionalValue;
	}

	@Override
	public ChatAdditionalValueProtocol getProtocolObject() {
		ChatAdditionalValueProtocol chatAdditionalValueProtocol=readProtocolQueue.poll();
		if(chatAdditionalValueProtocol==null){
			chatAdditionalValueProtocol=new ChatAdditionalValueProtocol();
		}
		return chatAdditionalValueProtocol;
	}

}
