/*
 * One visitor session: the Visitor, the CustomerService serving it, a VisitorLocus and start and
 * end timestamps.
 */
package cn.com.midelia.csm.model.po;

import java.sql.Timestamp;

/**
 * 访客的一次登录（会话）
 */
public class VisitorLogon extends Base {

	private static final long serialVersionUID = 310276919899192529L;

	private Visitor visitor;
	private CustomerService service;
	private VisitorLocus visitorLocus;
	private Timestamp startTime;
	/**
	 * endTime stays null until set, and startTime is set on its own. Nothing here checks that the
	 * end comes after the start.
	 */
	private Timestamp endTime;

	public VisitorLogon() {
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

	public VisitorLocus getVisitorLocus() {
		return visitorLocus;
	}

	public void setVisitorLocus(VisitorLocus visitorLocus) {
		this.visitorLocus = visitorLocus;
	}

	public Timestamp getStartTime() {
		return startTime;
	}

	public void setStartTime(Timestamp startTime) {
		this.startTime = startTime;
	}

	public Timestamp getEndTime() {
		return endTime;
	}

	public void setEndTime(Timestamp endTime) {
		this.endTime = endTime;
	}
}
