/*
 * A plan of one corp, with a managing CustomerService, a list of taking-part services and a list
 * of groups. Lookups and removals by id work on the services list, while checkValidCustomerService
 * asks each group. A service can therefore be in one list and not the other.
 */
package cn.com.midelia.csm.model.po;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 客服方案：属于一个企业，由一个客服人员管理，含若干客服分组与参与的客服人员
 */
public class CustomerServicePlan extends Base {

	private static final long serialVersionUID = -6330958262938950411L;

	private Integer corpId;

	private String name;

	private String tel;

	// 管理该方案的客服
	private CustomerService service;

	// 参与该方案的客服
	private List<CustomerService> services = new ArrayList<CustomerService>();

	private List<CustomerServiceGroup> groups = new ArrayList<CustomerServiceGroup>();

	public CustomerServicePlan() {
	}

	/**
	 * Builds a stub holding only the id, as CustomerServiceCard uses for its plan reference.
	 */
	public CustomerServicePlan(Integer id) {
		super(id);
	}

	/**
	 * 方案中参与的客服，没有时为 null
	 */
	public CustomerService getCustomerService(Integer sid) {
		// The first service whose id equals sid is returned. Entries without an id are skipped, so
		// a null sid always gives null.
		for (CustomerService s : services) {
			if (s.getId() != null && s.getId().equals(sid))
				return s;
		}
		return null;
	}

	/**
	 * Every entry with that id is removed from services, and the groups are left alone.
	 * checkValidCustomerService may still return true afterwards.
	 */
	public void deleteCustomerService(Integer sid) {
		for (Iterator<CustomerService> it = services.iterator(); it.hasNext();) {
			CustomerService s = it.next();
			if (s.getId() != null && s.getId().equals(sid))
				it.remove();
		}
	}

	/**
	 * 客服仍在方案的某个分组中时返回 true
	 */
	public boolean checkValidCustomerService(Integer sid) {
		// Stops at the first group that holds sid. An empty groups list gives false.
		for (CustomerServiceGroup g : groups) {
			if (g.getCustomerService(sid) != null)
				return true;
		}
		return false;
	}

	public Integer getCorpId() {
		return corpId;
	}

	public void setCorpId(Integer corpId) {
		this.corpId = corpId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public CustomerService getService() {
		return service;
	}

	public void setService(CustomerService service) {
		this.service = service;
	}

	public List<CustomerService> getServices() {
		return services;
	}

	public void setServices(List<CustomerService> services) {
		this.services = services;
	}

	public List<CustomerServiceGroup> getGroups() {
		return groups;
	}

	public void setGroups(List<CustomerServiceGroup> groups) {
		this.groups = groups;
	}
}
