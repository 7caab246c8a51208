/*
 * Holds the answer to an open-group-chat-room request: the group id and number, the team caption,
 * call board and validate value, and a nested ResultProtocol. Each field is written and read under
 * its own lowercase key in its own try block, so one bad field doesn't stop the others. The nested
 * result goes out as a JSON object under "resultprotocol". It comes back by parsing into the
 * existing ResultProtocol instance, which initialize makes sure exists.
 */
package cn.com.midelia.im.protocol.chatroom;

import cn.com.midelia.im.protocol.BaseProtocol;
import cn.com.midelia.im.protocol.ResultProtocol;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 打开群聊天室的应答结果
 */
public class OpenGroupChatRoomResultProtocol extends BaseProtocol {

	private static final long serialVersionUID = 6931907023054625204L;

	private int groupID;
	private String teamCaption;
	private String teamCallBoard;
	private int teamValidate;
	private ResultProtocol resultProtocol;
	private String groupNumber;

	public int getTeamValidate() {
		return teamValidate;
	}

	public void setTeamValidate(int teamValidate) {
		this.teamValidate = teamValidate;
	}

	public int getGroupID() {
		return groupID;
	}

	public void setGroupID(int groupID) {
		this.groupID = groupID;
	}

	public String getTeamCaption() {
		return teamCaption;
	}

	public void setTeamCaption(String teamCaption) {
		this.teamCaption = teamCaption;
	}

	public String getTeamCallBoard() {
		return teamCallBoard;
	}

	public void setTeamCallBoard(String teamCallBoard) {
		this.teamCallBoard = teamCallBoard;
	}

	public ResultProtocol getResultProtocol() {
		return resultProtocol;
	}

	public void setResultProtocol(ResultProtocol resultProtocol) {
		this.resultProtocol = resultProtocol;
	}

	

	public String getGroupNumber() {
		return groupNumber;
	}

	public void setGroupNumber(String groupNumber) {
		this.groupNumber = groupNumber;
	}

	public OpenGroupChatRoomResultProtocol() {
		initialize();
	}

	@Override
	public void initialize() {
		super.initialize();
		this.groupID = 0;
		this.teamCaption = "";
		this.teamCallBoard = "";
		this.teamValidate = 0;
		// The nested object is created once and only reset afterwards, so the instance a caller
		// got from getResultProtocol stays the one this message fills.
		if (this.resultProtocol == null) {
			this.resultProtocol = new ResultProtocol();
		} else {
			this.resultProtocol.initialize();
		}
		groupNumber = "";
	}

	@Override
	public JSONObject toJson() {
		JSONObject json = super.toJson();
		try {
			json.put("groupid", this.getGroupID());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			json.put("teamcaption", this.getTeamCaption());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			json.put("teamcallboard", this.getTeamCallBoard());
		} catch (JSONException e) {
			e.printStackTrace();
		}

		try {
			// The nested result becomes a JSON object of its own rather than flattened fields.
			json.put("resultprotocol", this.getResultProtocol().toJson());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		try {
			json.put("teamvalidate", this.getTeamValidate());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		// "groupnumber" is left out of the JSON only when the field was set to null; an empty
		// string is still sent.
		if (groupNumber != null) {
			try {
				json.put("groupnumber", groupNumber);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
		return json;
	}

	public void fromJson(JSONObject json) {
		// Null input returns before any field is touched, so previous values remain.
		if (json == null) {
			return;
		}
		super.fromJson(json);
		try {
			this.setGroupID(json.getInt("groupid"));
		} catch (JSONException e) {
			this.groupID = 0;
			e.printStackTrace();
		}
		// No fallback is set for caption or call board, so if either key is missing the field
		// keeps its earlier value.
		try {
			this.setTeamCaption(json.getString("teamcaption"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			this.setTeamCallBoard(json.getString("teamcallboard"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		try {
			this.teamValidate = json.getInt("teamvalidate");
		} catch (JSONException e) {
			teamValidate=0;
			e.printStackTrace();
		}
		
		try {
			// Parsed in place into the existing instance; if the key is missing or not an object,
			// the nested result is reset to its defaults instead.
			this.resultProtocol.fromJson(json.getJSONObject("resultprotocol"));
		} catch (JSONException e) {
			this.resultProtocol.initialize();
			e.printStackTrace();
		}
		
		try {
		    // The group number is optional, and an absent key means "".
		    if (json.has("groupnumber")) {
                this.setGroupNumber(json.getString("groupnumber"));
            }else {
                this.groupNumber = "";
            }
		} catch (JSONException e) {
		    this.groupNumber = "";
			e.printStackTrace();
		}
		
	}
}
