/*
 * Receives an advert message from the cluster and pushes it to local clients whose user type is 0.
 * The payload is serialized once into a conGetAdvUrl send string, and that same string goes to
 * every matching client held by ClientManager. Unlike the announcement and transit events, this
 * listener does the work on the thread that delivers the message and does not use
 * processThreadPool.
 */
package cn.com.midelia.im.event.sys;

import cn.com.midelia.core.server.AbstractClient;
import cn.com.midelia.core.server.IClient;
import cn.com.midelia.core.server.mng.ClientManager;
import cn.com.midelia.im.event.BaseEvent;
import cn.com.midelia.im.protocol.ConProtocol;
import cn.com.midelia.im.protocol.advurl.GetWytSysAdverLoginLogoProtocol;

import com.hazelcast.core.Message;

import java.util.List;

import org.springframework.stereotype.Component;

/**
 * 发送系统设置广告页面的消息
 * 
 */
@Component
public class AdvertEvent extends BaseEvent<GetWytSysAdverLoginLogoProtocol>
{

	@Override
	protected Class<GetWytSysAdverLoginLogoProtocol> getClassType()
	{
		return GetWytSysAdverLoginLogoProtocol.class;
	}

	@Override
	public void onMessage(
			Message<GetWytSysAdverLoginLogoProtocol> message)
	{
		GetWytSysAdverLoginLogoProtocol protocol = message.getMessageObject();
		String sendProtocol = AbstractClient.staticGetSendProtocol(
				ConProtocol.conGetAdvUrl, protocol);
		List<IClient> clientList = ClientManager.getAll();
		for (int i = clientList.size() - 1; i >= 0; i--)
		{
			IClient client = clientList.get(i);
			// Skips null entries, clients whose user ID is -1 and clients whose user type is not
			// 0. The loop runs from the last index down to 0, which affects only the order of
			// sends.
			if (client != null && client.getUserID() != -1
					&& client.getUserType() == 0)
				client.sendProtocol(sendProtocol);
		}

	}
}
