/*
 * Holds a support agent record: the owning corporation id and three lists of plans it manages,
 * plans it joins and groups it belongs to, on top of the id and deleted flag passed to Base.
 * Equality and hashing combine Base's result with all four fields, so two agents match only when
 * the corporation id and all three list contents are equal.
 */
package cn.com.midelia.csm.model.po;

import java.util.ArrayList;
import java.util.List;

/**
 * 客服人员
 */
public class CustomerService extends Base{
	private static final long serialVersionUID = -8797783211462879110L;
	
	private Integer corpId; //所属企业
	
	/**
	 * Each list starts empty, so the getters return a non-null list until a setter replaces it,
	 * possibly with null.
	 */
	private List<CustomerServicePlan> managedPlans = new ArrayList<CustomerServicePlan>(); //管理的plan
	private List<CustomerServicePlan> joinedPlans = new ArrayList<CustomerServicePlan>();//参与的plan
	private List<CustomerServiceGroup> groups = new ArrayList<CustomerServiceGroup>();
	
	public CustomerService() {
		super();
	}

	public CustomerService(Integer corpId, Integer id, boolean deleted) {
		super(id, deleted);
		this.corpId = corpId;
	}

	public CustomerService(Integer id) {
		super(id);
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		// Starts from Base's hash so the id-level state takes part; the null checks below keep a
		// list set to null from throwing.
		int result = super.hashCode();
		result = prime * result + ((corpId == null) ? 0 : corpId.hashCode());
		result = prime * result + ((groups == null) ? 0 : groups.hashCode());
		result = prime * result + ((joinedPlans == null) ? 0 : joinedPlans.hashCode());
		result = prime * result + ((managedPlans == null) ? 0 : managedPlans.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		// Base's comparison decides first; the class check then rejects subclasses and other types
		// so the cast below cannot fail.
		if (!super.equals(obj))
			return false;
		if (getClass() != obj.getClass())
			return false;
		CustomerService other = (CustomerService) obj;
		if (corpId == null) {
			if (other.corpId != null)
				return false;
		} else if (!corpId.equals(other.corpId))
			return false;
		// List equality compares elements in order, so the same groups or plans in a different
		// order make two agents unequal.
		if (groups == null) {
			if (other.groups != null)
				return false;
		} else if (!groups.equals(other.groups))
			return false;
		if (joinedPlans == null) {
			if (other.joinedPlans != null)
				return false;
		} else if (!joinedPlans.equals(other.joinedPlans))
			return false;
		if (managedPlans == null) {
			if (other.managedPlans != null)
				return false;
		} else if (!managedPlans.equals(other.managedPlans))
			return false;
		return true;
	}

	public Integer getCorpId() {
		return corpId;
	}

	public void setCorpId(Integer corpId) {
		this.corpId = corpId;
	}

	public List<CustomerServicePlan> getManagedPlans() {
		return managedPlans;
	}

	/**
	 * Stores the caller's list itself, so later changes to that list show up in this object and in
	 * its hash code.
	 */
	public void setManagedPlans(List<CustomerServicePlan> managedPlans) {
		this.managedPlans = managedPlans;
	}

	public List<CustomerServicePlan> getJoinedPlans() {
		return joinedPlans;
	}

	public void setJoinedPlans(List<CustomerServicePlan> joinedPlans) {
		this.joinedPlans = joinedPlans;
	}

	public List<CustomerServiceGroup> getGroups() {
		return groups;
	}

	public void setGroups(List<CustomerServiceGroup> groups) {
		this.groups = groups;
	}

	
}
