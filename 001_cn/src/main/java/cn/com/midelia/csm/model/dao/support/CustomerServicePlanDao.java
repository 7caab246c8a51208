/*
 * Data access for customer service plans of a corporation: paged and full listings, name
 * uniqueness within a corporation, plan ids for a customer service, and edits to a plan's services
 * collection. Queries use HQL with positional or named parameters, except the plan-id lookup,
 * which runs plain SQL through the JDBC template against a relation table. Member edits change the
 * loaded plan's collection; no save call is made in these methods.
 */
package cn.com.midelia.csm.model.dao.support;

import cn.com.midelia.commons.ssh.hibernate.Finder;
import cn.com.midelia.csm.model.dao.ICustomerServicePlanDao;
import cn.com.midelia.csm.model.po.CustomerService;
import cn.com.midelia.csm.model.po.CustomerServicePlan;
import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.model.dao.support.BaseDao;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.springframework.stereotype.Repository;

/**
 * 
 * @className: CustomerServicePlanDao.java
 */
@Repository
public class CustomerServicePlanDao extends BaseDao<CustomerServicePlan, Integer> implements ICustomerServicePlanDao {

	@Override
	protected Class<CustomerServicePlan> getEntityClass() {
		return CustomerServicePlan.class;
	}

	@Override
	public List<Integer> getCustomerServicePlanIDListByCustomerServiceID(Integer customerServiceID) {
		// Reads the PID column of every relation row whose CID is the given customer service,
		// returned as Integers.
		return this.getJdbcTemplate().queryForList("select PID from CSM_CS_PLAN_RELATIONS where CID="+String.valueOf(customerServiceID), Integer.class);
	}
	
	/**
	 * 获取指定客户的所有计划
	 */
	@Override
	public void getCurentCustomerPlan(String name,Integer serviceid,Integer cropid, PageResult pageResult) {
		// Conditions are appended in the same order as their values go into params, because
		// binding is positional.
		String hql = "from CustomerServicePlan csp where csp.corpId=?";
		List<Object> params = new ArrayList<Object>();
		params.add(cropid);
		if (StringUtils.isNotBlank(name)) {
			hql += " and csp.name like ?";
			// The name filter is a substring match: "abc" becomes "%abc%".
			params.add("%" + name + "%");
		}
		// A serviceid of null or 0 means no service filter.
		if (serviceid != null && serviceid !=0) {
			hql += " and csp.service.id=?";
			params.add(serviceid);
		}
		hql += " order by csp.id desc";
		// Results are written into pageResult rather than returned.
		this.getCommonDao().listPage(hql, pageResult, params);
	}
	/**
	 * 判断客户计划名称是否存在
	 */
	@Override
	public Boolean isPlanNameExists(String pname, Integer planId, Integer corpId) {
		Object o = this.findUnique("from CustomerServicePlan where corpId=? and name=?", new Object[] {corpId, pname});
		if(o==null)return false;
		CustomerServicePlan plan = (CustomerServicePlan) o;
		// A planId of null or 0 means a new plan, so any existing match is a clash; otherwise a
		// match carrying the plan's own id is not a clash.
		if (planId == null || planId == 0) {
			return true;
		} else {
			return plan.getId().equals(planId) ? false : true;
		}
	}
	/**
	 * 获取该企业的所有计划
	 */
	@Override
	public List<CustomerServicePlan> getAllPlansByCorpId(Integer cropid) {
		String hql = "from CustomerServicePlan csp where csp.corpId=:cropid";
		hql += " order by csp.id desc";
		Finder finder = Finder.create(hql);
		finder.setParam("cropid", cropid);
		return find(finder);
	}

	@Override
	public void addCustomerService(Integer pid, Integer... sids) {
		CustomerServicePlan customerServicePlan = selectPk(pid);
		if (customerServicePlan != null) {
			for (Integer sid : sids) {
				CustomerService customerService = customerServicePlan.getCustomerService(sid);
				if (customerService == null) {
					customerServicePlan.getServices().add(new CustomerService(sid));
				}
			}
		}
	}

	@Override
	public void deleteCustomerService(Integer pid, Integer... sids) {
		CustomerServicePlan customerServicePlan = selectPk(pid);
		if (customerServicePlan != null) {
			for (Integer sid : sids) {
				// Ids for which the plan reports a valid service are kept; only the others are
				// removed.
				if (!customerServicePlan.checkValidCustomerService(sid)) {
					customerServicePlan.deleteCustomerService(sid);
				}
			}
		}
	}

}
