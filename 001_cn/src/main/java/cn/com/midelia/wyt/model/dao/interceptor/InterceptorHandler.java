/*
 * Contract for per-entity flush reactions, with state, name and type arrays indexed alike.
 */
package cn.com.midelia.wyt.model.dao.interceptor;

import java.io.Serializable;

import org.hibernate.type.Type;

public interface InterceptorHandler {
	public void doFlushDirty(Object entity, Serializable id,
			Object[] currentState, Object[] previousState,
			String[] propertyNames, Type[] types);
}
