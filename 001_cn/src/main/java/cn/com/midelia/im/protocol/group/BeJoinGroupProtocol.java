/*
 * Carries ten fields about a group join: the applying user's id, login name and nickname; a second
 * user's id, nickname and login name (the beAdd fields); the group's id, name and number; and a
 * message. toJson writes each field under a lowercase key on top of the base class's JSON, and
 * leaves out "groupnumber" when it is null. fromJson resets each field to 0 or an empty string
 * whenever its key cannot be read, so after parsing no field of this class is null. A null
 * argument resets everything through initialize.
 */
package cn.com.midelia.im.protocol.group;

import cn.com.midelia.im.protocol.BaseProtocol;

import org.json.JSONException;
import org.json.JSONObject;

public class BeJoinGroupProtocol extends BaseProtocol
{
    //申请人用户标识
    private int userId;
    //申请人登录名
    private String loginName;
    //申请人昵称
    private String nickName;   
    //邀请人用户标识 
    private int beAddUserId;
    //邀请人昵称
    private String beAddNickName;    
   //邀请人登录名
    private String beAddLoginName;
    //群组标识
    private int groupID;
    //群组名称
    private String groupName;    
    //申请附言
    private String message;
    
    /**
     * Optional group number. It is the only field toJson may omit and the only one fromJson checks
     * with has(), so a payload without it parses without a printed stack trace and leaves it
     * empty.
     */
    private String groupNumber;    
    /** 构造函数 */
    public BeJoinGroupProtocol()
    {
        this.initialize();
    }
    /** 初始化 */
    public void initialize()
    {
        // Every string starts empty rather than null, so a freshly initialized object makes toJson
        // emit all ten of its keys.
        super.initialize();
        this.userId = 0;
        this.loginName = "";
        this.nickName = "";
        this.beAddUserId = 0;
        this.beAddNickName ="";
        this.beAddLoginName = "";
        this.groupID = 0;
        this.groupName = "";
        this.message =  "";
        this.groupNumber="";
    }
    /** 将Protocol转为JSON */
    public JSONObject toJson()
    {
        // Each put sits in its own try, so a failure on one key does not skip the remaining ones.
        JSONObject json = super.toJson();
        try
        {
            json.put("userid", this.userId);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        try
        {
            json.put("loginname", this.loginName);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        try
        {
            json.put("nickname", this.nickName);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        try
        {
            json.put("beadduserid", this.beAddUserId);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        try
        {
            json.put("beaddnickname", this.beAddNickName);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        try
        {
            json.put("beaddloginname", this.beAddLoginName);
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
        try
        {
            json.put("groupname", this.groupName);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        
        try
        {
            json.put("message", this.message);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        // A null groupNumber, which only setGroupNumber(null) can produce here, leaves the key out
        // entirely instead of passing null to put.
        if (groupNumber!=null)
        {
	        try
	        {
	            json.put("groupnumber", this.groupNumber);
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
            this.userId = json.getInt("userid");
        }
        catch (JSONException e)
        {
            // Each failed read in this method resets its field to the default, so stale values
            // from an earlier message do not survive a reparse. For example, {"userid":9} yields
            // userId 9, every string empty and the other ints 0.
            this.userId=0;
            e.printStackTrace();
        }
        try
        {
            this.loginName = json.getString("loginname");
        }
        catch (JSONException e)
        {
            this.loginName="";
            e.printStackTrace();
        }
        try
        {
            this.nickName = json.getString("nickname");
        }
        catch (JSONException e)
        {
        	this.nickName="";
            e.printStackTrace();
        }
        
        try
        {
            this.beAddUserId = json.getInt("beadduserid");
        }
        catch (JSONException e)
        {
        	this.beAddUserId=0;
            e.printStackTrace();
        }
        
        try
        {
            this.beAddNickName = json.getString("beaddnickname");
        }
        catch (JSONException e)
        {
        	this.beAddNickName="";
            e.printStackTrace();
        } 
        try
        {
            this.beAddLoginName = json.getString("beaddloginname");
        }
        catch (JSONException e)
        {
        	this.beAddLoginName="";
            e.printStackTrace();
        } 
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
            this.groupName = json.getString("groupname");
        }
        catch (JSONException e)
        {
        	this.groupName="";
            e.printStackTrace();
        }
        try
        {
            this.message = json.getString("message");
        }
        catch (JSONException e)
        {
        	this.message="";
            e.printStackTrace();
        }
        
        // has() is checked first, so a missing group number counts as a normal case: it becomes an
        // empty string without a stack trace, whereas every other missing key prints one.
        try
        {	if(json.has("groupnumber"))
        		this.groupNumber = json.getString("groupnumber");
        		else
        		this.groupNumber = "";
        }
        catch (JSONException e)
        {
        	this.groupNumber="";
            e.printStackTrace();
        }
    }
	public int getUserId() {
		return userId;
	}
	public void setUserId(int userId) {
		this.userId = userId;
	}
	public String getLoginName() {
		return loginName;
	}
	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}
	public String getNickName() {
		return nickName;
	}
	public void setNickName(String nickName) {
		this.nickName = nickName;
	}
	public int getBeAddUserId() {
		return beAddUserId;
	}
	public void setBeAddUserId(int beAddUserId) {
		this.beAddUserId = beAddUserId;
	}
	public String getBeAddNickName() {
		return beAddNickName;
	}
	public void setBeAddNickName(String beAddNickName) {
		this.beAddNickName = beAddNickName;
	}
	public String getBeAddLoginName() {
		return beAddLoginName;
	}
	public void setBeAddLoginName(String beAddLoginName) {
		this.beAddLoginName = beAddLoginName;
	}
	public int getGroupID() {
		return groupID;
	}
	public void setGroupID(int groupID) {
		this.groupID = groupID;
	}
	public String getGroupName() {
		return groupName;
	}
	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}
	public String getMessage() {
		return message;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	public String getGroupNumber() {
		return groupNumber;
	}
	/**
	 * Accepts null; toJson then omits "groupnumber" rather than writing it.
	 */
	public void setGroupNumber(String groupNumber) {
		this.groupNumber = groupNumber;
	}
    
}
