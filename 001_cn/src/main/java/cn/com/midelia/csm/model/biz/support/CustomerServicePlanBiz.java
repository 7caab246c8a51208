/*
 * Manages customer service plans for the current corp. It creates a plan together with its manager
 * and a default group, edits and deletes plans, and answers lookups. Create and delete also remove
 * or add each plan's groups and cards through the DAOs, inside the class-level Spring transaction.
 * Create and edit then copy their changes into the in-memory CustomerServiceSystem plan info and
 * refresh it. checkCustomerService is shared by create and edit, so the chosen service record
 * exists and is not flagged deleted before a plan refers to it.
 */
package cn.com.midelia.csm.model.biz.support;

import cn.com.midelia.commons.ssh.hibernate.Finder;
import cn.com.midelia.csm.dto.CustomerServicePlanDto;
import cn.com.midelia.csm.exception.plans.CreatePlansException;
import cn.com.midelia.csm.model.biz.ICustomerServicePlanBiz;
import cn.com.midelia.csm.model.dao.ICustomerServiceCardDao;
import cn.com.midelia.csm.model.dao.ICustomerServiceDao;
import cn.com.midelia.csm.model.dao.ICustomerServiceGroupDao;
import cn.com.midelia.csm.model.dao.ICustomerServicePlanDao;
import cn.com.midelia.csm.model.po.CustomerService;
import cn.com.midelia.csm.model.po.CustomerServiceGroup;
import cn.com.midelia.csm.model.po.CustomerServicePlan;
import cn.com.midelia.im.cluster.cache.csm.AbstractCustomerServiceInfo;
import cn.com.midelia.im.cluster.cache.csm.CustomerServiceGroupInfo;
import cn.com.midelia.im.cluster.cache.csm.CustomerServiceInfo;
import cn.com.midelia.im.cluster.cache.csm.CustomerServicePlanInfo;
import cn.com.midelia.im.cluster.cache.csm.CustomerServiceSystem;
import cn.com.midelia.util.PageResult;
import cn.com.midelia.util.Server;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.lang.StringUtils;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * @ClassName CustomerServicePlanBiz
 * @ClassDescription 客服方案Biz
 */
