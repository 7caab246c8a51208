/*
 * Applies a status change sent by a client to its in-memory user. Under a per-user lock from
 * UserManager, it sets the state value, camera flag and remark from the request and stores the
 * user back with addUser. After unlocking, it pushes the new state through UserStateLogic and logs
 * it with SaveUserLog. The request object is pooled: getProtocolObject takes it, and the finally
 * block returns it.
 */
package cn.com.midelia.im.command.me;

import cn.com.midelia.core.command.BaseCommand;
import cn.com.midelia.core.server.AbstractClient;
import cn.com.midelia.im.cluster.UserManager;
import cn.com.midelia.im.cluster.database.SaveUserLog;
import cn.com.midelia.im.cluster.logic.support.UserStateLogic;
import cn.com.midelia.im.cluster.user.User;
import cn.com.midelia.im.cluster.user.UserState;
import cn.com.midelia.im.cluster.user.UserStateEnum;
import cn.com.midelia.im.protocol.ConProtocol;
import cn.com.midelia.im.protocol.user.UserStateProtocol;

import org.springframework.stereotype.Component;

/**
 * 用户修改状态
 */
@Component
public class ChangeUserStateCommand extends BaseCommand<AbstractClient, UserStateProtocol>
{
	
	@Override
	public void doCommand(AbstractClient client, UserStateProtocol requestProtocol)
	{
		try{
			// Only the state edit runs under the lock; the broadcast and log write come after
			// unlock, and an exception inside skips both.
			UserManager.lock(client.getUserID());

			User user = null;
			try
			{
				user = client.getUser();
				UserState userState = user.getUserState();
				userState.setUserStateEnum(UserStateEnum.parse(requestProtocol.getUserState()));
				userState.setCamera(requestProtocol.isCamera());
				userState.setRemark(requestProtocol.getStateCaption());
				user.setUserState(userState);
				UserManager.addUser(user);
			}
			finally
			{
				UserManager.unlock(client.getUserID());
			}
			UserStateLogic.changeState(client, client.getUser(), null);
			if (user != null)
				SaveUserLog.changeUserState(user);
		}
		finally{	
			readProtocolQueue.offer(requestProtocol);
		}
	}

	@Override
	public UserStateProtocol getProtocolObject()
	{
		UserStateProtocol userStateProtocol = readProtocolQueue.poll();
		if (userStateProtocol==null)
			userStateProtocol=new UserStateProtocol();
		return userStateProtocol;
		
	}

	@Override
	public int getProtocolID()
	{
		return ConProtocol.conFriendUserState;
	}
}
