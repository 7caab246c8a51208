/*
 * Carries a visitor's heartbeat, which has no fields of its own: every method defers to the base
 * protocol, and fromJson resets the object when given null.
 */
package cn.com.midelia.im.protocol;

import org.json.JSONObject;

/**
 * 访客发送心跳包
 *
 */
public class VisitHeartbeatProtocol extends BaseProtocol {
	/**
	 * @see cn.com.midelia.im.protocol.BaseProtocol#initialize()
	 */
	@Override
	public void initialize() {
		super.initialize();
	}

	/**
	 * @see cn.com.midelia.im.protocol.BaseProtocol#toJson()
	 */
	@Override
	public JSONObject toJson() {
		return super.toJson();
	}

	/**
	 * @see cn.com.midelia.im.protocol.BaseProtocol#fromJson(org.json.JSONObject)
	 */
	public void fromJson(JSONObject json) {
		if (json == null) {
			initialize();
			return;
		}
		super.fromJson(json);
	}

}
