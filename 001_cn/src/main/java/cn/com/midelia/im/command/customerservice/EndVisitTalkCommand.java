/*
 * Relays an end-visit-talk protocol to receID, with the sender ID forced to the connection's user
 * ID. endType 0 targets a registered User through UserManager, endType 1 targets a VisitorUser
 * through SendProtocolToVisitUser, and other values send nothing. The protocol goes back to
 * readProtocolQueue either way.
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
import cn.com.midelia.im.protocol.EndVisitTalkProtocol;

import org.springframework.stereotype.Component;

@Component
public class EndVisitTalkCommand extends
		BaseCommand<AbstractClient, EndVisitTalkProtocol> {
	@Override
	public void doCommand(AbstractClient client, EndVisitTalkProtocol protocol) {
		protocol.setSendID( client.getUserID() );
		try {
			if (protocol.getEndType() == 0) {
				User user = UserManager.getUser(protocol.getReceID());
				// A receID with no online User is dropped without notice.
				if (user != null) {
					client.sendTransitProtocol(
							ConProtocol.conEndVisitTalk,
							protocol, user);
				}
			}
			if (protocol.getEndType() == 1) {
				VisitorUser visitorUser = VisitorUserManager.getInstance()
						.getVisitorUser(protocol.getReceID());
				SendProtocolToVisitUser.SendProtocol(
						client,
						ConProtocol.conEndVisitTalk,
						protocol, visitorUser, 2, protocol.getSendID());
			}
		} finally {
			readProtocolQueue.offer(protocol);
		}
	}

	@Override
	public int getProtocolID() {
		return ConProtocol.conEndVisitTalk;
	}

	@Override
	public EndVisitTalkProtocol getProtocolObject() {
		// Instances return here from doCommand's finally block, and a new one is built only when
		// the queue is empty. A reused object may therefore still hold values from its previous
		// use.
		EndVisitTalkProtocol endVisitTalkProtocol = readProtocolQueue.poll();
		if( endVisitTalkProtocol == null )
		{
			endVisitTalkProtocol = new EndVisitTalkProtocol(); 
		}
		return endVisitTalkProtocol;
	}
}
