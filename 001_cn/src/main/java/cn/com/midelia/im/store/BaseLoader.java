/*
 * Base for ILoader implementations: a logger per runtime class, and null dependents meaning no
 * prerequisites.
 */
package cn.com.midelia.im.store;

import com.sun.org.apache.commons.logging.Log;
import com.sun.org.apache.commons.logging.LogFactory;

public abstract class BaseLoader implements ILoader{
	protected Log log = LogFactory.getLog(this.getClass());
	
	public Class[] dependents(){
		return null;
	}
}
