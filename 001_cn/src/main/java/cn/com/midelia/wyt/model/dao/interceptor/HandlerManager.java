/*
 * Maps entity classes to the handler that reacts to their dirty flushes; the table is filled once
 * in a static block. getHandler matches the exact class only, so an unmapped class, including a
 * subclass of a mapped one, gets the shared fallback handler.
 */
package cn.com.midelia.wyt.model.dao.interceptor;

import cn.com.midelia.wyt.model.po.std.Transaction;
import cn.com.midelia.wyt.model.po.std.WytGroups;
import cn.com.midelia.wyt.model.po.std.WytSelfGroup;
import cn.com.midelia.wyt.model.po.std.WytUser;
import cn.com.midelia.wyt.model.po.std.WytUserState;

import java.util.Hashtable;

public class HandlerManager {
	
	private static Hashtable<Class,InterceptorHandler> handlers = 
			new Hashtable<Class,InterceptorHandler>();
	
	/**
	 * One shared instance serves every unmapped class.
	 */
	private  static OtherEnityHandler enityHandler = new OtherEnityHandler();
	
	static {
		handlers.put(WytGroups.class, new WytGroupsHandler());
		handlers.put(Transaction.class, new TransactionHandler());
		handlers.put(WytUser.class, new WytUserHandler());
		handlers.put(WytUserState.class, new WytUserStateHandler());
		handlers.put(WytSelfGroup.class, new WytSelfGroupHandler());
	}
	
	public static InterceptorHandler getHandler(Class clzz){
		if(handlers.containsKey(clzz))
			return handlers.get(clzz);
		else
			return enityHandler;
	}

}
