/*
 * Loads every plan with its lazy associations filled, so callers can walk them as plain objects.
 * It also builds two lookup maps from the plans and the cards: each plan's services that sit in
 * none of its groups, and every card keyed by plan and service id. The loading and map-building
 * methods run in read-only transactions, and getUnDistributesServices depends on loadAllToMemory
 * having filled the group and service collections first.
 */
package cn.com.midelia.csm.model.biz.support;

import cn.com.midelia.csm.model.biz.ICustomerServiceSystemBiz;
import cn.com.midelia.csm.model.dao.ICustomerServiceCardDao;
import cn.com.midelia.csm.model.dao.ICustomerServicePlanDao;
import cn.com.midelia.csm.model.po.CustomerService;
import cn.com.midelia.csm.model.po.CustomerServiceCard;
import cn.com.midelia.csm.model.po.CustomerServiceGroup;
import cn.com.midelia.csm.model.po.CustomerServicePlan;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.hibernate.Hibernate;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Transactional
@Service
public class CustomerServiceSystemBiz implements ICustomerServiceSystemBiz {
	@Resource
	private ICustomerServicePlanDao customerServicePlanDao;
	@Resource
	private ICustomerServiceCardDao customerServiceCardDao;
	
	@Transactional(readOnly = true)
	@Override
	public List<CustomerServicePlan> loadAllToMemory() {
		List<CustomerServicePlan> plans = this.customerServicePlanDao.select();
		this.initializePlans(plans);
		return plans;
	}

	/**
	 * Hibernate.initialize forces each lazy association to load while the session is open,
	 * including every group's services, which getUnDistributesServices iterates later.
	 */
	private void initializePlans(List<CustomerServicePlan> plans) {
		for (CustomerServicePlan customerServicePlan : plans) {
			Hibernate.initialize(customerServicePlan.getService());
			Hibernate.initialize(customerServicePlan.getGroups());
			Hibernate.initialize(customerServicePlan.getServices());
			for (CustomerServiceGroup customerServiceGroup : customerServicePlan.getGroups()) {
				Hibernate.initialize(customerServiceGroup.getServices());
			}
		}
	}

	@Transactional(readOnly = true)
	@Override
	public Map<Integer, List<CustomerService>> getUnDistributesServices() {
		Map<Integer, List<CustomerService>> unDistributes = new HashMap<Integer, List<CustomerService>>();
		// Reuses the fully initialized plans so walking groups and services needs no further
		// loading.
		List<CustomerServicePlan> plans = this.loadAllToMemory(); 
		for(CustomerServicePlan plan : plans){
			List<CustomerService> distributedServices = new ArrayList<CustomerService>();//存放已经被分配的客服
			List<CustomerService> unDistributedServices = new ArrayList<CustomerService>();//存放未被分配的客服
			// Collects every service placed in any group of the plan; a service in two groups
			// appears twice, which does not change the result.
			for(CustomerServiceGroup group : plan.getGroups()){
				distributedServices.addAll(group.getServices());
			}
			for(CustomerService inPlan : plan.getServices()){
				boolean distribue = false;
				for(CustomerService inDistribute : distributedServices){
					// Compares by id, not object identity. Suppose plan services have ids 1, 2 and
					// 3, and the groups hold 1 and 3; then only service 2 is listed.
					if(inDistribute.getId().equals(inPlan.getId())){
						distribue = true;
						break;
					}
				}
				if(!distribue){
					unDistributedServices.add(inPlan);
				}
			}
			// Every plan gets an entry, with an empty list when all its services are grouped.
			unDistributes.put(plan.getId(), unDistributedServices);
			
		}
		return unDistributes;
	}
	
	
	@Transactional(readOnly = true)
	@Override
	public Map<String, CustomerServiceCard> getServicesCard() {
		Map<String, CustomerServiceCard> servicesCard = new HashMap<String, CustomerServiceCard>();
		List<CustomerServiceCard> cards = this.customerServiceCardDao.select();
		for(CustomerServiceCard card: cards){
			// The key is planId-serviceId, so plan 5 with service 12 gives "5-12"; a later card
			// with the same pair replaces the earlier one.
			servicesCard.put(card.getPlan().getId()+"-"+card.getService().getId(), card);
		}
		return servicesCard;
	}

	@Override
	public List<CustomerServiceCard> getAllCards() {
		// Unlike the other reads, this runs in the class-level read-write transaction and
		// initializes no associations.
		return this.customerServiceCardDao.select();
	}
	
}
