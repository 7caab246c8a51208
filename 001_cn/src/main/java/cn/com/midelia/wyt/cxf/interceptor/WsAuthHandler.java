/*
 * Server-side WS-Security password callback. A static block loads one identity and password pair
 * from ws-sec-interceptor.properties once, when the class loads. handle() looks only at the first
 * callback: if its identifier equals the stored identity, it sets the stored password, and
 * otherwise it logs the failure and throws SecurityException.
 */
package cn.com.midelia.wyt.cxf.interceptor;

import cn.com.midelia.commons.ssh.utility.ConfigUtil;

import com.sun.org.apache.commons.logging.Log;
import com.sun.org.apache.commons.logging.LogFactory;

import java.io.IOException;
import java.util.Properties;

import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.UnsupportedCallbackException;

import org.apache.ws.security.WSPasswordCallback;

/**
 * 客户端连接配置信息<br/>
 */
public class WsAuthHandler implements CallbackHandler {

	private static Log log = LogFactory.getLog(WsAuthHandler.class);

	/**
	 * Both fields stay null if the static block fails. Then no identifier equals identity, so
	 * every request is refused.
	 */
	private static String identity = null;
	private static String password = null;

	static {
		try {
			Properties props = ConfigUtil.getPropertiesForClassPathOrJarFile("/ws-sec-interceptor.properties");
			identity = props.getProperty("wyt.ws-server.identity");
			password = props.getProperty("wyt.ws-server.password");
			log.info("初始化CXF认证信息成功!");
		} catch (Exception e) {
			log.error("CXF WebService AuthInfo Config Read Error !!!");
		}
	}

	@Override
	public void handle(Callback[] callbacks) throws IOException,
			UnsupportedCallbackException {
		// Only callbacks[0] is read. An empty array throws ArrayIndexOutOfBoundsException, and any
		// further callbacks are ignored.
		WSPasswordCallback pc = (WSPasswordCallback) callbacks[0];
		log.info("identifier["
				+ pc.getIdentifier() + "]try connect ...");
		// Only the identifier is checked here: WSS4J 1.6 hands no password in, it compares the
		// token's password with the one set below and refuses the request when they differ.
		if (pc.getIdentifier().equals(identity)) {
			pc.setPassword(password);
			log.info("identifier["
					+ pc.getIdentifier() + "]connect success ...");
		} else {
			log.info("identifier["
					+ pc.getIdentifier() + "]connect failure ...");
			throw new SecurityException("权限不足!");
		}
	}
}
