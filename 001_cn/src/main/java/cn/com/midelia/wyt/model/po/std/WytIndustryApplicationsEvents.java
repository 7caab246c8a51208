/*
 * Pairs an events key with one Integer events value; the class only stores and returns them.
 */
package cn.com.midelia.wyt.model.po.std;

import java.io.Serializable;

public class WytIndustryApplicationsEvents implements Serializable {

	private static final long serialVersionUID = 2558579348590411303L;
	
	private WytIndustryApplicationsEventsId id;
	/**
	 * Null unless set through the two-argument constructor or setEvents.
	 */
	private Integer events;
	
	public WytIndustryApplicationsEvents() {
		super();
	}
	public WytIndustryApplicationsEvents(WytIndustryApplicationsEventsId id,
			Integer events) {
		super();
		this.id = id;
		this.events = events;
	}
	public WytIndustryApplicationsEventsId getId() {
		return id;
	}
	public void setId(WytIndustryApplicationsEventsId id) {
		this.id = id;
	}

	public Integer getEvents() {
		return events;
	}
	public void setEvents(Integer events) {
		this.events = events;
	}
}
