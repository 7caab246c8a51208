/*
 * Receives a per-user announcement from the cluster and queues an AnnouncementToUserThreadTask on
 * processThreadPool. Filtering and sending then run off the listener thread.
 */
package cn.com.midelia.im.event.sys;

import cn.com.midelia.core.server.mng.ClientManager;
import cn.com.midelia.im.cluster.dto.msg.AnnouncementToUserDto;
import cn.com.midelia.im.event.BaseEvent;

import com.hazelcast.core.Message;

import org.springframework.stereotype.Component;

/**
 * 通过插件发送的单独通知记录
 */
@Component
public class AnnouncementToUserEvent extends BaseEvent<AnnouncementToUserDto>
{

	@Override
	protected Class<AnnouncementToUserDto> getClassType()
	{
		return AnnouncementToUserDto.class;
	}

	@Override
	public void onMessage(Message<AnnouncementToUserDto> message)
	{
		AnnouncementToUserDto announcement = message.getMessageObject();
		ClientManager.processThreadPool.execute(new AnnouncementToUserThreadTask(announcement));
	}

}
