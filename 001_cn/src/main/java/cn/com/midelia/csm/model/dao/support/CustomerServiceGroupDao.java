/*
 * Data access for customer service groups: checks name uniqueness within a plan and adds or
 * removes customer service members of a group. Membership changes load the group with selectPk,
 * edit its services collection and then save the group; when selectPk returns null they do
 * nothing.
 */
package cn.com.midelia.csm.model.dao.support;

import cn.com.midelia.csm.model.dao.ICustomerServiceGroupDao;
import cn.com.midelia.csm.model.po.CustomerService;
import cn.com.midelia.csm.model.po.CustomerServiceGroup;
import cn.com.midelia.wyt.model.dao.support.BaseDao;

import org.springframework.stereotype.Repository;

/**
 * 
 * @className: CustomerServiceGroupDao.java
 * @classDescription: 客服分组DAO层接口实现类
 */
@Repository
public class CustomerServiceGroupDao extends BaseDao<CustomerServiceGroup, Integer> implements ICustomerServiceGroupDao {

	@Override
	protected Class<CustomerServiceGroup> getEntityClass() {
		return CustomerServiceGroup.class;
	}

	/**
	 * Returns true when a group in the same plan already uses gname and is not the group being
	 * edited; gid null or 0 means a new group. Example: a match with id 5 gives false for gid 5,
	 * and true for gid 7 or null.
	 */
	@Override
	public boolean isGroupNameExists(String gname, Integer planId, Integer gid) {
		CustomerServiceGroup group = (CustomerServiceGroup) findUnique("from CustomerServiceGroup where plan.id=? and name=?",
				new Object[] {planId, gname});
		if (group == null) {
			return false;
		} else {
			if (gid == null || gid == 0) {
				return true;
			} else {
				if (group.getId().equals(gid)) {
					return false;
				} else {
					return true;
				}
			}
		}
	}

	@Override
	public void addCustomerService(Integer gid, Integer... sids) {
		CustomerServiceGroup group = selectPk(gid);
		if (group != null) {
			for (Integer sid : sids) {
				CustomerService customerService = group.getCustomerService(sid);
				if (customerService == null) {
					// A CustomerService built from the id alone is added only when the group does
					// not already hold that id.
					group.getServices().add(new CustomerService(sid));
				}
			}
			this.saveOrUpdate(group);
		}
	}

	@Override
	public void deleteCustomerService(Integer gid, Integer... sids) {
		CustomerServiceGroup group = selectPk(gid);
		if (group != null) {
			for (Integer sid : sids) {
				// Each id is removed through the group's own method before one save covers all
				// changes.
				group.deleteCustomerService(sid);
			}
			this.saveOrUpdate(group);
		}
	}
}
