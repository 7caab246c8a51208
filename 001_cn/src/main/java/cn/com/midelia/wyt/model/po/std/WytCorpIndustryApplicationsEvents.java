/*
 * Holds a visit count for one application-and-user pair. It has a composite key and optional
 * references to the application and the user. Constructor 3 builds the key and both stubs from the
 * same two ids. Constructor 2 takes only a ready-made key and the count.
 */
package cn.com.midelia.wyt.model.po.std;

import java.io.Serializable;

/**
 * 应用与用户组成的统计表
 */
public class WytCorpIndustryApplicationsEvents implements Serializable{

	private static final long serialVersionUID = -6435864139724300415L;


	private WytCorpIndustryApplicationsEventsId id;
	
	private WytCorpIndustryApplications wytCorpIndustryApplications;
	private WytUser wytUser;

	/**
	 * May be null; no constructor or setter substitutes zero.
	 */
	private Integer events; // 访问的次数

	public WytCorpIndustryApplicationsEvents() {
	}

	/**构造器2
	 * WytCorpIndustryApplicationsEvents
	 * @param id
	 * @param events
	 */
	public WytCorpIndustryApplicationsEvents(
			WytCorpIndustryApplicationsEventsId id, Integer events) {
		// The application and user references stay null here, so code reading them must expect
		// null when this form is used.
		super();
		this.id = id;
		this.events = events;
	}

	/**
	 * 构造器3
	 * 
	 * @param appId
	 * @param userId
	 * @param events
	 */
	public WytCorpIndustryApplicationsEvents(Integer appId,Integer userId, Integer events) {
		super();
		// The same appId and userId go into the key and into fresh stubs, so the key and the
		// references agree after construction.
		this.id = new WytCorpIndustryApplicationsEventsId(appId,userId);
		this.wytCorpIndustryApplications = new WytCorpIndustryApplications();
		this.wytCorpIndustryApplications.setId(appId);
		this.wytUser = new WytUser();
		this.wytUser.setId(userId);
		// Goes through the setter; today it is a plain assignment, so a null count is stored as
		// null.
		this.setEvents(events);
	}

	public WytCorpIndustryApplicationsEventsId getId() {
		return id;
	}

	public void setId(WytCorpIndustryApplicationsEventsId id) {
		this.id = id;
	}

	public Integer getEvents() {
		return events;
	}

	public void setEvents(Integer events) {
		this.events = events;
	}

	public WytCorpIndustryApplications getWytCorpIndustryApplications() {
		return wytCorpIndustryApplications;
	}

	public void setWytCorpIndustryApplications(
			WytCorpIndustryApplications wytCorpIndustryApplications) {
		this.wytCorpIndustryApplications = wytCorpIndustryApplications;
	}

	public WytUser getWytUser() {
		return wytUser;
	}

	public void setWytUser(WytUser wytUser) {
		this.wytUser = wytUser;
	}
	
}
