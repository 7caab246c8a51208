/*
 * Answers a client's heartbeat: marks the client active, echoes the same heartbeat object back
 * under the heartbeat protocol id, and recycles request objects through the inherited
 * readProtocolQueue.
 */
package cn.com.midelia.im.command;

import cn.com.midelia.core.command.BaseCommand;
import cn.com.midelia.core.server.AbstractClient;
import cn.com.midelia.im.protocol.ConProtocol;
import cn.com.midelia.im.protocol.login.HeartbeatProtocol;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.stereotype.Component;

@Component
public class HeartbeatCommand extends BaseCommand<AbstractClient, HeartbeatProtocol> {
	private Log log = LogFactory.getLog(HeartbeatCommand.class);

	@Override
	public void doCommand(AbstractClient client, HeartbeatProtocol protocol) {
		try {
			// The client.valid() check keeps the log line from reading the user of a client that
			// is not valid, and it is only evaluated when debug logging is on.
			if ((log.isDebugEnabled()) && client.valid())
				log.debug("user["
						+ client.getUser().getLoginName()
						+ "] address:[" + client.getIP()
						+ ":" + client.getPort()
						+ "] active ...");
			client.active();
			client.sendProtocol(ConProtocol.conHeartbeat, protocol);
		} finally {
			// Offered back in finally so the object returns to the pool even if sending throws.
			this.readProtocolQueue.offer(protocol);
		}
	}

	@Override
	public HeartbeatProtocol getProtocolObject() {
		HeartbeatProtocol heartbeatProtocol = this.readProtocolQueue.poll();
		if (heartbeatProtocol == null) {
			heartbeatProtocol = new HeartbeatProtocol();
		}
		return heartbeatProtocol;
	}

	@Override
	public int getProtocolID() {
		return ConProtocol.conHeartbeat;
	}
}
