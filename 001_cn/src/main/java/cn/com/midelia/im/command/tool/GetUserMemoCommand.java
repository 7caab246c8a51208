/*
 * Sends a client its stored memo only when the stored version is newer than the one in the
 * request, reading the record for the connection's user and replying under conMemo. Result objects
 * are pooled in userMemoProtocolQueue, requests in readProtocolQueue.
 */
package cn.com.midelia.im.command.tool;

import cn.com.midelia.core.command.BaseCommand;
import cn.com.midelia.core.server.AbstractClient;
import cn.com.midelia.im.protocol.ConProtocol;
import cn.com.midelia.im.protocol.user.GetUserMemoProtocol;
import cn.com.midelia.im.protocol.user.UserMemoProtocol;
import cn.com.midelia.wyt.model.po.std.WytUserMemo;
import cn.com.midelia.wyt.model.tool.biz.IWytUserMemoBiz;

import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 
 * 用户备忘录
 *
 */
@Component
public class GetUserMemoCommand extends BaseCommand<AbstractClient, GetUserMemoProtocol> {

	@Autowired
	IWytUserMemoBiz wytUserMemoBiz;

	/**
	 * 可以重复利用次协议的对象
	 */
	protected Queue<UserMemoProtocol> userMemoProtocolQueue = new LinkedBlockingQueue<UserMemoProtocol>();

	@Override
	public void doCommand(AbstractClient client, GetUserMemoProtocol ptc) {
		// The memo read sits inside the outer try, so a failing read is printed and the request
		// still returns to the pool.
		try {
			WytUserMemo wytUserMemo = wytUserMemoBiz.get(client.getUserID());
			UserMemoProtocol prc = userMemoProtocolQueue.poll();
			if(prc == null)
				prc = new UserMemoProtocol();

			try {
				// Equal versions mean the client is current: stored 4 with client 4 sends nothing.
				if (wytUserMemo != null && wytUserMemo.getVersion() > ptc.getVersion()) {
					prc.setmemoContent(wytUserMemo.getUserContent());
					prc.setVersion(wytUserMemo.getVersion());
					client.sendProtocol(ConProtocol.conMemo, prc);
				}
			} finally {
				// The inner finally returns the result object even if the send throws; the outer
				// catch then prints the error.
				userMemoProtocolQueue.offer(prc);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			readProtocolQueue.offer(ptc);
		}
	}

	@Override
	public int getProtocolID() {
		return ConProtocol.conGetMemo;
	}

	@Override
	public GetUserMemoProtocol getProtocolObject() {
		GetUserMemoProtocol prc = readProtocolQueue.poll();
		if(prc == null)
			prc = new GetUserMemoProtocol();
		return prc;
	}
	
}
