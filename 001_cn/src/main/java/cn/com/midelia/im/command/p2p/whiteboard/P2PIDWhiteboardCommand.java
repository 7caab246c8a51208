/*
 * Relays a whiteboard change from the connected client to the receiver named in the message.
 * doCommand sets the sender ID from the connection, then forwards the change to an online receiver
 * or stores it for later delivery. In finally it returns the object to readProtocolQueue, from
 * which getProtocolObject hands out instances, so one object serves many messages.
 */
package cn.com.midelia.im.command.p2p.whiteboard;

import cn.com.midelia.core.command.BaseCommand;
import cn.com.midelia.core.server.AbstractClient;
import cn.com.midelia.im.cluster.UserManager;
import cn.com.midelia.im.cluster.database.SaveReadyToSendProtocol;
import cn.com.midelia.im.cluster.user.User;
import cn.com.midelia.im.protocol.ConProtocol;
import cn.com.midelia.im.protocol.p2p.whiteboard.P2PIDWhiteboardProtocol;

import org.springframework.stereotype.Component;

/**
 * 白板-变更白板
 * 
 */
@Component
public class P2PIDWhiteboardCommand extends BaseCommand<AbstractClient, P2PIDWhiteboardProtocol>{
	
	@Override
	public void doCommand(AbstractClient client, P2PIDWhiteboardProtocol protocol) {
		try {
			protocol.setSendID(client.getUserID());
			//转发给对方
			User user = UserManager.getUser(protocol.getReceID());
			// Only a null lookup counts as offline; the offline copy is saved under the same
			// protocol ID used for direct forwarding.
			if (user != null) {
				/**
				 * 用户在线，直接转发
				 */
				client.sendTransitProtocol(ConProtocol.conP2PIDWhiteboard,protocol, user);
			}else{
				/**
				 * 用户不在线，保存起来，等待用户在线在发送
				 */
				SaveReadyToSendProtocol.save(client.getUserID(), protocol.getReceID(), ConProtocol.conP2PIDWhiteboard, protocol, 0);
			}
		}finally{
			/**
			 * 回收协议
			 */
			readProtocolQueue.offer(protocol);
		}
	}

	@Override
	public P2PIDWhiteboardProtocol getProtocolObject() {
		P2PIDWhiteboardProtocol protocol = readProtocolQueue.poll();
		if(protocol == null){
			protocol = new P2PIDWhiteboardProtocol();
		}
		return protocol;
	}

	@Override
	public int getProtocolID() {
		return ConProtocol.conP2PIDWhiteboard;
	}

}
