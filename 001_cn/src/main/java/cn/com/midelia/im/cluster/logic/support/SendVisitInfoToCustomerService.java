/*
 * Forwards a visitor's send-visit info to customer service. A positive plan ID sends it to each
 * plan member whose customer-service state is 1 and who has a user record. Otherwise it goes to
 * the user whose ID is the negated plan ID, who is flagged as temporary customer service while
 * that user's lock is held.
 */
package cn.com.midelia.im.cluster.logic.support;

import cn.com.midelia.core.server.AbstractClient;
import cn.com.midelia.im.cluster.UserManager;
import cn.com.midelia.im.cluster.cache.csm.CustomerServicePlanInfo;
import cn.com.midelia.im.cluster.cache.csm.CustomerServiceSystem;
import cn.com.midelia.im.cluster.customerservice.CustomerServiceUser;
import cn.com.midelia.im.cluster.customerservice.CustomerServiceUserManager;
import cn.com.midelia.im.cluster.customerservice.VisitorUser;
import cn.com.midelia.im.cluster.user.User;

import java.util.List;

/**
 * 把某用户的消息提取出来转发给客服
 * 当计划ID大于0的时候，就把消息发给计划中的客服，否则就把消息发给临时客服
 */
public class SendVisitInfoToCustomerService {

	/**
	 * 把某用户的消息提取出来转发给客服
	 * @param visitorUser 用户
	 */
	public static void send(VisitorUser visitorUser) {
		
		//设置了计划ID，从计划ID中获得客服，从客服管理中获得相应的客户端，从客户端管理中获得其内部客户端
		if (visitorUser.getPlanID() > 0) {
			
			// A positive plan ID is looked up directly; a plan missing from the system yields no
			// customer services, so nothing is sent.
			CustomerServicePlanInfo planInfo = CustomerServiceSystem.getInstance().getByID(visitorUser.getPlanID());
			List<Integer> list = planInfo == null ? null : planInfo.getCustomerServices();
			if (list != null) {
				Integer sid;
				for (int i = 0; i < list.size(); i++) {
					sid = list.get(i);
					CustomerServiceUser customerServiceUser = CustomerServiceUserManager.getInstance().getCustomerServiceUser(sid);
					//只转发给状态为1的客服
					if (customerServiceUser != null && customerServiceUser.getState() == 1) {
						// The same ID indexes both the customer-service registry and UserManager;
						// a state-1 customer service with no user record is skipped.
						User user = UserManager.getUser(sid);
						if (user != null) {
							AbstractClient.staticSendTransitProtocol(visitorUser.getSendVisitInfo(), user);
						}
					}
				}
			}
		} else {
			//加锁
			UserManager.lock(-visitorUser.getPlanID());
			// Negation maps plan ID -42 to user 42, and plan ID 0 to user 0; the finally block
			// releases that user's lock even if sending throws.
			try {
				//临时客服
				User user = UserManager.getUser(-visitorUser.getPlanID());
				if (user != null) {
					// The flag is set and addUser is called only the first time, so later visits
					// skip that write.
					if (!user.isTemporaryCustomerService()) {
						user.setTemporaryCustomerService(true);
						UserManager.addUser(user);
					}
					AbstractClient.staticSendTransitProtocol(visitorUser.getSendVisitInfo(), user);
				}
			} finally {
				UserManager.unlock(-visitorUser.getPlanID());
			}
		}
	}
}
