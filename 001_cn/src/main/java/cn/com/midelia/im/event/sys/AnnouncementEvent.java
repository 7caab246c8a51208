/*
 * Receives a cluster announcement message and passes delivery to processThreadPool as an
 * AnnouncementThreadTask, so the listener returns at once. The task reads the history service from
 * this event instance.
 */
package cn.com.midelia.im.event.sys;

import cn.com.midelia.core.server.mng.ClientManager;
import cn.com.midelia.im.cluster.dto.msg.AnnouncementDto;
import cn.com.midelia.im.event.BaseEvent;
import cn.com.midelia.wyt.model.announce.biz.IAnnouncementHistoryBiz;

import com.hazelcast.core.Message;

import javax.annotation.Resource;

import org.springframework.stereotype.Component;

/**
 * 发送通告消息
 * 
 */
@Component
public class AnnouncementEvent extends BaseEvent<AnnouncementDto>
{
	/**
	 * The field is injected by the container and read by AnnouncementThreadTask in the same
	 * package. For that reason it cannot be private.
	 */
	@Resource
	protected IAnnouncementHistoryBiz wytAnnouncementHistoryBiz;

	@Override
	public void onMessage(Message<AnnouncementDto> message)
	{
		AnnouncementDto announcement = message.getMessageObject();
		ClientManager.processThreadPool.execute(new AnnouncementThreadTask(this,announcement));
	}

	@Override
	protected Class<AnnouncementDto> getClassType()
	{
		return AnnouncementDto.class;
	}

}
