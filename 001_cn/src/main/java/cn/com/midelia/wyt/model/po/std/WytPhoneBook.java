/*
 * Links a WytUser to a phone-local id string, with a record id and plain getters and setters.
 */
package cn.com.midelia.wyt.model.po.std;

import java.io.Serializable;

/**
 * 手机通讯录
 */
public class WytPhoneBook implements Serializable {

	private static final long serialVersionUID = 359037411976304370L;

	private Integer id;
	private WytUser wytUser;
	/**
	 * Kept as text; this class neither parses it nor checks it for uniqueness.
	 */
	private String phoneLocalID;

	public WytPhoneBook() {
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public WytUser getWytUser() {
		return wytUser;
	}

	public void setWytUser(WytUser wytUser) {
		this.wytUser = wytUser;
	}

	public String getPhoneLocalID() {
		return phoneLocalID;
	}

	public void setPhoneLocalID(String phoneLocalID) {
		this.phoneLocalID = phoneLocalID;
	}
}
