/*
 * Ties a user's login to the HTTP session through a cookie. login and slogin store the User in the
 * session under an identity key and put the encrypted identity in the current-identity cookie.
 * Later calls decrypt that cookie to find the session entry again. Rights checks build on this:
 * the user's Right tree is flattened into a map keyed by code, cached in the session, and matched
 * against ManagerAuthority values. Every instance method reads the current Struts request through
 * ServletActionContext, so it only works while a request is being handled.
 */
package cn.com.midelia.im.embedded.web.util;

import cn.com.midelia.commons.util.encrypt.SymmetricCryptor;
import cn.com.midelia.im.embedded.config.EmbeddedConfig;
import cn.com.midelia.im.embedded.service.auth.IAuthenticationService;
import cn.com.midelia.im.embedded.web.auth.Right;
import cn.com.midelia.im.embedded.web.auth.User;
import cn.com.midelia.im.embedded.web.constant.SecurityAuthority;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.annotation.Resource;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.commons.lang.StringUtils;
import org.apache.struts2.ServletActionContext;
import org.springframework.stereotype.Component;

@Component
public class WebUtils {

	/**
	 * Name of the cookie that holds the encrypted session identity. It is set with path / so
	 * requests to every path of the application send it back.
	 */
	public static final String COOKIE_USER_IDENTITY_KEY = "current-identity";

	@Resource
	IAuthenticationService authenticationService;

	/**
	 * 将 http 地址中的主机和端口调整为指定的 web 地址和端口<br/>
	 * 
	 * @param url
	 *            路径地址
	 * @param serverName
	 *            web地址（不填写协议）
	 * @param port
	 *            端口
	 * @return 调整后的地址
	 */
	public static String resolveUrl(String url, String serverName, int port) {
		if (StringUtils.isNotBlank(url) && StringUtils.isNotBlank(serverName) && port > 0) {
			if (url.startsWith("http://")) {
				url = url.substring("http://".length());
				if (url.indexOf("/") != -1) {
					url = url.substring(url.indexOf("/"));
					return "http://" + serverName + (port == 80 ? "" : ":" + port) + url;
				}
			}
		}
		return url;
	}

	/**
	 * 将 http 地址中的主机和端口调整为当前请求的主机和端口<br/>
	 * 
	 * @param url
	 *            路径地址
	 * @return 调整后的地址
	 */
	public static String resolveUrl(String url) {
		String serverName = ServletActionContext.getRequest().getServerName();
		int port = ServletActionContext.getRequest().getServerPort();
		return resolveUrl(url, serverName, port);
	}

	/**
	 * 系统访问根路径 (the embedded front end is served under embedded/ of the web application)
	 */
	public String webRoot() {
		int port = ServletActionContext.getRequest().getServerPort();
		String path = ServletActionContext.getRequest().getContextPath();
		return ServletActionContext.getRequest().getScheme() + "://" + ServletActionContext.getRequest().getServerName()
				+ (port == 80 ? "" : ":" + port) + path + "/embedded/";
	}

	public String getRequestIP() {
		HttpServletRequest request = ServletActionContext.getRequest();
		// When the x-forwarded-for header is present it is returned as is, which may be a
		// comma-separated chain; otherwise the socket peer address is returned.
		if (request.getHeader("x-forwarded-for") == null) {
			return request.getRemoteAddr();
		}
		return request.getHeader("x-forwarded-for");
	}

	/**
	 * Returns true without calling the authentication service when the session already holds an
	 * entry under identity. Otherwise a non-null User from the ticket is stored under identity,
	 * the encrypted identity cookie is added, and true is returned. A null User gives false and
	 * changes nothing.
	 */
	public boolean login(String ticket, String identity) throws Exception {

		HttpSession session = ServletActionContext.getRequest().getSession();

		Object o = session.getAttribute(identity);
		if (o == null) {
			User user = authenticationService.login(ticket);
			if (user != null) {
				// The cookie carries only the encrypted identity; the User object stays in the
				// server-side session.
				Cookie loginCookie = new Cookie(COOKIE_USER_IDENTITY_KEY, getEncryptUtil().encrypt(identity));
				loginCookie.setPath("/");
				ServletActionContext.getResponse().addCookie(loginCookie);
				session.setAttribute(identity, user);
				return true;
			} else {
				return false;
			}
		} else {
			return true;
		}

	}

