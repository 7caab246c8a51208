/*
 * Walks a flushed WytUser's property arrays and prints a console message when the password
 * changed, or when the enable flag changed, reporting unlock or lock from the entity's current
 * isEnable().
 */
package cn.com.midelia.wyt.model.dao.interceptor;

import cn.com.midelia.wyt.model.po.std.WytUser;

import java.io.Serializable;

import org.hibernate.type.Type;

public class WytUserHandler implements InterceptorHandler {

	public void doFlushDirty(Object entity, Serializable id,
			Object[] currentState, Object[] previousState,
			String[] propertyNames, Type[] types) {
		WytUser t = (WytUser)entity;
		for( int i=0; i < propertyNames.length; i++ ){ 
			if(previousState != null && currentState!=null 
					&& propertyNames!=null){
				if(propertyNames[i] != null && propertyNames[i].equals("password")){
					// A change counts when either side is null or the toString forms differ; for
					// example null to "x" counts, and so does null on both sides.
					if(currentState[i] == null 
							|| previousState[i] ==null
							|| !currentState[i].toString().equals(previousState[i].toString()))
						System.out.println("用户[" + t.getId() + "]:[" + t.getDisplayAccount() + "]修改了密码!");
					
				}else if(propertyNames[i].equals("enable")){
					
					if(currentState[i] == null 
							|| previousState[i] ==null
							|| !currentState[i].toString().equals(previousState[i].toString()))
						System.out.println("用户[" + t.getId() + "]:[" + t.getDisplayAccount() + "]"
								+ (t.isEnable()?"解锁成功!":"被锁定!"));
					
				}
			}
		}
	}

}
