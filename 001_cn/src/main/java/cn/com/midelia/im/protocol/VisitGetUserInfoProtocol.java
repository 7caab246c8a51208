/*
 * Carries a visitor's request for information about users, given as an array of user ids and an
 * array of user names. toJson turns each array into a JSON array under useridlist and
 * usernamelist, and fromJson rebuilds fresh arrays from them. The getters and setters hand over
 * the arrays themselves, not copies.
 */
package cn.com.midelia.im.protocol;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 访客获取用户信息请求协议
 *
 */
public class VisitGetUserInfoProtocol extends BaseProtocol {

	private static final long serialVersionUID = -7927126444693593300L;
	/** 获取信息的用户id列表 */
	private int[] userIDList;
	/** 获取信息的用户名列表 */
	private String[] userNameList;

	/**
	 * @return the userIDList
	 */
	public int[] getUserIDList() {
		return userIDList;
	}

	/**
	 * @param userIDList
	 *            the userIDList to set
	 */
	public void setUserIDList(int[] userIDList) {
		this.userIDList = userIDList;
	}

	/**
	 * @return the userNameList
	 */
	public String[] getUserNameList() {
		return userNameList;
	}

	/**
	 * @param userNameList
	 *            the userNameList to set
	 */
	public void setUserNameList(String[] userNameList) {
		this.userNameList = userNameList;
	}

	/**
	 * 访客端获取用户信息请求协议构造函数
	 */
	public VisitGetUserInfoProtocol() {
		initialize();
	}

	/**
	 * @see BaseProtocol#initialize()
	 */
	@Override
	public void initialize() {
		super.initialize();
	}

	/**
	 * @see BaseProtocol#toJson()
	 */
	@Override
	public JSONObject toJson() {
		JSONObject json = super.toJson();
		JSONArray list = new JSONArray();
		// A list that has not been set is written as an empty array.
		for (int i = 0; userIDList != null && i < userIDList.length; i++) {
			list.put(userIDList[i]);
		}
		try {
			json.put("useridlist", list);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		list = new JSONArray();
		for (int i = 0; userNameList != null && i < userNameList.length; i++) {
			list.put(userNameList[i]);
		}
		try {
			json.put("usernamelist", list);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

	/**
	 * @see BaseProtocol#fromJson(JSONObject)
	 */
	public void fromJson(JSONObject json) {
		if (json == null) {
			initialize();
			return;
		}
		super.fromJson(json);
		try {
			if (json.has("useridlist")) {
				JSONArray list = json.getJSONArray("useridlist");
				userIDList = new int[list.length()];
				// The array is assigned before the loop, so a bad element leaves it partly filled.
				// For example, [5,"x",7] gives {5,0,0}: getInt fails at index 1 and the catch only
				// prints.
				for (int i = 0; i < list.length(); i++) {
					userIDList[i] = list.getInt(i);
				}
			} else {
				// An absent key yields an empty array rather than null, so code reading a parsed
				// object can loop over it without a null check.
				userIDList = new int[0];
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			if (json.has("usernamelist")) {
				JSONArray list = json.getJSONArray("usernamelist");
				userNameList = new String[list.length()];
				for (int i = 0; i < list.length(); i++) {
					userNameList[i] = list.getString(i);
				}
			} else {
				userNameList = new String[0];
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
