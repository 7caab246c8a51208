/*
 * Relays a P2P video message from the connected client to the user named by its receiver ID.
 * doCommand sets the sender, forwards to an online receiver or stores the message for later
 * delivery, then returns the protocol to the shared readProtocolQueue. getProtocolObject takes
 * objects from that same queue, so an instance must not be used after doCommand returns.
 */
package cn.com.midelia.im.command.p2p.video;

import cn.com.midelia.core.command.BaseCommand;
import cn.com.midelia.core.server.AbstractClient;
import cn.com.midelia.im.cluster.UserManager;
import cn.com.midelia.im.cluster.database.SaveReadyToSendProtocol;
import cn.com.midelia.im.cluster.user.User;
import cn.com.midelia.im.protocol.ConProtocol;
import cn.com.midelia.im.protocol.p2p.video.P2PIDVideoProtocol;

import org.springframework.stereotype.Component;

/**
 * P2P双向视频
 * 
 */
@Component
public class P2PIDVideoCommand extends BaseCommand<AbstractClient, P2PIDVideoProtocol>{

	@Override
	public void doCommand(AbstractClient client, P2PIDVideoProtocol protocol) {
		try {
			// Overwrites any sender ID carried in the message with the connection's own user ID
			// before it is relayed or stored.
			protocol.setSendID(client.getUserID());
			//转发给对方
			User user = UserManager.getUser(protocol.getReceID());
			if (user != null) {
				/**
				 * 用户在线，直接转发
				 */
				client.sendTransitProtocol(ConProtocol.conP2PIDVideo,protocol, user);
			}else{
				/**
				 * 用户不在线，保存起来，等待用户在线在发送
				 */
				SaveReadyToSendProtocol.save(client.getUserID(), protocol.getReceID(), ConProtocol.conP2PIDVideo, protocol, 0);
			}
		}finally{
			/**
			 * 回收协议
			 */
			readProtocolQueue.offer(protocol);
		}
	}

	@Override
	public P2PIDVideoProtocol getProtocolObject() {
		P2PIDVideoProtocol protocol = readProtocolQueue.poll();
		if(protocol == null){
			protocol = new P2PIDVideoProtocol();
		}
		return protocol;
	}

	@Override
	public int getProtocolID() {
		return ConProtocol.conP2PIDVideo;
	}

}
