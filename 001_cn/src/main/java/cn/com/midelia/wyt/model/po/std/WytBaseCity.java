/*
 * A city with its id, its name and the WytBaseDistrict it belongs to; setting the district does
 * not add the city to that district's city list.
 */
package cn.com.midelia.wyt.model.po.std;

import java.io.Serializable;

/**
 * 城市
 */
public class WytBaseCity implements Serializable {

	private static final long serialVersionUID = 1011707512580752083L;

	private Integer id;
	private String cityName;
	private WytBaseDistrict district;

	public WytBaseCity() {
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public WytBaseDistrict getDistrict() {
		return district;
	}

	public void setDistrict(WytBaseDistrict district) {
		this.district = district;
	}
}
