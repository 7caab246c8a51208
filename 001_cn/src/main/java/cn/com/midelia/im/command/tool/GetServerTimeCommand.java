/*
 * Replies to a time request with the server's current clock. Both the incoming request and the
 * outgoing result are pooled: each is taken from its queue or created, and both are offered back
 * in finally after the send.
 */
package cn.com.midelia.im.command.tool;

import cn.com.midelia.core.command.BaseCommand;
import cn.com.midelia.core.server.AbstractClient;
import cn.com.midelia.im.protocol.ConProtocol;
import cn.com.midelia.im.protocol.tool.GetServerTimeProtocol;
import cn.com.midelia.im.protocol.tool.GetServerTimeResultProtocol;

import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

import org.springframework.stereotype.Component;

/**
 * 获取服务器时间命令
 * 
 */
@Component
public class GetServerTimeCommand extends BaseCommand<AbstractClient, GetServerTimeProtocol> {

	/**
	 * 可以重复利用次协议的对象
	 */
	protected Queue<GetServerTimeResultProtocol> getServerTimeResultProtocolQueue = new LinkedBlockingQueue<GetServerTimeResultProtocol>();

	@Override
	public void doCommand(AbstractClient client, GetServerTimeProtocol ptc) {
		// Reuse a result object if one is queued, else create one.
		GetServerTimeResultProtocol prc = getServerTimeResultProtocolQueue.poll();
		if (prc == null) {
			prc = new GetServerTimeResultProtocol();
		}

		try {
			// Epoch milliseconds, set on every call so a reused result never carries an earlier
			// time.
			prc.setCurrentDataTime(System.currentTimeMillis());
			client.sendProtocol(ConProtocol.conGetServerTimeResult, prc);
		} finally {
			// Returning both objects in finally keeps the pools filled even when sendProtocol
			// throws.
			getServerTimeResultProtocolQueue.offer(prc);
			readProtocolQueue.offer(ptc);
		}
	}
	
	@Override
	public int getProtocolID() {
		return ConProtocol.conGetServerTime;
	}
	
	@Override
	public GetServerTimeProtocol getProtocolObject() {
		GetServerTimeProtocol prc = readProtocolQueue.poll();
		if (prc == null) {
			prc = new GetServerTimeProtocol();
		}
		return prc;
	}

}
