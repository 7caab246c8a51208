/*
 * Sends the company user state list to the requesting client through UserStateLogic, then returns
 * the request object to the pool.
 */
package cn.com.midelia.im.command.corp;

import cn.com.midelia.core.command.BaseCommand;
import cn.com.midelia.core.server.AbstractClient;
import cn.com.midelia.im.cluster.logic.support.UserStateLogic;
import cn.com.midelia.im.protocol.ConProtocol;
import cn.com.midelia.im.protocol.corp.GetCorpUserStatesProtocol;

import org.springframework.stereotype.Component;

/***
 * 获取企业用户状态列表
 */
@Component
public class CorpUserStateListCommand extends BaseCommand<AbstractClient, GetCorpUserStatesProtocol>{

	/***
	 * 发送企业用户状态
	 */
	@Override
	public void doCommand(AbstractClient client, GetCorpUserStatesProtocol protocol) {
		try{
			// No field of the request is read; the client's own company id selects which states
			// are sent.
			UserStateLogic.receCorpUserStates( client.getCorpID(), client );
		}finally{
			// The request is returned in finally, so the object is reused even if sending throws.
			readProtocolQueue.offer(protocol);
		}
	}

	/***
	 * 返回协议编号
	 */
	@Override
	public int getProtocolID() {
		return ConProtocol.conGetCorpUserStateList;
	}

	/***
	 * 获取协议对象
	 */
	@Override
	public GetCorpUserStatesProtocol getProtocolObject() {
		GetCorpUserStatesProtocol getCorpUserStatesProtocol = readProtocolQueue.poll();
		if(getCorpUserStatesProtocol==null){
			getCorpUserStatesProtocol = new GetCorpUserStatesProtocol();
		}
		return getCorpUserStatesProtocol;
	}
}
