/*
 * Keeps a cluster-wide cache of user records in a Hazelcast map keyed by user ID, plus four
 * secondary maps that turn a lowercased login name, a mobile number, a lowercased email or a
 * lowercased login number into that ID. Writes go through init, addUserInfo and deleteUserInfo,
 * which keep the record map and the secondary maps in step. Name, mobile and email keys are
 * present only while the matching allow-login flag is set. Lookups by account string pick a
 * secondary map by the string's shape and then read the record map. On a miss they can fall back
 * to the database, which reloads the user under a per-ID map lock.
 */
package cn.com.midelia.im.cluster.cache.user;

import cn.com.midelia.im.cluster.HazelcastObject;
import cn.com.midelia.util.RegexPattern;
import cn.com.midelia.wyt.db.SpringContext;
import cn.com.midelia.wyt.model.po.std.WytUser;
import cn.com.midelia.wyt.model.user.biz.IWytUserBiz;

import com.hazelcast.core.IMap;

import java.util.List;

import org.apache.commons.lang.StringUtils;

public class UserInfoManager {
	/**
	 * Lazily created singleton; getInstance checks it before and after taking the class lock so
	 * that only one instance is built.
	 */
	private static UserInfoManager userInfoManager;
	/** 用户信息： key用户ID value用户信息 */
	private IMap<Integer, UserInfo> userMap = null;
	/** 用户登陆名称： key登陆名称 value用户ID */
	private IMap<String, Integer> userLoginNameMap = null;
	/** 用户手机： key手机号码 value用户ID */
	private IMap<String, Integer> userMobileMap = null;
	/** 用户邮箱： key email value用户ID */
	private IMap<String, Integer> userEmailMap = null;
	/** 用户编号： key编号 value用户ID */
	private IMap<String, Integer> userloginNumberMap = null;

	private UserInfoManager() {
		// Each node that builds this manager binds to the same five named cluster maps, so
		// instances on different nodes share one set of data.
		userMap = HazelcastObject.getHazelcastInstance().getMap(
				"UserInfoCache_Cluster");
		userLoginNameMap = HazelcastObject.getHazelcastInstance().getMap(
				"UserInfoLoginNameCache_Cluster");
		userloginNumberMap = HazelcastObject.getHazelcastInstance().getMap(
				"UserInfologinNumberCache_Cluster");
		userEmailMap = HazelcastObject.getHazelcastInstance().getMap(
				"UserInfoEmailCache_Cluster");
		userMobileMap = HazelcastObject.getHazelcastInstance().getMap(
				"UserInfoMobileCache_Cluster");
	}

	public static UserInfoManager getInstance() {
		if (userInfoManager == null) {
			synchronized (UserInfoManager.class) {
				if (userInfoManager == null) {
					userInfoManager = new UserInfoManager();
				}
			}
		}
		return userInfoManager;
	}

	/**
	 * Adds the secondary keys for one record and skips null or empty values. A key already held by
	 * another user is overwritten to point at this ID. The login number is indexed whatever the
	 * flags say.
	 */
	public void addIndex(UserInfo userInfo) {
		if (userInfo.isAllowNameLogin()) {// 是否允许使用登录名登陆
			if (userInfo.getLoginName() != null
					&& !userInfo.getLoginName().equals("")) {
				userLoginNameMap.put(userInfo.getLoginName().toLowerCase(),
						userInfo.getId());
			}
		}
		if (userInfo.isAllowMobileLogin()) {// 是否允许使用移动电话登陆
			if (userInfo.getMobile() != null && !userInfo.getMobile().equals("")) {
				userMobileMap.put(userInfo.getMobile(), userInfo.getId());
			}
		}
		if (userInfo.isAllowEmailLogin()) {// 是否允许使用邮件登陆
			if (userInfo.getEmail() != null && !userInfo.getEmail().equals("")) {
				userEmailMap.put(userInfo.getEmail().toLowerCase(), userInfo.getId());
			}
		}
		if (userInfo.getLoginNumber() != null && !userInfo.getLoginNumber().equals("")) {
			userloginNumberMap.put(userInfo.getLoginNumber().toLowerCase(), userInfo.getId());
		}
	}

