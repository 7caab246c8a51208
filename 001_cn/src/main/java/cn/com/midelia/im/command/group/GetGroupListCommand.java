/*
 * Answers a client's request for its group list by pairing each group ID in the requester's user
 * record with that group's cached version numbers, and adds a separate list of system
 * customer-service groups. doCommand builds the reply into a pooled result object and sends it
 * from a finally block, so a reply goes out even when building fails partway. Afterwards both the
 * request and the result object go back to their queues for reuse. getProtocolObject takes request
 * objects from the same read queue that doCommand refills.
 */
package cn.com.midelia.im.command.group;

import cn.com.midelia.core.command.BaseCommand;
import cn.com.midelia.core.server.AbstractClient;
import cn.com.midelia.im.cluster.cache.group.Group;
import cn.com.midelia.im.cluster.cache.group.GroupManager;
import cn.com.midelia.im.cluster.cache.user.UserInfo;
import cn.com.midelia.im.cluster.cache.user.UserInfoManager;
import cn.com.midelia.im.protocol.ConProtocol;
import cn.com.midelia.im.protocol.group.GetGroupListProtocol;
import cn.com.midelia.im.protocol.group.GetGroupListResultProtocol;
import cn.com.midelia.im.protocol.group.GroupVersionProtocol;
import cn.com.midelia.im.protocol.group.SysCustomerServiceGroupProtocol;

import java.util.List;
import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

import org.springframework.stereotype.Component;

@Component
public class GetGroupListCommand extends BaseCommand<AbstractClient,GetGroupListProtocol>{
	/**
	 * Both managers are taken from their shared singletons when the command is created, so every
	 * request reads the same cached state.
	 */
	private GroupManager groupManager = GroupManager.getInstance();
	private UserInfoManager userInfoManager = UserInfoManager.getInstance();
	/**
	 * Pool of reply objects: doCommand polls one per request and offers it back when done,
	 * creating a new one only when the pool is empty.
	 */
	protected Queue<GetGroupListResultProtocol> getGroupListResultProtocolQueue = new LinkedBlockingQueue<GetGroupListResultProtocol>();
	
	@Override
	public void doCommand(AbstractClient client, GetGroupListProtocol protocol) {
		GetGroupListResultProtocol getGroupListResultProtocol = getGroupListResultProtocolQueue.poll();
		if(getGroupListResultProtocol == null){
			getGroupListResultProtocol = new GetGroupListResultProtocol();
		}
		try{
			try{
				// The requester's record is loaded by its user ID, and its group list sets the
				// array length, one slot per group ID.
				UserInfo ui = userInfoManager.getUserInfoAndDB(client.getUserID());
				// 发送数据  GroupVersionProtocol
				GroupVersionProtocol[] groupList = new GroupVersionProtocol[ui.getGroupList().size()];
				
				for(int i=0;i<ui.getGroupList().size();i++){
					Group group = groupManager.getGroup(ui.getGroupList().get(i));
					// A group ID with no cached group leaves its slot null and is logged, so the
					// array keeps the length and order of the user's group list; IDs [7, 9] with 9
					// missing give [versions of 7, null].
					if(group == null){
						groupList[i] = null;
						log.info("GetGroupListCommand:"+ui.getGroupList().get(i));
					}else{
						groupList[i] = new GroupVersionProtocol();
						groupList[i].setGroupID(group.getId());
						groupList[i].setGroupInfoVersion(group.getGroupInfoVersion());
						groupList[i].setGroupUserListVersion(group.getGroupUserInfoVersion());
						groupList[i].setGroupNumber(group.getGroupNumber());
					}
				}		
				List<Integer> customerServiceSystemGroupIdList = groupManager.getCustomerServiceSystemGroupIdList();
				// An absent or empty customer-service list is sent as a zero-length array rather
				// than left unset.
				if(customerServiceSystemGroupIdList != null && customerServiceSystemGroupIdList.size() > 0){
					SysCustomerServiceGroupProtocol[] sysCustomerServiceGroupList = new SysCustomerServiceGroupProtocol[customerServiceSystemGroupIdList.size()];
					for(int i=0; i<customerServiceSystemGroupIdList.size(); i++){
						Group group = groupManager.getGroup(customerServiceSystemGroupIdList.get(i));
						sysCustomerServiceGroupList[i] = new SysCustomerServiceGroupProtocol();
						sysCustomerServiceGroupList[i].setGroupId(group.getId());
						sysCustomerServiceGroupList[i].setGroupName(group.getCaption());
						sysCustomerServiceGroupList[i].setGroupNumber(group.getGroupNumber());
					}
					getGroupListResultProtocol.setSysCustomerServiceGroupList(sysCustomerServiceGroupList);
				}else{
					getGroupListResultProtocol.setSysCustomerServiceGroupList(new SysCustomerServiceGroupProtocol[0]);
				}
				getGroupListResultProtocol.setGroupVersionList(groupList);
				// An error ID of 0 is set only when every step above completes.
				getGroupListResultProtocol.getResultProtocol().setErrorID(0);
			}finally{
				// Sending sits in a finally so the client gets a reply even if building throws;
				// the exception still propagates after the send.
				client.sendProtocol(ConProtocol.conGetGroupListResult,getGroupListResultProtocol);
			}
		}finally{
			// 回收数据
			readProtocolQueue.offer(protocol);
			// The reply object returns to the pool only after sendProtocol has returned, so it is
			// not reused while still being sent.
			getGroupListResultProtocolQueue.offer(getGroupListResultProtocol);
		}
	}
	@Override
	public GetGroupListProtocol getProtocolObject() {
		// Reuses a request object recycled by doCommand and creates one only when the queue is
		// empty.
		GetGroupListProtocol socketProtocol = readProtocolQueue.poll();
		if(socketProtocol == null){
			socketProtocol = new GetGroupListProtocol();
		}
		return socketProtocol ;
	}
	@Override
	public int getProtocolID() {
		return ConProtocol.conGetGroupList;
	}


}
