/*
 * Stores a received message through SaveChatLog.saveSysMessage and sends no reply. Message objects
 * are pooled: getProtocolObject takes them from readProtocolQueue, and they are given back after
 * saving.
 */
package cn.com.midelia.im.command.chatlog;

import cn.com.midelia.core.command.BaseCommand;
import cn.com.midelia.core.server.AbstractClient;
import cn.com.midelia.im.cluster.database.SaveChatLog;
import cn.com.midelia.im.protocol.ConProtocol;
import cn.com.midelia.im.protocol.friend.MessageProtocol;

import org.springframework.stereotype.Component;

@Component
public class SaveChatLogCommand extends BaseCommand<AbstractClient, MessageProtocol> {

	@Override
	public void doCommand(AbstractClient client, MessageProtocol protocol) {
		try {
			SaveChatLog.saveSysMessage(protocol);
		}
		finally{
			// Offered back in finally, so a failed save still returns the object to the pool.
			readProtocolQueue.offer(protocol);
		}
	}

	@Override
	public MessageProtocol getProtocolObject() {
		MessageProtocol protocol = readProtocolQueue.poll();
		if (protocol == null) protocol = new MessageProtocol();
		return protocol;
	}

	@Override
	public int getProtocolID() {
		return ConProtocol.conSaveChatLog;
	}

}
