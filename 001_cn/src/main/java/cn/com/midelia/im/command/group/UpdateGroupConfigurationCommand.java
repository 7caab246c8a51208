/*
 * Stores a member's per-group settings. doCommand loads the caller's membership row for the
 * protocol's group, overwrites its message tips type and save-to-server flag, saves it, and echoes
 * the same protocol back under conGroupConfiguration. Only those two fields change; the rest of
 * the row keeps its stored values.
 */
package cn.com.midelia.im.command.group;

import cn.com.midelia.core.command.BaseCommand;
import cn.com.midelia.core.server.AbstractClient;
import cn.com.midelia.im.protocol.ConProtocol;
import cn.com.midelia.im.protocol.group.GroupConfigurationProtocol;
import cn.com.midelia.wyt.model.group.biz.IWytGroupsUserBiz;
import cn.com.midelia.wyt.model.po.std.WytGroupsUser;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class UpdateGroupConfigurationCommand extends BaseCommand<AbstractClient, GroupConfigurationProtocol> {
	
	@Autowired
	private IWytGroupsUserBiz wytGroupsUserBiz;
	
	@Override
	public void doCommand(AbstractClient client, GroupConfigurationProtocol protocol) {
		try {
			WytGroupsUser wytGroupsUser = wytGroupsUserBiz.getByUserIdGroupId(protocol.getGroupID(), client.getUserID());
			wytGroupsUser.setMessageTipsType(protocol.getMessageTipsType());
			wytGroupsUser.setCfgSaveToServer(protocol.isCfgSaveToServer());
			wytGroupsUserBiz.saveOrUpdateGroupUsers(wytGroupsUser);
			// The echo is sent only after the save returns; if the save throws, nothing is sent,
			// though the protocol still goes back to the pool.
			client.sendProtocol(ConProtocol.conGroupConfiguration, protocol);
		} finally {
			readProtocolQueue.offer(protocol);
		}
	}

	@Override
	public GroupConfigurationProtocol getProtocolObject() {
		GroupConfigurationProtocol protocol = readProtocolQueue.poll();
		if (protocol == null) {
			protocol = new GroupConfigurationProtocol();
		}
		return protocol;
	}

	@Override
	public int getProtocolID() {
		return ConProtocol.conUpdateGroupConfiguration;
	}

}
