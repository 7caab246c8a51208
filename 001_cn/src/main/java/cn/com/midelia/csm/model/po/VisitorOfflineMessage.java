/*
 * A message a visitor left: the Visitor, the CustomerService it is for, the plan id, a contact
 * name, phone, email, content and time.
 */
package cn.com.midelia.csm.model.po;

import java.sql.Timestamp;

/**
 * 访客留言
 */
public class VisitorOfflineMessage extends Base {

	private static final long serialVersionUID = 1100094242230694682L;

	private Visitor visitor;
	private CustomerService service;
	/**
	 * A bare Integer id, like Visitor.plan, while visitor and service are full object references.
	 */
	private Integer plan;
	private String name;
	private String phone;
	/**
	 * phone and email are stored as given, with no format check in this class.
	 */
	private String email;
	private String content;
	private Timestamp msgTime;

	public VisitorOfflineMessage() {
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

	public Integer getPlan() {
		return plan;
	}

	public void setPlan(Integer plan) {
		this.plan = plan;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public Timestamp getMsgTime() {
		return msgTime;
	}

	public void setMsgTime(Timestamp msgTime) {
		this.msgTime = msgTime;
	}
}
