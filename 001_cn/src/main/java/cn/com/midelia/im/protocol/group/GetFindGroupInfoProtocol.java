/*
 * Query carrying only a group id, written as "groupid" on top of the base class's JSON. fromJson
 * resets it to 0 when the JSON is null or the key is missing or non-numeric.
 */
package cn.com.midelia.im.protocol.group;

import cn.com.midelia.im.protocol.BaseProtocol;

import org.json.JSONException;
import org.json.JSONObject;

public class GetFindGroupInfoProtocol extends BaseProtocol
{
    /**
     * Java serialization version number; changing it stops older serialized instances from
     * deserializing.
     */
    private static final long serialVersionUID = -1726863741401022415L;
    //群组标识
    private int groupID;
    //群组标识  
    public int getGroupID() {
		return groupID;
	}
    //群组标识  
	public void setGroupID(int groupID) {
		this.groupID = groupID;
	}
    /** 构造函数 */
    public GetFindGroupInfoProtocol()
    {
        this.initialize();
    }
    /** 初始化 */
    public void initialize()
    {
        super.initialize();
        this.groupID = 0;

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
            // org.json getInt also converts numeric strings. So {"groupid":"12"} yields 12, while
            // {"groupid":"a"} lands in the catch and yields 0.
            this.groupID = json.getInt("groupid");
        }
        catch (JSONException e)
        {
        	this.groupID=0;
            e.printStackTrace();
        }
    } 
    
}
