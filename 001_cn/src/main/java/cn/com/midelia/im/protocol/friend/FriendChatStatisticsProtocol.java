/*
 * Holds the parameters of a per-friend chat statistics query: a start and an end time as
 * millisecond longs and the friend's user ID, copied to and from JSON under begtime, endtime and
 * userid next to the base protocol fields. The constructor's call to initialize zeroes all three
 * values. fromJson reads each key in its own try block, so one missing or malformed key does not
 * stop the others from being read.
 */
package cn.com.midelia.im.protocol.friend;

import cn.com.midelia.im.protocol.BaseProtocol;

import org.json.JSONException;
import org.json.JSONObject;

/**********************************************************
 * 文件名称：FriendChatStatisticsProtocol.java
 * 功能描述：[协议类]聊天记录统计详细对话协议
 */
public class FriendChatStatisticsProtocol extends BaseProtocol {
	private static final long serialVersionUID = -396259092067795736L;
	/**
	 * begTime: 开始时间（毫秒值）
	 */
	private long begTime;
	/**
	 * endTime: 结束时间（毫秒值）
	 */
	private long endTime;
	/**
	 * userID: 对话好友ID
	 */
	private int userID;

	public long getBegTime() {
		return begTime;
	}

	public void setBegTime(long begTime) {
		this.begTime = begTime;
	}

	public long getEndTime() {
		return endTime;
	}

	public void setEndTime(long endTime) {
		this.endTime = endTime;
	}

	public int getUserID() {
		return userID;
	}

	public void setUserID(int userID) {
		this.userID = userID;
	}

	/**
	 * FriendChatStatisticsProtocol: 聊天记录统计详细对话协议初始化
	 */
	public FriendChatStatisticsProtocol() {
		this.initialize();
	}

	/**
	 * initialize: 聊天记录统计详细对话协议初始化
	 */
	public void initialize() {
		super.initialize();
		this.begTime = 0L;
		this.endTime = 0L;
		this.userID = 0;
	}

	/**
	 * toJson: 协议转换为JSON
	 * 
	 * @return JSONObject
	 */
	public JSONObject toJson() {
		JSONObject json = super.toJson();
		try {
			json.put("begtime", this.begTime);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			json.put("endtime", this.endTime);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			json.put("userid", this.userID);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

	/**
	 * fromJson
	 * 
	 * @param json
	 *            JSONObject
	 */
	public void fromJson(JSONObject json) {
		if (json == null) {
			this.initialize();
			return;
		}

		super.fromJson(json);

		// A failed read here leaves the field with whatever it held before rather than zeroing it,
		// so an instance reused for a second message should have initialize called first to avoid
		// mixing values from two messages.
		try {
			this.begTime = json.getLong("begtime");
		} catch (JSONException e) {
			e.printStackTrace();
		}

		try {
			this.endTime = json.getLong("endtime");
		} catch (JSONException e) {
			e.printStackTrace();
		}

		try {
			this.userID = json.getInt("userid");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
