/*
 * Fills in outgoing WS-Security credentials from the client identity and password keys. These are
 * loaded once by the static block at class load, then applied by handle() to each callback in
 * turn. Username-token callbacks get an identifier and password, and signature callbacks get a
 * fixed key password.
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
public class WsPClientAuthHandler implements CallbackHandler {

	private static Log log = LogFactory.getLog(WsPClientAuthHandler.class);

	/**
	 * Static and set only by the static block; a read failure is logged and leaves both null.
	 */
	private static String identity = null;
	private static String password = null;

	static {
		try {
			Properties props = ConfigUtil.getPropertiesForClassPathOrJarFile("/ws-sec-interceptor.properties");
			identity = props.getProperty("wyt.ws-client.identity");
			password = props.getProperty("wyt.ws-client.password");

			log.info("初始化CXF认证信息成功!");
		} catch (Exception e) {
			log.error("CXF WebService AuthInfo Config Read Error !!!");
		}
	}

	@Override
	public void handle(Callback[] callbacks) throws IOException, UnsupportedCallbackException {

		for (int i = 0; i < callbacks.length; i++) {
			WSPasswordCallback pc = (WSPasswordCallback) callbacks[i];
			int usage = pc.getUsage();
			// Each callback is handled by its usage alone; other usages pass through untouched.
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
