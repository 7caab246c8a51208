/*
 * Describes one ad event: a processing-time string, a type code and the ad id, sent under
 * "dealtime", "dealtype" and "adverid" next to the base fields. initialize is not overridden; the
 * constructor calls super.initialize() and then sets the defaults itself, so a later initialize()
 * call cannot reset these three private fields.
 */
package cn.com.midelia.im.protocol.advurl;

import cn.com.midelia.im.protocol.BaseProtocol;

import org.json.JSONException;
import org.json.JSONObject;

public class AdverClickAndShowProtocol extends BaseProtocol {
	/**
	 * serialVersionUID
	 */
	private static final long serialVersionUID = 2114678871002086512L;
	/**
	 * 处理时间
	 */
	private String dealTime;
	public String getDealTime() {
		return dealTime;
	}
	public void setDealTime(String dealTime) {
		this.dealTime = dealTime;
	}
	/**
	 * 处理类型
	 */
	private Integer dealType;
	public Integer getDealType() {
		return dealType;
	}
	public void setDealType(Integer dealType) {
		this.dealType = dealType;
	}
	
	// 对应的广告ID
	private Integer adverId;
	public Integer getAdverId() {
		return adverId;
	}
	public void setAdverId(Integer adverId) {
		this.adverId = adverId;
	}
	
	public AdverClickAndShowProtocol() {
		super.initialize();
		this.dealTime = "";
		this.adverId = 0;
		this.dealType = 0;
	}
	
	public JSONObject toJson() {
		JSONObject js = super.toJson();
		
		try {
			js.put("dealtime", this.dealTime);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			// The boxed values go through put(String, Object); in org.json a null stored via the
			// setter removes the key instead of writing it.
			js.put("dealtype", this.dealType);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			js.put("adverid", this.adverId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return js;
	}

	public void fromJson(JSONObject jse) {
		if (jse == null) {
			// Null input returns with every field left as it was.
			return;
		}
		super.fromJson(jse);
		
		try {
			this.dealTime = jse.getString("dealtime");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			this.dealType = jse.getInt("dealtype");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			this.adverId = jse.getInt("adverid");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
