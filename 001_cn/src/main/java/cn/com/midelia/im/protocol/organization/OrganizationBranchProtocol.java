/*
 * Models one organization branch as JSON: an id, a name, a long position value and two member
 * counts, each under its own key after the base protocol's keys. toJson and fromJson use identical
 * key names, including the underscored online_member, so the object round-trips field for field.
 */
package cn.com.midelia.im.protocol.organization;

import cn.com.midelia.im.protocol.BaseProtocol;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A branch of the organization with its member counts.
 */
public class OrganizationBranchProtocol extends BaseProtocol {

	private int id;
	private String name;
	/**
	 * pos is the only long field; it is written with the long overload of put and read with
	 * getLong, so its type and both calls must change together.
	 */
	private long pos;
	private int member;
	/**
	 * Nothing ties online_member to member: both counts are stored and sent as given, with no
	 * check between them.
	 */
	private int online_member;

	public OrganizationBranchProtocol() {
		initialize();
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public long getPos() {
		return pos;
	}

	public void setPos(long pos) {
		this.pos = pos;
	}

	public int getMember() {
		return member;
	}

	public void setMember(int member) {
		this.member = member;
	}

	public int getOnline_member() {
		return online_member;
	}

	public void setOnline_member(int online_member) {
		this.online_member = online_member;
	}

	public void initialize() {
		super.initialize();
		id = 0;
		name = "";
		pos = 0;
		member = 0;
		online_member = 0;
	}

	public JSONObject toJson() {
		JSONObject json = super.toJson();
		try {
			json.put("id", id);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			json.put("name", name);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			json.put("pos", pos);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			json.put("member", member);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			json.put("online_member", online_member);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

	/**
	 * Each key fails on its own, so a branch message missing name still loads id, pos and both
	 * counts, with name left empty.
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
			name = json.getString("name");
		} catch (JSONException e) {
			name = "";
			e.printStackTrace();
		}
		try {
			pos = json.getLong("pos");
		} catch (JSONException e) {
			pos = 0;
			e.printStackTrace();
		}
		try {
			member = json.getInt("member");
		} catch (JSONException e) {
			member = 0;
			e.printStackTrace();
		}
		try {
			online_member = json.getInt("online_member");
		} catch (JSONException e) {
			online_member = 0;
			e.printStackTrace();
		}
	}
}