	/**
	 * Removes exactly the keys addIndex would put for the same record, so it must be given the
	 * record as it was indexed, or keys stay behind.
	 */
	public void deleteIndex(UserInfo userInfo) {
		if (userInfo.isAllowNameLogin()) {// 是否允许使用登录名登陆
			if (userInfo.getLoginName() != null
					&& !userInfo.getLoginName().equals("")) {
				userLoginNameMap.remove(userInfo.getLoginName().toLowerCase());
			}
		}
		if (userInfo.isAllowMobileLogin()) {// 是否允许使用移动电话登陆
			if (userInfo.getMobile() != null && !userInfo.getMobile().equals("")) {
				userMobileMap.remove(userInfo.getMobile());
			}
		}
		if (userInfo.isAllowEmailLogin()) {// 是否允许使用邮件登陆
			if (userInfo.getEmail() != null && !userInfo.getEmail().equals("")) {
				userEmailMap.remove(userInfo.getEmail().toLowerCase());
			}
		}
		if (userInfo.getLoginNumber() != null && !userInfo.getLoginNumber().equals("")) {
			userloginNumberMap.remove(userInfo.getLoginNumber().toLowerCase());
		}
	}

	/**
	 * Two records count as indexed alike only when the flag and the lowercased name both match, so
	 * both names must be non-null. Mobile is compared as-is, and email is compared in lower case.
	 */
	public boolean sameLoginName(UserInfo userInfo, UserInfo userInfo1) {
		if (userInfo.isAllowNameLogin() == userInfo1.isAllowNameLogin()
				&& userInfo.getLoginName().toLowerCase().equals(userInfo1.getLoginName().toLowerCase())) {
			return true;
		}
		return false;
	}

	public boolean sameMobile(UserInfo userInfo, UserInfo userInfo1) {
		if (userInfo.isAllowMobileLogin() == userInfo1.isAllowMobileLogin()
				&& userInfo.getMobile().equals(userInfo1.getMobile())) {
			return true;
		}
		return false;
	}

	public boolean sameEmail(UserInfo userInfo, UserInfo userInfo1) {
		if (userInfo.isAllowEmailLogin() == userInfo1.isAllowEmailLogin()
				&& userInfo.getEmail().toLowerCase()
						.equals(userInfo1.getEmail().toLowerCase())) {
			return true;
		}
		return false;
	}

