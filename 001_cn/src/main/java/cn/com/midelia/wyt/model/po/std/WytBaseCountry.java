/*
 * Serializable record of a country, its name and the provinces under it; constructors and setters
 * only store values and check nothing.
 */
package cn.com.midelia.wyt.model.po.std;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class WytBaseCountry implements Serializable {

	private static final long serialVersionUID = 2237353544672884959L;
	/**
	 * 唯一标示
	 */
	private Integer id;
	/**
	 * 国家名称
	 */
	private String countryName;
	/**
	 * 下级省份
	 */
	private List<WytBaseProvince> wytBaseProvinces = new ArrayList<WytBaseProvince>();

	public WytBaseCountry() {
	}

	public WytBaseCountry(String countryName) {
		this.countryName = countryName;
	}

	/**
	 * Keeps the passed list itself rather than a copy, and a null argument replaces the default
	 * empty list with null.
	 */
	public WytBaseCountry(Integer id, String countryName,List<WytBaseProvince> wytBaseprovinces) {
		this.id = id;
		this.countryName = countryName;
		this.wytBaseProvinces = wytBaseprovinces;
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getCountryName() {
		return countryName;
	}

	public void setCountryName(String countryName) {
		this.countryName = countryName;
	}

	/**
	 * Returns the live list, so adding a province here changes this country but does not set that
	 * province's country link.
	 */
	public List<WytBaseProvince> getWytBaseProvinces() {
		return wytBaseProvinces;
	}

	public void setWytBaseProvinces(List<WytBaseProvince> wytBaseProvinces) {
		this.wytBaseProvinces = wytBaseProvinces;
	}
}
