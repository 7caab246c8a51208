/*
 * Holds one corp user: ids, login and true name, head file name, sex, watchword, position and
 * three contact strings. toJson writes them after the BaseProtocol fields under lowercase keys.
 * fromJson reads them back the same way, each field in its own try block, so one missing key
 * resets only that field. The constructor calls initialize, so every string starts empty and every
 * number at 0.
 */
package cn.com.midelia.im.protocol.corp;

import cn.com.midelia.im.protocol.BaseProtocol;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A user of the corp structure.
 */
public class CorpUserProtocol extends BaseProtocol {

	private int id;
	/**
	 * Spelled breanchID here and sent under the key "breanchid"; the other side must use the same
	 * spelling, or the value reads back as 0.
	 */
	private int breanchID;
	private String loginName;
	private String trueName;
	private String headFileName;
	private int sex;
	private String watchword;
	/**
	 * A long, read with getLong unlike the int ids, so large position values keep their full
	 * range.
	 */
	private long pos;
	private String email;
	private String mobile;
	private String tel;

	public CorpUserProtocol() {
		initialize();
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getBreanchID() {
		return breanchID;
	}

	public void setBreanchID(int breanchID) {
		this.breanchID = breanchID;
	}

	public String getLoginName() {
		return loginName;
	}

	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}

	public String getTrueName() {
		return trueName;
	}

	public void setTrueName(String trueName) {
		this.trueName = trueName;
	}

	public String getHeadFileName() {
		return headFileName;
	}

	public void setHeadFileName(String headFileName) {
		this.headFileName = headFileName;
	}

	public int getSex() {
		return sex;
	}

	public void setSex(int sex) {
		this.sex = sex;
	}

	public String getWatchword() {
		return watchword;
	}

	public void setWatchword(String watchword) {
		this.watchword = watchword;
	}

	public long getPos() {
		return pos;
	}

	public void setPos(long pos) {
		this.pos = pos;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	/**
	 * Clears the base fields first, then all eleven fields of its own, so a reused instance keeps
	 * nothing of the previous user.
	 */
	public void initialize() {
		super.initialize();
		id = 0;
		breanchID = 0;
		loginName = "";
		trueName = "";
		headFileName = "";
		sex = 0;
		watchword = "";
		pos = 0;
		email = "";
		mobile = "";
		tel = "";
	}

	/**
	 * Each put has its own try block, so a failure skips only that key. A string set to null is
	 * left out, because org.json removes a key whose value is null.
	 */
	public JSONObject toJson() {
		JSONObject json = super.toJson();
		try {
			json.put("id", id);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			json.put("breanchid", breanchID);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			json.put("loginname", loginName);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			json.put("truename", trueName);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			json.put("headfilename", headFileName);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			json.put("sex", sex);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			json.put("watchword", watchword);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			json.put("pos", pos);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			json.put("email", email);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			json.put("mobile", mobile);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			json.put("tel", tel);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

	/**
	 * For example, a reply with only "id": 7 and "loginname" gives id 7 and that login name,
	 * leaves the other nine fields at 0 or empty, and prints nine stack traces. A null argument
	 * instead resets every field, base ones included.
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
			breanchID = json.getInt("breanchid");
		} catch (JSONException e) {
			breanchID = 0;
			e.printStackTrace();
		}
		try {
			loginName = json.getString("loginname");
		} catch (JSONException e) {
			loginName = "";
			e.printStackTrace();
		}
		try {
			trueName = json.getString("truename");
		} catch (JSONException e) {
			trueName = "";
			e.printStackTrace();
		}
		try {
			headFileName = json.getString("headfilename");
		} catch (JSONException e) {
			headFileName = "";
			e.printStackTrace();
		}
		try {
			sex = json.getInt("sex");
		} catch (JSONException e) {
			sex = 0;
			e.printStackTrace();
		}
		try {
			watchword = json.getString("watchword");
		} catch (JSONException e) {
			watchword = "";
			e.printStackTrace();
		}
		try {
			pos = json.getLong("pos");
		} catch (JSONException e) {
			pos = 0;
			e.printStackTrace();
		}
		try {
			email = json.getString("email");
		} catch (JSONException e) {
			email = "";
			e.printStackTrace();
		}
		try {
			mobile = json.getString("mobile");
		} catch (JSONException e) {
			mobile = "";
			e.printStackTrace();
		}
		try {
			tel = json.getString("tel");
		} catch (JSONException e) {
			tel = "";
			e.printStackTrace();
		}
	}
}
