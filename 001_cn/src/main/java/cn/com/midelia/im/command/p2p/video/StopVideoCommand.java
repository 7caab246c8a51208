/*
 * Relays a notice that the sender has stopped watching the other side's video. The sender ID is
 * set from the connection, and the notice goes directly to an online receiver or is saved for
 * delivery later. In finally the object is returned to readProtocolQueue, the pool that
 * getProtocolObject reuses.
 */
package cn.com.midelia.im.command.p2p.video;

import cn.com.midelia.core.command.BaseCommand;
import cn.com.midelia.core.server.AbstractClient;
import cn.com.midelia.im.cluster.UserManager;
import cn.com.midelia.im.cluster.database.SaveReadyToSendProtocol;
import cn.com.midelia.im.cluster.user.User;
import cn.com.midelia.im.protocol.ConProtocol;
import cn.com.midelia.im.protocol.p2p.video.StopVideoProtocol;

import org.springframework.stereotype.Component;

/**
 * 停止观看对方的视频
 * 
 */
@Component
public class StopVideoCommand extends BaseCommand<AbstractClient, StopVideoProtocol>{

	@Override
	public void doCommand(AbstractClient client, StopVideoProtocol protocol) {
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
				client.sendTransitProtocol(ConProtocol.conStopVideo,protocol, user);
			}else{
				/**
				 * 用户不在线，保存起来，等待用户在线在发送
				 */
				SaveReadyToSendProtocol.save(client.getUserID(), protocol.getReceID(), ConProtocol.conStopVideo, protocol, 0);
			}
		}finally{
			/**
			 * 回收协议
			 */
			readProtocolQueue.offer(protocol);
		}
	}

	@Override
	public StopVideoProtocol getProtocolObject() {
		// Reuses a pooled instance when one is available; a new object is created only when the
		// queue is empty.
		StopVideoProtocol protocol = readProtocolQueue.poll();
		if(protocol == null){
			protocol = new StopVideoProtocol();
		}
		return protocol;
	}

	@Override
	public int getProtocolID() {
		return ConProtocol.conStopVideo;
	}

}
