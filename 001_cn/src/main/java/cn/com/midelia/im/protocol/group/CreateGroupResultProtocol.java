/*
 * Result wrapper nesting two protocol objects, a ResultProtocol and a CreateGroupProtocol, stored
 * as nested JSON objects under "resultprotocol" and "creategroupprotocol" inside the base class's
 * JSON. initialize re-initializes existing nested instances rather than replacing them, and the
 * getters create one lazily if it is null.
 */
package cn.com.midelia.im.protocol.group;

import cn.com.midelia.im.protocol.BaseProtocol;
import cn.com.midelia.im.protocol.ResultProtocol;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 创建群组结果Protocol
 */
public class CreateGroupResultProtocol extends BaseProtocol
{
    /** 构造函数 */
    public CreateGroupResultProtocol()
    {
        this.initialize();
    }
    /** 操作成功标识 */
    private ResultProtocol resultProtocol;
    /** 操作成功标识 */
    public ResultProtocol getResultProtocol()
    {
        // Lazily created so callers never get null here, even after setResultProtocol(null).
        if(null==this.resultProtocol)
        {
            this.resultProtocol = new ResultProtocol();
        }
        return resultProtocol;
    }
    /** 操作成功标识 */
    public void setResultProtocol(ResultProtocol resultProtocol)
    {
        this.resultProtocol = resultProtocol;
    }
    
    /** 群组 */
    private CreateGroupProtocol createGroupProtocol;
    /** 群组 */
    public CreateGroupProtocol getCreateGroupProtocol()
    {
        if (null==this.createGroupProtocol)
        {
            this.createGroupProtocol = new CreateGroupProtocol();
        }
        return this.createGroupProtocol;
    }
    /** 群组 */
    public void setCreateGroupProtocol(CreateGroupProtocol createGroupProtocol)
    {
        this.createGroupProtocol = createGroupProtocol;
    }
    /**
     *  初始化
     */
    public void initialize()
    {
        super.initialize();
        // Existing nested objects are reset in place, so references handed out earlier by the
        // getters stay attached to this result.
        if (null == this.resultProtocol)
        {
            this.resultProtocol = new ResultProtocol();
        } else
        {
            this.resultProtocol.initialize();
        }

        if (null == this.createGroupProtocol)
        {
            this.createGroupProtocol = new CreateGroupProtocol();
        } else
        {
            this.createGroupProtocol.initialize();
        }

    }
    /**
     * 将Protocol转为JSON
     * @return JSONObject
     */
    public JSONObject toJson()
    {
        JSONObject json = super.toJson();
        try
        {
            // Writes the nested object's own JSON beside the base keys. For example,
            // {"resultprotocol":{...},"creategroupprotocol":{"userlist":[...],...}}.
            json.put("resultprotocol", this.resultProtocol.toJson());
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        try
        {
            json.put("creategroupprotocol", this.createGroupProtocol.toJson());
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
            // getJSONObject throws when the key is missing or not an object. The catch then
            // re-initializes the nested protocol, so no stale data from an earlier parse remains.
            this.resultProtocol.fromJson(json.getJSONObject("resultprotocol"));
        }
        catch (JSONException e)
        {
            this.resultProtocol.initialize();
            e.printStackTrace();
        }
        try
        {
            this.createGroupProtocol.fromJson(json.getJSONObject("creategroupprotocol"));
        }
        catch (JSONException e)
        {
            this.createGroupProtocol.initialize();
            e.printStackTrace();
        }
    } 
}
