/*
 * Adds no fields of its own: serialization and parsing pass straight through to the base protocol.
 */
package cn.com.midelia.im.protocol.user;

import cn.com.midelia.im.protocol.BaseProtocol;

import org.json.JSONObject;

/**
 * Corp part of a user info change.
 */
public class CorpInfoProtocol extends BaseProtocol {

	public CorpInfoProtocol() {
		initialize();
	}

	public void initialize() {
		super.initialize();
	}

	public JSONObject toJson() {
		return super.toJson();
	}

	/**
	 * Null resets the inherited fields through initialize instead of being handed to the base
	 * parser.
	 */
	public void fromJson(JSONObject json) {
		if (json == null) {
			initialize();
			return;
		}
		super.fromJson(json);
	}
}
