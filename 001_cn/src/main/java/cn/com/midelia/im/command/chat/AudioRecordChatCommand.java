/*
 * Handles an audio-record chat message from one user to a friend. It stamps the sender's ID and
 * display name onto the message, then forwards it if UserManager finds the friend, or stores it as
 * a pending message if not. Message objects are pooled: getProtocolObject reuses one from
 * readProtocolQueue, and doCommand puts it back when done.
 */
package cn.com.midelia.im.command.chat;

import cn.com.midelia.core.command.BaseCommand;
import cn.com.midelia.core.server.AbstractClient;
import cn.com.midelia.im.cluster.UserManager;
import cn.com.midelia.im.cluster.database.SaveReadyToSendProtocol;
import cn.com.midelia.im.cluster.user.User;
import cn.com.midelia.im.protocol.ConProtocol;
import cn.com.midelia.im.protocol.chat.AudioRecordChatProtocol;

import org.springframework.stereotype.Component;

/**
 * 好友音频文件聊天
 */
@Component
public class AudioRecordChatCommand extends BaseCommand<AbstractClient, AudioRecordChatProtocol> {

	@Override
	public void doCommand(AbstractClient client, AudioRecordChatProtocol protocol) {
		try {
			User user = client.getUser();
			// The sender fields are overwritten from the connection, so the recipient sees the
			// server-side user ID and name, not whatever the client sent in these fields.
			protocol.setUserID(client.getUserID());
			protocol.setDisplayName(user.getDisplayName());
			//转发
			user = UserManager.getUser(protocol.getFriendID());
			if (user != null) {
				client.safetySendTransitProtocol(ConProtocol.conAudioRecordChatNotice, protocol, user, client.getUserID());
			} 
			else {
				// 对方离线,保存为待发送消息
				SaveReadyToSendProtocol.save(client.getUserID(), protocol.getFriendID(), ConProtocol.conAudioRecordChatNotice, protocol, 0);
			}
		}
		finally{
			// Returned to the pool in finally, so it is recycled even if forwarding or saving
			// throws. It may be handed to the next request, so nothing should keep a reference to
			// it after this.
			readProtocolQueue.offer(protocol);
		}
	}

	@Override
	public int getProtocolID() {
		return ConProtocol.conAudioRecordChatNotice;
	}

	@Override
	public AudioRecordChatProtocol getProtocolObject() {
		AudioRecordChatProtocol protocol = readProtocolQueue.poll();
		if (protocol == null) protocol = new AudioRecordChatProtocol();
		return protocol;
	}
}
