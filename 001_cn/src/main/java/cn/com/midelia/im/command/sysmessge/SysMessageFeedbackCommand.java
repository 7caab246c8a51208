/*
 * Records that the sending client has read a system notice by passing the notice id, the isSys
 * flag and the connection's user id to the announcement history service; no reply is sent.
 */
package cn.com.midelia.im.command.sysmessge;

import cn.com.midelia.core.command.BaseCommand;
import cn.com.midelia.core.server.AbstractClient;
import cn.com.midelia.im.protocol.ConProtocol;
import cn.com.midelia.im.protocol.systemmessage.SysMessageFeedbackProtocol;
import cn.com.midelia.wyt.model.announce.biz.IAnnouncementHistoryBiz;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 系统通知已读状态反馈命令，当终端收到了某一条系统通知，会发送次命令给服务器，用以确认通知客户端已读。
 *
 */
@Component
public class SysMessageFeedbackCommand extends BaseCommand<AbstractClient, SysMessageFeedbackProtocol> {
	
	@Autowired
	private IAnnouncementHistoryBiz announcementHistoryBiz;

	@Override
	public void doCommand(AbstractClient client, SysMessageFeedbackProtocol ptc) {
		// The user id comes from the connection rather than the request, so the read mark is
		// stored against whoever sent it.
		announcementHistoryBiz.announcementRead(ptc.getSysMessageID(),client.getUserID(),ptc.isSys());
	}

	@Override
	public int getProtocolID() {
		return ConProtocol.conSystemMessageFeedback;
	}

	@Override
	public SysMessageFeedbackProtocol getProtocolObject() {
		// A pooled request is reused only if one was offered back to readProtocolQueue; otherwise
		// a new one is created.
		SysMessageFeedbackProtocol prt = this.readProtocolQueue.poll();
		if(prt == null)
			prt = new SysMessageFeedbackProtocol();
		return prt;
	}
}
