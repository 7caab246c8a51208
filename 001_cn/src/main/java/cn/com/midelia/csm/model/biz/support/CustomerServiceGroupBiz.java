/*
 * Maintains customer-service groups within plans, keeping two copies in step: the database rows,
 * through the group, plan and customer-service DAOs, and the in-memory plan model held by
 * CustomerServiceSystem. Each change writes to the database first, then updates the matching
 * CustomerServicePlanInfo and calls refresh on it. Where group membership changed, checkServices
 * is called before refresh. Customer services added to a group are first restored or created as
 * rows, and after removals customerServiceDao.check is called.
 */
package cn.com.midelia.csm.model.biz.support;

import cn.com.midelia.csm.dto.CustomerServiceGroupDto;
import cn.com.midelia.csm.exception.group.CreateGroupException;
import cn.com.midelia.csm.model.biz.ICustomerServiceGroupBiz;
import cn.com.midelia.csm.model.dao.ICustomerServiceDao;
import cn.com.midelia.csm.model.dao.ICustomerServiceGroupDao;
import cn.com.midelia.csm.model.dao.ICustomerServicePlanDao;
import cn.com.midelia.csm.model.po.CustomerService;
import cn.com.midelia.csm.model.po.CustomerServiceGroup;
import cn.com.midelia.im.cluster.cache.csm.CustomerServiceGroupInfo;
import cn.com.midelia.im.cluster.cache.csm.CustomerServiceInfo;
import cn.com.midelia.im.cluster.cache.csm.CustomerServicePlanInfo;
import cn.com.midelia.im.cluster.cache.csm.CustomerServiceSystem;
import cn.com.midelia.util.Server;

import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.lang.StringUtils;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Transactional
@Service
public class CustomerServiceGroupBiz implements ICustomerServiceGroupBiz {
	@Resource
	private ICustomerServiceGroupDao customerServiceGroupDao;

	@Resource
	private ICustomerServicePlanDao customerServicePlanDao;

	@Resource
	ICustomerServiceDao customerServiceDao;
	
	@Override
	public void createGroup(CustomerServiceGroupDto customerServiceGroupDto)
			throws CreateGroupException {
		// Validation runs in this order and stops at the first failure: blank name, missing or
		// zero plan ID, plan absent from the database, name already used in the plan.
		if (StringUtils.isBlank(customerServiceGroupDto.getName())) {
			throw new CreateGroupException("客服组名称不能为空!");
		}
		if (customerServiceGroupDto.getPlanId() == null
				|| customerServiceGroupDto.getPlanId() == 0) {
			throw new CreateGroupException("客服方案编号有误!");
		}
		if (customerServicePlanDao.countByProperty("id",
				customerServiceGroupDto.getPlanId()) <= 0) {
			throw new CreateGroupException("客服方案不存在!");
		}
		if (customerServiceGroupDao.isGroupNameExists(
				customerServiceGroupDto.getName(),
				customerServiceGroupDto.getPlanId(), null)) {
			throw new CreateGroupException("客服组名称重复!");
		}
		CustomerServiceGroup customerServiceGroup = new CustomerServiceGroup();
		customerServiceGroup.setPlan(customerServicePlanDao
				.load(customerServiceGroupDto.getPlanId()));
		customerServiceGroup.setName(customerServiceGroupDto.getName());
		customerServiceGroupDao.insert(customerServiceGroup);

		// add to system just now create the customerServiceGroup
		CustomerServicePlanInfo customerServicePlanInfo = CustomerServiceSystem
				.getInstance().getByID(customerServiceGroupDto.getPlanId());
		customerServicePlanInfo.addCustomerServiceGroup(new CustomerServiceGroupInfo(
				customerServiceGroup.getId(), customerServiceGroup.getName(),
				customerServiceGroup.getPos(),
				customerServiceGroup.isVisible(), null));
		// refresh plan's version
		customerServicePlanInfo.refresh();
	}

	@Override
	@Transactional(readOnly = true)
	public boolean isGroupNameExists(CustomerServiceGroupDto groupDto) {
		return customerServiceGroupDao.isGroupNameExists(groupDto.getName(),
				groupDto.getPlanId(), groupDto.getId());
	}

	@Override
	@Transactional(readOnly = true)
	public List<CustomerServiceGroup> getGroupsByPlan(
			CustomerServiceGroupDto groupDto) {
		return customerServiceGroupDao.findByProperty("plan.id",
				groupDto.getPlanId());
	}

	@Override
	public void changeGroupName(CustomerServiceGroupDto groupDto) {
		CustomerServiceGroup customerServiceGroup = customerServiceGroupDao
				.selectPk(groupDto.getId());
		// The row is updated first, then the cached group info is given the row's current name,
		// position and visibility.
		customerServiceGroup.setName(groupDto.getName());
		customerServiceGroupDao.saveOrUpdate(customerServiceGroup);

		// update to system
		CustomerServicePlanInfo customerServicePlanInfo = CustomerServiceSystem
				.getInstance().getByID(customerServiceGroup.getPlan().getId());
		CustomerServiceGroupInfo customerServiceGroupInfo = customerServicePlanInfo
				.getCustomerServiceGroupInfo(customerServiceGroup.getId());
		customerServiceGroupInfo.changeInfo(customerServiceGroup.getName(),
				customerServiceGroup.getPos(),
				customerServiceGroup.isVisible());
		// refresh
		customerServicePlanInfo.refresh();
	}

