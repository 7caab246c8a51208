/*
 * Relays the reply to a whiteboard request back to the requesting user. The sender ID is set from
 * the connection, then the reply is forwarded if the receiver is online or saved for later
 * delivery otherwise. Objects are pooled through readProtocolQueue: getProtocolObject takes them
 * and doCommand returns them in finally.
 */
package cn.com.midelia.im.command.p2p.whiteboard;

import cn.com.midelia.core.command.BaseCommand;
import cn.com.midelia.core.server.AbstractClient;
import cn.com.midelia.im.cluster.UserManager;
import cn.com.midelia.im.cluster.database.SaveReadyToSendProtocol;
import cn.com.midelia.im.cluster.user.User;
import cn.com.midelia.im.protocol.ConProtocol;
import cn.com.midelia.im.protocol.p2p.whiteboard.ResponsionWhiteboardProtocol;

import org.springframework.stereotype.Component;

/**
 * 白板-请求白板的回复
 * 
 */
@Component
public class ResponsionWhiteboardCommand extends BaseCommand<AbstractClient, ResponsionWhiteboardProtocol>{

	@Override
	public void doCommand(AbstractClient client, ResponsionWhiteboardProtocol protocol) {
		try {
			/**
			 * 转发给对方
			 */
			protocol.setSendID(client.getUserID());
			//转发给对方
			User user = UserManager.getUser(protocol.getReceID());
			// Online means UserManager returned a User for the receiver ID; in that case the
			// saved-message path is skipped entirely.
			if(user != null){
				/**
				 * 用户在线，直接转发
				 */
				client.sendTransitProtocol(ConProtocol.conResponsionWhiteboard,protocol, user);
			}else{
				/**
				 * 用户不在线，保存起来，等待用户在线在发送
				 */
				SaveReadyToSendProtocol.save(client.getUserID(), protocol.getReceID(), ConProtocol.conResponsionWhiteboard, protocol, 0);
			}
		}finally{
			/**
			 * 回收协议
			 */
			readProtocolQueue.offer(protocol);
		}
	}

	@Override
	public ResponsionWhiteboardProtocol getProtocolObject() {
		ResponsionWhiteboardProtocol protocol = readProtocolQueue.poll();
		if(protocol == null){
			protocol = new ResponsionWhiteboardProtocol();
		}
		return protocol;
	}

	@Override
	public int getProtocolID() {
		return ConProtocol.conResponsionWhiteboard;
	}

}