	/**
	 * Builds a new cryptor from the configured security key on each call, and returns null if
	 * construction throws.
	 */
	private SymmetricCryptor getEncryptUtil() {
		try {
			return new SymmetricCryptor(EmbeddedConfig.getInstance().getSecurityKey());

		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;

	}

	/**
	 * Scans the request cookies for current-identity and returns the first value that decrypts. A
	 * value that fails to decrypt is skipped and the scan continues. Returns null when there are
	 * no cookies or no match.
	 */
	private String getCurrentIdentity() {
		String identity = null;
		javax.servlet.http.Cookie[] cookies = ServletActionContext.getRequest().getCookies();
		if (cookies != null) {
			for (Cookie cookie : cookies) {
				if (cookie.getName().equals(COOKIE_USER_IDENTITY_KEY)) {
					String encrypted = cookie.getValue();
					try {
						identity = getEncryptUtil().decrypt(encrypted);
						break;
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}
		return identity;
	}

	/**
	 * True only when the cookie decodes to a non-blank identity and this session holds an object
	 * under that key.
	 */
	public boolean isLogin() {
		String identity = getCurrentIdentity();
		if (StringUtils.isBlank(identity)) {
			return false;
		}
		HttpSession session = ServletActionContext.getRequest().getSession();
		Object o = session.getAttribute(identity);
		return o != null;
	}

	public User getLogined() {
		String identity = getCurrentIdentity();
		if (StringUtils.isBlank(identity)) {
			return null;
		}
		HttpSession session = ServletActionContext.getRequest().getSession();
		Object o = session.getAttribute(identity);
		if (o != null) {
			return (User) o;
		} else {
			return null;
		}
	}

	/**
	 * Returns null when not logged in. Otherwise the flattened rights map is read from the session
	 * under identity + "-authorities". It is built from the User's rights only when that attribute
	 * is missing, so the user's list is read once per session identity.
	 */
	public Map<String, Right> getAllRightsMap() {
		Map<String, Right> authorities = null;
		if (isLogin()) {
			Object o = ServletActionContext.getRequest().getSession().getAttribute(getCurrentIdentity() + "-authorities");
			if (o == null) {
				synchronized (WebUtils.class) {
					if (o == null) {
						User user = getLogined();

						List<Right> rights = user.getRights();
						authorities = new HashMap<String, Right>();
						fetch(authorities, rights);
						ServletActionContext.getRequest().getSession().setAttribute(getCurrentIdentity() + "-authorities", authorities);
						o = authorities;
					}
				}
			}
			authorities = (Map<String, Right>) o;
		}
		return authorities;
	}

	/**
	 * Puts each right into the map under getCode(); a later right with the same code replaces the
	 * earlier one. Children are visited only for rights whose isLeaf() returns true.
	 */
	private void fetch(Map<String, Right> authorities, List<Right> rights) {
		for (Right right : rights) {
			authorities.put(right.getCode(), right);
			if (right.isLeaf()) {
				fetch(authorities, right.getChildren());
			}
		}
	}

	/**
	 * Succeeds if the value of any allowed authority is a key in the rights map. A null or empty
	 * array, or no login, gives false. For example, {CORP_LOGO, CORP_INFO} passes when the map
	 * holds "corp_info".
	 */
	public boolean isAuthorized(SecurityAuthority.ManagerAuthority[] allowed) {

		if (allowed == null || allowed.length <= 0) {
			return false;
		} else {

			Map<String, Right> auths = this.getAllRightsMap();
			if (auths != null) {
				for (SecurityAuthority.Authority allow : allowed) {
					if (auths.containsKey(allow.getValue())) {
						return true;
					}
				}
				return false;
			} else {
				return false;
			}
		}
	}

	/**
	 * 无需凭证的登录
	 * 
	 * @param identity
	 * @throws Exception
	 */
	public void slogin(String identity) throws Exception {
		// Same flow as the ticket login, but the user comes from authenticationService.slogin()
		// without a ticket. Whether a user was found is not reported.
		HttpSession session = ServletActionContext.getRequest().getSession();
		Object o = session.getAttribute(identity);
		if (o == null) {
			User user = authenticationService.slogin();
			if (user != null) {
				Cookie loginCookie = new Cookie(COOKIE_USER_IDENTITY_KEY, getEncryptUtil().encrypt(identity));
				loginCookie.setPath("/");
				ServletActionContext.getResponse().addCookie(loginCookie);
				session.setAttribute(identity, user);
			}
		}
	}

	public void login(String ticket, String identity, boolean menuVisible) throws Exception {
		// A blank identity is replaced by a random UUID, so each such login gets its own session
		// key. The menu flag is stored under identity + "-MENU-VISIBLE" whether or not the login
		// succeeded.
		identity = StringUtils.isBlank(identity) ? UUID.randomUUID().toString() : identity;
		login(ticket, identity);
		markMenuVisible(identity, menuVisible);
	}

	private void markMenuVisible(String identity, boolean menuVisible) {
		ServletActionContext.getRequest().getSession().setAttribute(identity + "-MENU-VISIBLE", menuVisible);
	}

	public void slogin(String identity, boolean menuVisible) throws Exception {
		// Uses the same identity defaulting and menu flag storage as the ticket variant.
		identity = StringUtils.isBlank(identity) ? UUID.randomUUID().toString() : identity;
		slogin(identity);
		markMenuVisible(identity, menuVisible);
	}

	public boolean isMenuVisible() {
		// Defaults to true when no flag was stored for the current identity.
		String key = getCurrentIdentity() + "-MENU-VISIBLE";
		Object o = ServletActionContext.getRequest().getSession().getAttribute(key);
		if (o == null) {
			return true;
		} else {
			return (Boolean) o;
		}
	}

}
