/*
 * Receives a TransitProtocol from the cluster and queues a TransitThreadTask on processThreadPool.
 * That task forwards the carried protocol to matching local clients.
 */
package cn.com.midelia.im.event.sys;

import cn.com.midelia.core.protocol.transit.TransitProtocol;
import cn.com.midelia.core.server.mng.ClientManager;
import cn.com.midelia.im.event.BaseEvent;

import com.hazelcast.core.Message;

import org.springframework.stereotype.Component;

/**
 * 分发传送参数给所有的机器
 * 
 */
@Component
public class TransitProtocolEvent extends BaseEvent<TransitProtocol>
{

	@Override
	protected Class<TransitProtocol> getClassType()
	{
		return TransitProtocol.class;
	}

	@Override
	public void onMessage(Message<TransitProtocol> message)
	{
		TransitProtocol transitProtocol = message.getMessageObject();
		ClientManager.processThreadPool.execute(new TransitThreadTask(transitProtocol));

	}

}
