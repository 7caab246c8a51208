package cn.com.midelia.wyt.model.dao.interceptor;

import java.io.Serializable;

import org.hibernate.EmptyInterceptor;
import org.hibernate.type.Type;

/**
 * Session factory interceptor: hands every dirty entity at flush to the handler HandlerManager
 * keeps for its class. The state is never changed here.
 */
public class EntityInterceptor extends EmptyInterceptor {

	private static final long serialVersionUID = 1L;

	@Override
	public boolean onFlushDirty(Object entity, Serializable id,
			Object[] currentState, Object[] previousState,
			String[] propertyNames, Type[] types) {
		// getHandler must return a handler for every entity class, or this throws inside the
		// flush.
		HandlerManager.getHandler(entity.getClass()).doFlushDirty(entity, id,
				currentState, previousState, propertyNames, types);
		// False tells Hibernate the state was not modified.
		return false;
	}

}
