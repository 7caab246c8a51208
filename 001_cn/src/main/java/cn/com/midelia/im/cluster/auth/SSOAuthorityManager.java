/*
 * Manages single sign-on tickets across a cluster using six Hazelcast maps. login issues a main
 * ticket per session, keyed both by ticket and by the composite identity from User, and records
 * its login time and an empty service-ticket list. getServiceTicket adds random service tickets
 * under a valid main ticket, and validate consumes one and reports its user as JSON. logout and
 * checkTimeout, which run loops, remove a session from every map except loginNameForApps.
 */
package cn.com.midelia.im.cluster.auth;

import cn.com.midelia.im.cluster.HazelcastObject;

import com.hazelcast.core.IMap;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import net.sf.json.JSONObject;

import org.apache.commons.lang.StringUtils;

public class SSOAuthorityManager implements ISSOAuthority {
	private static final long serialVersionUID = 8682793759048178022L;
	private static ISSOAuthority ssoAuthority;

	private long delay = 1000 * 15; // 15秒检查一次
	/**
	 * The 1000L makes the product a long: 60 days is 5,184,000,000 ms, more than an int can hold.
	 */
	private static long expired = 1000L * 60 * 60 * 24 * 60; // 过期时间为60天
	// 针对企业或者应用用户
	// 同一应用同一用户,企业用户和应用用户各只保留一个mainTicket
	private IMap<String, User> mainTicketsPoolsForLoginName;
	// 对应mainTicket
	private IMap<String, User> mainTicketsPools = HazelcastObject.getHazelcastInstance()
			.getMap("cluster-sso-mainTicketsPools");
	// 保留每个mainTicket的登录时间
	private IMap<String, Long> mainTicketsPoolTicks;
	// 对应clientkeys
	private IMap<String, List<String>> clientKeyPools;
	// 对应clientkey列表
	private IMap<String, String> allClientKeys;

	// 保存每个登录标识登录过的appid
	private IMap<String, List<String>> loginNameForApps;

