/*
 * Request carrying a group id and a user id, written as "groupid" and "userid" on top of the base
 * JSON and read back the same way. A key that cannot be read as an int resets its field to 0.
 */
package cn.com.midelia.im.protocol.group;

import cn.com.midelia.im.protocol.BaseProtocol;

import org.json.JSONException;
import org.json.JSONObject;

/*
 * 删除群组用户
 */
public class DeleteGroudUserProtocol extends BaseProtocol
{
	//群组Id
	private int groupID;
	public int getGroupID() {
		return groupID;
	}
	public void setGroupID(int groupID) {
		this.groupID = groupID;
	}
	public int getUserID() {
		return userID;
	}
	public void setUserID(int userID) {
		this.userID = userID;
	}
	//用户Id
	private int userID;
    public DeleteGroudUserProtocol()
    {
        this.initialize();
    }
    public void initialize()
    {
        super.initialize();
        // Starts at 1; fromJson sets 0 instead when "groupid" cannot be read.
        this.groupID = 1;
        this.userID = 0;
    }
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
            json.put("userid", this.userID);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        return json;
    }
    public void fromJson(JSONObject json)
    {
        // There is no null check here. The argument is handed to the base class and then read with
        // getInt, so a non-null object is required.
        super.fromJson(json);
        try
        {
            this.groupID = json.getInt("groupid");
        }
        catch (JSONException e)
        {
        	this.groupID=0;
            e.printStackTrace();
        }
        
        try
        {
            this.userID = json.getInt("userid");
        }
        catch (JSONException e)
        {
        	this.userID=0;
            e.printStackTrace();
        }  
    }
}
