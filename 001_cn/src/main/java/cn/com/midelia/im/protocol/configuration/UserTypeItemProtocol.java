/*
 * Describes a user type by id, parent id, image URL and value, serialised as "id", "parentid",
 * "imageurl" and "value" beside the BaseProtocol fields. Only setDescribe touches the describe
 * field, which is declared in BaseProtocol; this class writes and reads no describe key itself.
 */
package cn.com.midelia.im.protocol.configuration;

import cn.com.midelia.im.protocol.BaseProtocol;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A user type (role, or role level under its role); the name travels in describe.
 */
public class UserTypeItemProtocol extends BaseProtocol {

	private int id;
	private int parentId;
	private String imageUrl;
	private int value;

	public UserTypeItemProtocol() {
		initialize();
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getParentId() {
		return parentId;
	}

	public void setParentId(int parentId) {
		this.parentId = parentId;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public int getValue() {
		return value;
	}

	public void setValue(int value) {
		this.value = value;
	}

	/**
	 * Sets the describe field inherited from BaseProtocol; this class has no getter for it.
	 */
	public void setDescribe(String describe) {
		this.describe = describe;
	}

	/**
	 * Leaves describe to super.initialize and resets only the four fields declared here.
	 */
	public void initialize() {
		super.initialize();
		id = 0;
		parentId = 0;
		imageUrl = "";
		value = 0;
	}

	public JSONObject toJson() {
		JSONObject json = super.toJson();
		try {
			json.put("id", id);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			json.put("parentid", parentId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			json.put("imageurl", imageUrl);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			json.put("value", value);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

	/**
	 * Null input resets everything. A missing key resets just its own field, to 0 or the empty
	 * string.
	 */
	public void fromJson(JSONObject json) {
		if (json == null) {
			initialize();
			return;
		}
		super.fromJson(json);
		try {
			id = json.getInt("id");
		} catch (JSONException e) {
			id = 0;
			e.printStackTrace();
		}
		try {
			parentId = json.getInt("parentid");
		} catch (JSONException e) {
			parentId = 0;
			e.printStackTrace();
		}
		try {
			imageUrl = json.getString("imageurl");
		} catch (JSONException e) {
			imageUrl = "";
			e.printStackTrace();
		}
		try {
			value = json.getInt("value");
		} catch (JSONException e) {
			value = 0;
			e.printStackTrace();
		}
	}
}