	// 每隔一定时间,检查过时的mainticket并清除
	public void run() {
		// Never returns, so it blocks whatever thread calls it; an interrupt only prints its trace
		// and the loop goes on.
		while (true) {
			checkTimeout();
			try {
				Thread.sleep(delay);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

	public void checkTimeout() {
		long currentTick = System.currentTimeMillis();
		Iterator<String> mainTickets = mainTicketsPoolTicks.keySet().iterator();
		// Expired tickets are collected here and removed from mainTicketsPoolTicks after the loop,
		// not while its key set is being walked.
		List<String> removeList = new ArrayList<>();
		while (mainTickets.hasNext()) {
			String mainTicket = mainTickets.next();
			// A session whose login time is over 60 days old leaves the ticket, identity and
			// service-ticket maps; the identity entry needs the User, so it is skipped when the
			// User is already gone.
			if (currentTick - mainTicketsPoolTicks.get(mainTicket) > expired) {
				removeList.add(mainTicket);
				User u = mainTicketsPools.get(mainTicket);
				if (u != null)
					mainTicketsPoolsForLoginName.remove(u.getIdenity());
				mainTicketsPools.remove(mainTicket);
				clearClientKey(mainTicket);
			}
		}
		for (String ticket : removeList) {
			mainTicketsPoolTicks.remove(ticket);
		}
	}

	/**
	 * Removes each of the main ticket's service tickets from the global lookup and then the
	 * per-ticket list itself; when no list exists, only that removal happens.
	 */
	private void clearClientKey(String mainTicket) {
		List<String> clientKeys = clientKeyPools.get(mainTicket);
		if (clientKeys != null) {
			for (String clientKey : clientKeys) {
				if (allClientKeys.containsKey(clientKey)) {
					allClientKeys.remove(clientKey);
				}
			}
		}
		clientKeyPools.remove(mainTicket);
	}

	private SSOAuthorityManager() {
		mainTicketsPoolsForLoginName = HazelcastObject.getHazelcastInstance()
				.getMap("cluster-sso-mainTicketsPoolsForLoginName");
		mainTicketsPoolTicks = HazelcastObject.getHazelcastInstance().getMap("cluster-sso-mainTicketsPoolTicks");
		clientKeyPools = HazelcastObject.getHazelcastInstance().getMap("cluster-sso-clientKeyPools");
		allClientKeys = HazelcastObject.getHazelcastInstance().getMap("cluster-sso-allClientKeys");
		loginNameForApps = HazelcastObject.getHazelcastInstance().getMap("cluster-sso-loginNameForApps");
	}

	public static ISSOAuthority getInstance() {
		if (ssoAuthority == null) {
			synchronized (SSOAuthorityManager.class) {
				if (ssoAuthority == null) {
					ssoAuthority = new SSOAuthorityManager();
				}
			}
		}
		return ssoAuthority;
	}

	@Override
	public String getServiceTicket(String mainTicket) {
		boolean valid = isValidMainTicket(mainTicket);
		if (!valid) {
			return null;
		} else {
			List<String> clientKeys = clientKeyPools.get(mainTicket);
			User u = mainTicketsPools.get(mainTicket);
			// Prefix plus the 32 hex digits of a random UUID with its dashes dropped.
			String clientKey = "service-ticket-" + UUID.randomUUID().toString().replace("-", "");
			clientKeys.add(clientKey);
			u.getClientkeys().add(clientKey);
			// The changed list and User are put back so the maps hold the new key; the reverse
			// entry in allClientKeys lets validate and getMainTicket find the main ticket.
			clientKeyPools.put(mainTicket, clientKeys);
			mainTicketsPools.put(mainTicket, u);
			mainTicketsPoolsForLoginName.put(u.getIdenity(), u);

			allClientKeys.put(clientKey, mainTicket);
			return clientKey;
		}
	}

	@Override
	public String[] getServiceTicket(String mainTicket, int limit) {
		boolean valid = isValidMainTicket(mainTicket);
		if (!valid) {
			return null;
		} else {
			List<String> clientKeys = clientKeyPools.get(mainTicket);
			User u = mainTicketsPools.get(mainTicket);
			// A limit of 0 returns an empty array after rewriting the entries unchanged; a
			// negative limit throws NegativeArraySizeException.
			String[] result = new String[limit];
			for (int i = 0; i < limit; i++) {
				String clientKey = "service-ticket-" + UUID.randomUUID().toString().replace("-", "");
				result[i] = clientKey;
				clientKeys.add(clientKey);
				u.getClientkeys().add(clientKey);
				allClientKeys.put(clientKey, mainTicket);
			}
			clientKeyPools.put(mainTicket, clientKeys);
			mainTicketsPools.put(mainTicket, u);
			mainTicketsPoolsForLoginName.put(u.getIdenity(), u);
			return result;
		}
	}

	/**
	 * Only presence is checked here; age is enforced separately by checkTimeout.
	 */
	private boolean isValidMainTicket(String mainTicket) {
		if (mainTicketsPools.containsKey(mainTicket))
			return true;
		return false;
	}

	@Override
	@Deprecated
	public String login(String loginName) {
		return login(false, "IM", loginName);
	}

	@Override
	public String login(boolean corp, String appId, String identity) {
		try {
			if (StringUtils.isBlank(appId)) {
				return null;
			}
			if (StringUtils.isBlank(identity)) {
				return null;
			}
			// The key format matches User.getIdenity, for example "IM:!:u1:!:false"; any session
			// already under it is logged out before the new one is stored.
			if (mainTicketsPoolsForLoginName.containsKey(appId + User.getIdentitySplit() + identity + User.getIdentitySplit() + corp)) {
				logout(corp, appId, identity);
			}
			User u = new User(corp, appId, identity);
			// The one-argument logout reads this list to find every app to end for the identity.
			List<String> apps = loginNameForApps.get(identity);
			if (apps == null) {
				apps = new ArrayList<>();
			}
			apps.add(appId);
			loginNameForApps.put(identity, apps);
			mainTicketsPools.put(u.getMainTicket(), u);
			mainTicketsPoolsForLoginName.put(u.getIdenity(), u);
			mainTicketsPoolTicks.put(u.getMainTicket(), u.getLoginTime());
			clientKeyPools.put(u.getMainTicket(), u.getClientkeys());
			return u.getMainTicket();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	public void logout(String loginName) {
		List<String> apps = loginNameForApps.get(loginName);
		if (apps != null) {
			// Ends both the corporate and the non-corporate session of each recorded app; a
			// session that does not exist returns early.
			for (String app : apps) {
				logout(false, app, loginName);
				logout(true, app, loginName);
			}
		}
	}

	@Override
	public void logout(boolean corp, String appId, String loginName) {
		User u = mainTicketsPoolsForLoginName.get(appId + User.getIdentitySplit() + loginName + User.getIdentitySplit() + corp);
		if (u == null)
			return;
		mainTicketsPools.remove(u.getMainTicket());
		mainTicketsPoolTicks.remove(u.getMainTicket());
		mainTicketsPoolsForLoginName.remove(u.getIdenity());
		clearClientKey(u.getMainTicket());
	}

	@Override
	public String getMainTicket(String serviceTicket) {
		if (allClientKeys.containsKey(serviceTicket)) {
			return allClientKeys.get(serviceTicket);
		} else {
			return null;
		}
	}

	@Override
	public String validate(String serviceTicket) {
		JSONObject o = new JSONObject();
		// A service ticket is single use: it leaves allClientKeys here even when its main ticket
		// is gone, so repeating validate with it fails.
		if (allClientKeys.containsKey(serviceTicket)) {
			String mainTicket = allClientKeys.get(serviceTicket);
			if (clientKeyPools.containsKey(mainTicket)) {
				List<String> clientKeys = clientKeyPools.get(mainTicket);
				clientKeys.remove(serviceTicket);
			}
			allClientKeys.remove(serviceTicket);
			if (mainTicketsPools.containsKey(mainTicket)) {
				User user = mainTicketsPools.get(mainTicket);
				o.put(IS_AUTHORIT_TAG, true);
				o.put(RETURN_IDENTITY_TAG, user.getLoginName());
				o.put(RETURN_LOGINNUMBER_TAG, user.getLoginNumber());
				o.put(RETURN_LOGINTIME, user.getLoginTime());
				o.put(RETURN_APP, user.getAppId());
				return o.toString();
			}
		}
		// The failure JSON carries error -1, the value of CLIENTKEY_EXPIRED_ERROR.
		o.put(IS_AUTHORIT_TAG, false);
		o.put(IS_AUTHORIT_ERROR, -1);
		return o.toString();
	}

}
