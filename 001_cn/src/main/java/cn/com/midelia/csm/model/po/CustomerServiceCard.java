/*
 * A card of one CustomerService within one CustomerServicePlan, with a display name, content and
 * an HTML file name.
 */
package cn.com.midelia.csm.model.po;

/**
 * 客服人员在某个客服方案中的名片
 */
public class CustomerServiceCard extends Base {

	private static final long serialVersionUID = 675082188825708296L;

	private CustomerServicePlan plan;
	private CustomerService service;
	private String displayName;
	private String content;
	private String htmlFileName;

	public CustomerServiceCard() {
	}

	public CustomerServicePlan getPlan() {
		return plan;
	}

	public void setPlan(CustomerServicePlan plan) {
		this.plan = plan;
	}

	public CustomerService getService() {
		return service;
	}

	public void setService(CustomerService service) {
		this.service = service;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getHtmlFileName() {
		return htmlFileName;
	}

	public void setHtmlFileName(String htmlFileName) {
		this.htmlFileName = htmlFileName;
	}

	/**
	 * Builds stubs from bare ids rather than loading them. For example ("Sales", 7, 3) gives a
	 * plan holding only id 3 with empty lists, and a service built from id 7. htmlFileName and
	 * content stay null.
	 */
	public CustomerServiceCard(String displayName, Integer serviceId, Integer planId) {
		this.displayName = displayName;
		this.service = new CustomerService(serviceId);
		this.plan = new CustomerServicePlan(planId);
	}
}
