/*
 * A group inside a plan holding an ordered list of CustomerService members, with a position, a
 * visibility flag and lookups by member id.
 */
package cn.com.midelia.csm.model.po;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 客服方案中的客服分组
 */
public class CustomerServiceGroup extends Base {

	private static final long serialVersionUID = 4043296582410557402L;

	private String name;

	/**
	 * A new group starts at position 0 and visible.
	 */
	private Integer pos = 0;

	private boolean visible = true;

	private CustomerServicePlan plan;

	private List<CustomerService> services = new ArrayList<CustomerService>();

	public CustomerServiceGroup() {
	}

	/**
	 * A linear scan that returns the first match. Members without an id are skipped, so a null sid
	 * never matches and gives null.
	 */
	public CustomerService getCustomerService(Integer sid) {
		for (CustomerService s : services) {
			if (s.getId() != null && s.getId().equals(sid))
				return s;
		}
		return null;
	}

	/**
	 * Removes every member with that id, not only the first. Going through the iterator avoids a
	 * ConcurrentModificationException.
	 */
	public void deleteCustomerService(Integer sid) {
		for (Iterator<CustomerService> it = services.iterator(); it.hasNext();) {
			CustomerService s = it.next();
			if (s.getId() != null && s.getId().equals(sid))
				it.remove();
		}
	}

	/**
	 * 分组中客服的 id
	 */
	public Integer[] getServiceIds() {
		// The ids come in list order, and a member without an id leaves null in its slot. For
		// example members with ids 5, none and 9 give [5, null, 9].
		Integer[] ids = new Integer[services.size()];
		for (int i = 0; i < ids.length; i++)
			ids[i] = services.get(i).getId();
		return ids;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Integer getPos() {
		return pos;
	}

	public void setPos(Integer pos) {
		this.pos = pos;
	}

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public CustomerServicePlan getPlan() {
		return plan;
	}

	public void setPlan(CustomerServicePlan plan) {
		this.plan = plan;
	}

	/**
	 * Returns the live list, so changes to it go straight into the group.
	 */
	public List<CustomerService> getServices() {
		return services;
	}

	public void setServices(List<CustomerService> services) {
		this.services = services;
	}
}
