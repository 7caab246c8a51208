/*
 * Carries four strings for country, province, district and city, each keyed by its own name in the
 * JSON beside the BaseProtocol fields. The values are kept as raw strings and never parsed here,
 * so callers decode the lists themselves.
 */
package cn.com.midelia.im.protocol.configuration;

import cn.com.midelia.im.protocol.BaseProtocol;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Address data: each field holds the cached JSON list of its level.
 */
public class GetAddressInformationResultProtocol extends BaseProtocol {

	private String country;
	private String province;
	private String district;
	private String city;

	public GetAddressInformationResultProtocol() {
		initialize();
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getDistrict() {
		return district;
	}

	public void setDistrict(String district) {
		this.district = district;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	/**
	 * Empties all four levels after the base reset, so a reused instance starts clean.
	 */
	public void initialize() {
		super.initialize();
		country = "";
		province = "";
		district = "";
		city = "";
	}

	/**
	 * A level set to null is dropped from the output, since org.json removes a key whose value is
	 * null.
	 */
	public JSONObject toJson() {
		JSONObject json = super.toJson();
		try {
			json.put("country", country);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			json.put("province", province);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			json.put("district", district);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			json.put("city", city);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

	/**
	 * A null argument resets all four levels. Otherwise each missing key empties only its own
	 * level, so a reply with just "country" still fills that field.
	 */
	public void fromJson(JSONObject json) {
		if (json == null) {
			initialize();
			return;
		}
		super.fromJson(json);
		try {
			country = json.getString("country");
		} catch (JSONException e) {
			country = "";
			e.printStackTrace();
		}
		try {
			province = json.getString("province");
		} catch (JSONException e) {
			province = "";
			e.printStackTrace();
		}
		try {
			district = json.getString("district");
		} catch (JSONException e) {
			district = "";
			e.printStackTrace();
		}
		try {
			city = json.getString("city");
		} catch (JSONException e) {
			city = "";
			e.printStackTrace();
		}
	}
}
