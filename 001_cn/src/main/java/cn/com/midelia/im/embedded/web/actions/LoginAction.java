/*
 * Handles several login entry points. to() logs in with a ticket and an identity. sto() logs in by
 * identity alone, and only for callers whose IP address is in a comma-separated allow list. no()
 * returns "success" without logging in. The from value is turned into an absolute address against
 * the web root when it is relative.
 */
package cn.com.midelia.im.embedded.web.actions;

import cn.com.midelia.config.Config;
import cn.com.midelia.web.auth.annotation.Anonymous;

import org.apache.commons.lang.StringUtils;
import org.apache.struts2.ServletActionContext;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

@Scope("prototype")
@Controller
public class LoginAction extends BaseAction {

	private static final long serialVersionUID = -4652597335232830073L;
	private String from;

	public String getFrom() {
		if (StringUtils.isNotBlank(from) && !from.startsWith("http://")) {
			return webUtils.webRoot() + from;
		}
		return from;
	}

	public void setFrom(String from) {
		this.from = from;
	}

	private String ticket;
	private String identity;

	public String getTicket() {
		return ticket;
	}

	public void setTicket(String ticket) {
		this.ticket = ticket;
	}

	public String getIdentity() {
		return identity;
	}

	public void setIdentity(String identity) {
		this.identity = identity;
	}

	@Anonymous
	public String to() throws Exception {
		// Passes the current menuVisible value, which is true unless the request set it.
		webUtils.login(ticket, identity, menuVisible);
		return "success";
	}

	private String []allows;

	public void setAllows(String allows) {
		this.allows = allows.split(",");
	}

	/**
	 * Returns false when no allow list was set, when the list is empty, or when the remote address
	 * is blank. Otherwise it returns true only on an exact string match with an entry.
	 */
	private boolean isAllowed() {
		if (this.allows == null || this.allows.length == 0) {
			return false;
		}

		String ip = ServletActionContext.getRequest().getRemoteAddr();

		// When debug is enabled, the caller's address is printed to standard output before it is
		// checked.
		if (Config.getInstance().isDebugEnable()) {
			System.out.println("server-login:" + ip);
		}

		if (StringUtils.isBlank(ip)) {
			return false;
		}

		for (String allow : allows) {
			if (ip.equals(allow)) {
				return true;
			}
		}

		return false;
	}

	private boolean menuVisible = true;

	public void setMenuVisible(boolean menuVisible) {
		this.menuVisible = menuVisible;
	}

	@Anonymous
	public String sto() throws Exception {
		if (isAllowed()) {
			// Identity-only logins always hide the menu, whatever menuVisible value the request
			// supplied.
			menuVisible = false;
			webUtils.slogin(identity, menuVisible);
			return "success";
		}

		return "accessDenied";
	}

	@Anonymous
	public String no() throws Exception {
		return "success";
	}
}
