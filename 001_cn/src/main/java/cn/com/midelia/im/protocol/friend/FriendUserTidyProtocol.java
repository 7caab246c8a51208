/*
 * Holds a compact friend-list entry: id, login name, branch id, remark and position. toJson and
 * fromJson move these five values through one flat JSON object that also carries the base fields,
 * using lowercase keys such as "branchid" and "pos". Numbers default to 0 and text to the empty
 * string, both after initialize and for any key that fails to read.
 */
package cn.com.midelia.im.protocol.friend;

import cn.com.midelia.im.protocol.BaseProtocol;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A friend in the short form of the friend list.
 */
public class FriendUserTidyProtocol extends BaseProtocol {

	private int id;
	private String loginName;
	private int branchID;
	private String remark;
	private int pos;

	public FriendUserTidyProtocol() {
		initialize();
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getLoginName() {
		return loginName;
	}

	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}

	public int getBranchID() {
		return branchID;
	}

	public void setBranchID(int branchID) {
		this.branchID = branchID;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public int getPos() {
		return pos;
	}

	public void setPos(int pos) {
		this.pos = pos;
	}

	public void initialize() {
		super.initialize();
		id = 0;
		loginName = "";
		branchID = 0;
		remark = "";
		pos = 0;
	}

	/**
	 * Each put sits in its own try, so one failing put leaves the other keys in the output. A null
	 * loginName or remark is dropped by put rather than written.
	 */
	public JSONObject toJson() {
		JSONObject json = super.toJson();
		try {
			json.put("id", id);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			json.put("loginname", loginName);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			json.put("branchid", branchID);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			json.put("remark", remark);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			json.put("pos", pos);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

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
			loginName = json.getString("loginname");
		} catch (JSONException e) {
			loginName = "";
			e.printStackTrace();
		}
		try {
			// A value such as 2.9 is truncated to 2 by getInt, and a missing "branchid" gives 0.
			branchID = json.getInt("branchid");
		} catch (JSONException e) {
			branchID = 0;
			e.printStackTrace();
		}
		try {
			remark = json.getString("remark");
		} catch (JSONException e) {
			remark = "";
			e.printStackTrace();
		}
		try {
			pos = json.getInt("pos");
		} catch (JSONException e) {
			pos = 0;
			e.printStackTrace();
		}
	}
}
