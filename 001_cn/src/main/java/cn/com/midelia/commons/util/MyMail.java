/*
 * Builds and sends one HTML mail over SMTP from bean-style settings. Callers fill the fields
 * through the setters. They may then call validFromAddress to test a login with the sender address
 * and password, and call sendMail to deliver. Both calls build a fresh session through session(),
 * which turns on SMTP authentication only when a password is set. Both connect to mailServer on
 * mailPort. Neither call throws: failures are logged, and the check reports them as false.
 */
package cn.com.midelia.commons.util;

import java.util.Date;
import java.util.Properties;

import javax.mail.Message;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * An HTML mail sent through an SMTP server, logging in with the sender's address and password when one is set.
 */
public class MyMail {

	private static final Log log = LogFactory.getLog(MyMail.class);

	private String from;

	private String fromName;

	private String password;

	private String mailServer;

	/**
	 * Both connect calls use this port, so 25 applies unless setMailPort is called first.
	 */
	private int mailPort = 25;

	private String subject;

	private String content;

	private String[] to;

	public void setFrom(String from) {
		this.from = from;
	}

	public void setFromName(String fromName) {
		this.fromName = fromName;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setMailServer(String mailServer) {
		this.mailServer = mailServer;
	}

	public void setMailPort(int mailPort) {
		this.mailPort = mailPort;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setTo(String[] to) {
		this.to = to;
	}

	/** Whether the sender address is well formed and the SMTP server accepts it with the password. */
	public boolean validFromAddress() {
		// The address is parsed strictly first, so a badly formed sender fails before any
		// connection is tried. Any exception from the parse, the connect or the close is caught
		// and turned into false.
		try {
			new InternetAddress(from, true);
			Transport transport = session(false).getTransport("smtp");
			transport.connect(mailServer, mailPort, from, password);
			transport.close();
			return true;
		} catch (Exception e) {
			log.warn("Mail sender " + from + " not accepted by " + mailServer + ":" + mailPort + ": " + e.getMessage());
			return false;
		}
	}

	/** Sends the mail; a failure is logged. debug has the mail session print its SMTP dialogue. */
	public void sendMail(boolean debug) {
		try {
			Session session = session(debug);
			MimeMessage msg = new MimeMessage(session);
			// With no fromName the header holds the bare address; otherwise the personal name is
			// encoded as UTF-8 next to the address.
			msg.setFrom(fromName == null ? new InternetAddress(from) : new InternetAddress(from, fromName, "UTF-8"));
			// Every entry of to is parsed in turn. One malformed address, or a null to array,
			// throws here, so nothing is sent and the catch below logs it.
			InternetAddress[] recipients = new InternetAddress[to.length];
			for (int i = 0; i < to.length; i++) {
				recipients[i] = new InternetAddress(to[i]);
			}
			msg.setRecipients(Message.RecipientType.TO, recipients);
			msg.setSubject(subject, "UTF-8");
			msg.setContent(content, "text/html;charset=UTF-8");
			msg.setSentDate(new Date());
			Transport transport = session.getTransport("smtp");
			// The host and port are given here rather than in the session properties, which hold
			// only the auth switch.
			transport.connect(mailServer, mailPort, from, password);
			// The transport is closed in the finally even when sendMessage fails, and the failure
			// still reaches the outer catch.
			try {
				transport.sendMessage(msg, recipients);
			} finally {
				transport.close();
			}
		} catch (Exception e) {
			log.error("Could not send mail \"" + subject + "\" from " + from, e);
		}
	}

	private Session session(boolean debug) {
		Properties p = new Properties();
		// Authentication is on only for a non-empty password. A null password or "" gives "false",
		// and the connect calls then pass it without a login.
		p.setProperty("mail.smtp.auth", String.valueOf(password != null && password.length() > 0));
		Session session = Session.getInstance(p);
		session.setDebug(debug);
		return session;
	}
}
