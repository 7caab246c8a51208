/*
 * Sends the full member list of a requested group, one GroupUserProtocol per member, built the
 * same way as the single-member query. The group entry supplies level, display name and sex, and
 * the user record fills any gaps. The list reply comes from a pool that doCommand polls and
 * refills, and the request goes back to the read queue; both returns happen in finally. Unlike
 * GetGroupListCommand, the reply is sent only when building completes.
 */
package cn.com.midelia.im.command.group;

import cn.com.midelia.core.command.BaseCommand;
import cn.com.midelia.core.server.AbstractClient;
import cn.com.midelia.im.cluster.cache.group.Group;
import cn.com.midelia.im.cluster.cache.group.GroupManager;
import cn.com.midelia.im.cluster.cache.group.GroupUser;
import cn.com.midelia.im.cluster.cache.user.UserInfo;
import cn.com.midelia.im.cluster.cache.user.UserInfoManager;
import cn.com.midelia.im.protocol.ConProtocol;
import cn.com.midelia.im.protocol.group.GetGroupUserListProtocol;
import cn.com.midelia.im.protocol.group.GroupUserListProtocol;
import cn.com.midelia.im.protocol.group.GroupUserProtocol;

import java.util.List;
import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

import org.springframework.stereotype.Component;

@Component
public class GetGroupUserListCommand extends BaseCommand<AbstractClient,GetGroupUserListProtocol>{
	private GroupManager groupManager = GroupManager.getInstance();
	private UserInfoManager userInfoManager = UserInfoManager.getInstance();
	/**
	 * Reply pool: a pooled object is reused when one is available, otherwise a new one is created.
	 */
	protected Queue<GroupUserListProtocol> groupUserListProtocolQueue = new LinkedBlockingQueue<GroupUserListProtocol>();
	@Override
	public void doCommand(AbstractClient client, GetGroupUserListProtocol protocol) {
		GroupUserListProtocol groupUserListProtocol = groupUserListProtocolQueue.poll();
		if(groupUserListProtocol == null){
			groupUserListProtocol = new GroupUserListProtocol();
		}
		try{			
			Group group = groupManager.getGroup(protocol.getGroupID());
			List<GroupUser> groupUserList =  group.getGroupUserList();
			// One slot per member in the group's list order; the loop fills every slot, so the
			// array holds no nulls.
			GroupUserProtocol[] groupUsersProtocol = new GroupUserProtocol[groupUserList.size()];

			for(int i=0;i<groupUserList.size();i++){
				GroupUser groupUser = groupUserList.get(i);

				// The user record is fetched once per member, so the work grows with the group's
				// size.
				UserInfo userInfo = userInfoManager.getUserInfoAndDB(groupUser.getUserID());
				groupUsersProtocol[i] = new GroupUserProtocol();
				groupUsersProtocol[i].setUserID(userInfo.getId());
				groupUsersProtocol[i].setLoginName(userInfo.getAccount());
				groupUsersProtocol[i].setHeadFileName(userInfo.getHeadFileName());								
				groupUsersProtocol[i].setDisplayName(groupUser.getDisplayName());
				
				// A group-level sex above 0 overrides the user's own; 0 or less falls back to the
				// user record.
				if(groupUser.getSex() > 0){
					groupUsersProtocol[i].setSex(groupUser.getSex());
				}else{
					groupUsersProtocol[i].setSex(userInfo.getSex());
				}
				// A null or empty group display name falls back to the user's own display name.
				if(groupUsersProtocol[i].getDisplayName() == null || groupUsersProtocol[i].getDisplayName().equals("")){
					groupUsersProtocol[i].setDisplayName(userInfo.getDisplayName());
				}
				groupUsersProtocol[i].setGroupID(group.getId());
				groupUsersProtocol[i].setLevel(groupUser.getLevel());
				// 用户的版本号=用户的名片版本号+科信版用户的版本号+科信版用户的级别版本号
				groupUsersProtocol[i].setVersion(groupUser.getGroupCardInfoVersion() + userInfo.getUserInfoVersion()+userInfo.getUserlevelVersion());
				groupUsersProtocol[i].setUserTypeLevel(userInfo.getLevel());
			}
			groupUserListProtocol.setGroupUsersProtocol(groupUsersProtocol);
			// The list carries the group's member-list version, which is separate from each
			// member's summed version; a member with card version 3, info version 5 and level
			// version 2 carries 10.
			groupUserListProtocol.setVersion(group.getGroupUserInfoVersion());
			groupUserListProtocol.setGroupID(group.getId());
			client.sendProtocol(ConProtocol.conGetGroupUserListResult,groupUserListProtocol);
		}finally{
			readProtocolQueue.offer(protocol);
			// The reply object returns to the pool only after the send, and also after a failure.
			groupUserListProtocolQueue.offer(groupUserListProtocol);
		}
	}
	@Override
	public GetGroupUserListProtocol getProtocolObject() {
		GetGroupUserListProtocol socketProtocol = readProtocolQueue.poll();
		if(socketProtocol == null){
			socketProtocol = new GetGroupUserListProtocol();
		}
		return socketProtocol ;
	}
	@Override
	public int getProtocolID() {
		return ConProtocol.conGetGroupUserList;
	}
}
