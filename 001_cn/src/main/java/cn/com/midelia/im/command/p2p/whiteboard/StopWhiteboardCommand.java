/*
 * Relays a notice ending a whiteboard session to the other user, with the sender ID taken from the
 * connection rather than from the message. The notice is forwarded if the receiver is online and
 * saved for later delivery otherwise. The protocol object is returned in finally to
 * readProtocolQueue, the same pool getProtocolObject draws from.
 */
package cn.com.midelia.im.command.p2p.whiteboard;

import cn.com.midelia.core.command.BaseCommand;
import cn.com.midelia.core.server.AbstractClient;
import cn.com.midelia.im.cluster.UserManager;
import cn.com.midelia.im.cluster.database.SaveReadyToSendProtocol;
import cn.com.midelia.im.cluster.user.User;
import cn.com.midelia.im.protocol.ConProtocol;
import cn.com.midelia.im.protocol.p2p.whiteboard.StopWhiteboardProtocol;

import org.springframework.stereotype.Component;

/**
 * 白板-结束白板
 * 
 */
@Component
public class StopWhiteboardCommand extends BaseCommand<AbstractClient, StopWhiteboardProtocol>{

	@Override
	public void doCommand(AbstractClient client, StopWhiteboardProtocol protocol) {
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
				client.sendTransitProtocol(ConProtocol.conStopWhiteboard,protocol, user);
			}else{
				/**
				 * 用户不在线，保存起来，等待用户在线在发送
				 */
				SaveReadyToSendProtocol.save(client.getUserID(), protocol.getReceID(), ConProtocol.conStopWhiteboard, protocol, 0);
			}
		}finally{
			/**
			 * 回收协议
			 */
			readProtocolQueue.offer(protocol);
		}
	}

	@Override
	public StopWhiteboardProtocol getProtocolObject() {
		StopWhiteboardProtocol protocol = readProtocolQueue.poll();
		if(protocol == null){
			protocol = new StopWhiteboardProtocol();
		}
		return protocol;
	}

	/**
	 * The ID returned here is the same constant used to tag the forwarded or saved notice in
	 * doCommand.
	 */
	@Override
	public int getProtocolID() {
		return ConProtocol.conStopWhiteboard;
	}

}
