/*
 * Relays a request to open a whiteboard with the other user. The sender ID is set from the
 * connection, and the request is forwarded to an online receiver or saved for delivery once that
 * user is online. getProtocolObject takes objects from readProtocolQueue, and doCommand returns
 * them there in finally, including when forwarding throws.
 */
package cn.com.midelia.im.command.p2p.whiteboard;

import cn.com.midelia.core.command.BaseCommand;
import cn.com.midelia.core.server.AbstractClient;
import cn.com.midelia.im.cluster.UserManager;
import cn.com.midelia.im.cluster.database.SaveReadyToSendProtocol;
import cn.com.midelia.im.cluster.user.User;
import cn.com.midelia.im.protocol.ConProtocol;
import cn.com.midelia.im.protocol.p2p.whiteboard.RequestWhiteboardProtocol;

import org.springframework.stereotype.Component;

/**
 * 白板-请求白板
 * 
 */
@Component
public class RequestWhiteboardCommand extends BaseCommand<AbstractClient, RequestWhiteboardProtocol>{

	@Override
	public void doCommand(AbstractClient client, RequestWhiteboardProtocol protocol) {
		// Every use of the protocol sits inside this try, so recycling in finally happens only
		// after the last use.
		try {
			/**
			 * 转发给对方
			 */
			protocol.setSendID(client.getUserID());
			//转发给对方
			User user = UserManager.getUser(protocol.getReceID());
			if(user != null){
				/**
				 * 用户在线，直接转发
				 */
				client.sendTransitProtocol(ConProtocol.conRequestWhiteboard,protocol, user);
			}else{
				/**
				 * 用户不在线，保存起来，等待用户在线在发送
				 */
				SaveReadyToSendProtocol.save(client.getUserID(), protocol.getReceID(), ConProtocol.conRequestWhiteboard, protocol, 0);
			}
		}finally{
			/**
			 * 回收协议
			 */
			readProtocolQueue.offer(protocol);
		}
	}

	@Override
	public RequestWhiteboardProtocol getProtocolObject() {
		RequestWhiteboardProtocol protocol = readProtocolQueue.poll();
		if(protocol == null){
			protocol = new RequestWhiteboardProtocol();
		}
		return protocol;
	}

	@Override
	public int getProtocolID() {
		return ConProtocol.conRequestWhiteboard;
	}

}
