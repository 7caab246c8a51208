/*
 * Answers a visit heartbeat by sending the same protocol through a transit send addressed with
 * this connection's own user, server and client IDs. The protocol is then pooled for reuse by
 * getProtocolObject.
 */
package cn.com.midelia.im.command.customerservice;

import cn.com.midelia.core.command.BaseCommand;
import cn.com.midelia.core.server.AbstractClient;
import cn.com.midelia.im.protocol.ConProtocol;
import cn.com.midelia.im.protocol.VisitHeartbeatProtocol;

import org.springframework.stereotype.Component;

@Component
public class VisitHeartbeatCommand extends
		BaseCommand<AbstractClient, VisitHeartbeatProtocol> {

	@Override
	public void doCommand(AbstractClient client,
			VisitHeartbeatProtocol protocol) {
		try
		{
			// Unlike the other visit commands, no sender ID is set and no receiver is taken from
			// the protocol.
			client.sendTransitProtocol( ConProtocol.conVisitHeartbeat , protocol , client.getUserID() , 1 , client.getServerID() , client.getClientID() );
		}
		finally{
			readProtocolQueue.offer( protocol );
		}
	}

	@Override
	public int getProtocolID() {
		return ConProtocol.conVisitHeartbeat;
	}

	@Override
	public VisitHeartbeatProtocol getProtocolObject() {
		VisitHeartbeatProtocol visitHeartbeatProtocol = readProtocolQueue.poll();
		if( visitHeartbeatProtocol == null )
		{
			visitHeartbeatProtocol = new VisitHeartbeatProtocol();
		}
		return visitHeartbeatProtocol;
	}
}
