/*
 * Connects customer-service agents with the visitors waiting on them. VisitorUserManager indexes
 * visitors by plan id, and the negated agent id is used as the index for the agent's own visitors.
 * State changes fan out to visitors through SendProtocolToVisitUser. Visitor info flows the other
 * way, to the agent's client.
 */
package cn.com.midelia.im.cluster.logic.support;

import cn.com.midelia.core.server.AbstractClient;
import cn.com.midelia.csm.model.biz.ICustomerServicePlanBiz;
import cn.com.midelia.im.cluster.customerservice.VisitorUser;
import cn.com.midelia.im.cluster.customerservice.VisitorUserManager;
import cn.com.midelia.im.cluster.customerservice.VisitorUserPlanIndex;
import cn.com.midelia.im.cluster.logic.ICustomerServiceLogic;
import cn.com.midelia.im.protocol.ConProtocol;
import cn.com.midelia.im.protocol.CustomerServiceStateProtocol;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class CustomerServiceLogic implements ICustomerServiceLogic {

	/**
	 * Injected by Spring; it supplies the plan ids served by an agent.
	 */
	@Autowired
	ICustomerServicePlanBiz customerServicePlanBiz;
	
	/**
	 * Example: agent 7 serving plans 3 and 5 sends to the visitor indexes 3, 5 and -7; a null plan
	 * list skips only the plan part.
	 */
	public void changeCustomerService(CustomerServiceStateProtocol customerServiceStateProtocol){
		List<Integer> customerServicePlanIDList = customerServicePlanBiz.getCustomerServicePlanIDListByCustomerServiceID(customerServiceStateProtocol.getId());
		if(customerServicePlanIDList!=null){
			for(int i=0;i<customerServicePlanIDList.size();i++){
				SendProtocolToVisitUser.SendProtocol(ConProtocol.conChangeCustomerServiceState,customerServiceStateProtocol, customerServicePlanIDList.get(i));
			}
		}
		SendProtocolToVisitUser.SendProtocol(ConProtocol.conChangeCustomerServiceState,customerServiceStateProtocol,-customerServiceStateProtocol.getId());
	}
	
	/**
	 * Reaches only the agent's own index, -id; no plans are looked up.
	 */
	@Override
	public void changeTemporaryCustomerService(
			CustomerServiceStateProtocol customerServiceStateProtocol) {
		SendProtocolToVisitUser.SendProtocol(ConProtocol.conChangeCustomerServiceState,customerServiceStateProtocol,-customerServiceStateProtocol.getId());
	}
	
	/**
	 * Sends the client each stored visit info, first for visitors of the agent's plans and then
	 * for the agent's own index. Visitors missing from the manager are skipped.
	 */
	@Override
	public void receVisitInfo(AbstractClient client) {
		
		List<Integer> customerServicePlanIDList = customerServicePlanBiz.getCustomerServicePlanIDListByCustomerServiceID(client.getUserID());
		VisitorUserManager visitorUserManager = VisitorUserManager.getInstance();
		if(customerServicePlanIDList!=null){
			for(int i=0;i<customerServicePlanIDList.size();i++){
				VisitorUserPlanIndex visitorUserPlanIndex = visitorUserManager.getVisitorUserPlanIndex(customerServicePlanIDList.get(i));
				if(visitorUserPlanIndex!=null){
					List<Integer> vUsers = visitorUserPlanIndex.getvUsers();
					for(int j=0;j<vUsers.size();j++){
						VisitorUser visitorUser = visitorUserManager.getVisitorUser(vUsers.get(j));
						if(visitorUser!=null){
							client.sendProtocol(visitorUser.getSendVisitInfo());
						}
					}
				}
			}
		}
		
		VisitorUserPlanIndex visitorUserPlanIndex = visitorUserManager.getVisitorUserPlanIndex(-client.getUserID());
		if(visitorUserPlanIndex!=null){
			List<Integer> vUsers = visitorUserPlanIndex.getvUsers();
			for(int j=0;j<vUsers.size();j++){
				VisitorUser visitorUser = visitorUserManager.getVisitorUser(vUsers.get(j));
				if(visitorUser!=null){
					client.sendProtocol(visitorUser.getSendVisitInfo());
				}
		}
		}
	}
	
}
