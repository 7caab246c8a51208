/*
 * Encodes a protocol once and sends the same string to every customer service user in every group
 * of one plan from CustomerServiceSystem. One overload works through a connected client's
 * getSendProtocol and sendTransitProtocol. The other uses the static counterparts on
 * AbstractClient and needs no client.
 */
package cn.com.midelia.im.command.customerservice;

import cn.com.midelia.core.server.AbstractClient;
import cn.com.midelia.im.cluster.UserManager;
import cn.com.midelia.im.cluster.cache.csm.AbstractCustomerServiceInfo;
import cn.com.midelia.im.cluster.cache.csm.CustomerServiceGroupInfo;
import cn.com.midelia.im.cluster.cache.csm.CustomerServicePlanInfo;
import cn.com.midelia.im.cluster.cache.csm.CustomerServiceSystem;
import cn.com.midelia.im.cluster.user.User;
import cn.com.midelia.im.protocol.BaseProtocol;

import java.util.List;

public class SendProtocolToCustomerServicePlan {
	public static void SendProtocol(AbstractClient client, int protocol, BaseProtocol o , int planID ) {
		CustomerServiceSystem customerServiceSystem = CustomerServiceSystem.getInstance();
		CustomerServicePlanInfo customerServicePlanInfo = customerServiceSystem.getByID(planID);
		
		// Encoding outside the loops gives every recipient an identical string and does the work
		// once per call rather than once per user.
		String sendStr = client.getSendProtocol(protocol, o );
		
		List<CustomerServiceGroupInfo> list  = customerServicePlanInfo.getGroups();
		for (CustomerServiceGroupInfo customerServiceGroupInfo : list) {
			List<AbstractCustomerServiceInfo> customerServices =  customerServiceGroupInfo.getCustomerServices();
			// No deduplication is done, so a user listed in two groups of the plan receives the
			// message twice. A plan with no groups sends nothing.
			for (AbstractCustomerServiceInfo customerServiceInfo : customerServices) {
				User user = UserManager.getUser(customerServiceInfo.getUserId());
				client.sendTransitProtocol(sendStr , user);
			}
		}
	}
	public static void SendProtocol(int protocol, BaseProtocol o , int planID ) {
		CustomerServiceSystem customerServiceSystem = CustomerServiceSystem.getInstance();
		CustomerServicePlanInfo customerServicePlanInfo = customerServiceSystem.getByID(planID);
		
		String sendStr = AbstractClient.staticGetSendProtocol( protocol, o );
		
		List<CustomerServiceGroupInfo> list  = customerServicePlanInfo.getGroups();
		for (CustomerServiceGroupInfo customerServiceGroupInfo : list) {
			List<AbstractCustomerServiceInfo> customerServices =  customerServiceGroupInfo.getCustomerServices();
			for (AbstractCustomerServiceInfo customerServiceInfo : customerServices) {
				User user = UserManager.getUser(customerServiceInfo.getUserId());
				AbstractClient.staticSendTransitProtocol(sendStr , user );
			}
		}
	}
}
