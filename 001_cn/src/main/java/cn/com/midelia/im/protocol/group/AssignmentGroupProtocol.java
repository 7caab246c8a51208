/*
 * Message naming a group and a receiving user, written as "groupid" and "receiveuser" on top of
 * the base class's JSON. fromJson with null resets both to 0. Otherwise it lets the base class
 * parse first, then reads each int in its own try, so one bad key does not stop the other from
 * being read.
 */
package cn.com.midelia.im.protocol.group;

import cn.com.midelia.im.protocol.BaseProtocol;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 变更所属群组
 */
public class AssignmentGroupProtocol extends BaseProtocol
{
    /**
     * Java serialization version number; changing it stops instances serialized earlier from
     * deserializing.
     */
    private static final long serialVersionUID = -4537777145363386900L;
    //唯一标识群组
    private int groupID;
    //群组唯一标识ID
    public int getGroupID() {
		return groupID;
	}
    //群组唯一标识ID
	public void setGroupID(int groupID) {
		this.groupID = groupID;
	}
    //获得用户唯一标识ID
	public int getReceiveUser() {
		return receiveUser;
	}
	//设置用户唯一标识ID
	public void setReceiveUser(int receiveUser) {
		this.receiveUser = receiveUser;
	}
    //用户唯一标识ID
	private int receiveUser;
    /** 构造函数 */
    public AssignmentGroupProtocol()
    {
        this.initialize();
    }
    /** 初始化 */
    public void initialize()
    {
        super.initialize();
        this.groupID = 0;
        this.receiveUser = 0;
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
            this.groupID = json.getInt("groupid");
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        
        try
        {
            // On a missing or non-numeric "receiveuser", the field keeps its previous value rather
            // than being zeroed, since the catch only logs.
            this.receiveUser = json.getInt("receiveuser");
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }
}
