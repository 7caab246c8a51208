package cn.com.midelia.im.cluster.cache.csm;

import java.io.Serializable;

/**
 * An agent's card in one plan: the name shown to visitors and its HTML page.
 */
public class CustomerServiceCardInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer planId;
	private Integer serviceId;
	private String displayName;
	private String htmlFileName;

	public CustomerServiceCardInfo(Integer planId, Integer serviceId, String displayName) {
		this.planId = planId;
		this.serviceId = serviceId;
		this.displayName = displayName;
	}

	public Integer getPlanId() {
		return planId;
	}

	public Integer getServiceId() {
		return serviceId;
	}

	public String getDisplayName() {
		return displayName;
	}

	/**
	 * Changes the card and writes it back to the cluster.
	 */
	public void change(String displayName, String htmlFileName) {
		this.displayName = displayName;
		this.htmlFileName = htmlFileName;
		// Puts under the key planId-serviceId and replaces any card stored there. Without this
		// call the cluster keeps the old card.
		CustomerServiceSystem.getInstance().put(this);
	}
}
