/*
 * Adds no fields of its own. Each method passes straight through to the base class, except that
 * fromJson resets to defaults on null instead of passing null up.
 */
package cn.com.midelia.im.protocol.group;

import cn.com.midelia.im.protocol.BaseProtocol;

import org.json.JSONObject;

/**
 * A group type entry of GroupTypeListProtocol.
 */
public class GroupTypeProtocol extends BaseProtocol {

	public GroupTypeProtocol() {
		initialize();
	}

	public void initialize() {
		super.initialize();
	}

	public JSONObject toJson() {
		return super.toJson();
	}

	public void fromJson(JSONObject json) {
		if (json == null) {
			initialize();
			return;
		}
		super.fromJson(json);
	}
}
