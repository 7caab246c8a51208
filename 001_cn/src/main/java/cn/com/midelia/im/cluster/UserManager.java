/*
 * Tracks online users across the cluster in two shared Hazelcast maps: users by id, and user ids
 * by unified login name. addUser writes both maps; deleteUser removes both entries, records
 * online-time statistics and an exit log, takes a support agent or temporary agent offline and
 * removes the user from chat rooms. serverClose marks every user of a stopped server offline and
 * runs deleteUser for each under a cluster lock named after the server id. Lookups by id or login,
 * online checks and the cached user count read the maps without locking.
 */
package cn.com.midelia.im.cluster;

import cn.com.midelia.im.cluster.customerservice.CustomerServiceUser;
import cn.com.midelia.im.cluster.customerservice.CustomerServiceUserManager;
import cn.com.midelia.im.cluster.database.SaveUserLog;
import cn.com.midelia.im.cluster.database.Statistics;
import cn.com.midelia.im.cluster.logic.IChatRoomLogic;
import cn.com.midelia.im.cluster.logic.ICustomerServiceLogic;
import cn.com.midelia.im.cluster.logic.support.UserStateLogic;
import cn.com.midelia.im.cluster.user.User;
import cn.com.midelia.im.cluster.user.UserStateEnum;
import cn.com.midelia.im.protocol.CustomerServiceStateProtocol;
import cn.com.midelia.wyt.db.SpringContext;

