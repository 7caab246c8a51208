/*
 * Carries a group's id, caption and number plus its creator's id, login name and nickname, each
 * mapped to a lowercase JSON key on top of the base class's object. In fromJson, missing or
 * unreadable keys reset their field to 0 or an empty string, and a null argument resets all of
 * them through initialize. The group number is optional in both directions: toJson omits it when
 * null, and fromJson checks has() before reading it.
 */
package cn.com.midelia.im.protocol.group;

import cn.com.midelia.im.protocol.BaseProtocol;

import org.json.JSONException;
import org.json.JSONObject;

public class GetFindGroupInfoResultProtocol extends BaseProtocol
{
    /**
     * Java serialization version number; changing it stops older serialized instances from
     * deserializing.
     */
    private static final long serialVersionUID = -5221076220752134229L;
    //群组标识
    private int groupID;
    //群组名称
    private String groupCaption;
    //群组拥有者
    private int groupCreateUserID;
    //群组拥有者登录名
    private String groupCreateUserLoginName;
    //群组拥有者昵称
    private String groupCreateUserNickName;
    
    /**
     * Optional group number; unlike the other fields, it may be absent from the JSON without a
     * printed stack trace.
     */
    private String groupNumber;
    
    //群组标识
    public int getGroupID() {
		return groupID;
	}
    //群组标识
	public void setGroupID(int groupID) {
		this.groupID = groupID;
	}
    //群组拥有者
	public int getGroupCreateUserID() {
		return groupCreateUserID;
	}
    //群组拥有者
	public void setGroupCreateUserID(int groupCreateUserID) {
		this.groupCreateUserID = groupCreateUserID;
	}
	//群组拥有者登录名
	public String getGroupCreateUserLoginName() {
		return groupCreateUserLoginName;
	}
	//群组拥有者登录名
	public void setGroupCreateUserLoginName(String groupCreateUserLoginName) {
		this.groupCreateUserLoginName = groupCreateUserLoginName;
	}
	//群组拥有者昵称
	public String getGroupCreateUserNickName() {
		return groupCreateUserNickName;
	}
	//群组拥有者昵称
	public void setGroupCreateUserNickName(String groupCreateUserNickName) {
		this.groupCreateUserNickName = groupCreateUserNickName;
	}
    //群组名称
    public String getGroupCaption() {
		return groupCaption;
	}
	
	public String getGroupNumber() {
		return groupNumber;
	}
	public void setGroupNumber(String groupNumber) {
		this.groupNumber = groupNumber;
	}
	//群组名称
	public void setGroupCaption(String groupCaption) {
		this.groupCaption = groupCaption;
	}
	public GetFindGroupInfoResultProtocol()
    {
        this.initialize();
    }
    
     /** 初始化 */
    public void initialize()
    {
        super.initialize();
        this.groupID = 0;
        this.groupCaption = "";
        this.groupCreateUserID = 0;
        this.groupCreateUserLoginName = "";
        this.groupCreateUserNickName = "";
        // Strings start empty rather than null. A null string field would make JSONObject.put
        // remove its key, and for groupNumber toJson skips the put altogether.
        this.groupNumber = "";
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
            json.put("groupcaption", this.groupCaption);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        try
        {
            json.put("groupcreateuserid", this.groupCreateUserID);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        try
        {
            json.put("groupcreateuserloginname", this.groupCreateUserLoginName);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        try
        {
            json.put("groupcreateusernickname", this.groupCreateUserNickName);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        // Keeps a groupNumber cleared by setGroupNumber(null) out of the output instead of passing
        // null to put.
        if(groupNumber!=null)
        {
        try
        {
        	json.put("groupnumber",this.groupNumber);
        }
        catch (JSONException e)
        {
        	e.printStackTrace();
        } 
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
            // Each field is read in its own try and reset on failure, so stale values from a
            // previous parse do not remain. For example, {"groupid":4,"groupcaption":"A"} leaves
            // the creator id 0 and the creator names and group number empty.
            this.groupID = json.getInt("groupid");
        }
        catch (JSONException e)
        {
        	this.groupID=0;
            e.printStackTrace();
        }
        try
        {
            this.groupCaption = json.getString("groupcaption");
        }
        catch (JSONException e)
        {
        	this.groupCaption="";
            e.printStackTrace();
        }
        
        try
        {
            this.groupCreateUserID = json.getInt("groupcreateuserid");
        }
        catch (JSONException e)
        {
        	this.groupCreateUserID=0;
            e.printStackTrace();
        }
        try
        {
            this.groupCreateUserLoginName = json.getString("groupcreateuserloginname");
        }
        catch (JSONException e)
        {
        	this.groupCreateUserLoginName="";
            e.printStackTrace();
        }
        try
        {
            this.groupCreateUserNickName = json.getString("groupcreateusernickname");
        }
        catch (JSONException e)
        {
        	this.groupCreateUserNickName="";
            e.printStackTrace();
        }
        // has() is checked first, so an absent group number is a normal case that quietly becomes
        // empty. A present but unreadable value also becomes empty, but with a stack trace.
        if(json.has("groupnumber"))
        {
        try
        {
        	this.groupNumber=json.getString("groupnumber");
        }catch(JSONException e)
        {
        	this.groupNumber="";
        	e.printStackTrace();
        }
        }else
        {
        	this.groupNumber="";
        }
    }
      
}
