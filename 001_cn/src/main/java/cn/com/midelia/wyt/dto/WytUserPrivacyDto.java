/*
 * Adds per-user view settings for age, birthday, blood and constellation to the WytUser fields,
 * keyed by its own userId. All five are public Integer fields as well as bean properties, so code
 * may read or set them either way.
 */
package cn.com.midelia.wyt.dto;

import cn.com.midelia.wyt.model.po.std.WytUser;

public class WytUserPrivacyDto extends WytUser{
	/**
	 * Fixed serial version id; keep it unchanged so serialized instances stay compatible.
	 */
	private static final long serialVersionUID = -726236946785780998L;
	public Integer userId;
	public Integer ageView;
	public Integer birthdayView;
	public Integer bloodView;
	public Integer constellationView;
	public Integer getUserId() {
		return userId;
	}
	public void setUserId(Integer userId) {
		this.userId = userId;
	}
	public Integer getAgeView() {
		return ageView;
	}
	public void setAgeView(Integer ageView) {
		this.ageView = ageView;
	}
	public Integer getBirthdayView() {
		return birthdayView;
	}
	public void setBirthdayView(Integer birthdayView) {
		this.birthdayView = birthdayView;
	}
	public Integer getBloodView() {
		return bloodView;
	}
	public void setBloodView(Integer bloodView) {
		this.bloodView = bloodView;
	}
	public Integer getConstellationView() {
		return constellationView;
	}
	public void setConstellationView(Integer constellationView) {
		this.constellationView = constellationView;
	}
	
	
	
}