import com.hazelcast.core.ILock;
import com.hazelcast.core.IMap;
import com.sun.org.apache.commons.logging.Log;
import com.sun.org.apache.commons.logging.LogFactory;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class UserManager {

	protected static Log log = LogFactory.getLog(UserManager.class);
	// 用户集群
	private static IMap<Integer, User> userMap = null;
	/**
	 * Secondary index from unified login to user id, read by getUserByUnifiedLogin; addUser and
	 * deleteUser keep it in step with userMap.
	 */
	private static IMap<String, Integer> unifiedLoginMap = null;
	/**
	 * Fetched from the Spring context on the first deleteUser that reaches the chat room step,
	 * then reused.
	 */
	private static IChatRoomLogic chatRoomLogic = null;
	/**
	 * userCount and lastUserCountTime form the 10-second cache read by getUserCount.
	 */
	private static int userCount = 0;
	private static long lastUserCountTime = 0;

	static {
		userMap = HazelcastObject.getHazelcastInstance().getMap("User_Cluster");
		unifiedLoginMap = HazelcastObject.getHazelcastInstance().getMap("User_unifiedLogin_Cluster");
	}

	/**
	 * 根据用户ID获得用户
	 * @param id
	 * @return
	 */
	public static User getUser(Integer id) {
		return userMap.get(id);
	}

	/**
	 * 添加用户
	 * @param user 用户
	 */
	public static synchronized void addUser(User user) {
		User user1 = userMap.get(user.getId());
		// Both branches end with the same two entries; replace is used for an existing id. A new
		// login for the same id adds a second login entry, and the old one stays until removed.
		if (user1 == null) {
			unifiedLoginMap.put(user.getUnifiedLogin(), user.getId());
			userMap.put(user.getId(), user);
		} else {
			userMap.replace(user.getId(), user);
			unifiedLoginMap.put(user.getUnifiedLogin(), user.getId());
		}
	}

	/**
	 * 根据用户ID来删除用户,用于用户退出
	 * @param id 用户ID
	 */
	public synchronized static void deleteUser(Integer id) {
		log.info("deleteUser :" + id);
		// Reads the user before removing it so statistics, the exit log and the login index can
		// still use its data; for an unknown id only the map removal and the agent check run.
		User user = userMap.get(id);
		if (user != null) {
			// 用户在线时间统计
			Statistics.statisticsUserOnLine(user);
			SaveUserLog.userExit(user);
			unifiedLoginMap.remove(user.getUnifiedLogin());
		}
		userMap.remove(id);
		// 如果该用户是客服，移除对应的客服
		CustomerServiceUserManager customerServiceUserManager = CustomerServiceUserManager.getInstance();
		// Checked even when the id was not in userMap, so an agent record is cleared by id alone.
		CustomerServiceUser customerServiceUser = customerServiceUserManager.getCustomerServiceUser(id);
		if (customerServiceUser != null) {
			CustomerServiceStateProtocol customerServiceStateProtocol = new CustomerServiceStateProtocol();
			customerServiceStateProtocol.setState(0);
			customerServiceStateProtocol.setId(customerServiceUser.getId());
			ICustomerServiceLogic customerServiceLogic = SpringContext.getInstance().getBean(ICustomerServiceLogic.class);
			customerServiceLogic.changeCustomerService(customerServiceStateProtocol);
			customerServiceUserManager.deleteCustomerServiceUser(customerServiceUser.getId());
		}

		// 如果该用户是临时客服，移除对应的临时客服
		if (user != null && user.isTemporaryCustomerService()) {
			CustomerServiceStateProtocol customerServiceStateProtocol = new CustomerServiceStateProtocol();
			customerServiceStateProtocol.setState(0);
			customerServiceStateProtocol.setId(user.getId());
			ICustomerServiceLogic customerServiceLogic = SpringContext.getInstance().getBean(ICustomerServiceLogic.class);
			customerServiceLogic.changeTemporaryCustomerService(customerServiceStateProtocol);
		}

		// 移除用户退出房间
		if (chatRoomLogic == null) {
			chatRoomLogic = SpringContext.getInstance().getBean(IChatRoomLogic.class);
		}
		// leaveChatRoom needs the User object, so an id missing from userMap skips this step.
		if (user != null) {
			chatRoomLogic.leaveChatRoom(user);
		}
	}

	/**
	 * 获得当前在线用户人数
	 * @return 在线用户人数
	 */
	public static int online() {
		// size() counts every entry across the cluster, including users in stealth or offline
		// state.
		return userMap.size();
	}

	/**
	 * 获得所有在线用户的列表
	 * @return 在线用户列表
	 */
	public static List<Integer> getAll() {
		// Copies the keys into a local list so callers get a snapshot not tied to the distributed
		// key set.
		Iterator<Integer> users = userMap.keySet().iterator();
		List<Integer> uids = new ArrayList<Integer>();
		while (users.hasNext()) {
			uids.add(users.next());
		}
		return uids;
	}

	/**
	 * 获得所有在线(不包含隐身)用户的列表
	 * @return 在线(不包含隐身)用户的列表
	 */
	public static List<Integer> getOnLineAllUser() {
		Collection<User> cusers = userMap.values();
		Iterator<User> users = cusers.iterator();
		User user = null;
		List<Integer> uids = new ArrayList<Integer>();
		while (users.hasNext()) {
			user = users.next();
			// Keeps users whose state is neither offline nor stealth, comparing states by their
			// int values.
			if ((user.getUserState().getUserStateEnum().intValue() != UserStateEnum.getOffline().intValue()) && (user.getUserState().getUserStateEnum().intValue() != UserStateEnum.getStealth().intValue())) {
				uids.add(user.getId());
			}
		}
		return uids;
	}

	/**
	 * 服务器关闭
	 */
	public static void serverClose(long serverID) {
		// The lock is named by the server id, so two closes of the same server run one after the
		// other across the cluster, while closes of different servers can overlap.
		ILock lock = HazelcastObject.getHazelcastInstance().getLock(String.valueOf(serverID));
		lock.lock();
		try {
			log.info("serverClose: " + String.valueOf(serverID));
			// Iterates the key set and re-reads each user, so an entry removed meanwhile comes
			// back null and is skipped.
			Set<Integer> userKeySet = userMap.keySet();
			Iterator<Integer> userIterator = userKeySet.iterator();
			while (userIterator.hasNext()) {
				User user = userMap.get(userIterator.next());
				if (user != null && user.getServerID() == serverID) {
					// State is reset on this local copy; after deleteUser removes the entry, the
					// offline copy is passed to UserStateLogic.changeState.
					user.getUserState().setUserStateEnum(UserStateEnum.getOffline());
					user.getUserState().setCamera(false);
					user.getUserState().setIp("");
					user.getUserState().setPort(0);
					user.getUserState().setRemark("");
					
					deleteUser(user.getId());
					unifiedLoginMap.remove(user.getUnifiedLogin());
					UserStateLogic.changeState(user);
				}
			}
		} finally {
			lock.unlock();
		}
	}

	/**
	 * 锁定用户ID
	 * @param id 用户ID
	 */
	public static void lock(Integer id) {
		// Locks this id's entry in userMap cluster-wide; each lock must be released by unlock on
		// the same id from the thread that took it.
		userMap.lock(id);
	}

	/**
	 * 解锁用户
	 * @param id 用户ID
	 */
	public static void unlock(Integer id) {
		userMap.unlock(id);
	}

	/**
	 * 判断用户是否在线
	 * @param userID 用户ID
	 * @param include_stealth 是否包括隐身状态
	 */
	public static boolean isOnline(Integer userID, boolean include_stealth) {
		// With include_stealth true any entry counts, even one whose state is offline; otherwise
		// only states other than stealth and offline count.
		if (include_stealth) {
			return getUser(userID) != null;
		} else {
			User user = getUser(userID);
			if (user == null) {
				return false;
			}
			if ((user.getUserState().getUserStateEnum().intValue() != UserStateEnum.getStealth().intValue()) && (user.getUserState().getUserStateEnum().intValue() != UserStateEnum.getOffline().intValue())) {
				return true;
			} else {
				return false;
			}
		}
	}

	/**
	 * 获得用户人数，最多每10秒重新统计一次
	 */
	public static int getUserCount() {
		// Example: calls at 0 s and 5 s return the same count, and a call at 11 s re-reads the
		// size. The first call always refreshes because lastUserCountTime starts at 0.
		if ((System.currentTimeMillis() - lastUserCountTime) > 10000) {
			userCount = userMap.size();
			lastUserCountTime = System.currentTimeMillis();
		}
		return userCount;
	}

	public static User getUserByUnifiedLogin(String unifiedLogin) {
		// Two reads: login to id, then id to user; an id whose user entry is gone yields null.
		Integer uid = unifiedLoginMap.get(unifiedLogin);
		if (uid != null) {
			return userMap.get(uid);
		} else {
			return null;
		}
	}
}
