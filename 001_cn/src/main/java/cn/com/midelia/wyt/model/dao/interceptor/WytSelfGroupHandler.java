package cn.com.midelia.wyt.model.dao.interceptor;

import java.io.Serializable;

import org.hibernate.type.Type;

/**
 * Registered for WytSelfGroup, so its flushes take no action here.
 */
public class WytSelfGroupHandler implements InterceptorHandler {

	/**
	 * Anything added here runs inside every flush of a dirty WytSelfGroup.
	 */
	public void doFlushDirty(Object entity, Serializable id,
			Object[] currentState, Object[] previousState,
			String[] propertyNames, Type[] types) {
		
	}

}
