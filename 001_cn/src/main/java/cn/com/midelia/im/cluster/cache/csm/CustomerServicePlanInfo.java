/*
 * Holds a customer service plan for the cluster cache: its corp, id, name, phone, a version
 * counter, a manager agent, its groups and a flat list of its agents. Groups are added and removed
 * through methods that match them by id. The flat agent list follows the groups only when
 * checkServices rebuilds it. Only refresh raises the version and puts the plan into
 * CustomerServiceSystem's plan map. An edit that changes group membership therefore needs
 * checkServices before refresh for the written plan's agent list to match its groups.
 */
package cn.com.midelia.im.cluster.cache.csm;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A customer service plan as the cluster caches it: its manager, its groups and the agents of all
 * groups. Changes are local until refresh() writes the plan back.
 */
public class CustomerServicePlanInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer corpId;
	private Integer id;
	private String name;
	private String tel;
	/**
	 * Starts at 0, is not passed in by the constructor and changes only in refresh.
	 */
	private int version;
	private AbstractCustomerServiceInfo manager;
	private List<CustomerServiceGroupInfo> groups = new ArrayList<CustomerServiceGroupInfo>();
	private List<AbstractCustomerServiceInfo> services = new ArrayList<AbstractCustomerServiceInfo>();

	public CustomerServicePlanInfo(Integer corpId, Integer id, String name, String tel,
			AbstractCustomerServiceInfo manager, List<CustomerServiceGroupInfo> groups,
			List<AbstractCustomerServiceInfo> services) {
		this.corpId = corpId;
		this.id = id;
		this.manager = manager;
		changePlanInfo(name, tel);
		if (groups != null) {
			this.groups.addAll(groups);
		}
		if (services != null) {
			this.services.addAll(services);
		}
	}

	public Integer getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getTel() {
		return tel;
	}

	public AbstractCustomerServiceInfo getManager() {
		return manager;
	}

	public List<CustomerServiceGroupInfo> getGroups() {
		return groups;
	}

	/**
	 * User ids of the plan's agents.
	 */
	public List<Integer> getCustomerServices() {
		List<Integer> ids = new ArrayList<Integer>();
		for (AbstractCustomerServiceInfo customerServiceInfo : services) {
			ids.add(customerServiceInfo.getUserId());
		}
		return ids;
	}

	public void changeManager(AbstractCustomerServiceInfo manager) {
		this.manager = manager;
	}

	public void changePlanInfo(String name, String tel) {
		this.name = name;
		this.tel = tel;
	}

	public CustomerServiceGroupInfo getCustomerServiceGroupInfo(Integer groupId) {
		for (CustomerServiceGroupInfo group : groups) {
			if (group.getId().equals(groupId)) {
				return group;
			}
		}
		return null;
	}

	public void addCustomerServiceGroup(CustomerServiceGroupInfo group) {
		// Removing any group with the same id first makes this a replace: adding group 3 twice
		// leaves one group 3, now at the end of the list.
		deleteCustomerServiceGroup(group.getId());
		groups.add(group);
	}

	public void deleteCustomerServiceGroup(Integer groupId) {
		CustomerServiceGroupInfo group = getCustomerServiceGroupInfo(groupId);
		if (group != null) {
			groups.remove(group);
		}
	}

	/**
	 * Rebuilds the plan's agents from its groups, each agent once.
	 */
	public void checkServices() {
		List<AbstractCustomerServiceInfo> list = new ArrayList<AbstractCustomerServiceInfo>();
		List<Integer> ids = new ArrayList<Integer>();
		for (CustomerServiceGroupInfo group : groups) {
			for (AbstractCustomerServiceInfo customerServiceInfo : group.getCustomerServices()) {
				// Keeps the first entry met for each user id, in group order: an agent in groups A
				// and B is taken from A, and agents who are in no group drop out of the plan's
				// list.
				if (!ids.contains(customerServiceInfo.getUserId())) {
					ids.add(customerServiceInfo.getUserId());
					list.add(customerServiceInfo);
				}
			}
		}
		services = list;
	}

	/**
	 * Raises the plan's version and writes the plan back to the cluster.
	 */
	public void refresh() {
		version++;
		CustomerServiceSystem.getInstance().addCustomerServicePlan(this);
	}
}
