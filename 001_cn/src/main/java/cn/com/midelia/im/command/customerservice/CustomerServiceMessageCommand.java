/*
 * Relays a customer-service chat message and records it as a VisitorChatLogs row. With messageType
 * 0 the sender is the visitor: the message goes to a registered User and the log gets sender 0.
 * With messageType 1 the sender is the service user: the message goes to a VisitorUser and the log
 * gets sender 1. Font, time and content are then copied into the row, which is stored through
 * DatabaseManager only when receID is positive.
 */
package cn.com.midelia.im.command.customerservice;

import cn.com.midelia.core.command.BaseCommand;
import cn.com.midelia.core.server.AbstractClient;
import cn.com.midelia.csm.model.po.Visitor;
import cn.com.midelia.csm.model.po.VisitorChatLogs;
import cn.com.midelia.im.cluster.UserManager;
import cn.com.midelia.im.cluster.customerservice.VisitorUser;
import cn.com.midelia.im.cluster.customerservice.VisitorUserManager;
import cn.com.midelia.im.cluster.database.DatabaseManager;
import cn.com.midelia.im.cluster.logic.support.SendProtocolToVisitUser;
import cn.com.midelia.im.cluster.user.User;
import cn.com.midelia.im.protocol.ConProtocol;
import cn.com.midelia.im.protocol.CustomerServiceMessageProtocol;
import cn.com.midelia.util.EscapeUnescape;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Locale;

import org.springframework.stereotype.Component;

@Component
public class CustomerServiceMessageCommand extends
		BaseCommand<AbstractClient, CustomerServiceMessageProtocol> {
	/**
	 * SimpleDateFormat is not thread-safe, so getCurrentTimeStr formats inside a lock on this one
	 * shared instance, producing text in the yyyy-MM-dd HH:mm:ss pattern.
	 */
	private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",Locale.CHINA);
	public String getCurrentTimeStr(Timestamp time)
	{
		synchronized (simpleDateFormat) {
			return simpleDateFormat.format(time);
		}
	}

	@Override
	public void doCommand(AbstractClient client,
			CustomerServiceMessageProtocol protocol) {
		// One timestamp is taken up front, so the formatted send time relayed to the receiver and
		// the sendTime stored in the log describe the same instant.
		Timestamp time = new Timestamp( System.currentTimeMillis() );
		protocol.setSendID(client.getUserID());
		try {
			VisitorChatLogs visitorChatLogs = new VisitorChatLogs();
			// 访客 发送 给 客服
			if (protocol.getMessageType() == 0) {
				protocol.setSendTime(getCurrentTimeStr( time ));
				// Content is unescaped only on this path, so both the relayed and the logged text
				// are unescaped. messageType 1 relays and logs the content unchanged.
				protocol.setContent(EscapeUnescape.unescape(protocol.getContent()));

				User user = UserManager.getUser(protocol.getReceID());

				if (user != null) {
					client.sendTransitProtocol(
							ConProtocol.conCustomerServiceMessage,
							protocol, user);
				}

				visitorChatLogs.setVisitor(new Visitor(Integer
						.valueOf(protocol.getSendID())));
				visitorChatLogs.setServiceId(protocol.getReceID());
				visitorChatLogs.setSender(0);
				
				// The visitor's logon ID comes from this connection's data under the key
				// VisitorLogon and is used only if it is an Integer. Otherwise setVisitorLogonId
				// is not called.
				Object data = client.getData( "VisitorLogon" );
				if( data != null && data instanceof Integer )
				{
					Integer visitorLogonId = (Integer)data;
					visitorChatLogs.setVisitorLogonId(visitorLogonId);
				}
			}

			// 客服 发送给 访客
			if (protocol.getMessageType() == 1) {
				VisitorUser visitorUser = VisitorUserManager.getInstance()
						.getVisitorUser(protocol.getReceID());
				SendProtocolToVisitUser.SendProtocol(
						client,
						ConProtocol.conCustomerServiceMessage,
						protocol, visitorUser, 2, protocol.getSendID());
				visitorChatLogs.setVisitor(new Visitor(Integer
						.valueOf(protocol.getReceID())));
				visitorChatLogs.setServiceId(protocol.getSendID());
				visitorChatLogs.setSender(1);
				
				// Here the logon ID is kept on the VisitorUser under this service user's ID as a
				// string, so user 42 reads key "42". A visitor that is not found skips this step.
				Object data = visitorUser != null ? visitorUser.getData( String.valueOf( client.getUserID() ) ) : null;
				if( data != null && data instanceof Integer )
				{
					Integer visitorLogonId = (Integer)data;
					visitorChatLogs.setVisitorLogonId(visitorLogonId);
				}
			}

			// Font fields are copied for every messageType. For a type other than 0 or 1,
			// setVisitor, setServiceId and setSender are never called.
			visitorChatLogs.setBold(protocol.getFont().isBold());
			visitorChatLogs.setUnderline(protocol.getFont().isUnderline());
			visitorChatLogs.setItalic(protocol.getFont().isItalic());
			visitorChatLogs.setColor(protocol.getFont().getColor());
			visitorChatLogs.setSize(protocol.getFont().getSize());
			visitorChatLogs.setFontName(protocol.getFont().getFontName());
			visitorChatLogs.setDeleted(false);
			visitorChatLogs.setSendTime( time );
			visitorChatLogs.setContent(protocol.getContent());
			// A receID of 0 or less skips the insert, even though the relay above has already
			// happened.
			if( protocol.getReceID() > 0 )
			{
				DatabaseManager.getInstance().addData( visitorChatLogs );
			}

		} finally {
			readProtocolQueue.offer(protocol);
		}
	}

	@Override
	public int getProtocolID() {
		return ConProtocol.conCustomerServiceMessage;
	}

	@Override
	public CustomerServiceMessageProtocol getProtocolObject() {
		CustomerServiceMessageProtocol customerServiceMessageProtocol = readProtocolQueue
				.poll();
		if (customerServiceMessageProtocol == null) {
			customerServiceMessageProtocol = new CustomerServiceMessageProtocol();
		}
		return customerServiceMessageProtocol;
	}

}
