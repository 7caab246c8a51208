/*
 * Client-side callback that fills in outgoing WS-Security credentials. The static block loads the
 * m-client identity and password once at class load. handle() then walks every callback, setting
 * both values on username-token callbacks and a fixed key password on signature callbacks.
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
public class WsMClientAuthHandler implements CallbackHandler {

	private static Log log = LogFactory.getLog(WsPClientAuthHandler.class);

	/**
	 * Shared by all instances and written only by the static block. If loading fails they stay
	 * null, and username-token callbacks then receive a null identifier and password.
	 */
	private static String identity = null;
	private static String password = null;

	static {
		try {
			Properties props = ConfigUtil.getPropertiesForClassPathOrJarFile("/ws-sec-interceptor.properties");
			identity = props.getProperty("wyt.ws-m-client.identity");
			password = props.getProperty("wyt.ws-m-client.password");

			log.info("初始化CXF认证信息成功!");
		} catch (Exception e) {
			log.error("CXF WebService AuthInfo Config Read Error !!!");
		}
	}

	@Override
	public void handle(Callback[] callbacks) throws IOException, UnsupportedCallbackException {

		for (int i = 0; i < callbacks.length; i++) {
			// Each element must be a WSPasswordCallback, or the cast throws ClassCastException; an
			// empty array makes the loop do nothing.
			WSPasswordCallback pc = (WSPasswordCallback) callbacks[i];
			int usage = pc.getUsage();
			// Callbacks with any other usage are left unchanged.
			if (usage == 2) {
				// username token
				pc.setIdentifier(identity);
				pc.setPassword(password);
			} else if (usage == 3) {
				// signature
				pc.setPassword("keyPassword");
			}
		}
	}
}
