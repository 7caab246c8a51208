/*
 * Gives each JVM one manager over a Hazelcast map of customer service agents keyed by user id.
 * Adding puts an agent under its own id and replaces any earlier entry for that id. A lookup
 * returns null for an unknown id, and removing an unknown id changes nothing.
 */
package cn.com.midelia.im.cluster.customerservice;

import cn.com.midelia.im.cluster.HazelcastObject;

import com.hazelcast.core.IMap;

/**
 * 客服人员集群管理
 */
public class CustomerServiceUserManager {

	private static CustomerServiceUserManager customerServiceUserManager;

	private IMap<Integer, CustomerServiceUser> userMap = null;

	private CustomerServiceUserManager() {
		userMap = HazelcastObject.getHazelcastInstance().getMap("CustomerServiceUserCache_Cluster");
	}

	public static CustomerServiceUserManager getInstance() {
		if (customerServiceUserManager == null) {
			synchronized (CustomerServiceUserManager.class) {
				if (customerServiceUserManager == null) {
					customerServiceUserManager = new CustomerServiceUserManager();
				}
			}
		}
		return customerServiceUserManager;
	}

	public CustomerServiceUser getCustomerServiceUser(Integer id) {
		return userMap.get(id);
	}

	public void addCustomerServiceUser(CustomerServiceUser customerServiceUser) {
		userMap.put(customerServiceUser.getId(), customerServiceUser);
	}

	public void deleteCustomerServiceUser(Integer id) {
		userMap.remove(id);
	}
}
