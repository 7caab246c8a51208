/*
 * Delivers one announcement to all of its receivers and builds one history row per receiver. This
 * happens only on the node that ServerManager reports as master. The announcement is converted
 * once into a system-message send string. For each receiver that UserManager knows, the string
 * goes straight to a client on this node, or otherwise is relayed through
 * staticSendTransitProtocol. All rows are saved in one batch at the end through the event's
 * wytAnnouncementHistoryBiz.
 */
package cn.com.midelia.im.event.sys;

import cn.com.midelia.core.server.AbstractClient;
import cn.com.midelia.core.server.IClient;
import cn.com.midelia.core.server.mng.ClientManager;
import cn.com.midelia.im.cluster.UserManager;
import cn.com.midelia.im.cluster.dto.msg.AnnouncementDto;
import cn.com.midelia.im.cluster.server.ServerManager;
import cn.com.midelia.im.cluster.user.User;
import cn.com.midelia.im.protocol.ConProtocol;
import cn.com.midelia.im.protocol.ProtocolConvert;
import cn.com.midelia.im.protocol.systemmessage.SystemMessageProtocol;
import cn.com.midelia.wyt.model.po.base.AnnouncementHistory;
import cn.com.midelia.wyt.model.po.std.WytAnnouncement;
import cn.com.midelia.wyt.model.po.std.WytAnnouncementHistory;
import cn.com.midelia.wyt.model.po.std.WytCorpAnnouncement;
import cn.com.midelia.wyt.model.po.std.WytCorpAnnouncementHistory;
import cn.com.midelia.wyt.model.po.std.WytUser;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 投递发送通告消息的任务
 */
class AnnouncementThreadTask implements Runnable, Serializable {
	protected AnnouncementDto announcement;
	/**
	 * The event that queued this task; it is used only to reach its history service.
	 */
	protected AnnouncementEvent announcementEvent;
	public AnnouncementThreadTask(AnnouncementEvent announcementEvent,AnnouncementDto announcement) {
		this.announcementEvent = announcementEvent;
		this.announcement = announcement;
	}

	private static final long serialVersionUID = -8329186915224598203L;

	@Override
	public void run()
	{
		// On a non-master node, and for a null announcement, nothing is sent and no history is
		// saved.
		if (announcement != null && ServerManager.getInstance().isMaster())
		{
			
			SystemMessageProtocol systemMessageProtocol = new SystemMessageProtocol();
			ProtocolConvert.AnnouncementDtoToSystemMessageProtocol(announcement, systemMessageProtocol);
			
			String sendStr = AbstractClient.staticGetSendProtocol(
					ConProtocol.conSystemMessage,
					systemMessageProtocol);

			// 保存历史记录
			List<AnnouncementHistory> wytAnnouncementHistories = new ArrayList<AnnouncementHistory>();
			// A history row is built for every ID in getRecesID, whether or not the user is
			// online, and a repeated ID gives a repeated row and a repeated send. Example:
			// receivers [5, 7] where 7 is not found give two rows and one send.
			for (Integer uid : announcement.getRecesID())
			{
				User user = UserManager.getUser(uid);
				// 添加通知发送记录
				if (announcement.isSys()) { // 是否为系统级的通告
					WytAnnouncementHistory history = new WytAnnouncementHistory();
					history.setReceiver(new WytUser(uid));
					history.setAnnouncement(new WytAnnouncement(announcement.getId()));
					wytAnnouncementHistories.add(history);
				} else {
					WytCorpAnnouncementHistory history = new WytCorpAnnouncementHistory();
					history.setReceiver(new WytUser(uid));
					history.setAnnouncement(new WytCorpAnnouncement(announcement.getId()));
					wytAnnouncementHistories.add(history);
				}
				// 如果用户未登录只添加通知记录
				if (user == null) {
					continue;
				}
				// 如果用户在其他服务器上登录,需要把消息发送到该服务器上
				long clientID = user.getServerClientID();
				// The lookup is only in this node's ClientManager. A null result means the client
				// is held elsewhere, so the message is relayed for the user instead.
				IClient client = ClientManager.getClient(clientID);
				if (client != null)
				{
					client.sendProtocol(sendStr);
				}
				else
				{
					AbstractClient.staticSendTransitProtocol(sendStr, user);
				}
			}
			//保存通知发送记录
			try {
				// History is saved in one batch after all sends. An exception here is caught and
				// printed, so messages already sent stay sent.
				announcementEvent.wytAnnouncementHistoryBiz.saveBatch(wytAnnouncementHistories);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
