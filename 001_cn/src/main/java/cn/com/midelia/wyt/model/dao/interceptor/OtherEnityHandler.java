package cn.com.midelia.wyt.model.dao.interceptor;

import java.io.Serializable;

import org.hibernate.type.Type;

/**
 * Default handler for entity classes with no handler of their own: takes no action.
 */
public class OtherEnityHandler implements InterceptorHandler {

	/**
	 * Empty body: dirty flushes of such entities proceed with no extra work.
	 */
	public void doFlushDirty(Object entity, Serializable id,
			Object[] currentState, Object[] previousState,
			String[] propertyNames, Type[] types) {
		
	}

}
