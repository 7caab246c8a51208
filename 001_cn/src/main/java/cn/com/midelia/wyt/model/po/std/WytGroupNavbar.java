/*
 * Serializable bean for one navbar entry: an id, a name, a sort value and six Integer counters or
 * flags. Accessors read and write the fields directly.
 */
package cn.com.midelia.wyt.model.po.std;

import java.io.Serializable;

/**
 * 群导航栏
 */
public class WytGroupNavbar implements Serializable {

	private static final long serialVersionUID = 785755718318451906L;

	/**
	 * No initializer, so it stays null until it is set.
	 */
	private Integer id;
	private String navbarName;
	/**
	 * These fields start at 0 so a new navbar reads 0 rather than null. The setters can still
	 * store null.
	 */
	private Integer sort = 0;
	private Integer flg = 0;
	private Integer online = 0;
	private Integer currentSize = 0;
	private Integer inputOnline = 0;
	private Integer inputCurrentSize = 0;

	/**
	 * No equals or hashCode is defined, so two instances with the same id compare by identity.
	 */
	public WytGroupNavbar() {
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getNavbarName() {
		return navbarName;
	}

	public void setNavbarName(String navbarName) {
		this.navbarName = navbarName;
	}

	public Integer getSort() {
		return sort;
	}

	public void setSort(Integer sort) {
		this.sort = sort;
	}

	public Integer getFlg() {
		return flg;
	}

	public void setFlg(Integer flg) {
		this.flg = flg;
	}

	public Integer getOnline() {
		return online;
	}

	public void setOnline(Integer online) {
		this.online = online;
	}

	public Integer getCurrentSize() {
		return currentSize;
	}

	public void setCurrentSize(Integer currentSize) {
		this.currentSize = currentSize;
	}

	public Integer getInputOnline() {
		return inputOnline;
	}

	public void setInputOnline(Integer inputOnline) {
		this.inputOnline = inputOnline;
	}

	public Integer getInputCurrentSize() {
		return inputCurrentSize;
	}

	public void setInputCurrentSize(Integer inputCurrentSize) {
		this.inputCurrentSize = inputCurrentSize;
	}
}
