/*
 * Answers a user-type list request by sending the reply string prebuilt by the shared
 * UserRoleLevelCache. Each request costs one lookup and one send; the cache decides whether the
 * role data must be reloaded first.
 */
package cn.com.midelia.im.command.config;

import cn.com.midelia.core.command.BaseCommand;
import cn.com.midelia.core.server.AbstractClient;
import cn.com.midelia.im.protocol.ConProtocol;
import cn.com.midelia.im.protocol.configuration.GetUserTypeListProtocol;

import org.springframework.stereotype.Component;

/****
 * 获取用户类型列表
 */
@Component
public class GetUserTypeListCommand extends BaseCommand<AbstractClient, GetUserTypeListProtocol>{

	/***
	 * 执行
	 * @param client
	 * @param protocol
	 */
	public void doCommand(AbstractClient client, GetUserTypeListProtocol protocol){
		// The singleton is fetched on first use and then kept in this field for later requests.
		if(userRoleLevelCache==null){
			userRoleLevelCache = UserRoleLevelCache.getInstance();
		}
		client.sendProtocol(userRoleLevelCache.getSendProtocol());
	}
	
	private UserRoleLevelCache userRoleLevelCache = null;

	/**
	 * 获取另一个新的协议对象
	 * @return
	 */
	public GetUserTypeListProtocol getProtocolObject(){
		// Reuses a pooled request object when one is queued, and otherwise makes a new one.
		GetUserTypeListProtocol getUserTypeListProtocol = readProtocolQueue.poll();
		if(getUserTypeListProtocol==null){
			getUserTypeListProtocol = new GetUserTypeListProtocol();
		}
		return getUserTypeListProtocol;
	}
	
	/**
	 * 返回协议编号
	 * @return
	 */
	public int getProtocolID(){
		return ConProtocol.conGetUserTypeList;
	}
}
