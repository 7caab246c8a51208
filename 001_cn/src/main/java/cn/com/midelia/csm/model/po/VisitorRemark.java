/*
 * A note a CustomerService keeps on a Visitor: a name and the remark text.
 */
package cn.com.midelia.csm.model.po;

/**
 * 客服对访客的备注
 */
public class VisitorRemark extends Base {

	private static final long serialVersionUID = 482487408870914514L;

	private Visitor visitor;
	private CustomerService service;
	private String name;
	/**
	 * Both references are plain fields set on their own. Nothing here limits a visitor and service
	 * pair to one remark.
	 */
	private String remark;

	public VisitorRemark() {
	}

	public Visitor getVisitor() {
		return visitor;
	}

	public void setVisitor(Visitor visitor) {
		this.visitor = visitor;
	}

	public CustomerService getService() {
		return service;
	}

	public void setService(CustomerService service) {
		this.service = service;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}
}
