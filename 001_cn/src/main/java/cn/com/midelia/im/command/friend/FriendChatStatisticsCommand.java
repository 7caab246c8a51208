/*
 * Handles a chat statistics request by logging its begin and end times, each both as the raw value
 * and as a java.sql.Date built from it. No reply is sent, and the request object goes back to the
 * shared pool afterwards.
 */
package cn.com.midelia.im.command.friend;

import cn.com.midelia.core.command.BaseCommand;
import cn.com.midelia.core.server.AbstractClient;
import cn.com.midelia.im.protocol.ConProtocol;
import cn.com.midelia.im.protocol.friend.FriendChatStatisticsProtocol;

import java.sql.Date;

import org.springframework.stereotype.Component;

/** 
 * 聊天统计查询
 */
@Component
public class FriendChatStatisticsCommand extends BaseCommand<AbstractClient, FriendChatStatisticsProtocol> {
	
	@Override
	public void doCommand(AbstractClient client, FriendChatStatisticsProtocol protocol) {		
		try{
			log.info(protocol.getBegTime());
			Date dateTime = new Date(protocol.getBegTime());
			log.info(dateTime);
			 dateTime = new Date(protocol.getEndTime());
			log.info(protocol.getEndTime());
			log.info(dateTime);
		}finally{
			// The request is offered back even if logging or building a Date throws, so
			// getProtocolObject can hand it out again.
			readProtocolQueue.offer(protocol);
		}
	}

	@Override
	public int getProtocolID() {
		return ConProtocol.conFriendChatStatistics;
	}

	@Override
	public FriendChatStatisticsProtocol getProtocolObject() {
		// Reuses a pooled request when one is free and allocates a new one only when the queue is
		// empty.
		FriendChatStatisticsProtocol friendChatStatisticsProtocol = readProtocolQueue.poll();
        if (friendChatStatisticsProtocol == null) {
            friendChatStatisticsProtocol = new FriendChatStatisticsProtocol();
        }
        return friendChatStatisticsProtocol;
	}

	

}
