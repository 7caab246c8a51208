/*
 * Order returned by UserOperator.subscribe, built from the reply by JSONObject.toBean, which needs
 * the public no-argument constructor.
 */
package cn.com.midelia.im.client.service.user.entity;

import cn.com.midelia.im.client.service.app.entity.AppOrder;

public class UserSubscribeAppOrder extends AppOrder {

	public UserSubscribeAppOrder() {
	}

	public UserSubscribeAppOrder(String orderCode, String orderSubscriber, String orderOperator, String orderTime) {
		super(orderCode, orderSubscriber, orderOperator, orderTime);
	}

}
