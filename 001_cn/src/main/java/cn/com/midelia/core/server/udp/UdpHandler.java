/*
 * Handles UDP clients for the server: it delivers cluster topic messages to locally connected
 * clients, queues each received UDP packet onto a worker pool, and periodically disconnects
 * clients that have been silent too long. When a client disconnects, its user is marked offline,
 * but only if the user is still bound to that exact server and client. The MINA session callbacks
 * are left empty; traffic arrives through UdpReceived instead.
 */
package cn.com.midelia.core.server.udp;

import cn.com.midelia.core.command.IManageCommand;
import cn.com.midelia.core.protocol.transit.TransitServerProtocol;
import cn.com.midelia.core.server.AbstractHandler;
import cn.com.midelia.core.server.IClient;
import cn.com.midelia.core.server.mng.ClientManager;
import cn.com.midelia.im.Constant;
import cn.com.midelia.im.cluster.UserManager;
import cn.com.midelia.im.cluster.dto.soft.ClientSoftMajorType;
import cn.com.midelia.im.cluster.logic.support.UserStateLogic;
import cn.com.midelia.im.cluster.user.User;
import cn.com.midelia.im.cluster.user.UserStateEnum;

import com.hazelcast.core.Message;

import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.apache.mina.core.session.IdleStatus;
import org.apache.mina.core.session.IoSession;

public class UdpHandler extends AbstractHandler {
	private UDPServer server;
	protected ThreadPoolExecutor udpThreadPool;

	public UdpHandler(IManageCommand manageCommand, long serverID) {
		super(manageCommand, serverID);

		// 5*10*1000 gives 50000 ms as the interval for the inherited event loop.
		this.sleepInterval = 5*10*1000;
		// Core and maximum sizes are equal and the queue is unbounded, so the pool never grows
		// past the core size and queues every submitted task.
		udpThreadPool = new ThreadPoolExecutor(Constant.threadProcessCountData,
				Constant.threadProcessCountData, 60, TimeUnit.SECONDS,
				new LinkedBlockingQueue<Runnable>(),
				new ThreadPoolExecutor.DiscardOldestPolicy());
		// Idle worker threads exit after the 60-second keep-alive, so the pool shrinks to zero
		// when there is no UDP traffic.
		udpThreadPool.allowCoreThreadTimeOut(true);
	}

	@Override
	public void exceptionCaught(IoSession session, Throwable cause) throws Exception {

	}

	@Override
	public void messageReceived(IoSession session, Object message) throws Exception {

	}

	@Override
	public void messageSent(IoSession session, Object message) throws Exception {

	}

	@Override
	public void sessionClosed(IoSession session) throws Exception {

	}

	@Override
	public void sessionCreated(IoSession session) throws Exception {

	}

	@Override
	public void sessionIdle(IoSession session, IdleStatus status) throws Exception {

	}

	@Override
	public void sessionOpened(IoSession session) throws Exception {

	}

	@Override
	public void onMessage(Message<TransitServerProtocol> topicMessage) {
		TransitServerProtocol message = topicMessage.getMessageObject();
		// Only a client registered with this node's ClientManager receives the message; otherwise
		// nothing is sent.
		IClient client = ClientManager.getClient(message.getReceClientID());
		if (client != null) {
			if(message.isZip() ){
				client.ZipSendProtocol(message.getContent(), message.getSendUserID(),message.getProtocol(),message.getZipData(), message.isNeedSave());
			}else{
				// With needSave, safetySendProtocol also receives the sender id and protocol;
				// otherwise only the raw content goes out.
				if (message.isNeedSave()) {
					client.safetySendProtocol(message.getContent(),
							message.getSendUserID(), message.getProtocol());
				} else {
					client.sendProtocol(message.getContent());
				}
			}
		} else {

			if (message.isNeedSave()) {

			}
		}
	}

	public void UdpReceived(UdpClient client) {
		// The client is flagged as processing before its task is queued, so the flag is already
		// set while the task waits.
		client.setProcesseding(true);
		udpThreadPool.execute(new UDPThreadTask(manageCommand, client));
	}

	public UDPServer getServer() {
		return server;
	}

	public void setServer(UDPServer server) {
		this.server = server;
	}
	
    @Override
	public void checkevent() {
    	long currentTimeMillis = System.currentTimeMillis();
    	
    	List<UdpClient> sessionsList = server.getSessionsList1();
    	// Walking from the end keeps the indices still to be visited valid if a disconnect removes
    	// that client from this list.
    	for (int i = sessionsList.size()-1; i >=0 ; i--) {
    		UdpClient client = sessionsList.get(i);
			// A client last active 120000 ms ago exceeds the 110000 ms limit and is disconnected.
			if(client!=null && currentTimeMillis - client.getLastActivation() > 110000L){
				client.disConnect(32);
			}
	    }

	}
    
    public void udpClientDisconnect(UdpClient client) {
    	if (client != null) {
    		User user = null;
    		try {
    			user = client.getUser();
    			// The match on server id and client id keeps a user who has since reconnected
    			// through another client from being marked offline.
    			if (user != null && user.getServerID() == client.getServerID()
    					&& user.getServerClientID() == client.getClientID()) {
    				user.getUserState().setUserStateEnum(
    						UserStateEnum.getOffline());
    				user.getUserState().setCamera(false);
    				user.getUserState().setIp("");
    				user.getUserState().setPort(0);
    				user.getUserState().setRemark("");
    				user.getUserState().getCurrentClientSoftVersion()
    				.setClientSoftMajorType(
    						ClientSoftMajorType.getNoneClient());
    				UserManager.deleteUser(user.getId());
    				UserStateLogic.changeState(client, user, null);
    			}
    			// This runs whether or not the user matched.
    			client.doSaveSafetyItem();

    		} catch (Exception e) {
    			e.printStackTrace();
    		}
    		// Placed after the try block, so the client is unbound even if resetting the user
    		// state throws.
    		client.unBind();
    	}

    }
}
