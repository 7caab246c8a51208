/*
 * Answers a client's request for service tickets. It reads the requested count, asks the SSO
 * authority manager for that many tickets based on the user's main ticket, and sends them back in
 * a result protocol. Request and result objects are reused through pools: getProtocolObject hands
 * out a pooled request, and doCommand returns both objects to their queues when it finishes.
 */
package cn.com.midelia.im.command.authority;

import cn.com.midelia.core.command.BaseCommand;
import cn.com.midelia.core.server.AbstractClient;
import cn.com.midelia.im.cluster.auth.SSOAuthorityManager;
import cn.com.midelia.im.cluster.user.User;
import cn.com.midelia.im.protocol.ConProtocol;
import cn.com.midelia.im.protocol.authority.GetClientKeyProtocol;
import cn.com.midelia.im.protocol.authority.GetClientKeyResultProtocol;

import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

import org.springframework.stereotype.Component;

/**
 * 获取客户端串
 */

@Component
public class GetClientKeyCommand extends BaseCommand<AbstractClient, GetClientKeyProtocol> {
	
	/**
	 * Pool of reusable result objects, held in a thread-safe queue.
	 */
	protected Queue<GetClientKeyResultProtocol> getClientKeyResultProtocolQueue = new LinkedBlockingQueue<GetClientKeyResultProtocol>();

	@Override
	public void doCommand(AbstractClient client, GetClientKeyProtocol protocol) { 
		// Reuses a pooled result if one is free; otherwise a new one is created.
		GetClientKeyResultProtocol getClientKeyResultProtocol = getClientKeyResultProtocolQueue.poll();
		if (getClientKeyResultProtocol == null) getClientKeyResultProtocol = new GetClientKeyResultProtocol();
		 
		try {                                       
			User user = client.getUser();
			// A negative count gets no keys; at most the 10 a login hands out are given at a time.
			int keyCount = Math.min(Math.max(protocol.getKeyCount(), 0), 10);
			String[] clientKey = new String[keyCount];
			for(int i=0;i<keyCount;i++){
				// Each slot gets its own call, so a count of 3 yields three tickets, all requested
				// with the same main ticket.
				clientKey[i] = SSOAuthorityManager.getInstance().getServiceTicket(user.getMainTicket());
			}
			getClientKeyResultProtocol.setClientKey(clientKey);
			
			client.sendProtocol(ConProtocol.conGetClientKeyResult, getClientKeyResultProtocol);
			
			clientKey = null;
		} finally {
			// The finally block returns both objects to their pools even if ticket lookup or
			// sending throws.
			readProtocolQueue.offer(protocol);
			getClientKeyResultProtocolQueue.offer(getClientKeyResultProtocol);
		}
	}

	@Override
	public GetClientKeyProtocol getProtocolObject() {
		// Takes a pooled request object when one is available, so objects returned by doCommand
		// are reused.
		GetClientKeyProtocol protocol = readProtocolQueue.poll();
		if (protocol == null)
			protocol = new GetClientKeyProtocol();
		return protocol;
	}

	@Override
	public int getProtocolID() {
		return ConProtocol.conGetClientKey;
	}

}
