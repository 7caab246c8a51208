/*
 * Answers a query for one member of one group by merging the member's group-specific entry with
 * that user's own record and sending the result to the requester. Values set on the group entry,
 * such as display name and sex, take priority, and the user record fills in whatever is unset. If
 * the requested user is not a member, no reply is sent. The request object goes back to the read
 * queue in every case.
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
import cn.com.midelia.im.protocol.group.GetGroupUserInfoProtocol;
import cn.com.midelia.im.protocol.group.GetGroupUserInfoResultProtocol;
import cn.com.midelia.im.protocol.group.GroupUserProtocol;

import org.springframework.stereotype.Component;

@Component
public class GetGroupUserInfoCommand extends BaseCommand<AbstractClient,GetGroupUserInfoProtocol> {
	@Override
	public void doCommand(AbstractClient client, GetGroupUserInfoProtocol protocol) {		
		try{
			Group group = GroupManager.getInstance().getGroup(protocol.getGroupID());
			// The lookup uses the user ID carried in the request, not the requester's; a
			// non-member causes an early return with no reply, and the finally block still
			// recycles the request.
			GroupUser groupUser = group.findGroupUser(protocol.getUserID());
			if(groupUser == null){
				return ;
			}
			GetGroupUserInfoResultProtocol getGroupUserInfoResultProtocol = new GetGroupUserInfoResultProtocol();
			GroupUserProtocol groupUserProtocol = new GroupUserProtocol();
			groupUserProtocol.setGroupID(protocol.getGroupID());
			groupUserProtocol.setLevel(groupUser.getLevel());
			UserInfo userInfo = UserInfoManager.getInstance().getUserInfoAndDB(groupUser.getUserID());
			groupUserProtocol.setUserID(userInfo.getId());
			groupUserProtocol.setHeadFileName(userInfo.getHeadFileName());
			groupUserProtocol.setLoginName(userInfo.getAccount());
			groupUserProtocol.setDisplayName(groupUser.getDisplayName());
			// A group-level sex of 0 or below counts as unset, so the value from the user record
			// is used instead.
			if(groupUser.getSex() > 0){
				groupUserProtocol.setSex(groupUser.getSex());
			}else{
				groupUserProtocol.setSex(userInfo.getSex());
			}
			// A null or empty group display name falls back to the user's own display name.
			if(groupUserProtocol.getDisplayName() == null || groupUserProtocol.getDisplayName().equals("")){
				groupUserProtocol.setDisplayName(userInfo.getDisplayName());
			}
			// 群成员的版本号=名片版本号+用户信息版本号+用户级别版本号
			groupUserProtocol.setVersion(groupUser.getGroupCardInfoVersion() + userInfo.getUserInfoVersion()+userInfo.getUserlevelVersion());
			groupUserProtocol.setUserTypeLevel(userInfo.getLevel());
			getGroupUserInfoResultProtocol.setGroupUserProtocol(groupUserProtocol);
			client.sendProtocol(ConProtocol.conGetGroupUserInfoResult, getGroupUserInfoResultProtocol);		
		}finally{
			readProtocolQueue.offer(protocol);
		}
	}

	@Override
	public GetGroupUserInfoProtocol getProtocolObject() {
		GetGroupUserInfoProtocol socketProtocol = readProtocolQueue.poll();
		if(socketProtocol == null){
			socketProtocol = new GetGroupUserInfoProtocol();
		}
		return socketProtocol ;
	}

	@Override
	public int getProtocolID() {
		return ConProtocol.conGetGroupUserInfo;
	}


}
