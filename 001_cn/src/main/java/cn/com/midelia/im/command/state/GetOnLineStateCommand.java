/*
 * Answers a client's query for a given user's online state by looking the user up and, if found,
 * sending back a state result built by UserStateLogic. Request objects are pooled:
 * getProtocolObject takes one from readProtocolQueue or creates it, and doCommand hands it back
 * when done.
 */
package cn.com.midelia.im.command.state;

import cn.com.midelia.core.command.BaseCommand;
import cn.com.midelia.core.server.AbstractClient;
import cn.com.midelia.im.cluster.UserManager;
import cn.com.midelia.im.cluster.logic.support.UserStateLogic;
import cn.com.midelia.im.cluster.user.User;
import cn.com.midelia.im.protocol.ConProtocol;
import cn.com.midelia.im.protocol.state.GetOnLineStateProtocol;
import cn.com.midelia.im.protocol.user.UserStateProtocol;

import org.springframework.stereotype.Component;

/**
 * @description 获取指定用户在线状态
 *
 */
@Component
public class GetOnLineStateCommand extends BaseCommand<AbstractClient, GetOnLineStateProtocol> {

	public GetOnLineStateCommand() {
		allAnonymity = true;
	}

	@Override
	public void doCommand(AbstractClient client, GetOnLineStateProtocol ptc) {
		try {
			User user = UserManager.getUser(ptc.getUserid());
			// A null user means no reply is sent at all, so the client gets no answer for that id.
			if (user != null) {
				UserStateProtocol proc = UserStateLogic.getUserStateProtocolOnline(user);
				client.sendProtocol(ConProtocol.conGetOnLineStateResult, proc);
			}
		} finally {
			// Offered back in finally so the request returns to the pool even when the lookup or
			// send throws.
			this.readProtocolQueue.offer(ptc);
		}
	}

	@Override
	public int getProtocolID() {
		return ConProtocol.conGetOnLineState;
	}

	@Override
	public GetOnLineStateProtocol getProtocolObject() {
		GetOnLineStateProtocol prc = this.readProtocolQueue.poll();
		if (prc == null) {
			prc = new GetOnLineStateProtocol();
		}
		return prc;
	}
}
