/*
 * Stand-in for com.sun.org.apache.commons.logging.Log, the JDK 6 internal copy of commons-logging that later JDKs
 * dropped. Only the members the project calls; LogFactory hands every call on to commons-logging.
 */
package com.sun.org.apache.commons.logging;

public interface Log {

	boolean isDebugEnabled();

	void debug(Object message);

	void info(Object message);

	void error(Object message);

	void error(Object message, Throwable t);
}
