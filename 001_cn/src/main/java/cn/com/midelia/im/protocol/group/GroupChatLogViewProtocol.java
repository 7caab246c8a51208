/*
 * Holds how a group's chat logs may be viewed: a public flag, a public level, the strings
 * defaultViewStr and defaultViewPicMd5Code, and a view level, all converted to and from JSON.
 * initialize sets false, 0 and empty strings. fromJson reads each key on its own. Unlike the
 * sibling classes, it leaves a field unchanged when its key is missing or has the wrong type, so
 * parsing into a reused object can keep earlier values.
 */
package cn.com.midelia.im.protocol.group;

import cn.com.midelia.im.protocol.BaseProtocol;

import org.json.JSONException;
import org.json.JSONObject;

public class GroupChatLogViewProtocol extends BaseProtocol {
	private boolean chatLogsPublic;
	private int chatLogsPublicLevel;
	private String defaultViewStr;
	private String defaultViewPicMd5Code;
	private int viewLevel;
	
	public boolean isChatLogsPublic() {
		return chatLogsPublic;
	}

	public void setChatLogsPublic(boolean chatLogsPublic) {
		this.chatLogsPublic = chatLogsPublic;
	}
	
	public int getChatLogsPublicLevel() {
		return chatLogsPublicLevel;
	}

	public void setChatLogsPublicLevel(int chatLogsPublicLevel) {
		this.chatLogsPublicLevel = chatLogsPublicLevel;
	}

	public String getDefaultViewStr() {
		return defaultViewStr;
	}

	public void setDefaultViewStr(String defaultViewStr) {
		this.defaultViewStr = defaultViewStr;
	}

	public String getDefaultViewPicMd5Code() {
		return defaultViewPicMd5Code;
	}

	public void setDefaultViewPicMd5Code(String defaultViewPicMd5Code) {
		this.defaultViewPicMd5Code = defaultViewPicMd5Code;
	}

	public int getViewLevel() {
		return viewLevel;
	}

	public void setViewLevel(int viewLevel) {
		this.viewLevel = viewLevel;
	}

	public GroupChatLogViewProtocol() {
		super();
		
		initialize();
	}
	
	public void initialize() {
		super.initialize();
		
		chatLogsPublic = false;
		chatLogsPublicLevel = 0;
		// Empty strings rather than null make toJson always write both string keys, since
		// org.json's put with a null value removes the key instead.
		defaultViewStr = "";
		defaultViewPicMd5Code = "";
		viewLevel = 0;
	}
	
	public JSONObject toJson() {
		JSONObject json = super.toJson();
		
		try {
			json.put("chatlogspublic", chatLogsPublic);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			json.put("chatlogspubliclevel", chatLogsPublicLevel);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			json.put("defaultviewstr", defaultViewStr);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			json.put("defaultviewpicmd5code", defaultViewPicMd5Code);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			json.put("viewlevel", viewLevel);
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
			// The catch does not reset the field: on a reused object whose chatlogspublic was
			// true, JSON that lacks the key leaves it true.
			chatLogsPublic = json.getBoolean("chatlogspublic");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			chatLogsPublicLevel = json.getInt("chatlogspubliclevel");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			defaultViewStr = json.getString("defaultviewstr");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			defaultViewPicMd5Code = json.getString("defaultviewpicmd5code");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			// viewlevel is read last in its own try, so a failure on any earlier key does not stop
			// it from being parsed.
			viewLevel = json.getInt("viewlevel");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
