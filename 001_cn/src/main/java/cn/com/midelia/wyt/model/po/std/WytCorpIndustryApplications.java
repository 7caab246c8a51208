/*
 * Extends the shared industry-application base with an owning corporate id, an events record and a
 * list of corporate roles. Its constructors differ in which extra settings reach the superclass.
 * Some take an enable flag, and some take a disk flag with width and height. Some set corpId, and
 * some add smallImage. The settings themselves are held by the superclass, so this class only adds
 * the three fields and forwards arguments in the order received.
 */
package cn.com.midelia.wyt.model.po.std;

import cn.com.midelia.wyt.model.po.base.AbstractIndustryApplication;
import cn.com.midelia.wyt.model.po.enumtype.AppsPosition;

import java.util.ArrayList;
import java.util.List;

/**
 * (门户)企业所拥有的行业应用
 */
public class WytCorpIndustryApplications extends AbstractIndustryApplication {

	private static final long serialVersionUID = 7708605251437121210L;

	/**
	 * Null unless set by a corpId constructor or by setCorpId.
	 */
	private Integer corpId;
	
	/**
	 * Single events object, null unless given through the events constructor or setEvents.
	 */
	private WytCorpIndustryApplicationsEvents events;
	
	/**
	 * Starts as an empty list, so callers can add roles without a null check.
	 */
	private List<WytCorpRole> roles = new ArrayList<WytCorpRole>();

	/**构造器3,应用实体类
	 * WytCorpIndustryApplications
	 * @param corpId
	 * @param events
	 * @param roles
	 */
	public WytCorpIndustryApplications(Integer corpId,
			WytCorpIndustryApplicationsEvents events, List<WytCorpRole> roles) {
		// Replaces the default empty roles list with the argument. Passing null leaves roles null,
		// and later calls to getRoles().add would then fail.
		super();
		this.corpId = corpId;
		this.roles = roles;
		this.events = events;
	}

	public WytCorpIndustryApplicationsEvents getEvents() {
		return events;
	}

	public void setEvents(WytCorpIndustryApplicationsEvents events) {
		this.events = events;
	}

	/**构造器4, 默认实体
	 * WytCorpIndustryApplications
	 */
	public WytCorpIndustryApplications() {
		// corpId, events and roles keep their field defaults: null, null and an empty list.
		super();
	}

	/**
	 * @param enable
	 * @param industryName
	 * @param menuName
	 * @param image
	 * @param selected
	 * @param unSelected
	 * @param industryType
	 * @param url
	 * @param version
	 * @param softwareTyep
	 * @param signmethod
	 * @param additional
	 * @param defaultAuthority
	 */
	public WytCorpIndustryApplications(boolean enable, String industryName,
			String menuName, String image, String selected, String unSelected,
			Integer industryType, String url, String version, Integer softwareTyep,
			Integer signmethod, String additional, Integer defaultAuthority, Integer doEvents, String imageName, 
			String description, String identityID, boolean disk, Integer width, Integer height, AppsPosition position) {
		// Takes the enable flag plus disk, width, height and position, and passes them straight
		// through. corpId stays null.
		super(enable, industryName, menuName, image, selected, unSelected,
				industryType, url, version, softwareTyep, signmethod, additional,
				defaultAuthority, doEvents, imageName, description, identityID, disk, width, height, position);
	}
	
	public WytCorpIndustryApplications(boolean enable, String industryName,
			String menuName, String image, String selected, String unSelected,
			Integer industryType, String url, String version, Integer softwareTyep,
			Integer signmethod, String additional, Integer defaultAuthority, Integer doEvents, String imageName, 
			String description, String identityID, boolean disk, Integer width, Integer height, AppsPosition position,String smallImage) {
		// Same as the constructor above, with smallImage appended as the last superclass argument.
		super(enable, industryName, menuName, image, selected, unSelected,
				industryType, url, version, softwareTyep, signmethod, additional,
				defaultAuthority, doEvents, imageName, description, identityID, disk, width, height, position,smallImage);
	}
	
	public WytCorpIndustryApplications(Integer corpId, String industryName,
			String menuName, String image, String selected, String unSelected,
			Integer industryType, String url, String version, Integer softwareTyep,
			Integer signmethod, String additional, Integer defaultAuthority, Integer doEvents, String imageName, 
			String description, String identityID,  AppsPosition position) {
		// This form passes no enable flag and no disk, width or height to the superclass. Only
		// corpId is set locally, after the super call.
		super(industryName, menuName, image, selected, unSelected,
				industryType, url, version, softwareTyep, signmethod, additional,
				defaultAuthority, doEvents, imageName, description, identityID, position);
		this.corpId = corpId;
	}
	
	public WytCorpIndustryApplications(Integer corpId, String industryName,
			String menuName, String image, String selected, String unSelected,
			Integer industryType, String url, String version, Integer softwareTyep,
			Integer signmethod, String additional, Integer defaultAuthority, Integer doEvents, String imageName, 
			String description, String identityID,  AppsPosition position,String smallImage) {
		// Same as the corpId constructor above, with smallImage forwarded as well.
		super(industryName, menuName, image, selected, unSelected,
				industryType, url, version, softwareTyep, signmethod, additional,
				defaultAuthority, doEvents, imageName, description, identityID, position,smallImage);
		this.corpId = corpId;
	}

	/**
	 * @param industryName
	 * @param menuName
	 * @param image
	 * @param selected
	 * @param unSelected
	 * @param industryType
	 * @param url
	 * @param version
	 * @param softwareTyep
	 * @param signmethod
	 * @param additional
	 * @param defaultAuthority
	 */
	public WytCorpIndustryApplications(String industryName,
			String menuName, String image, String selected, String unSelected,
			Integer industryType, String url, String version, Integer softwareTyep,
			Integer signmethod, String additional, Integer defaultAuthority, Integer doEvents, String imageName, 
			String description, String identityID, boolean disk, Integer width, Integer height, AppsPosition position) {
		// Takes disk, width and height but no enable flag and no corpId, so corpId stays null.
		super(industryName, menuName, image, selected, unSelected,
				industryType, url, version, softwareTyep, signmethod, additional,
				defaultAuthority, doEvents, imageName, description, identityID, disk, width, height, position);
	}
	public WytCorpIndustryApplications(String industryName,
			String menuName, String image, String selected, String unSelected,
			Integer industryType, String url, String version, Integer softwareTyep,
			Integer signmethod, String additional, Integer defaultAuthority, Integer doEvents, String imageName, 
			String description, String identityID, boolean disk, Integer width, Integer height, AppsPosition position,String smallImage) {
		// Same as the constructor above, with smallImage forwarded as well.
		super(industryName, menuName, image, selected, unSelected,
				industryType, url, version, softwareTyep, signmethod, additional,
				defaultAuthority, doEvents, imageName, description, identityID, disk, width, height, position,smallImage);
	}

	public Integer getCorpId()
	{
		return corpId;
	}

	public void setCorpId(Integer corpId)
	{
		this.corpId = corpId;
	}


	/**
	 * Returns the stored list itself, so changes made by the caller change this object's roles.
	 */
	public List<WytCorpRole> getRoles() {
		return roles;
	}

	public void setRoles(List<WytCorpRole> roles) {
		this.roles = roles;
	}
}
