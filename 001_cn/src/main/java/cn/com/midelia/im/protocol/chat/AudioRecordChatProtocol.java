/*
 * Describes a voice-file chat message: sender and recipient ids, the sender's display name, the
 * file's id, name, URL and size, a message id and a send time, all on top of BaseProtocol. The
 * constructor calls initialize, which gives strings "" and numbers 0, except transType, which
 * starts at 1. toJson writes each field under its own lowercase key, each in its own try block so
 * one failed put doesn't stop the rest. fromJson reads the same keys back the same way and puts a
 * default into any field it can't read.
 */
package cn.com.midelia.im.protocol.chat;

import cn.com.midelia.im.protocol.BaseProtocol;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用于发送语音文件的消息类
 */
public class AudioRecordChatProtocol extends BaseProtocol {

	private static final long serialVersionUID = 2020977703621499973L;
	private int userID;
	private String displayName;
	private int friendID;
	/**
	 * Initialized to 1 here and in initialize; fromJson may overwrite it with the received value
	 * or with 0, and toJson sends this field rather than the getter's result.
	 */
	private int transType = 1;
	private String fileId;
	private String fileName;
	private String fileUrl;
	private int messageId;
	private String sendTime;
	/**
	 * Kept as an int, so any size sent or received must fit in the int range.
	 */
	private int fileSize;
	
	
	public int getFileSize() {
		return fileSize;
	}

	public void setFileSize(int fileSize) {
		this.fileSize = fileSize;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public int getTransType() {
		/**
		 * 始终返回1，不读取transType字段
		 */
		return 1;
	}

	public void setTransType(int transType) {
		this.transType = transType;
	}

	public String getFileId() {
		return fileId;
	}

	public void setFileId(String fileId) {
		this.fileId = fileId;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getFileUrl() {
		return fileUrl;
	}

	public void setFileUrl(String fileUrl) {
		this.fileUrl = fileUrl;
	}

	public int getMessageId() {
		return messageId;
	}

	public void setMessageId(int messageId) {
		this.messageId = messageId;
	}

	public String getSendTime() {
		return sendTime;
	}

	public void setSendTime(String sendTime) {
		this.sendTime = sendTime;
	}

	public int getUserID() {
		return userID;
	}

	public void setUserID(int userID) {
		this.userID = userID;
	}

	public int getFriendID() {
		return friendID;
	}

	public void setFriendID(int friendID) {
		this.friendID = friendID;
	}

	public AudioRecordChatProtocol() {
		super();
		initialize();
	}

	@Override
	public void initialize() {
		super.initialize();
		userID = 0;
		displayName = "";
		friendID = 0;
		// Reset to 1 to match the field's declared default.
		transType = 1;
		fileId = "";
		fileName = "";
		fileUrl = "";
		messageId = 0;
		sendTime = "";
		fileSize = 0;
	}

	@Override
	public JSONObject toJson() {
		JSONObject json = super.toJson();

		try {
			json.put("userid", userID);
		} catch (JSONException e) {
			
			e.printStackTrace();
		}
		
		try {
			json.put("displayname", displayName);
		} catch (JSONException e) {
			
			e.printStackTrace();
		}

		try {
			json.put("friendid", friendID);
		} catch (JSONException e) {
			
			e.printStackTrace();
		}

		try {
			// Sends the stored field, so a value set through setTransType or read by fromJson goes
			// out even though getTransType reports 1.
			json.put("transtype", transType);
		} catch (JSONException e) {
			
			e.printStackTrace();
		}

		try {
			json.put("fileid", fileId);
		} catch (JSONException e) {
			
			e.printStackTrace();
		}

		try {
			json.put("filename", fileName);
		} catch (JSONException e) {
			
			e.printStackTrace();
		}

		try {
			json.put("fileurl", fileUrl);
		} catch (JSONException e) {
			
			e.printStackTrace();
		}

		try {
			json.put("messageid", messageId);
		} catch (JSONException e) {
			
			e.printStackTrace();
		}

		try {
			json.put("sendtime", sendTime);
		} catch (JSONException e) {
			
			e.printStackTrace();
		}

		try {
			json.put("filesize", fileSize);
		} catch (JSONException e) {
			
			e.printStackTrace();
		}
		return json;
	}

	@Override
	public void fromJson(JSONObject json) {
		// A null object resets all fields to the initialize defaults instead of keeping earlier
		// values.
		if (json == null) {
			initialize();
			return;
		}
		// Base fields are read first, then each field here; a missing or mistyped key only affects
		// its own field.
		super.fromJson(json);

		try {
			userID = json.getInt("userid");
		} catch (JSONException e) {
			userID = 0;
			e.printStackTrace();
		}

		try {
			displayName = json.getString("displayname");
		} catch (JSONException e) {
			displayName = "";
			e.printStackTrace();
		}

		try {
			friendID = json.getInt("friendid");
		} catch (JSONException e) {
			friendID = 0;
			e.printStackTrace();
		}

		try {
			transType = json.getInt("transtype");
		} catch (JSONException e) {
			// The fallback here is 0, not the 1 that initialize uses, so a message without
			// "transtype" ends up with 0 in the field.
			transType = 0;
			e.printStackTrace();
		}

		try {
			fileId = json.getString("fileid");
		} catch (JSONException e) {
			fileId = "";
			e.printStackTrace();
		}

		try {
			fileName = json.getString("filename");
		} catch (JSONException e) {
			fileName = "";
			e.printStackTrace();
		}
		
		try {
			fileUrl = json.getString("fileurl");
		} catch (JSONException e) {
			fileUrl = "";
			e.printStackTrace();
		}

		try {
			messageId = json.getInt("messageid");
		} catch (JSONException e) {
			messageId = 0;
			e.printStackTrace();
		}

		try {
			sendTime = json.getString("sendtime");
		} catch (JSONException e) {
			sendTime = "";
			e.printStackTrace();
		}

		try {
			fileSize = json.getInt("filesize");
		} catch (JSONException e) {
			fileSize = 0;
			e.printStackTrace();
		}
		
	}
}