	/**
	 * Updates the secondary maps from the old entry (oldUserInfo) to the new one (userInfo); an
	 * index is touched only when flag or value changed, old key removed before the new one is put.
	 */
	public void addIndex(UserInfo userInfo, UserInfo oldUserInfo) {
		// Example: the old record allows name login as "Bob" and the new one turns the flag off.
		// sameLoginName is false, so "bob" is removed and nothing is put, and a later name lookup
		// for "bob" misses.
		if (!sameLoginName(userInfo, oldUserInfo)) {
			if (oldUserInfo.isAllowNameLogin()) {// 是否允许使用登录名登陆
				if (!oldUserInfo.getLoginName().equals("")) {
					userLoginNameMap.remove(oldUserInfo.getLoginName().toLowerCase());
				}
			}
			if (userInfo.isAllowNameLogin()) {// 是否允许使用登录名登陆
				if (userInfo.getLoginName() != null && !userInfo.getLoginName().equals("")) {
					userLoginNameMap.put(userInfo.getLoginName().toLowerCase(), userInfo.getId());
				}
			}
		}
		if (!sameMobile(userInfo, oldUserInfo)) {
			if (oldUserInfo.isAllowMobileLogin()) {// 是否允许使用移动电话登陆
				if (!oldUserInfo.getMobile().equals("")) {
					userMobileMap.remove(oldUserInfo.getMobile());
				}
			}
			if (userInfo.isAllowMobileLogin()) {// 是否允许使用移动电话登陆
				if (userInfo.getMobile() != null && !userInfo.getMobile().equals("")) {
					userMobileMap.put(userInfo.getMobile(), userInfo.getId());
				}
			}
		}
		if (!sameEmail(userInfo, oldUserInfo)) {
			if (oldUserInfo.isAllowEmailLogin()) {// 是否允许使用邮件登陆
				if (!oldUserInfo.getEmail().equals("")) {
					userEmailMap.remove(oldUserInfo.getEmail().toLowerCase());
				}
			}
			if (userInfo.isAllowEmailLogin()) {// 是否允许使用邮件登陆
				if (userInfo.getEmail() != null && !userInfo.getEmail().equals("")) {
					userEmailMap.put(userInfo.getEmail().toLowerCase(),userInfo.getId());
				}
			}
		}
		// The login number is lower-cased and skipped when null or empty, like the other index
		// methods.
		if (!StringUtils.equals(StringUtils.lowerCase(userInfo.getLoginNumber()),
				StringUtils.lowerCase(oldUserInfo.getLoginNumber()))) {
			if (oldUserInfo.getLoginNumber() != null && !oldUserInfo.getLoginNumber().equals("")) {
				userloginNumberMap.remove(oldUserInfo.getLoginNumber().toLowerCase());
			}
			if (userInfo.getLoginNumber() != null && !userInfo.getLoginNumber().equals("")) {
				userloginNumberMap.put(userInfo.getLoginNumber().toLowerCase(), userInfo.getId());
			}
		}
	}

	/**
	 * Clears only the record map. The secondary maps are not cleared, so keys added here merge
	 * with whatever they already hold. A null list leaves everything untouched.
	 */
	public void init(List<UserInfo> uinfo) {
		if (uinfo == null) {
			return;
		}
		userMap.clear();
		for (UserInfo userInfo : uinfo) {
			if (userInfo != null) {
				// 用户信息
				userMap.put(userInfo.getId(), userInfo);
			}
			addIndex(userInfo);
		}
	}

	public void addUserInfo(UserInfo userInfo) {
		// The class lock makes the read-compare-write atomic only among threads in this JVM;
		// callers on other nodes are not blocked by it.
		synchronized (UserInfoManager.class) {
			UserInfo oldUserInfo = userMap.get(userInfo.getId());
			if (oldUserInfo == null) {
				userMap.put(userInfo.getId(), userInfo);
				addIndex(userInfo);
			} else {
				// Secondary keys are moved first by comparing against the stored record; only then
				// is the record itself replaced.
				addIndex(userInfo, oldUserInfo);
				userMap.replace(userInfo.getId(), userInfo);
			}
		}
	}

	public UserInfo getUserInfoOnlyCluster(Integer id) {
		UserInfo userInfo = null;
		userInfo = userMap.get(id);
		return userInfo;
	}

	/**
	 * Double-checked load: a plain map read first, then a second read under both the class lock
	 * and the Hazelcast lock on this ID. Only one caller per ID therefore triggers the database
	 * load. The result is whatever the map holds afterwards, which may be null.
	 */
	public UserInfo getUserInfoAndDB(Integer id) {
		UserInfo userInfo = null;
		userInfo = userMap.get(id);
		if (userInfo == null) {
			synchronized (UserInfoManager.class) {
				this.lock(id);
				try{
					userInfo = userMap.get(id);
					if (userInfo == null) {					
							// The result is read back from userMap afterwards rather than taken
							// from this call.
							SpringContext.loadUserToCluster(id);
							userInfo = userMap.get(id);						
					}
				} finally {
					// Released in finally so that a failing load does not leave the ID locked for
					// later loads.
					this.unLock(id);
				}
			}			
		}
		return userInfo;
	}