@Transactional
@Service
public class CustomerServicePlanBiz extends CommonCustomerServicePlanBiz
		implements ICustomerServicePlanBiz {

	@Resource
	private ICustomerServicePlanDao customerServicePlanDao;

	@Resource
	private ICustomerServiceDao customerServiceDao;

	@Resource
	private ICustomerServiceGroupDao customerServiceGroupDao;

	@Resource
	private ICustomerServiceCardDao customerServiceCardDao;

	@Transactional(readOnly = true)
	@Override
	public List<CustomerServicePlan> getPlansByCorpId(Integer corpId) {
		// Returns every plan whose corpId property equals the argument, within a read-only
		// transaction; getCustomerServiceGroups and getCustomerServices filter this list.
		return this.customerServicePlanDao.findByProperty("corpId", corpId);
	}

	/**
	 * @name createCustomerServicePlans
	 * @param customerServicePlanDto
	 * @throws CreatePlansException
	 * @return void
	 */
	@Override
	public void createCustomerServicePlans(
			CustomerServicePlanDto customerServicePlanDto)
			throws CreatePlansException {
		// isBlank rejects null, empty and whitespace-only names, so nothing is written for an
		// invalid name.
		if (StringUtils.isBlank(customerServicePlanDto.getName())) {
			throw new CreatePlansException("方案名称不能为空");
		}

		CustomerServicePlan customerServicePlan = new CustomerServicePlan();
		customerServicePlan.setName(customerServicePlanDto.getName());
		// The corp id comes from the logged-in user, not from the DTO, so a new plan always
		// belongs to the caller's corp.
		customerServicePlan.setCorpId(Server.currentLoginUserInCorp().getId());

		// Runs before the insert so the plan points at a stored, non-deleted service record; it
		// may insert a new one or clear its deleted flag.
		CustomerService customerService = this
				.checkCustomerService(customerServicePlanDto.getServiceid());
		customerServicePlan.setService(customerService);

		customerServicePlanDao.insert(customerServicePlan);

		// The default group copies the plan name; a plan named "Sales" gets a first group also
		// named "Sales".
		String groupName = customerServicePlan.getName();// 默认分组名称和方案名称一致

		CustomerServiceGroup customerServiceGroup = new CustomerServiceGroup();
		// The group refers to the plan, so the plan is inserted first.
		customerServiceGroup.setPlan(customerServicePlan);
		customerServiceGroup.setName(groupName);
		customerServiceGroup.getServices().add(customerService);
		customerServiceGroupDao.insert(customerServiceGroup);// 添加默认分组

		// The manager is recorded twice: as a member of the default group and in the plan's own
		// service list.
		customerServicePlan.getServices().add(customerService); // 添加方案客服

		// 更新数据到内存中
		CustomerServicePlanInfo planInfo = CustomerServiceSystem.getInstance()
				.getByID(customerServicePlan.getId());
		// If the cache returns no plan info for the new id, the in-memory update is skipped and
		// only the database rows change.
		if (planInfo != null) {
			CustomerServiceInfo customerServiceInfo = new CustomerServiceInfo(
					customerServicePlanDto.getServiceid());
			List<AbstractCustomerServiceInfo> services = new ArrayList<AbstractCustomerServiceInfo>();
			services.add(customerServiceInfo);
			// The true flag marks this as the default group; it holds one service info built from
			// the DTO's service id.
			CustomerServiceGroupInfo customerServiceGroupInfo = new CustomerServiceGroupInfo(
					customerServiceGroup.getId(), customerServiceGroup
							.getName(), customerServiceGroup.getPos(),
					true/* 默认分组 */, services);

			planInfo.addCustomerServiceGroup(customerServiceGroupInfo);
			// Called after the group is added, so the check and the refresh see the new group.
			planInfo.checkServices();
			planInfo.refresh();
		}
	}

	/**
	 * 删除方案, 同时删除方案下的分组和名片
	 */
	@Override
	public void deletePlan(Integer... planIds) {
		// For each id, the groups are deleted one by one, then the plan's cards, and only then the
		// plan row, so children go before their parent.
		for (Integer pid : planIds) {
			final CustomerServicePlan customerServicePlan = this.customerServicePlanDao.selectPk(pid);
			final List<CustomerServiceGroup> customerServiceGroupList = customerServicePlan
					.getGroups();
			for (int j = 0; j < customerServiceGroupList.size(); j++) {
				this.customerServiceGroupDao.delete(customerServiceGroupList.get(j).getId());
			}
			this.customerServiceCardDao.deleteByPlan(pid);
			this.customerServicePlanDao.delete(pid);
		}
		// Called once after all listed plans are removed, not once per plan.
		this.customerServiceDao.check();
	}

	@Override
	public List<CustomerServiceGroup> getCustomerServiceGroups(Integer planid, Integer corpId) {
		// Matches the plan id only among this corp's plans, so an id from another corp or an
		// unknown id gives null rather than an empty list.
		List<CustomerServicePlan> plans = this.getPlansByCorpId(corpId);
		for (CustomerServicePlan customerServicePlan : plans) {
			if (customerServicePlan.getId().equals(planid)) {
				return customerServicePlan.getGroups();
			}
		}
		return null;
	}

	public List<CustomerService> getCustomerServices(Integer planid,
			Integer corpId) {
		// Same corp-scoped search as getCustomerServiceGroups, but returns the plan's services;
		// null when there is no match.
		List<CustomerServicePlan> plans = this.getPlansByCorpId(corpId);
		for (CustomerServicePlan customerServicePlan : plans) {
			if (customerServicePlan.getId().equals(planid)) {
				return customerServicePlan.getServices();
			}
		}
		return null;
	}

	@Override
	public CustomerServicePlan getCurentCustomerServicePlann(
			CustomerServicePlanDto customerServicePlanDto) {
		// Only the DTO's id is used; the temporary plan just carries that id to the load call.
		CustomerServicePlan csp = new CustomerServicePlan();
		csp.setId(customerServicePlanDto.getId());
		return customerServicePlanDao.load(csp.getId());
	}

	@Override
	public List<CustomerService> getAccounts() {
		return customerServiceDao.select();
	}

	/**
	 * @name getServicesInPlan
	 * @param planId
	 * @return List<CustomerService>
	 */
	@Override
	public List<CustomerService> getServicesInPlan(Integer planId) {
		CustomerServicePlan plan = customerServicePlanDao.selectPk(planId);
		return plan.getServices();
	}

	/**
	 * @name getCurentCustomerServicePlann
	 * @param customerServicePlanDto
	 * @param cropid
	 * @param pageResult
	 * @return void
	 */
	@Override
	public void getCurentCustomerServicePlann(
			CustomerServicePlanDto customerServicePlanDto, Integer cropid,
			PageResult pageResult) {
		// The DAO filters by name, service id and corp and fills pageResult; the method returns
		// nothing itself.
		customerServicePlanDao.getCurentCustomerPlan(customerServicePlanDto
				.getName(), customerServicePlanDto.getServiceid(), cropid,
				pageResult);

	}

	@Transactional(readOnly = true)
	@Override
	public Boolean isPlanNameExists(String pname,Integer planId, Integer corpId) {
		// The plan id is passed along with the name and corp, and the DAO decides what counts as a
		// clash.
		return this.customerServicePlanDao.isPlanNameExists(pname,planId, corpId);
	}

	@Override
	public void editPlan(CustomerServicePlanDto planDto) {
		// Name and tel are overwritten from the DTO on the loaded plan, then the manager is
		// replaced by the checked service.
		final CustomerServicePlan plan = customerServicePlanDao.selectPk(planDto.getId());
		plan.setName(planDto.getName());
		plan.setTel(planDto.getTel());

		// 将客服记录保存到数据库
		CustomerService customerService = this
				.checkCustomerService(planDto.getServiceid());
		plan.setService(customerService);
		
		// 更新数据到内存中
		CustomerServicePlanInfo planInfo = CustomerServiceSystem.getInstance()
				.getByID(planDto.getId());
		// The manager in memory changes only when the DTO's service id differs from the cached
		// manager's user id; name and tel are always copied before the refresh.
		if(!planInfo.getManager().getUserId().equals(planDto.getServiceid())){
			planInfo.changeManager(new CustomerServiceInfo(planDto.getServiceid()));
		}
		planInfo.changePlanInfo(planDto.getName(),planDto.getTel());
		planInfo.refresh();
	}

	@Transactional(readOnly = true)
	@Override
	public List<CustomerService> getPlansManager(Integer corpId, Integer uid) {
		Finder finder = Finder.create();
		// distinct lists a service that manages several plans only once.
		finder.append("select distinct p.service from CustomerServicePlan p where p.corpId=:corpId").setParam("corpId", corpId);
		// A null or zero uid means no filter; any other value limits the result to the service
		// with that id, so at most one row.
		if(uid !=null && uid!=0){
			finder.append(" and p.service.id=:sid").setParam("sid", uid);
		}
		return customerServicePlanDao.find(finder);
	}

	/**
	 * 
	 * 验证客服是否存在,不存在的话就 插入这条记录
	 */
	public CustomerService checkCustomerService(Integer sid) {
		// There are three cases. A missing record is created for the current corp with this id and
		// a false flag. A deleted record has its flag cleared. A live record is returned unchanged
		// with no write.
		CustomerService customerService = this.customerServiceDao
				.selectPk(sid);
		if (customerService == null || customerService.isDeleted()) {
			if (customerService == null) {
				customerService = new CustomerService(
						Server.currentLoginUserInCorp().getId(), sid, false);
			} else {
				customerService.setDeleted(false);
			}
			this.customerServiceDao.saveOrUpdate(customerService);
		}
		return customerService;
	}

	@Override
	public CustomerServicePlan getPlanInfo(Integer id) {
		return this.customerServicePlanDao.selectPk(id);
	}

}
