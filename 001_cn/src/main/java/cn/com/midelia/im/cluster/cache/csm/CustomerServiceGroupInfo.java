/*
 * Holds one group of a customer service plan: its id, name, position, visibility and its agents.
 * The constructor copies the given agent list into the group's own list and treats null as empty.
 * Agents are matched by user id for lookup and removal.
 */
package cn.com.midelia.im.cluster.cache.csm;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A group of agents in a plan.
 */
public class CustomerServiceGroupInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer id;
	private String name;
	private Integer pos;
	private boolean visible;
	/**
	 * Owned by this group, but the getter hands out this same list, so changes made through it
	 * alter the group.
	 */
	private List<AbstractCustomerServiceInfo> customerServices = new ArrayList<AbstractCustomerServiceInfo>();

	public CustomerServiceGroupInfo(Integer id, String name, Integer pos, boolean visible,
			List<AbstractCustomerServiceInfo> customerServices) {
		this.id = id;
		changeInfo(name, pos, visible);
		if (customerServices != null) {
			this.customerServices.addAll(customerServices);
		}
	}

	public void changeInfo(String name, Integer pos, boolean visible) {
		this.name = name;
		this.pos = pos;
		this.visible = visible;
	}

	public Integer getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public List<AbstractCustomerServiceInfo> getCustomerServices() {
		return customerServices;
	}

	/**
	 * Returns the first agent whose user id equals the given one, or null; addCustomerService does
	 * not check for duplicates, so if a user is added twice only the first entry is found and
	 * removed.
	 */
	public AbstractCustomerServiceInfo getCustomerServiceInfo(Integer userId) {
		for (AbstractCustomerServiceInfo customerServiceInfo : customerServices) {
			if (customerServiceInfo.getUserId().equals(userId)) {
				return customerServiceInfo;
			}
		}
		return null;
	}

	public void addCustomerService(AbstractCustomerServiceInfo customerServiceInfo) {
		customerServices.add(customerServiceInfo);
	}

	public void deleteCustomerService(Integer userId) {
		AbstractCustomerServiceInfo customerServiceInfo = getCustomerServiceInfo(userId);
		if (customerServiceInfo != null) {
			customerServices.remove(customerServiceInfo);
		}
	}
}
