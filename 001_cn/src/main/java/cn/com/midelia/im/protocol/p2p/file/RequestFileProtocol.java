/*
 * Carries a request to send one file in a peer session: a guid, a p2p id, a file name, a fileMD5
 * string, the size as a long and a display name, layered on BaseProtocol's JSON. It also overrides
 * the sendID and receID accessors with bodies that read and write the inherited fields directly.
 */
package cn.com.midelia.im.protocol.p2p.file;

import cn.com.midelia.im.protocol.BaseProtocol;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestFileProtocol extends BaseProtocol {
	private String guid;
	private int p2pID;
	private String fileName;
	private String fileMD5;
	/**
	 * A long, so a value such as 3,221,225,472 fits here even though it is above the int range
	 * used for filesize in OfflineFileProtocol.
	 */
	private long fileSize;
	private String displayName;
	
    
	public long getFileSize() {
		return fileSize;
	}

	public void setFileSize(long fileSize) {
		this.fileSize = fileSize;
	}

	/**
	 * Returns the inherited field directly instead of going through the superclass accessor.
	 */
	@Override
	public int getSendID() {
		return sendID;
	}

	@Override
	public void setSendID(int sendID) {
		this.sendID = sendID;
	}

	@Override
	public int getReceID() {
		return receID;
	}

	@Override
	public void setReceID(int receID) {
		this.receID = receID;
	}

	public String getGuid() {
		return guid;
	}

	public void setGuid(String guid) {
		this.guid = guid;
	}

	public int getP2pID() {
		return p2pID;
	}

	public void setP2pID(int p2pID) {
		this.p2pID = p2pID;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getFileMD5() {
		return fileMD5;
	}

	public void setFileMD5(String fileMD5) {
		this.fileMD5 = fileMD5;
	}

	
	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public RequestFileProtocol() {
		initialize();
	}
	
	public void initialize() {
		super.initialize();
		guid = "";
		p2pID = 0;
		fileName = "";
		fileMD5 = "";
		fileSize = 0;
		displayName = "";
	}
	public JSONObject toJson() {
		JSONObject job = super.toJson();
		try {
			job.put("guid", guid);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		try {
			job.put("p2pid", p2pID);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			job.put("filename", fileName);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			job.put("filemd5", fileMD5);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			job.put("filesize", fileSize);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			job.put("displayname", displayName);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return job;
	}
	
	public void fromJson(JSONObject jsonobj) {
		if (jsonobj == null) {
			initialize();
			return;
		}

		// super.fromJson runs first, so BaseProtocol's fields are set before the file fields. Each
		// key then falls back on its own: input without filemd5 leaves fileMD5 empty while
		// fileName and fileSize keep their parsed values.
		super.fromJson(jsonobj);
		try {
			guid = jsonobj.getString("guid");
		} catch (JSONException e) {
			guid = "";
			e.printStackTrace();
		}
		try {
			p2pID = jsonobj.getInt("p2pid");
		} catch (JSONException e) {
			p2pID = 0;
			e.printStackTrace();
		}
		try {
			fileName = jsonobj.getString("filename");
		} catch (JSONException e) {
			fileName = "";
			e.printStackTrace();
		}
		try {
			fileMD5 = jsonobj.getString("filemd5");
		} catch (JSONException e) {
			fileMD5 = "";
			e.printStackTrace();
		}
		try {
			// getLong keeps the full 64-bit size; a missing or non-numeric filesize becomes 0.
			fileSize = jsonobj.getLong("filesize");
		} catch (JSONException e) {
			fileSize = 0;
			e.printStackTrace();
		}
		try {
			// displayname may be absent, in which case the field is reset to empty instead of
			// keeping a value from an earlier parse.
			if(jsonobj.has("displayname")){
				displayName = jsonobj.getString("displayname");
			}else{
				displayName = "";
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
