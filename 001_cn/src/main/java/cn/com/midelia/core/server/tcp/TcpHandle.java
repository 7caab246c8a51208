/*
 * Handles Mina events for TCP connections. A message containing <getTime> is answered with the
 * server time, and the session closes without a client being registered. Any other message creates
 * a TcpClient the first time, stores it on the session and in ClientManager, and passes the text
 * to the command manager. Close and idle events both run sessionDisconnect, which marks the user
 * offline only if the user record still points at this client, then unregisters the client.
 * Transit messages from the cluster topic go to the local client they address.
 */
package cn.com.midelia.core.server.tcp;

import cn.com.midelia.core.command.IManageCommand;
import cn.com.midelia.core.protocol.transit.TransitServerProtocol;
import cn.com.midelia.core.server.AbstractHandler;
import cn.com.midelia.core.server.IClient;
import cn.com.midelia.core.server.mng.ClientManager;
import cn.com.midelia.im.cluster.UserManager;
import cn.com.midelia.im.cluster.dto.soft.ClientSoftMajorType;
import cn.com.midelia.im.cluster.logic.support.UserStateLogic;
import cn.com.midelia.im.cluster.user.User;
import cn.com.midelia.im.cluster.user.UserStateEnum;

import com.hazelcast.core.Message;

import org.apache.mina.core.session.IdleStatus;
import org.apache.mina.core.session.IoSession;

/**
 * 基于Mina的TCP协议处理对象
 */
public class TcpHandle extends AbstractHandler {

	@SuppressWarnings("deprecation")
	public TcpHandle(IManageCommand manageCommand, long serverID) {
		super(manageCommand, serverID);
		this.sleepInterval = 50000;
	}

	/**
	 * 异常处理程序
	 */
	@Override
	public void exceptionCaught(IoSession session, Throwable cause) throws Exception {
		log.info(cause.getMessage());
		// close(true) drops pending writes, and the sessionClosed event that follows runs the
		// usual cleanup.
		session.close(true);
	}

	/**
	 * 接收消息处理
	 */
	@Override
	public void messageReceived(IoSession session, Object message) throws Exception {
		String text = (String) message;
		if (text.contains("<getTime>")) {
			String time = String.valueOf(System.currentTimeMillis());
			session.write(time);
			session.close(true);
			return;
		}

		// 获取客户端对象
		IClient client = (IClient) session.getAttribute("Client");
		// The first non-time message on a session registers the client, so later messages reuse
		// the same object.
		if (client == null) {
			client = new TcpClient(session, this);
			session.setAttribute("Client", client);
			ClientManager.addClient(client);
		}
		manageCommand.doCommand(client, text);
	}

	/**
	 * 客户端主动退出
	 */
	@Override
	public void sessionClosed(IoSession session) throws Exception {
		sessionDisconnect(session);

	}

	/**
	 * 转换broadcast 的消息
	 */
	@Override
	public void onMessage(Message<TransitServerProtocol> message) {
			TransitServerProtocol transitMessage = message.getMessageObject();
			// The client is looked up by ID in this node's map only; a message for a client not
			// held here is not sent.
			IClient client = ClientManager.getClient(transitMessage.getReceClientID());
			if (client != null) {
				client.sendProtocol(transitMessage.getContent());
			} else {
				transitMessage.isNeedSave();
			}
	}

	@Override
	public void messageSent(IoSession session, Object message) throws Exception {

	}

	@Override
	public void sessionCreated(IoSession session) throws Exception {

	}

	@Override
	public void sessionIdle(IoSession session, IdleStatus status) throws Exception {
		// 空闲超时，断开连接
		sessionDisconnect(session);
	}

	@Override
	public void sessionOpened(IoSession session) throws Exception {

	}

	/**
	 * 清除数据
	 * 
	 * @param session
	 */
	public void sessionDisconnect(IoSession session) {
		// 清除客户端数据
		IClient client = (IClient) session.getAttribute("Client");
		if (client != null) {
			try {
				User user = client.getUser();
				// Only the user's current connection clears the state: if the user has since
				// logged in on another server or client ID, the record no longer matches and is
				// left alone.
				if (user != null && user.getServerID() == client.getServerID()
						&& user.getServerClientID() == client.getClientID()) {
					// The state is reset before deleteUser and changeState, so the broadcast
					// carries the offline values.
					user.getUserState().setUserStateEnum(UserStateEnum.getOffline());
					user.getUserState().setCamera(false);
					user.getUserState().setIp("");
					user.getUserState().setPort(0);
					user.getUserState().setRemark("");
					user.getUserState().getCurrentClientSoftVersion().setClientSoftMajorType(ClientSoftMajorType.getNoneClient());
					UserManager.deleteUser(user.getId());

					// 广播通知状态
					UserStateLogic.changeState(client, user, null);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// 从客户管理中清除
			client.unBind();
			ClientManager.removeClient(client);
			// Clearing the attribute makes a second call do nothing, such as the close event that
			// follows an idle disconnect.
			session.setAttribute("Client", null);
			// 发送完待发数据后断开连接
			session.close(false);
		}
	}
}
