/*
 * Creates a group from a client request. The request is copied into a new WytGroups record with
 * the creator set from the connection, and member entries are built from the user list, with
 * listed admins raised. The record then goes to the group logic. A pooled result carrying error 0
 * or -1 is always sent, after which the request and result return to their pools.
 */
package cn.com.midelia.im.command.group;

import cn.com.midelia.core.command.BaseCommand;
import cn.com.midelia.core.server.AbstractClient;
import cn.com.midelia.im.cluster.logic.IGroupLogic;
import cn.com.midelia.im.protocol.ConProtocol;
import cn.com.midelia.im.protocol.ProtocolConvert;
import cn.com.midelia.im.protocol.group.CreateGroupProtocol;
import cn.com.midelia.im.protocol.group.CreateGroupResultProtocol;
import cn.com.midelia.wyt.model.po.std.WytGroups;
import cn.com.midelia.wyt.model.po.std.WytGroupsUser;

import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 
 *	创建群
 *
 */
@Component
public class CreateGroupCommand extends BaseCommand<AbstractClient, CreateGroupProtocol>{

	@Autowired
	private IGroupLogic groupLogic;
	
	/**
	 * Pool of reply objects; getCreateGroupResultProtocol polls it or makes a new one, and
	 * doCommand offers it back after sending.
	 */
	private Queue<CreateGroupResultProtocol> createGroupResultProtocolQueue = new LinkedBlockingQueue<CreateGroupResultProtocol>();
	
	public CreateGroupResultProtocol getCreateGroupResultProtocol() {
		CreateGroupResultProtocol protocol = createGroupResultProtocolQueue.poll();
		if(protocol == null) {
			protocol = new CreateGroupResultProtocol();
		}
		return protocol;
	}
	
	@Override
	public void doCommand(AbstractClient client, CreateGroupProtocol protocol) {
		CreateGroupResultProtocol resultProtocol = getCreateGroupResultProtocol();
		try {
			WytGroups group = new WytGroups();
			ProtocolConvert.GroupInfoProtocolToWytGroups(protocol, group);
			group.getWytUser().setId(client.getUserID());
			group.getWytGroupsType().setId(protocol.getGroupType());
			List<WytGroupsUser> wytGroupsUsers = new ArrayList<WytGroupsUser>();
			int[] userList = protocol.getUserList();
			// Every listed user starts at level 1; a repeated id gives a repeated entry.
			for(int i = 0;i < userList.length;i++) {
				WytGroupsUser wytGroupsUser = new WytGroupsUser();
				wytGroupsUser.getId().setUserId(userList[i]);
				wytGroupsUser.setLevel(1);
				wytGroupsUsers.add(wytGroupsUser);
			}
			int[] adminList = protocol.getAdminList();
			// An admin id raises the first matching member to level 3, and ids missing from the
			// user list are ignored. For example, users [5, 7] and admins [7, 9] give 5 at level 1
			// and 7 at level 3.
			for(int i =0;i < adminList.length;i++) {
				WytGroupsUser wytGroupsUser = null;
				for(int j = 0;j < wytGroupsUsers.size();j++) {
					if(wytGroupsUsers.get(j).getId().getUserId().equals(adminList[i])) {
						wytGroupsUser = wytGroupsUsers.get(j);
						break;
					}
				}
				if(wytGroupsUser != null) {
					wytGroupsUser.setLevel(3);
				}
			}
			group.setWytGroupsUsers(wytGroupsUsers);
			groupLogic.createGroup(group);
			resultProtocol.getResultProtocol().setErrorID(0);
		} catch (Exception e) {
			resultProtocol.getResultProtocol().setErrorID(-1);
		} finally {
			client.sendProtocol(ConProtocol.conAddGroupResult, resultProtocol);
			readProtocolQueue.offer(protocol);
			createGroupResultProtocolQueue.offer(resultProtocol);
		}
	}

	@Override
	public CreateGroupProtocol getProtocolObject() {
		CreateGroupProtocol protocol = readProtocolQueue.poll();
		if(protocol == null) {
			protocol = new CreateGroupProtocol();
		}
		return protocol;
	}

	@Override
	public int getProtocolID() {
		return ConProtocol.conAddGroup;
	}

}
