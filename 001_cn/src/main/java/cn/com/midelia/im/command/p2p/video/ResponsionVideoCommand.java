/*
 * Relays the reply to a video request back to the requester, setting the sender ID from the
 * connection and either forwarding it to an online user or saving it for later delivery. Protocol
 * objects are pooled: getProtocolObject reuses one from readProtocolQueue or builds a new one, and
 * doCommand puts it back in finally even if forwarding throws.
 */
package cn.com.midelia.im.command.p2p.video;

import cn.com.midelia.core.command.BaseCommand;
import cn.com.midelia.core.server.AbstractClient;
import cn.com.midelia.im.cluster.UserManager;
import cn.com.midelia.im.cluster.database.SaveReadyToSendProtocol;
import cn.com.midelia.im.cluster.user.User;
import cn.com.midelia.im.protocol.ConProtocol;
import cn.com.midelia.im.protocol.p2p.video.ResponsionVideoProtocol;

import org.springframework.stereotype.Component;

/**
 * 对方视频请求的回复
 * 能过或拒绝
 * 
 */
@Component
public class ResponsionVideoCommand extends BaseCommand<AbstractClient, ResponsionVideoProtocol>{

	/**
	 * Returns the same constant as getProtocolID, which is also the ID used to tag the forwarded
	 * or saved reply.
	 */
	public int getCommandID() {
		return ConProtocol.conResponsionVideo;
	}

	@Override
	public void doCommand(AbstractClient client, ResponsionVideoProtocol protocol) {
		try {
			/**
			 * 转发给对方
			 */
			protocol.setSendID(client.getUserID());
			//转发给对方
			User user = UserManager.getUser(protocol.getReceID());
			// A null lookup result counts as offline, so the reply is saved under this protocol ID
			// rather than dropped.
			if(user != null){
				/**
				 * 用户在线，直接转发
				 */
				client.sendTransitProtocol(ConProtocol.conResponsionVideo,protocol, user);
			}else{
				/**
				 * 用户不在线，保存起来，等待用户在线在发送
				 */
				SaveReadyToSendProtocol.save(client.getUserID(), protocol.getReceID(), ConProtocol.conResponsionVideo, protocol, 0);
			}
		}finally{
			/**
			 * 回收协议
			 */
			readProtocolQueue.offer(protocol);
		}
	}

	@Override
	public ResponsionVideoProtocol getProtocolObject() {
		ResponsionVideoProtocol protocol = readProtocolQueue.poll();
		if(protocol == null){
			protocol = new ResponsionVideoProtocol();
		}
		return protocol;
	}

	@Override
	public int getProtocolID() {
		return ConProtocol.conResponsionVideo;
	}

}
