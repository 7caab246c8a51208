/*
 * Handles a customer service user's state change. The manager's entry for the connection's user is
 * created if missing, given the new state and stored back. The protocol is then echoed to the
 * client and ICustomerServiceLogic is told of the change. Finally, receVisitInfo runs when the
 * previous state was 0 or 2 or the new state is 1.
 */
package cn.com.midelia.im.command.customerservice;

import cn.com.midelia.core.command.BaseCommand;
import cn.com.midelia.core.server.AbstractClient;
import cn.com.midelia.csm.model.biz.ICustomerServicePlanBiz;
import cn.com.midelia.im.cluster.customerservice.CustomerServiceUser;
import cn.com.midelia.im.cluster.customerservice.CustomerServiceUserManager;
import cn.com.midelia.im.cluster.logic.ICustomerServiceLogic;
import cn.com.midelia.im.protocol.ConProtocol;
import cn.com.midelia.im.protocol.CustomerServiceStateProtocol;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class CustomerServiceStateCommand extends
		BaseCommand<AbstractClient, CustomerServiceStateProtocol> {
	@Autowired
	ICustomerServicePlanBiz customerServicePlanBiz;
	@Autowired
	ICustomerServiceLogic customerServiceLogic;


	@Override
	public void doCommand(AbstractClient client,
			CustomerServiceStateProtocol protocol) {
		// The id in the protocol is replaced with the connection's user ID, so the change always
		// applies to the client's own entry.
		protocol.setId(client.getUserID());
		try {
			CustomerServiceUser customerServiceUser = null;
			int oldState = 0;
			CustomerServiceUserManager customerServiceUserManager = CustomerServiceUserManager
					.getInstance();
			customerServiceUser = customerServiceUserManager
					.getCustomerServiceUser(client.getUserID());
			if (customerServiceUser == null) {
				customerServiceUser = new CustomerServiceUser();
				customerServiceUser.setId(client.getUserID());
			}
			// oldState is read before setState overwrites it and feeds the receVisitInfo check.
			// For example, a change from 1 to 3 skips that call, while 3 to 1 or 2 to 3 makes it.
			oldState = customerServiceUser.getState();

			// The state is set and stored before any notification, so the manager already holds
			// the new state when changeCustomerService and receVisitInfo run.
			customerServiceUser.setState(protocol.getState());

			customerServiceUserManager
					.addCustomerServiceUser(customerServiceUser);

			// 发送状态改变协议给用户
			client.sendProtocol(
					ConProtocol.conChangeCustomerServiceState, protocol);

			// 通知所在的计划查看接受客服信息
			customerServiceLogic.changeCustomerService(protocol);

			// 如果原始状态为 0 或 2，或者当前状态为 1
			if (oldState == 0 || oldState == 2 || customerServiceUser.getState() == 1 ) {
				// 调用接待访客接口
				customerServiceLogic.receVisitInfo(client);
			}
		} finally {
			readProtocolQueue.offer(protocol);
		}
	}

	@Override
	public int getProtocolID() {
		return ConProtocol.conChangeCustomerServiceState;
	}

	@Override
	public CustomerServiceStateProtocol getProtocolObject() {
		CustomerServiceStateProtocol customerServiceStateProtocol = readProtocolQueue
				.poll();
		if (customerServiceStateProtocol == null) {
			customerServiceStateProtocol = new CustomerServiceStateProtocol();
		}
		return customerServiceStateProtocol;
	}
}
