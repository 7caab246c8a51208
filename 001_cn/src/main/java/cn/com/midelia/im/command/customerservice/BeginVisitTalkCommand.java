/*
 * Relays a begin-visit-talk protocol from the connected client to the party named by receID. The
 * sender ID is overwritten with the connection's user ID. beginType then picks the route: 0 goes
 * to a registered User found through UserManager, 1 goes to a VisitorUser through
 * SendProtocolToVisitUser, and any other value sends nothing.
 */
package cn.com.midelia.im.command.customerservice;

import cn.com.midelia.core.command.BaseCommand;
import cn.com.midelia.core.server.AbstractClient;
import cn.com.midelia.im.cluster.UserManager;
import cn.com.midelia.im.cluster.customerservice.VisitorUser;
import cn.com.midelia.im.cluster.customerservice.VisitorUserManager;
import cn.com.midelia.im.cluster.logic.support.SendProtocolToVisitUser;
import cn.com.midelia.im.cluster.user.User;
import cn.com.midelia.im.protocol.BeginVisitTalkProtocol;
import cn.com.midelia.im.protocol.ConProtocol;

import org.springframework.stereotype.Component;

@Component
public class BeginVisitTalkCommand extends BaseCommand<AbstractClient,BeginVisitTalkProtocol> {
	@Override
	public void doCommand(AbstractClient client, BeginVisitTalkProtocol protocol) {
		protocol.setSendID( client.getUserID() );
		
		try
		{
			if( protocol.getBeginType() == 0 )
			{
				User user = UserManager.getUser( protocol.getReceID() );
				// For beginType 0, a receID with no User is dropped without notice, and the
				// finally block still returns the protocol to the pool.
				if( user != null )
				{
					client.sendTransitProtocol( ConProtocol.conBeginVisitTalk , protocol , user );
				}
			}
		
			if( protocol.getBeginType() == 1 )
			{
				VisitorUser visitorUser = VisitorUserManager.getInstance().getVisitorUser( protocol.getReceID() );
				SendProtocolToVisitUser.SendProtocol(client, ConProtocol.conBeginVisitTalk, protocol, visitorUser , 2, protocol.getSendID());
			}
		}
		finally
		{
		// Returning the instance here lets getProtocolObject hand it out again, so it must not be
		// kept after doCommand returns.
		readProtocolQueue.offer( protocol );
		}
	}

	@Override
	public int getProtocolID() {
		return ConProtocol.conBeginVisitTalk;
	}

	@Override
	public BeginVisitTalkProtocol getProtocolObject() {
		BeginVisitTalkProtocol beginVisitTalkProtocol = readProtocolQueue.poll();
		if( beginVisitTalkProtocol == null )
		{
			beginVisitTalkProtocol = new BeginVisitTalkProtocol();
		}
		return beginVisitTalkProtocol;
	}
}
