/*
 * Answers a find-group lookup with the group's caption and number and the creator's id, login name
 * and display name. doCommand loads the stored group by id and resolves the creator through
 * UserInfoManager. It sends the reply only when the group exists, so an unknown id gets no reply.
 * The request object returns to its pool in finally.
 */
package cn.com.midelia.im.command.group;

import cn.com.midelia.core.command.BaseCommand;
import cn.com.midelia.core.server.AbstractClient;
import cn.com.midelia.im.cluster.cache.user.UserInfo;
import cn.com.midelia.im.cluster.cache.user.UserInfoManager;
import cn.com.midelia.im.protocol.ConProtocol;
import cn.com.midelia.im.protocol.group.GetFindGroupInfoProtocol;
import cn.com.midelia.im.protocol.group.GetFindGroupInfoResultProtocol;
import cn.com.midelia.wyt.model.group.biz.IWytGroupsBiz;
import cn.com.midelia.wyt.model.po.std.WytGroups;

import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 *  搜索群功能，点击找群显示群信息
 *
 */
@Component
public class GetFindGroupInfoCommand extends BaseCommand<AbstractClient, GetFindGroupInfoProtocol>{

	@Autowired
	private IWytGroupsBiz wytGroupsBiz;
	
	/**
	 * Reply objects are polled from this queue or created when it is empty.
	 */
	protected Queue<GetFindGroupInfoResultProtocol> getFindGroupInfoResultProtocolQueue = new LinkedBlockingQueue<GetFindGroupInfoResultProtocol>();
	
	@Override
	public void doCommand(AbstractClient client, GetFindGroupInfoProtocol protocol) {
		GetFindGroupInfoResultProtocol getFindGroupInfoResultProtocol = getFindGroupInfoResultProtocolQueue.poll();
		if(getFindGroupInfoResultProtocol == null) {
			getFindGroupInfoResultProtocol = new GetFindGroupInfoResultProtocol();
		}
		try {
			// A null record ends the call silently, with no error reply to the client.
			WytGroups wytGroups = wytGroupsBiz.getByGroupId(protocol.getGroupID());
			if(wytGroups != null) {
				// The reply echoes the requested group id rather than reading it from the record.
				getFindGroupInfoResultProtocol.setGroupID(protocol.getGroupID());
				getFindGroupInfoResultProtocol.setGroupCaption(wytGroups.getTeamCaption());
				getFindGroupInfoResultProtocol.setGroupNumber(wytGroups.getGroupNumber());
				// getUserInfoAndDB receives the creator's id from the group record; the reply's
				// creator fields all come from the returned UserInfo.
				UserInfo userInfo = UserInfoManager.getInstance().getUserInfoAndDB(wytGroups.getWytUser().getId());
				getFindGroupInfoResultProtocol.setGroupCreateUserID(userInfo.getId());
				getFindGroupInfoResultProtocol.setGroupCreateUserLoginName(userInfo.getLoginName());
				getFindGroupInfoResultProtocol.setGroupCreateUserNickName(userInfo.getDisplayName());
				client.sendProtocol(ConProtocol.conGetFindGroupInfoResult, getFindGroupInfoResultProtocol);
			}
		} finally {
			readProtocolQueue.offer(protocol);
		}
	}

	@Override
	public int getProtocolID() {
		return ConProtocol.conGetFindGroupInfo;
	}

	@Override
	public GetFindGroupInfoProtocol getProtocolObject() {
		GetFindGroupInfoProtocol protocol = readProtocolQueue.poll();
		if(protocol == null) {
			protocol = new GetFindGroupInfoProtocol();
		}
		return protocol;
	}

}
