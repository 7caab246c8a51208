/*
 * Removes the sending client from a group: doCommand passes the connection's user id and the
 * protocol's id to quitGroup. It then returns the protocol to readProtocolQueue, where
 * getProtocolObject looks for an instance before allocating a new one.
 */
package cn.com.midelia.im.command.group;

import cn.com.midelia.core.command.BaseCommand;
import cn.com.midelia.core.server.AbstractClient;
import cn.com.midelia.im.cluster.logic.IGroupLogic;
import cn.com.midelia.im.protocol.ConProtocol;
import cn.com.midelia.im.protocol.group.QuitGroupProtocol;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class QuitGroupCommand extends BaseCommand<AbstractClient, QuitGroupProtocol> {

	@Autowired
	private IGroupLogic groupLogic;

	@Override
	public void doCommand(AbstractClient client, QuitGroupProtocol protocol) {
		try {
			groupLogic.quitGroup(client.getUserID(), protocol.getId());
		} finally {
			// Offered back in finally, so a failing quitGroup still releases the instance for
			// reuse.
			readProtocolQueue.offer(protocol);
		}
	}

	@Override
	public QuitGroupProtocol getProtocolObject() {
		QuitGroupProtocol protocol = readProtocolQueue.poll();
		if (protocol == null) {
			protocol = new QuitGroupProtocol();
		}
		return protocol;
	}

	@Override
	public int getProtocolID() {
		return ConProtocol.conQuitGroup;
	}

}
