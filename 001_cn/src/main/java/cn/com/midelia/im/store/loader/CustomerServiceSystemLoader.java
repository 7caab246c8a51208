/*
 * Reads all customer-service plans and cards through one business bean and reduces them to
 * lightweight cache objects. It then initialises CustomerServiceSystem with both lists in a single
 * call. Each plan keeps its corp id, id, name and phone, plus its main service, groups and
 * services reduced mostly to ids. The two converter methods build the nested group and service
 * lists, and the group converter reuses the service converter for each group's members.
 */
package cn.com.midelia.im.store.loader;

import cn.com.midelia.csm.model.biz.ICustomerServiceSystemBiz;
import cn.com.midelia.csm.model.po.CustomerService;
import cn.com.midelia.csm.model.po.CustomerServiceCard;
import cn.com.midelia.csm.model.po.CustomerServiceGroup;
import cn.com.midelia.csm.model.po.CustomerServicePlan;
import cn.com.midelia.im.cluster.cache.csm.AbstractCustomerServiceInfo;
import cn.com.midelia.im.cluster.cache.csm.CustomerServiceCardInfo;
import cn.com.midelia.im.cluster.cache.csm.CustomerServiceGroupInfo;
import cn.com.midelia.im.cluster.cache.csm.CustomerServiceInfo;
import cn.com.midelia.im.cluster.cache.csm.CustomerServicePlanInfo;
import cn.com.midelia.im.cluster.cache.csm.CustomerServiceSystem;
import cn.com.midelia.im.store.BaseLoader;
import cn.com.midelia.im.store.Loader;
import cn.com.midelia.wyt.db.SpringContext;

import java.util.ArrayList;
import java.util.List;

/**
 * 请使用List<CustomerServicePlanInfo>管理数据
 */
@Loader
public class CustomerServiceSystemLoader extends BaseLoader {
	private ICustomerServiceSystemBiz customerServiceSystemBiz = SpringContext.getInstance().getBean(ICustomerServiceSystemBiz.class);
	/**
	 * Raw plan and card lists stay in these fields after load; each call to load replaces them.
	 */
	private List<CustomerServicePlan> plans;
	private List<CustomerServiceCard> cards;

    @Override
    @SuppressWarnings("unchecked")
	public void load() throws Exception {
    	plans = customerServiceSystemBiz.loadAllToMemory();
    	cards = customerServiceSystemBiz.getAllCards();
    	List<CustomerServicePlanInfo>  plansInfo = new ArrayList<CustomerServicePlanInfo>(); 
    	for (CustomerServicePlan customerServicePlan : plans) {
			// The plan's single main service is kept only as a CustomerServiceInfo holding its id.
			// Groups and the plan's service list pass through the converters below.
			CustomerServicePlanInfo customerServicePlanInfo = new CustomerServicePlanInfo(customerServicePlan.getCorpId(),customerServicePlan.getId(), customerServicePlan.getName(), customerServicePlan.getTel(),  new CustomerServiceInfo(customerServicePlan.getService().getId()),
					converterCustomerServiceGroupToMemoryObject(customerServicePlan.getGroups()),
					converterCustomerServiceToMemoryObject(customerServicePlan.getServices()));
			plansInfo.add(customerServicePlanInfo);
		}
    	
    	List<CustomerServiceCardInfo>  cardsInfo = new ArrayList<CustomerServiceCardInfo>(); 
    	for (CustomerServiceCard customerServiceCard : cards) {
    		// Each card is reduced to its plan id, service id and display name.
    		CustomerServiceCardInfo  customerServiceCardInfo = new CustomerServiceCardInfo(customerServiceCard.getPlan().getId(),customerServiceCard.getService().getId(), customerServiceCard.getDisplayName());
    		cardsInfo.add(customerServiceCardInfo);
    	}
        
        // Plans and cards reach the cache together in one init call.
        CustomerServiceSystem.getInstance().init(plansInfo,cardsInfo);
    }
    /**
     * Maps each CustomerService to a CustomerServiceInfo carrying only its id, keeping input
     * order. An empty input gives an empty list.
     */
    private List<AbstractCustomerServiceInfo> converterCustomerServiceToMemoryObject(
			List<CustomerService> customerServices) {
		List<AbstractCustomerServiceInfo> customerServiceInfos= new ArrayList<AbstractCustomerServiceInfo>();
		for (CustomerService customerService : customerServices) {
			CustomerServiceInfo customerServiceInfo= new CustomerServiceInfo(customerService.getId());
			customerServiceInfos.add(customerServiceInfo);
		}
		return customerServiceInfos;
	}
	/**
	 * Each group keeps its id, name, pos and visibility, and its services are converted by the
	 * id-only helper above. For example, a group with two services yields a
	 * CustomerServiceGroupInfo holding two CustomerServiceInfo entries.
	 */
	public List<CustomerServiceGroupInfo> converterCustomerServiceGroupToMemoryObject(
			List<CustomerServiceGroup> customerServiceGroups) {
		List<CustomerServiceGroupInfo> customerServiceGroupInfos= new ArrayList<CustomerServiceGroupInfo>();
		for (CustomerServiceGroup customerServiceGroup : customerServiceGroups) {
			CustomerServiceGroupInfo customerServiceGroupInfo= new CustomerServiceGroupInfo(customerServiceGroup.getId(),customerServiceGroup.getName(),customerServiceGroup.getPos(),customerServiceGroup.isVisible(),converterCustomerServiceToMemoryObject(customerServiceGroup.getServices()));
			customerServiceGroupInfos.add(customerServiceGroupInfo);
		}
		return customerServiceGroupInfos;
	}
	@Override
	public Class[] dependents() {

        return new Class[0];
    }
}
