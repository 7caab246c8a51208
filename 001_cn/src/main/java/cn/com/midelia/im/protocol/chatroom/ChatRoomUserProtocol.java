/*
 * Describes one user in a chat room: the room and user ids, login name, type, head image, sex and
 * nickname. It converts these to and from JSON using lowercase keys such as "chatroomid",
 * "loginname" and "headimage", stacked on the fields BaseProtocol writes. Ints default to 0 and
 * strings to the empty string, set by initialize, which the constructor calls.
 */
package cn.com.midelia.im.protocol.chatroom;

import cn.com.midelia.im.protocol.BaseProtocol;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A user entering or leaving a chat room.
 */
public class ChatRoomUserProtocol extends BaseProtocol {

	private int chatroomid;
	private int userid;
	private String loginName;
	/**
	 * Stored and sent as a bare int; this class defines no values for it and checks none.
	 */
	private int type;
	private String headImage;
	/**
	 * Also a bare int whose meaning is not fixed in this class.
	 */
	private int sex;
	private String nickname;

	public ChatRoomUserProtocol() {
		initialize();
	}

	public int getChatroomid() {
		return chatroomid;
	}

	public void setChatroomid(int chatroomid) {
		this.chatroomid = chatroomid;
	}

	public int getUserid() {
		return userid;
	}

	public void setUserid(int userid) {
		this.userid = userid;
	}

	public String getLoginName() {
		return loginName;
	}

	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getHeadImage() {
		return headImage;
	}

	public void setHeadImage(String headImage) {
		this.headImage = headImage;
	}

	public int getSex() {
		return sex;
	}

	public void setSex(int sex) {
		this.sex = sex;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	/**
	 * Calls the BaseProtocol reset first so the base fields are cleared too, then sets each field
	 * of its own; a reused instance therefore carries nothing from an earlier message.
	 */
	public void initialize() {
		super.initialize();
		chatroomid = 0;
		userid = 0;
		loginName = "";
		type = 0;
		headImage = "";
		sex = 0;
		nickname = "";
	}

	public JSONObject toJson() {
		JSONObject json = super.toJson();
		try {
			json.put("chatroomid", chatroomid);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			json.put("userid", userid);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			json.put("loginname", loginName);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			json.put("type", type);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			json.put("headimage", headImage);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			json.put("sex", sex);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			json.put("nickname", nickname);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

	/**
	 * Each field is read in its own try block. A message with only "chatroomid" and "userid"
	 * therefore fills those two, leaves the other five at their defaults, and prints one stack
	 * trace for each missing key.
	 */
	public void fromJson(JSONObject json) {
		if (json == null) {
			initialize();
			return;
		}
		super.fromJson(json);
		try {
			chatroomid = json.getInt("chatroomid");
		} catch (JSONException e) {
			chatroomid = 0;
			e.printStackTrace();
		}
		try {
			userid = json.getInt("userid");
		} catch (JSONException e) {
			userid = 0;
			e.printStackTrace();
		}
		try {
			loginName = json.getString("loginname");
		} catch (JSONException e) {
			loginName = "";
			e.printStackTrace();
		}
		try {
			type = json.getInt("type");
		} catch (JSONException e) {
			type = 0;
			e.printStackTrace();
		}
		try {
			headImage = json.getString("headimage");
		} catch (JSONException e) {
			headImage = "";
			e.printStackTrace();
		}
		try {
			sex = json.getInt("sex");
		} catch (JSONException e) {
			sex = 0;
			e.printStackTrace();
		}
		try {
			nickname = json.getString("nickname");
		} catch (JSONException e) {
			nickname = "";
			e.printStackTrace();
		}
	}
}
