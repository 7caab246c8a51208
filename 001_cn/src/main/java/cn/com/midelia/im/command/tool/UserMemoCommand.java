/*
 * Saves the memo text from a request as the memo of the connection's user, sends no reply, and
 * returns the request to the pool afterwards.
 */
package cn.com.midelia.im.command.tool;

import cn.com.midelia.core.command.BaseCommand;
import cn.com.midelia.core.server.AbstractClient;
import cn.com.midelia.im.protocol.ConProtocol;
import cn.com.midelia.im.protocol.user.UserMemoProtocol;
import cn.com.midelia.wyt.model.tool.biz.IWytUserMemoBiz;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 保存用户备忘录
 */
@Component
public class UserMemoCommand extends BaseCommand<AbstractClient, UserMemoProtocol> {

	@Autowired
	IWytUserMemoBiz wytUserMemoBiz;

	@Override
	public void doCommand(AbstractClient client, UserMemoProtocol ptc) {
		try {
			// The user id is taken from the connection, not from the request.
			wytUserMemoBiz.saveContent(client.getUserID(), ptc.getmemoContent());
		} catch (Exception e) {
			// A save failure is only printed; the client is not told.
			e.printStackTrace();
		} finally {
			readProtocolQueue.offer(ptc);
		}
	}

	@Override
	public int getProtocolID() {
		return ConProtocol.conMemo;
	}

	@Override
	public UserMemoProtocol getProtocolObject() {
		UserMemoProtocol prc = readProtocolQueue.poll();
		if(prc == null)
			prc = new UserMemoProtocol();
		return prc;
	}
}
