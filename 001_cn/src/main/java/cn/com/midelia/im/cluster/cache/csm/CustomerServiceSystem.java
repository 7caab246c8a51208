/*
 * Gives each JVM one CustomerServiceSystem that wraps two Hazelcast maps: one of plans keyed by
 * plan id, and one of agent cards keyed by plan id and service id joined with a hyphen. init
 * empties both maps and reloads them from the given lists. The other methods read, put or remove
 * single entries.
 */
package cn.com.midelia.im.cluster.cache.csm;

import cn.com.midelia.im.cluster.HazelcastObject;

import com.hazelcast.core.IMap;

import java.util.List;

/**
 * 客服系统集群缓存：客服方案与客服名片
 */
public class CustomerServiceSystem {

	private static CustomerServiceSystem customerServiceSystem;

	private IMap<Integer, CustomerServicePlanInfo> planMap = null;

	// key: planId-serviceId
	private IMap<String, CustomerServiceCardInfo> cardMap = null;

	private CustomerServiceSystem() {
		planMap = HazelcastObject.getHazelcastInstance().getMap("CustomerServicePlanCache_Cluster");
		cardMap = HazelcastObject.getHazelcastInstance().getMap("CustomerServiceCardCache_Cluster");
	}

	public static CustomerServiceSystem getInstance() {
		if (customerServiceSystem == null) {
			synchronized (CustomerServiceSystem.class) {
				if (customerServiceSystem == null) {
					customerServiceSystem = new CustomerServiceSystem();
				}
			}
		}
		return customerServiceSystem;
	}

	public void init(List<CustomerServicePlanInfo> plans, List<CustomerServiceCardInfo> cards) {
		// Both maps are cleared before loading, so any entry not in the lists is gone afterwards;
		// because an IMap is shared across the cluster, this affects every member.
		planMap.clear();
		cardMap.clear();
		for (CustomerServicePlanInfo plan : plans) {
			addCustomerServicePlan(plan);
		}
		for (CustomerServiceCardInfo card : cards) {
			put(card);
		}
	}

	public CustomerServicePlanInfo getByID(int planId) {
		return planMap.get(planId);
	}

	public void addCustomerServicePlan(CustomerServicePlanInfo plan) {
		planMap.put(plan.getId(), plan);
	}

	public void removeCustomerServicePlan(Integer planId) {
		planMap.remove(planId);
	}

	private static String cardKey(Integer planId, Integer serviceId) {
		// Example: plan 7 and service 12 give the key "7-12"; a null id becomes the text "null" in
		// the key.
		return planId + "-" + serviceId;
	}

	public void put(CustomerServiceCardInfo card) {
		cardMap.put(cardKey(card.getPlanId(), card.getServiceId()), card);
	}

	public CustomerServiceCardInfo getCardById(Integer planId, Integer serviceId) {
		return cardMap.get(cardKey(planId, serviceId));
	}

	public void deleteCard(Integer planId, Integer serviceId) {
		cardMap.remove(cardKey(planId, serviceId));
	}
}
