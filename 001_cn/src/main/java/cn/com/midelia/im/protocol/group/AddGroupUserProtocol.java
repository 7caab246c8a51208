/*
 * Request object holding a user id and a group id. toJson adds them as "userid" and "groupid" to
 * the base class's JSON, and fromJson reads them back after letting the base class read its own
 * keys. A null JSON object resets both ids to 0 through initialize instead of parsing.
 */
package cn.com.midelia.im.protocol.group;

import cn.com.midelia.im.protocol.BaseProtocol;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 群组添加用户请求Protocol
 */
public class AddGroupUserProtocol extends BaseProtocol
{
    /** 用户标识号 */
    private int userID;
    /**用户标识号 */
    public int getUserID()
    {
        return userID;
    }
    /**用户标识号 */
    public void setUserID(int userID)
    {
        this.userID = userID;
    }
    
    /** 群组标识 */
    private int groupID;
    /** 群组标识 */
    public int getGroupID()
    {
        return groupID;
    }
    /** 群组标识 */
    public void setGroupID(int groupID)
    {
        this.groupID = groupID;
    }
    /** 构造函数 */
    public AddGroupUserProtocol()
    {
        this.initialize();
    }
    /** 初始化 */
    public void initialize()
    {
        super.initialize();
        this.userID = 0;
        this.groupID = 0;
    }
    /** 将Protocol转为JSON */
    public JSONObject toJson()
    {
        // Starts from the base class's object, so these two keys sit beside the base keys in one
        // flat JSON object.
        JSONObject json = super.toJson();
        try
        {
            json.put("userid", this.userID);
        }
        catch (JSONException e)
        {
            
            e.printStackTrace();
        }
        try
        {
            json.put("groupid", this.groupID);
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
        
        super.fromJson(json);
        try
        {
            // If "userid" is missing or not numeric, getInt throws and userID keeps whatever it
            // held before, because the catch only logs. groupID is read in its own try, so it is
            // still parsed.
            this.userID = json.getInt("userid");
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        try
        {
            this.groupID = json.getInt("groupid");
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }
    
}
