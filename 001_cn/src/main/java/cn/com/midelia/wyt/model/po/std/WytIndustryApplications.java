/*
 * Describes an industry application record, with nearly all of its columns held in
 * AbstractIndustryApplication. This subclass adds an auth type, an optional events record and a
 * list of roles. Its six argument-taking constructors only forward their arguments, in the same
 * order, to matching superclass constructors. They differ by whether they take an enable flag, the
 * disk, width and height values, and a small image.
 */
package cn.com.midelia.wyt.model.po.std;

import cn.com.midelia.wyt.model.po.base.AbstractIndustryApplication;
import cn.com.midelia.wyt.model.po.enumtype.AppsPosition;

import java.util.ArrayList;
import java.util.List;

public class WytIndustryApplications extends  AbstractIndustryApplication{

	private static final long serialVersionUID = 5573892570074476611L;

	/**
	 * Stays null unless setEvents is called; no constructor fills it.
	 */
	private WytIndustryApplicationsEvents events;
	
	/**
	 * Defaults to 0 and is not set by any constructor, only by setAuthType.
	 */
	private Integer authType = 0;
	public Integer getAuthType() {
		return authType;
	}

	public void setAuthType(Integer authType) {
		this.authType = authType;
	}

	/**
	 * Starts as an empty list, so getRoles returns null only after setRoles(null); setRoles keeps
	 * the given list itself, so later changes to that list show here.
	 */
	private List<WytRole> roles = new ArrayList<WytRole>();
	
	public WytIndustryApplications() {
		super();
	}

	/**
	 * Forwards every argument unchanged; enable, disk, width, height and small image are left to
	 * the superclass constructor.
	 */
	public WytIndustryApplications(String industryName, String menuName,
			String image, String selected, String unSelected,
			Integer industryType, String url,
			String version, Integer softwareTyep,
			Integer signmethod, String additional, Integer defaultAuthority,
			Integer doEvents, String imageName, String description,
			String identityID,AppsPosition position) {
		super(industryName, menuName, image, selected, unSelected, industryType, 
				url, version, softwareTyep, signmethod, additional, 
				defaultAuthority, doEvents, imageName, description, 
				identityID, position);
	}

	/**
	 * Same forwarding as above, with the enable flag plus disk, width and height passed through.
	 */
	public WytIndustryApplications(boolean enable, String industryName,
			String menuName, String image, String selected,
			String unSelected, Integer industryType,
			String url, String version,
			Integer softwareTyep, Integer signmethod, String additional,
			Integer defaultAuthority, Integer doEvents, String imageName,
			String description, String identityID, boolean disk, Integer width,
			Integer height,AppsPosition position) {
		super(enable, industryName, menuName, image, selected, unSelected, 
				industryType,  url, version, softwareTyep, 
				signmethod, additional, defaultAuthority, doEvents, 
				imageName, description, identityID, disk,
				width, height, position);
	}

	/**
	 * Like the previous constructor but without enable, so that value comes from the superclass
	 * constructor called here.
	 */
	public WytIndustryApplications(String industryName,
			String menuName, String image, String selected,
			String unSelected, Integer industryType,
			String url, String version,
			Integer softwareTyep, Integer signmethod, String additional,
			Integer defaultAuthority, Integer doEvents, String imageName,
			String description, String identityID, boolean disk, Integer width,
			Integer height,AppsPosition position) {
		super(industryName, menuName, image, selected, unSelected, 
				industryType,  url, version, softwareTyep, 
				signmethod, additional, defaultAuthority, doEvents, 
				imageName, description, identityID, disk,
				width, height, position);
	}

	/**
	 * Adds the small image to the basic argument set and forwards all of it.
	 */
	public WytIndustryApplications(String industryName,
			String menuName, String image, String selected,
			String unSelected, Integer industryType,
			String url, String version,
			Integer softwareTyep, Integer signmethod, String additional,
			Integer defaultAuthority, Integer doEvents, String imageName,
			String description, String identityID,AppsPosition position,String smallImage) {
		super(industryName, menuName, image, selected, unSelected, 
				industryType,  url, version, softwareTyep, 
				signmethod, additional, defaultAuthority, doEvents, 
				imageName, description, identityID, position,smallImage);
	}

	/**
	 * The longest form: every value the other constructors take, including enable and small image.
	 */
	public WytIndustryApplications(boolean enable, String industryName,
			String menuName, String image, String selected,
			String unSelected, Integer industryType,
			String url, String version,
			Integer softwareTyep, Integer signmethod, String additional,
			Integer defaultAuthority, Integer doEvents, String imageName,
			String description, String identityID, boolean disk, Integer width,
			Integer height,AppsPosition position,String smallImage) {
		super(enable, industryName, menuName, image, selected, unSelected, 
				industryType,  url, version, softwareTyep, 
				signmethod, additional, defaultAuthority, doEvents, 
				imageName, description, identityID, disk,
				width, height, position,smallImage);
	}
	
	/**
	 * Same as the previous constructor but without enable.
	 */
	public WytIndustryApplications(String industryName,
			String menuName, String image, String selected,
			String unSelected, Integer industryType,
			String url, String version,
			Integer softwareTyep, Integer signmethod, String additional,
			Integer defaultAuthority, Integer doEvents, String imageName,
			String description, String identityID, boolean disk, Integer width,
			Integer height,AppsPosition position,String smallImage) {
		super(industryName, menuName, image, selected, unSelected, 
				industryType,  url, version, softwareTyep, 
				signmethod, additional, defaultAuthority, doEvents, 
				imageName, description, identityID, disk,
				width, height, position,smallImage);
	}
	
	public WytIndustryApplicationsEvents getEvents() {
		return events;
	}

	public void setEvents(WytIndustryApplicationsEvents events) {
		this.events = events;
	}

	public List<WytRole> getRoles() {
		return roles;
	}

	public void setRoles(List<WytRole> roles) {
		this.roles = roles;
	}
}
