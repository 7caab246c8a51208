/*
 * Returns the calling user's own settings for one group: message tip type and whether
 * configuration is saved on the server. The membership record is looked up by group and the
 * connection's user id, and a reply is sent only when that record exists. Request and reply
 * objects both go back to their pools in finally.
 */
package cn.com.midelia.im.command.group;

import cn.com.midelia.core.command.BaseCommand;
import cn.com.midelia.core.server.AbstractClient;
import cn.com.midelia.im.protocol.ConProtocol;
import cn.com.midelia.im.protocol.group.GetGroupConfigurationProtocol;
import cn.com.midelia.im.protocol.group.GroupConfigurationProtocol;
import cn.com.midelia.wyt.model.group.biz.IWytGroupsUserBiz;
import cn.com.midelia.wyt.model.po.std.WytGroupsUser;

import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 
 *	获取指定群的配置
 *
 */
@Component
public class GetGroupConfigurationCommand extends BaseCommand<AbstractClient, GetGroupConfigurationProtocol>{

	@Autowired
	private IWytGroupsUserBiz wytGroupsUserBiz;
	
	/**
	 * Pool of reply objects; a polled one keeps its previous values until this call overwrites
	 * them.
	 */
	protected Queue<GroupConfigurationProtocol> groupConfigurationProtocolQueue = new LinkedBlockingQueue<GroupConfigurationProtocol>();
	
	@Override
	public void doCommand(AbstractClient client, GetGroupConfigurationProtocol protocol) {
		GroupConfigurationProtocol groupConfigurationProtocol = groupConfigurationProtocolQueue.poll();
		if(groupConfigurationProtocol == null) {
			groupConfigurationProtocol = new GroupConfigurationProtocol();
		}
		try {
			// The group id is passed first and the user id from the connection second.
			WytGroupsUser wytGroupsUser = wytGroupsUserBiz.getByUserIdGroupId(protocol.getGroupID(), client.getUserID());
			if(wytGroupsUser != null) {
				// The group id in the reply comes from the membership record's composite id.
				groupConfigurationProtocol.setGroupID(wytGroupsUser.getId().getGroupId());
				groupConfigurationProtocol.setMessageTipsType(wytGroupsUser.getMessageTipsType());
				groupConfigurationProtocol.setCfgSaveToServer(wytGroupsUser.isCfgSaveToServer());
				client.sendProtocol(ConProtocol.conGroupConfiguration, groupConfigurationProtocol);
			}
		} finally {
			readProtocolQueue.offer(protocol);
			groupConfigurationProtocolQueue.offer(groupConfigurationProtocol);
		}
	}

	@Override
	public GetGroupConfigurationProtocol getProtocolObject() {
		GetGroupConfigurationProtocol protocol = readProtocolQueue.poll();
		if(protocol == null) {
			protocol = new GetGroupConfigurationProtocol();
		}
		return protocol;
	}

	@Override
	public int getProtocolID() {
		return ConProtocol.conGetGroupConfiguration;
	}

}
