/*
 * Result message holding a group id, a receiving user, an error id and an error message, all
 * mapped to lowercase JSON keys on top of the base class's object. Fields default to 0 and to an
 * empty string. fromJson parses each key in a separate try, so a partly filled reply still sets
 * the keys that are present.
 */
package cn.com.midelia.im.protocol.group;

import cn.com.midelia.im.protocol.BaseProtocol;

import org.json.JSONException;
import org.json.JSONObject;

public class AssignmentGroupResultProtocol extends BaseProtocol
{
    /**
     * Java serialization version number; changing it breaks deserialization of instances written
     * with the old value.
     */
    private static final long serialVersionUID = 4968787133301601890L;
    private int groupID;
    public int getGroupID() {
		return groupID;
	}
	public void setGroupID(int groupID) {
		this.groupID = groupID;
	}
	public int getReceiveUser() {
		return receiveUser;
	}
	public void setReceiveUser(int receiveUser) {
		this.receiveUser = receiveUser;
	}
	public int getErrorID() {
		return errorID;
	}
	public void setErrorID(int errorID) {
		this.errorID = errorID;
	}
	public String getErrorMessage() {
		return errorMessage;
	}
	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}
	private int receiveUser;
    private int errorID;
    private String errorMessage;
    /** 构造函数 */
    public AssignmentGroupResultProtocol()
    {
        this.initialize();
    }
    /** 初始化 */
    public void initialize()
    {
        super.initialize();
        this.groupID = 0;
        this.receiveUser = 0;
        this.errorID = 0;
        // Empty rather than null: JSONObject.put with a null value removes the key, so a null here
        // would drop "errormessage" from the output of toJson.
        this.errorMessage = "";
    }
    /** 将Protocol转为JSON */
    public JSONObject toJson()
    {
        JSONObject json = super.toJson();
        try
        {
            json.put("groupid", this.groupID);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        try
        {
            json.put("receiveuser", this.receiveUser);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        try
        {
            json.put("errorid", this.errorID);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        try
        {
            json.put("errormessage", this.errorMessage);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        return json;
    }
    /**
     * 从JSON转为Protocol
     * @param json JSONObject
     */
    public void fromJson(JSONObject json)
    {
        if (null == json)
        {
            initialize();
            return;
        }
        // Base keys are parsed first. Each of the four fields is then read in its own try, and a
        // missing key leaves that field's prior value in place. For example, a reply with only
        // "errorid":5 sets errorID to 5 and keeps the other three as they were.
        super.fromJson(json);
        try
        {
            this.groupID = json.getInt("groupid");
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        
        try
        {
            this.receiveUser = json.getInt("receiveuser");
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }  
        try
        {
            this.errorID = json.getInt("errorid");
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        try
        {
            this.errorMessage = json.getString("errormessage");
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }
}
