/*
 * Sends a client the full information of one group. The stored record is converted into a new
 * GroupInfoProtocol, the version is taken from the cached group and the capacity from the group's
 * level record. Request objects are created fresh each time and are not pooled.
 */
package cn.com.midelia.im.command.group;

import cn.com.midelia.core.command.BaseCommand;
import cn.com.midelia.core.server.AbstractClient;
import cn.com.midelia.im.cluster.cache.group.Group;
import cn.com.midelia.im.cluster.cache.group.GroupManager;
import cn.com.midelia.im.protocol.ConProtocol;
import cn.com.midelia.im.protocol.ProtocolConvert;
import cn.com.midelia.im.protocol.group.GetGroupInfoProtocol;
import cn.com.midelia.im.protocol.group.GroupInfoProtocol;
import cn.com.midelia.wyt.model.group.biz.IWytGroupsBiz;
import cn.com.midelia.wyt.model.group.biz.IWytGroupsLevelBiz;
import cn.com.midelia.wyt.model.po.std.WytGroups;
import cn.com.midelia.wyt.model.po.std.WytGroupsLevel;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class GetGroupInfoCommand extends BaseCommand<AbstractClient, GetGroupInfoProtocol> {

	@Autowired
	private IWytGroupsBiz wytGroupsBiz;
	
	@Autowired
	private IWytGroupsLevelBiz wytGroupsLevelBiz;
	
	/**
	 * The GroupManager singleton is captured once, when the command is built.
	 */
	private GroupManager groupManager = GroupManager.getInstance();
	
	@Override
	public void doCommand(AbstractClient client, GetGroupInfoProtocol protocol) {
		WytGroups wytGroups = wytGroupsBiz.getByGroupId(protocol.getId());
		GroupInfoProtocol groupInfoProtocol = new GroupInfoProtocol();
		ProtocolConvert.WytGroupsToGroupInfoProtocol(wytGroups, groupInfoProtocol);
		
		// The version comes from the in-memory group while the other fields come from stored
		// records; both are read by the same group id.
		Group group = groupManager.getGroup(protocol.getId());
		groupInfoProtocol.setVersion(group.getGroupInfoVersion());
		
		// Capacity is looked up through the level id referenced by the group record.
		WytGroupsLevel wytGroupsLevel = wytGroupsLevelBiz.get(wytGroups.getWytGroupsLevel().getId());
		groupInfoProtocol.setCapacity(wytGroupsLevel.getCapacity());
		
		client.sendProtocol(ConProtocol.conGroupInfo, groupInfoProtocol);
	}

	@Override
	public GetGroupInfoProtocol getProtocolObject() {
		return new GetGroupInfoProtocol();
	}

	@Override
	public int getProtocolID() {
		return ConProtocol.conGetGroupInfo;

	}

}
