/*
 * Extends the group-info message with two int arrays, group members and admins, written as the
 * JSON arrays "userlist" and "adminlist" after the parent's fields. Both arrays start empty, and
 * fromJson rebuilds each one at the parsed length. As a result, neither initialize nor fromJson
 * leaves them null.
 */
package cn.com.midelia.im.protocol.group;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 创建群组协议对象
 */
public class CreateGroupProtocol extends GroupInfoProtocol
{
    /** 群组用户列表 */
    private int[] userList;
    /** 群组用户列表 */
    public int[] getUserList()
    {
        return userList;
    }
    /** 群组用户列表 */
    public void setUserList(int[] userList)
    {
        this.userList = userList;
    }
    /** 管理员列表 */
    private int[] adminList;
    
    /**
     * 管理员列表
     * @return 
     */
    public int[] getAdminList()
    {
        return adminList;
    }
    /**
     * 管理员列表
     * @param adminList int[]
     */
    public void setAdminList(int[] adminList)
    {
        this.adminList = adminList;
    }
    /**
     * 构造函数
     */
    public CreateGroupProtocol()
    {
        this.initialize();
    }
    
    /**
     * 初始化
     */
    public void initialize()
    {
        super.initialize();
        this.userList = new int[0];
        this.adminList = new int[0];
    }
    
    /**
     *  将Protocol转为JSON
     * @return JSONObject
     */
    public JSONObject toJson()
    {
        JSONObject json = super.toJson();
        // uesrList;
        JSONArray array = new JSONArray();
        // An empty array still writes the key as []. For example, {3,7} becomes "userlist":[3,7].
        for (int i = 0; i < this.userList.length; i++)
        {
            array.put(this.userList[i]);
        }
        try
        {
            json.put("userlist", array);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        // adminList
        array = new JSONArray();
        for (int i = 0; i < this.adminList.length; i++)
        {
            array.put(this.adminList[i]);
        }
        try
        {
            json.put("adminlist", array);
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
        JSONArray array = null;
        try
        {
            array = json.getJSONArray("userlist");
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        // A missing or non-array "userlist" leaves array null and yields an empty list, instead of
        // keeping the previous one.
        if(null!=array)
        {
            // Sized to the JSON array first, so an element that getInt cannot read stays 0:
            // [5,"x"] parses to {5,0}.
            this.userList = new int[array.length()];
            for (int i = 0; i < array.length(); i++)
            {
                try
                {
                    this.userList[i] = array.getInt(i);
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }
            }
        }else
        {
            this.userList = new int[0];
        }
        // Reset so that a failed "adminlist" lookup is not mistaken for the user-list array this
        // variable still holds.
        array = null;
        try
        {
            array = json.getJSONArray("adminlist");
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        if(null!=array)
        {
            this.adminList = new int[array.length()];
            for (int i = 0; i < array.length(); i++)
            {
                try
                {
                    this.adminList[i] = array.getInt(i);
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }
            }
        }else
        {
            this.adminList = new int[0];
        }
    }
}
