/*
 * Serializable record of a province linked up to its country and down to its districts. The links
 * are one-way fields: setting a country here does not add this province to that country's list, so
 * callers keep both sides in step.
 */
package cn.com.midelia.wyt.model.po.std;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class WytBaseProvince implements Serializable {

	private static final long serialVersionUID = 7504742025325265433L;
	/**
	 * 唯一标示
	 */
	private Integer id;
	/**
	 * 国家
	 */
	private WytBaseCountry wytBaseCountry = new WytBaseCountry();
	/**
	 * 省份
	 */
	private String provinceName;
	/**
	 * 下级 区县
	 */
	private List<WytBaseDistrict> wytBaseDistricts = new ArrayList<WytBaseDistrict>();

	/**
	 * Keeps the default empty country, so getWytBaseCountry returns an object whose id and name
	 * are null until filled.
	 */
	public WytBaseProvince() {
	}

	public WytBaseProvince(WytBaseCountry wytBaseCountry, String provinceName) {
		this.wytBaseCountry = wytBaseCountry;
		this.provinceName = provinceName;
	}

	/**
	 * Stores the district list reference directly; a null argument replaces the default empty
	 * list.
	 */
	public WytBaseProvince(Integer id, WytBaseCountry wytBaseCountry,
			String provinceName, List<WytBaseDistrict> wytBaseDistricts) {
		this.id = id;
		this.wytBaseCountry = wytBaseCountry;
		this.provinceName = provinceName;
		this.wytBaseDistricts = wytBaseDistricts;
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public WytBaseCountry getWytBaseCountry() {
		return wytBaseCountry;
	}

	public void setWytBaseCountry(WytBaseCountry wytBaseCountry) {
		this.wytBaseCountry = wytBaseCountry;
	}

	public String getProvinceName() {
		return provinceName;
	}

	public void setProvinceName(String provinceName) {
		this.provinceName = provinceName;
	}

	public List<WytBaseDistrict> getWytBaseDistricts() {
		return wytBaseDistricts;
	}

	public void setWytBaseDistricts(List<WytBaseDistrict> wytBaseDistricts) {
		this.wytBaseDistricts = wytBaseDistricts;
	}
}
