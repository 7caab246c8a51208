/*
 * Relays a reply to a talk request and, on acceptance, records which customer service user now
 * serves the visitor. responseType 0 sends to a registered User and treats the sender as the
 * visitor; responseType 1 sends to a VisitorUser and treats the sender as the service user. On
 * acceptance, the visitor's VisitInfoProtocol gets the service ID, the display name from that
 * service user's card for the visitor's plan, and the current time. The updated record is then
 * stored back through VisitorUserManager and pushed out by SendVisitInfoToCustomerService.
 */
package cn.com.midelia.im.command.customerservice;

import cn.com.midelia.core.command.BaseCommand;
import cn.com.midelia.core.server.AbstractClient;
import cn.com.midelia.csm.model.biz.ICustomerServiceCardBiz;
import cn.com.midelia.csm.model.po.CustomerServiceCard;
import cn.com.midelia.im.cluster.UserManager;
import cn.com.midelia.im.cluster.customerservice.VisitorUser;
import cn.com.midelia.im.cluster.customerservice.VisitorUserManager;
import cn.com.midelia.im.cluster.logic.support.SendProtocolToVisitUser;
import cn.com.midelia.im.cluster.logic.support.SendVisitInfoToCustomerService;
import cn.com.midelia.im.cluster.user.User;
import cn.com.midelia.im.protocol.ConProtocol;
import cn.com.midelia.im.protocol.ResponseVisitTalkProtocol;
import cn.com.midelia.im.protocol.VisitInfoProtocol;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class ResponseVisitTalkCommand extends
		BaseCommand<AbstractClient, ResponseVisitTalkProtocol> {
	@Autowired
	ICustomerServiceCardBiz customerServiceCardBiz;


	@Override
	public void doCommand(AbstractClient client,
			ResponseVisitTalkProtocol protocol) {
		protocol.setSendID( client.getUserID() );
		try {
			if (protocol.getResponseType() == 0) {
				User user = UserManager.getUser(protocol.getReceID());
				if (user != null) {
					client.sendTransitProtocol(
							ConProtocol.conResponseVisitTalkVisitTalk, protocol,
							user);
				}
				// The responder is the visitor here, so its VisitorUser is looked up by sendID and
				// the customer service ID is receID. For example, visitor 7 accepting service user
				// 42 stores "42" and the card for service user 42 in visitor 7's plan.
				if (protocol.isAccept()) {
					VisitorUserManager visitorUserManager = VisitorUserManager
							.getInstance();
					VisitorUser visitorUser = visitorUserManager
							.getVisitorUser(protocol.getSendID());
					VisitInfoProtocol visitInfoProtocol = visitorUser
							.getVisitInfoProtocol();
					visitInfoProtocol.setCustomerServiceID(String.valueOf(protocol.getReceID()));
					CustomerServiceCard customerServiceCard = customerServiceCardBiz
							.getCard(protocol.getReceID(),
									visitorUser.getPlanID());
					visitInfoProtocol.setCustomerServiceName( customerServiceCard.getDisplayName() );
					// A new SimpleDateFormat on each call avoids sharing one across threads. Only
					// the time of day is kept, such as 14:05:09.
					SimpleDateFormat formatter = new SimpleDateFormat(
							"HH:mm:ss");
					visitInfoProtocol.setLastMessageTime(formatter
							.format(new Date()));
					visitorUser.setVisitInfoProtocol( visitInfoProtocol );
					// The visitor is re-added after its VisitInfoProtocol changes, and the send
					// runs last so it is handed the updated service ID, name and time.
					visitorUserManager.addVisitorUser( visitorUser );
					SendVisitInfoToCustomerService.send( visitorUser );
				}
			}
			if (protocol.getResponseType() == 1) {
				VisitorUserManager visitorUserManager = VisitorUserManager
						.getInstance();
				VisitorUser visitorUser = visitorUserManager
						.getVisitorUser(protocol.getReceID());
				SendProtocolToVisitUser.SendProtocol(
						client,
						ConProtocol.conResponseVisitTalkVisitTalk,
						protocol, visitorUser, 1 , protocol.getSendID());
				// The roles swap here: the connection is the service user, so sendID supplies both
				// the customer service ID and the card lookup. The update runs only when the
				// visitor was found.
				if (protocol.isAccept() && visitorUser != null) {
					VisitInfoProtocol visitInfoProtocol = visitorUser
							.getVisitInfoProtocol();
					visitInfoProtocol.setCustomerServiceID(String.valueOf(protocol.getSendID()));
					CustomerServiceCard customerServiceCard = customerServiceCardBiz
							.getCard(protocol.getSendID(),
									visitorUser.getPlanID());
					visitInfoProtocol.setCustomerServiceName( customerServiceCard.getDisplayName() );
					SimpleDateFormat formatter = new SimpleDateFormat(
							"HH:mm:ss");
					visitInfoProtocol.setLastMessageTime(formatter
							.format(new Date()));
					visitorUser.setVisitInfoProtocol(  visitInfoProtocol );
					visitorUserManager.addVisitorUser( visitorUser );
					SendVisitInfoToCustomerService.send( visitorUser );
				}
			}
		} finally {
			readProtocolQueue.offer(protocol);
		}
	}

	@Override
	public int getProtocolID() {
		return ConProtocol.conResponseVisitTalkVisitTalk;
	}

	@Override
	public ResponseVisitTalkProtocol getProtocolObject() {
		ResponseVisitTalkProtocol responseVisitTalkProtocol = readProtocolQueue
				.poll();
		if (responseVisitTalkProtocol == null) {
			responseVisitTalkProtocol = new ResponseVisitTalkProtocol();
		}
		return responseVisitTalkProtocol;
	}

}