	/** 先判断是Email登陆、手机登陆、还是别的方式登陆，然后来查找 */
	public UserInfo getUserInfoOnlyCluster(String loginName1) {
		// Example: "Admin01" becomes "admin01". It matches neither the email nor the mobile
		// pattern, so the login-name map is tried first and the login-number map second.
		if (StringUtils.isBlank(loginName1))
			return null;
		String loginName = loginName1.toLowerCase();
		Integer userId=null;
		if (RegexPattern.isEmail(loginName)) {
			userId = userEmailMap.get(loginName);
			if (userId != null) {
				UserInfo userInfo =userMap.get(userId);
				// The flag is checked again on the stored record, so an email key left in the map
				// does not by itself allow email login.
				if (userInfo != null && userInfo.isAllowEmailLogin()) {
					return userInfo;
				}
			}
		} else if (RegexPattern.isMobile(loginName)) {
			userId = userMobileMap.get(loginName);
			if (userId != null) {
				UserInfo userInfo =userMap.get(userId);
				if (userInfo != null && userInfo.isAllowMobileLogin()) {
					return userInfo;
				}
			}
		} else {
			userId = userLoginNameMap.get(loginName);
			if (userId != null) {
				UserInfo userInfo =userMap.get(userId);
				if (userInfo != null && userInfo.isAllowNameLogin()) {
						return userInfo;
				}
			}
			userId = userloginNumberMap.get(loginName);
			if (userId != null) {
				UserInfo userInfo =userMap.get(userId);
				// No flag guards login-number lookups, which matches addIndex, where that key is
				// always indexed.
				if (userInfo != null) {
						return userInfo;
					}
			}		
		}
		return null;
	}

	/** 先判断是Email登陆、手机登陆、还是别的方式登陆，然后来查找 */
	public Integer getUserIdOnlyCluster(String account) {
		if (StringUtils.isBlank(account))
			return null;
		String loginName = account.toLowerCase();
		Integer userId=null;
		if (RegexPattern.isEmail(loginName)) {
			userId = userEmailMap.get(loginName);
			return userId;			
		} else if (RegexPattern.isMobile(loginName)) {
			userId = userMobileMap.get(loginName);
			return userId;			
		} else {
			userId = userLoginNameMap.get(loginName);
			if (userId != null) {
				return userId;
			}
			userId = userloginNumberMap.get(loginName);
			if (userId != null) {
				return userId;
			}		
		}
		return null;
	}
	
	/** 先从集群缓存查找，找不到再按账号从数据库加载 */
	public UserInfo getUserInfo(String loginName1) {
		// 用户登录名统一用小写，方便查找
		String loginName = loginName1.toLowerCase();

		// On a cache miss, the account is resolved in the database, then loaded by ID through
		// getUserInfoAndDB so that the record also lands in the cluster map.
		UserInfo userInfo = this.getUserInfoOnlyCluster(loginName);
		if (userInfo == null) {
			IWytUserBiz wytUserBiz=SpringContext.getInstance().getBean(IWytUserBiz.class);
			WytUser user=wytUserBiz.getByAccount(loginName);
			if (user!=null) {
				userInfo = this.getUserInfoAndDB(user.getId());
			}
		}
		return userInfo;
	}

	public void deleteUserInfo(Integer id) {
		// Index removal uses the stored record, so the keys removed are those it was indexed
		// under; an unknown ID does nothing.
		UserInfo userInfo = userMap.get(id);
		if (userInfo != null) {
			deleteIndex(userInfo);
			userMap.remove(id);
		}
	}

	/**
	 * Checks the record map only, with no database fallback.
	 */
	public boolean clusterExists(Integer id) {
		return userMap.containsKey(id);
	}

    /**
     * Hazelcast key lock on the record map, held by the calling thread across the cluster until
     * unLock is called from the same thread.
     */
    public void lock(Integer userId) {
        userMap.lock(userId);
    }
  
    public void unLock(Integer userId) {
        userMap.unlock(userId);
    }
}