	@Override
	public void deleteGroups(Integer... id) {
		for (Integer i : id) {
			CustomerServiceGroup customerServiceGroup = customerServiceGroupDao
					.selectPk(i);

			// The service IDs and plan ID are read before the row is deleted, as both are still
			// needed afterwards.
			Integer[] serviceIds = customerServiceGroup.getServiceIds();
			int pid = customerServiceGroup.getPlan().getId();

			customerServiceGroupDao.delete(i);
			// Flushing pushes the group delete to the database before the plan's services are
			// removed.
			customerServiceGroupDao.flushAll();
		
			// Removes the group's services from the plan as well.
			customerServicePlanDao.deleteCustomerService(pid, serviceIds);

			// delete from system
			CustomerServicePlanInfo customerServicePlanInfo = CustomerServiceSystem
					.getInstance().getByID(
							customerServiceGroup.getPlan().getId());
			customerServicePlanInfo
					.deleteCustomerServiceGroup(customerServiceGroup.getId());
			// there may exists some service waiting in this group
			customerServicePlanInfo.checkServices();
			// refresh plan
			customerServicePlanInfo.refresh();
		}
		
		//delete waste customerservice
		customerServiceDao.check();
	}

	@Override
	@Transactional(readOnly = true)
	public List<CustomerService> getServicesInGroup(Integer gid) {
		return customerServiceGroupDao.selectPk(gid).getServices();
	}

	@Override
	public void distributeToGroup(Integer gid, Integer... sids) {
		CustomerServiceGroup customerServiceGroup = customerServiceGroupDao
				.selectPk(gid);
		for (Integer sid : sids) {
			// Each sid must have a live customer-service row before it is linked; missing rows are
			// created and deleted ones restored.
			checkCustomerService(sid);
		}
		customerServiceGroupDao.addCustomerService(gid, sids);
		customerServicePlanDao.addCustomerService(customerServiceGroup.getPlan()
				.getId(), sids);

		// update to system
		CustomerServicePlanInfo customerServicePlanInfo = CustomerServiceSystem
				.getInstance().getByID(customerServiceGroup.getPlan().getId());
		
		CustomerServiceGroupInfo customerServiceGroupInfo = customerServicePlanInfo
				.getCustomerServiceGroupInfo(gid);
		
		for (Integer sid : sids) {
			// Services already in the cached group are skipped so that none is added twice.
			if (customerServiceGroupInfo.getCustomerServiceInfo(sid) == null) {
				customerServiceGroupInfo.addCustomerService(new CustomerServiceInfo(sid));
			}
		}
		
		// there may exists some service waiting in this group
		customerServicePlanInfo.checkServices();
		// refresh plan's version
		customerServicePlanInfo.refresh();
	}

	@Override
	public void deleteCustomerServiceFromGroup(Integer gid, 
			Integer pid, Integer... sids) {

		// The plan ID comes from the caller rather than from the group row, so it must be the plan
		// that owns gid.
		CustomerServicePlanInfo customerServicePlanInfo = CustomerServiceSystem
				.getInstance().getByID(pid);

		CustomerServiceGroupInfo customerServiceGroupInfo = customerServicePlanInfo
				.getCustomerServiceGroupInfo(gid);

		// Unlinks the services from both the group and its plan in the database before the cache
		// is updated.
		customerServiceGroupDao.deleteCustomerService(gid, sids);
		customerServicePlanDao.deleteCustomerService(pid, sids);

		for (Integer csid : sids) {
			// delete customerServiceInfo from system
			customerServiceGroupInfo.deleteCustomerService(csid);
		}
		// there may exists some service waiting in this group
		customerServicePlanInfo.checkServices();
		// refresh plan
		customerServicePlanInfo.refresh();
		
		//delete waste customerservice
		customerServiceDao.check();
	}

	/**
	 * Returns the row for sid. An absent row is created from the current logged-in corp user's ID,
	 * sid and false, and a soft-deleted row has its deleted flag cleared. A live row is returned
	 * untouched and is not saved.
	 */
	public CustomerService checkCustomerService(Integer sid) {
		CustomerService customerService = customerServiceDao.selectPk(sid);
		if (customerService == null || customerService.isDeleted()) {
			if (customerService == null) {
				customerService = new CustomerService(Server
						.currentLoginUserInCorp().getId(), sid, false);
			} else {
				customerService.setDeleted(false);
			}
			customerServiceDao.saveOrUpdate(customerService);
		}
		return customerService;
	}

}
