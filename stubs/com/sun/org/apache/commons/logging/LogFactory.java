/*
 * Stand-in for com.sun.org.apache.commons.logging.LogFactory, the JDK 6 internal copy of commons-logging that later
 * JDKs dropped. getLog wraps the org.apache.commons.logging log of the same class.
 */
package com.sun.org.apache.commons.logging;

public class LogFactory {

	public static Log getLog(Class<?> clazz) {
		final org.apache.commons.logging.Log log = org.apache.commons.logging.LogFactory.getLog(clazz);
		return new Log() {
			public boolean isDebugEnabled() {
				return log.isDebugEnabled();
			}

			public void debug(Object message) {
				log.debug(message);
			}

			public void info(Object message) {
				log.info(message);
			}

			public void error(Object message) {
				log.error(message);
			}

			public void error(Object message, Throwable t) {
				log.error(message, t);
			}
		};
	}
}
