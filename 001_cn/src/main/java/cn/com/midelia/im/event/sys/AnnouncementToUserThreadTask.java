/*
 * Sends one announcement to one receiver, and only when that receiver's client is held on this
 * node. The task returns silently in four cases: the user is unknown, the client is elsewhere, the
 * DTO fails validate(), or the day's login limit has been passed. Unlike AnnouncementThreadTask,
 * it never relays to other nodes and saves no history.
 */
package cn.com.midelia.im.event.sys;

import cn.com.midelia.core.server.AbstractClient;
import cn.com.midelia.core.server.IClient;
import cn.com.midelia.core.server.mng.ClientManager;
import cn.com.midelia.im.cluster.UserManager;
import cn.com.midelia.im.cluster.cache.user.UserTemporaryDataManager;
import cn.com.midelia.im.cluster.dto.msg.AnnouncementToUserDto;
import cn.com.midelia.im.cluster.user.User;
import cn.com.midelia.im.protocol.ConProtocol;
import cn.com.midelia.im.protocol.ProtocolConvert;
import cn.com.midelia.im.protocol.systemmessage.SystemMessageProtocol;

import java.io.Serializable;

/**
 * 向单个在线用户投递通知的任务
 */
class AnnouncementToUserThreadTask implements Runnable, Serializable
{
	protected AnnouncementToUserDto announcement;

	public AnnouncementToUserThreadTask(
			AnnouncementToUserDto announcement)
	{
		this.announcement = announcement;
	}

	private static final long serialVersionUID = -7714676239036323546L;

	@Override
	public void run()
	{
		if (announcement != null)
		{
			User user = UserManager.getUser(announcement.getReceiver());
			if(user == null)
			{
				return;
			}
			long clientID = user.getServerClientID();
			IClient client = ClientManager.getClient(clientID);
			if (client == null)
			{
				return;
			}
			if(!announcement.validate()){
				return;
			}
			// 按当天登录次数限制发送
			if(announcement.getAnnReceiveType().equals(1)){
				Integer currentDayLoginCount = UserTemporaryDataManager.getInstance().getUserTemporaryData(announcement.getReceiver()).getLoginFrequencyCurrentDay();
				if(currentDayLoginCount.intValue()>announcement.getFrequency()){
					return;
				}
			}
			SystemMessageProtocol systemMessageProtocol = new SystemMessageProtocol();
			ProtocolConvert.AnnouncementDtoToSystemMessageProtocol(announcement, systemMessageProtocol);
			String sendStr = AbstractClient.staticGetSendProtocol(
					ConProtocol.conSystemMessage,
					systemMessageProtocol);
			if (client != null)
			{
				client.sendProtocol(sendStr);
			}
		}

	}

}
