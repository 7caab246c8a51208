/*
 * Relays a request to open the other side's video. The sender's ID and display name are filled in
 * from the connected client, then the message goes straight to the receiver if online or is saved
 * for later delivery. On every path the protocol is offered back to readProtocolQueue, the pool
 * getProtocolObject draws from, so it is reused once doCommand ends.
 */
package cn.com.midelia.im.command.p2p.video;

import cn.com.midelia.core.command.BaseCommand;
import cn.com.midelia.core.server.AbstractClient;
import cn.com.midelia.im.cluster.UserManager;
import cn.com.midelia.im.cluster.database.SaveReadyToSendProtocol;
import cn.com.midelia.im.cluster.user.User;
import cn.com.midelia.im.protocol.ConProtocol;
import cn.com.midelia.im.protocol.p2p.video.RequestVideoProtocol;

import org.springframework.stereotype.Component;

/**
 * 请求打开对方视频
 * 
 */
@Component
public class RequestVideoCommand extends BaseCommand<AbstractClient, RequestVideoProtocol>{

	@Override
	public void doCommand(AbstractClient client, RequestVideoProtocol protocol) {
		try {
			/**
			 * 转发给对方
			 */
			User user = client.getUser();
			protocol.setSendID(client.getUserID());
			// The display name comes from the sender's own User, read before the same variable is
			// reused for the receiver lookup.
			protocol.setDisplayName(user.getDisplayName());
			//转发给对方
			user = UserManager.getUser(protocol.getReceID());
			if(user != null){
				/**
				 * 用户在线，直接转发
				 */
				client.sendTransitProtocol(ConProtocol.conRequestVideo,protocol, user);
			}else{
				/**
				 * 用户不在线，保存起来，等待用户在线在发送
				 */
				SaveReadyToSendProtocol.save(client.getUserID(), protocol.getReceID(), ConProtocol.conRequestVideo, protocol, 0);
			}
		}finally{
			/**
			 * 回收协议
			 */
			readProtocolQueue.offer(protocol);
		}
	}

	@Override
	public RequestVideoProtocol getProtocolObject() {
		RequestVideoProtocol protocol = readProtocolQueue.poll();
		if(protocol == null){
			protocol = new RequestVideoProtocol();
		}
		return protocol;
	}

	@Override
	public int getProtocolID() {
		return ConProtocol.conRequestVideo;
	}

}
