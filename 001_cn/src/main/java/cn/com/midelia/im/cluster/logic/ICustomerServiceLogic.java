package cn.com.midelia.im.cluster.logic;

import cn.com.midelia.core.server.AbstractClient;
import cn.com.midelia.im.protocol.CustomerServiceStateProtocol;

/**
 * 客服业务
 * 
 */
public interface ICustomerServiceLogic {

	/**
	 * 修改客服
	 * 
	 * @param customerServiceChangeEvent
	 *            客服事件
	 */
	void changeCustomerService(
			CustomerServiceStateProtocol customerServiceChangeEvent);

	/**
	 * 临时客服事件
	 * 
	 * @param sourceProtocol
	 *            客服事件
	 */
	void changeTemporaryCustomerService(
			CustomerServiceStateProtocol sourceProtocol);

	/**
	 * 客服接收客户信息
	 * 
	 * @param client
	 *            客户端
	 */
	void receVisitInfo(AbstractClient client);
}
