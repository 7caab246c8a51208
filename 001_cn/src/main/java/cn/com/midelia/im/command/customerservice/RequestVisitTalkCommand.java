/*
 * Relays a request-visit-talk protocol to receID after setting its sender ID to the connection's
 * user ID. requestType 0 targets a registered User through UserManager and requestType 1 targets a
 * VisitorUser through SendProtocolToVisitUser. Both routes skip the send when the receiver is not
 * found, and other request types send nothing.
 */
package cn.com.midelia.im.command.customerservice;

import cn.com.midelia.core.command.BaseCommand;
import cn.com.midelia.core.server.AbstractClient;
import cn.com.midelia.im.cluster.UserManager;
import cn.com.midelia.im.cluster.customerservice.VisitorUser;
import cn.com.midelia.im.cluster.customerservice.VisitorUserManager;
import cn.com.midelia.im.cluster.logic.support.SendProtocolToVisitUser;
import cn.com.midelia.im.cluster.user.User;
import cn.com.midelia.im.protocol.ConProtocol;
import cn.com.midelia.im.protocol.RequestVisitTalkProtocol;

import org.springframework.stereotype.Component;

@Component
public class RequestVisitTalkCommand extends
		BaseCommand<AbstractClient, RequestVisitTalkProtocol> {

	@Override
	public void doCommand(AbstractClient client,
			RequestVisitTalkProtocol protocol) {
		protocol.setSendID( client.getUserID() );
		try {
			if (protocol.getRequestType() == 0) {
				User user = UserManager.getUser(protocol.getReceID());
				if (user != null) {
					client.sendTransitProtocol(
							ConProtocol.conRequestVisitVisitTalk,
							protocol, user);
				}
			}

			if (protocol.getRequestType() == 1) {
				VisitorUser visitorUser = VisitorUserManager.getInstance()
						.getVisitorUser(protocol.getReceID());
				// A visitor unknown to VisitorUserManager receives nothing, and the protocol is
				// still pooled.
				if (visitorUser != null) {
					SendProtocolToVisitUser.SendProtocol(
							client,
							ConProtocol.conRequestVisitVisitTalk,
							protocol, visitorUser, 1 , protocol.getSendID());
				}
			}
		} finally {
			// Runs even when a send throws, so the instance always goes back to the pool for
			// getProtocolObject.
			readProtocolQueue.offer(protocol);
		}
	}

	@Override
	public int getProtocolID() {
		return ConProtocol.conRequestVisitVisitTalk;
	}

	@Override
	public RequestVisitTalkProtocol getProtocolObject() {
		RequestVisitTalkProtocol requestVisitTalkProtocol = readProtocolQueue
				.poll();
		if (requestVisitTalkProtocol == null) {
			requestVisitTalkProtocol = new RequestVisitTalkProtocol();
		}
		return requestVisitTalkProtocol;
	}
}
