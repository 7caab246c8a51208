/*
 * Keeps the registry of clients connected to this node and runs their housekeeping. Handlers add
 * and remove clients. Lookups by client ID go through the map, while scans copy the list under its
 * lock so no loop holds the lock. Once started, the thread subscribes to the corporate-update
 * cluster topic, then sweeps every 30 seconds for clients idle past their timeout. Topic messages
 * and remote disconnects are handed to the shared pool.
 */
package cn.com.midelia.core.server.mng;

import cn.com.midelia.core.server.IClient;
import cn.com.midelia.im.cluster.HazelcastObject;
import cn.com.midelia.im.cluster.UserManager;
import cn.com.midelia.im.cluster.user.User;

import com.hazelcast.core.ITopic;
import com.hazelcast.core.Message;
import com.hazelcast.core.MessageListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 客户管理类
 */
public class ClientManager extends Thread implements MessageListener<Integer> {

	// client id 与client
	protected static Map<Long, IClient> clientMap = new ConcurrentHashMap<Long, IClient>();

	// 所有的列表
	protected static List<IClient> clientList = new ArrayList<IClient>();

	private boolean terminated = false;

	private ITopic<Integer> topicCorpUpdateBranchUser;
	/**
	 * Created when the class is initialised, so the disconnect topic listener is registered on
	 * this node as soon as ClientManager is first used.
	 */
	protected static TopicDisConnect topicDisConnect=new TopicDisConnect();
	/**
	 * Because the work queue is unbounded, tasks wait behind the two core threads instead of the
	 * pool growing toward its maximum of 20.
	 */
	public static ThreadPoolExecutor processThreadPool = new ThreadPoolExecutor(2, 20, 120, TimeUnit.SECONDS,
			new LinkedBlockingQueue<Runnable>(), new ThreadPoolExecutor.DiscardOldestPolicy());

	public ClientManager() {
	}


	/**
	 * 添加客户
	 * 
	 * @param client
	 */
	public static void addClient(IClient client) {
		clientMap.put(client.getClientID(), client);
		// The list is a plain ArrayList, so every read or write of it holds its monitor, as the
		// copies in getAll, run and ProcessThreadTask do.
		synchronized (clientList) {
			clientList.add(client);
		}
	}

	/**
	 * 移除客户
	 * 
	 * @param client
	 */
	public static void removeClient(IClient client) {
		clientMap.remove(Long.valueOf(client.getClientID()));
		synchronized (clientList) {
			clientList.remove(client);
		}
	}

	/**
	 * 获取clientID对应的客户对象
	 * 
	 * @param clientID
	 * @return
	 */
	public static IClient getClient(long clientID) {
		return clientMap.get(clientID);
	}

	/**
	 * 获取所有的客户端对象列表
	 * 
	 * @return
	 */
	public static List<IClient> getAll() {
		List<IClient> clientList1 = new ArrayList<IClient>();
		synchronized (clientList) {
			clientList1.addAll(clientList);
		}
		return clientList1;
	}

	/**
	 * 获取User对于的客户对象
	 * 
	 * @param userId
	 * @return
	 */
	protected IClient getClient(Integer userId) {
		User user = UserManager.getUser(userId);
		if (user == null) {
			return null;
		}

		long clientID = user.getServerClientID();
		return getClient(clientID);
	}

	/**
	 * 判断用户是否在线
	 * 
	 * @param userId
	 * @return
	 */
	public static boolean isOnline(Integer userId) {
		User user = UserManager.getUser(userId);
		if (user == null) {
			return false;
		}
		long clientID = user.getServerClientID();
		return clientMap.containsKey(clientID);

	}

	public void startThread() {
		start();
	}

	public void stopThread() {
		// The loop checks the flag only after its current sleep, so the thread can keep running
		// for up to 30 seconds after this call.
		terminated = true;
	}

	// 断开指定客户
	public static void disConnect(long clientID) {
		IClient client = getClient(clientID);
		// A client missing from this node's map may be held by another cluster member, so its ID
		// is published on the disconnect topic, where each member's TopicDisConnect closes it if
		// held locally.
		if (client != null) {
			client.disConnect(43);
		} else {
			//广播
			topicDisConnect.topicDisConnect.publish(clientID);
		}
	}

	@Override
	public void run() {
		topicCorpUpdateBranchUser = HazelcastObject.getHazelcastInstance().getTopic("TopicCorpUpdateBranchUser");
		topicCorpUpdateBranchUser.addMessageListener(this);

		List<IClient> clientList1 = new ArrayList<IClient>();
		while (!terminated) {
			long currentTimeMillis = System.currentTimeMillis();
			clientList1.clear();
			synchronized (clientList) {
				clientList1.addAll(clientList);
			}
			for (int i = clientList1.size() - 1; i >= 0; i--) {
				IClient client = clientList1.get(i);
				// Example: with TcpClient's 120000 ms timeout, a client last active 125000 ms ago
				// gives 125000 > 120000 and is disconnected.
				if ((client != null) && (currentTimeMillis - client.getLastActivation() > client.getMaxTimeout())) {
					// 超时无数据传输，断开连接
					client.disConnect(5);
				}
			}
			try {
				sleep(30000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

	public void onMessage(Message<Integer> message) {
		Integer corpID = message.getMessageObject();

		// 给所有属于这个企业的在线用户，发送更新通知
		processThreadPool.execute(new ProcessThreadTask(corpID));
	}

}
