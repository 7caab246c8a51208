/*
 * Casts the flushed entity to WytUserState and passes it to changeState, whose body is empty, so
 * nothing more happens.
 */
package cn.com.midelia.wyt.model.dao.interceptor;

import cn.com.midelia.wyt.model.po.std.WytUserState;

import java.io.Serializable;

import org.hibernate.type.Type;

public class WytUserStateHandler implements InterceptorHandler {

	public void doFlushDirty(Object entity, Serializable id,
			Object[] currentState, Object[] previousState,
			String[] propertyNames, Type[] types) {
		WytUserState e = (WytUserState)entity;
		changeState(e);
	}
	private void changeState(WytUserState state){
		
		
		
	}
}
