/*
 * Describes a file message made of a user id, a friend id, a display name, the file's id, name,
 * URL and size, a message id and a send time as text. toJson writes all ten fields beside
 * BaseProtocol's keys, and fromJson reads them back. Each key is parsed on its own, so a missing
 * key resets only that field. Every string field defaults to empty and every number to 0, except
 * transType, which starts at 1.
 */
package cn.com.midelia.im.protocol.p2p.file;

import cn.com.midelia.im.protocol.BaseProtocol;

import org.json.JSONException;
import org.json.JSONObject;

public class OfflineFileProtocol extends BaseProtocol {
	private int userID;
	private String displayName;
	private int friendID;
	/**
	 * Starts at 1 both here and in initialize, so a newly built or reset object holds 1.
	 */
	private int transType = 1;
	private String fileId;
	private String fileName;
	private String fileUrl;
	private int messageId;
	private String sendTime;
	/**
	 * Held as an int, so its range stops at 2,147,483,647, while RequestFileProtocol keeps the
	 * same filesize key as a long.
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
	

	public OfflineFileProtocol() {
		initialize();
	}
	
	/**
	 * Resets every field, including transType back to 1; fromJson calls this when it is given
	 * null.
	 */
	public void initialize() {
		super.initialize();
		userID = 0;
		displayName = "";
		friendID = 0;
		transType = 1;
		fileId = "";
		fileName = "";
		fileUrl = "";
		messageId = 0;
		sendTime = "";
		fileSize = 0;
	}
	
	/**
	 * Every field is always written, so on the wire an empty string or 0 stands for an unset value
	 * rather than a missing key.
	 */
	public JSONObject toJson() {
		JSONObject job = super.toJson();
		try {
			job.put("userid", userID);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			job.put("displayname", displayName);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			job.put("friendid", friendID);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			job.put("transtype", transType);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			job.put("fileid", fileId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			job.put("filename", fileName);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			job.put("fileurl", fileUrl);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			job.put("messageid", messageId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			job.put("sendtime", sendTime);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			job.put("filesize", fileSize);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return job;
	}
	
	/**
	 * Each key has its own try: for input holding only userid 5 and filename "a.txt", userID
	 * becomes 5 and fileName becomes "a.txt", the other strings are empty and the numbers are 0,
	 * with one stack trace printed per missing key.
	 */
	public void fromJson(JSONObject jsonobj) {
		if (jsonobj == null) {
			initialize();
			return;
		}

		super.fromJson(jsonobj);
		try {
			userID = jsonobj.getInt("userid");
		} catch (JSONException e) {
			userID = 0;
			e.printStackTrace();
		}
		try {
			displayName = jsonobj.getString("displayname");
		} catch (JSONException e) {
			displayName = "";
			e.printStackTrace();
		}
		try {
			friendID = jsonobj.getInt("friendid");
		} catch (JSONException e) {
			friendID = 0;
			e.printStackTrace();
		}
		try {
			// A missing transtype gives 0 here, not the 1 that initialize sets.
			transType = jsonobj.getInt("transtype");
		} catch (JSONException e) {
			transType = 0;
			e.printStackTrace();
		}
		try {
			fileId = jsonobj.getString("fileid");
		} catch (JSONException e) {
			fileId = "";
			e.printStackTrace();
		}
		try {
			fileName = jsonobj.getString("filename");
		} catch (JSONException e) {
			fileName = "";
			e.printStackTrace();
		}
		try {
			fileUrl = jsonobj.getString("fileurl");
		} catch (JSONException e) {
			fileUrl = "";
			e.printStackTrace();
		}
		try {
			messageId = jsonobj.getInt("messageid");
		} catch (JSONException e) {
			messageId = 0;
			e.printStackTrace();
		}
		try {
			// sendTime is kept as the exact text received; no date parsing happens here.
			sendTime = jsonobj.getString("sendtime");
		} catch (JSONException e) {
			sendTime = "";
			e.printStackTrace();
		}
		try {
			fileSize = jsonobj.getInt("filesize");
		} catch (JSONException e) {
			fileSize = 0;
			e.printStackTrace();
		}
	}

}
