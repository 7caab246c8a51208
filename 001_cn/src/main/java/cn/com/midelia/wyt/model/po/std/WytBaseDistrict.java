/*
 * A district with its id, name, owning WytBaseProvince and its cities, the middle level of a
 * province, district and city hierarchy. The city list starts empty so it can be filled without a
 * null check, and nothing here keeps it in step with each city's district field.
 */
package cn.com.midelia.wyt.model.po.std;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 地区
 */
public class WytBaseDistrict implements Serializable {

	private static final long serialVersionUID = 344266677310009243L;

	private Integer id;
	private String districtName;
	private WytBaseProvince wytBaseProvince;
	private List<WytBaseCity> wytBaseCities = new ArrayList<WytBaseCity>();

	public WytBaseDistrict() {
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getDistrictName() {
		return districtName;
	}

	public void setDistrictName(String districtName) {
		this.districtName = districtName;
	}

	public WytBaseProvince getWytBaseProvince() {
		return wytBaseProvince;
	}

	public void setWytBaseProvince(WytBaseProvince wytBaseProvince) {
		this.wytBaseProvince = wytBaseProvince;
	}

	public List<WytBaseCity> getWytBaseCities() {
		return wytBaseCities;
	}

	public void setWytBaseCities(List<WytBaseCity> wytBaseCities) {
		this.wytBaseCities = wytBaseCities;
	}
}
