package cn.com.midelia.im.cluster.cache.csm;

import java.io.Serializable;

/**
 * A customer service agent in a plan or group; the service id is the agent's user id.
 */
public abstract class AbstractCustomerServiceInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	protected Integer userId;

	/**
	 * The service id and the user id are the same value here.
	 */
	public AbstractCustomerServiceInfo(Integer serviceId) {
		this.userId = serviceId;
	}

	public Integer getUserId() {
		return userId;
	}

	/**
	 * The agent's card in the given plan, or null.
	 */
	protected CustomerServiceCardInfo getCard(Integer planId) {
		// Cards are keyed by plan and user, so one agent has a separate card, and name, in each
		// plan.
		return CustomerServiceSystem.getInstance().getCardById(planId, userId);
	}

	public abstract String getDisplayName(Integer planId);
}
