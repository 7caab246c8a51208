/*
 * Holds one group's descriptive record (identity, caption, notice board, intro, type and level
 * codes, capacity, access flags, blocked user IDs, head image paths and a nested chat-log view)
 * and converts it to and from a flat JSON object with lowercase keys. initialize sets every field
 * to zero, false or an empty string or array and builds a new nested chat-log object, and the
 * constructor calls it. toJson and fromJson call the superclass first, then handle each key in its
 * own try block, so one bad key is printed and skipped without aborting the rest. fromJson falls
 * back to the initialize defaults for most missing or mistyped keys.
 */
package cn.com.midelia.im.protocol.group;

import cn.com.midelia.im.protocol.BaseProtocol;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GroupInfoProtocol extends BaseProtocol {

	private int id;
	private String teamCaption;
	private String teamCallBoard;
	private String teamIntro;
	private int teamValidate;
	private int createUserID;
	private int groupType;
	
	private int parentGroupType;
	
	private int groupLevel;
	private String remark;
	/**
	 * Unlike its neighbours this field is public, so it can be changed without going through
	 * setTags.
	 */
	public String tags;
	private String logo;
	private String levelName;
	private int capacity;
	private boolean allowAnonymousAccess = false;
	/**
	 * Holds the user IDs that isBlack matches; it is written to JSON as an array of integers under
	 * "blacklist".
	 */
	private int[] blackList = new int[0];
	private boolean groupIsPublic;
	private String groupHeadUrl;
	private String groupHeadUrlRelpath;
	private String validatePassword;
	private String number;
	/**
	 * toJson embeds this nested object under its own key, and fromJson refills it in place rather
	 * than replacing it.
	 */
	private GroupChatLogViewProtocol groupChatLogViewProtocol;
	
	public String getValidatePassword() {
		return validatePassword;
	}

	public void setValidatePassword(String validatePassword) {
		this.validatePassword = validatePassword;
	}

	public int[] getBlackList() {
		return blackList;
	}

	public void setBlackList(int[] blackList) {
		this.blackList = blackList;
	}

	public int getGroupLevel() {
		return groupLevel;
	}

	public void setGroupLevel(int groupLevel) {
		this.groupLevel = groupLevel;
	}

	public int getGroupType() {
		return groupType;
	}

	public void setGroupType(int groupType) {
		this.groupType = groupType;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getTeamCaption() {
		return teamCaption;
	}

	public void setTeamCaption(String teamCaption) {
		this.teamCaption = teamCaption;
	}

	public String getTeamCallBoard() {
		return teamCallBoard;
	}

	public void setTeamCallBoard(String teamCallBoard) {
		this.teamCallBoard = teamCallBoard;
	}

	public String getTeamIntro() {
		return teamIntro;
	}

	public void setTeamIntro(String teamIntro) {
		this.teamIntro = teamIntro;
	}

	public int getTeamValidate() {
		return teamValidate;
	}

	public void setTeamValidate(int teamValidate) {
		this.teamValidate = teamValidate;
	}

	public int getCreateUserID() {
		return createUserID;
	}

	public void setCreateUserID(int createUserID) {
		this.createUserID = createUserID;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getTags() {
		return tags;
	}

	public void setTags(String tags) {
		this.tags = tags;
	}

	public String getLogo() {
		return logo;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public boolean isAllowAnonymousAccess() {
		return allowAnonymousAccess;
	}

	public void setAllowAnonymousAccess(boolean allowAnonymousAccess) {
		this.allowAnonymousAccess = allowAnonymousAccess;
	}

	public String getLevelName() {
		return levelName;
	}

	public void setLevelName(String levelName) {
		this.levelName = levelName;
	}

	public int getCapacity() {
		return capacity;
	}

	public void setCapacity(int capacity) {
		this.capacity = capacity;
	}

	public boolean isGroupIsPublic() {
		return groupIsPublic;
	}

	public void setGroupIsPublic(boolean groupIsPublic) {
		this.groupIsPublic = groupIsPublic;
	}

	public String getGroupHeadUrl() {
		return groupHeadUrl;
	}

	public void setGroupHeadUrl(String groupHeadUrl) {
		this.groupHeadUrl = groupHeadUrl;
	}

	public GroupChatLogViewProtocol getGroupChatLogViewProtocol() {
		return groupChatLogViewProtocol;
	}

	public void setGroupChatLogViewProtocol(
			GroupChatLogViewProtocol groupChatLogViewProtocol) {
		this.groupChatLogViewProtocol = groupChatLogViewProtocol;
	}

	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	
	public String getGroupHeadUrlRelpath() {
		return groupHeadUrlRelpath;
	}

	public void setGroupHeadUrlRelpath(String groupHeadUrlRelpath) {
		this.groupHeadUrlRelpath = groupHeadUrlRelpath;
	}

	public GroupInfoProtocol()
	{
		initialize();
	}
	
	/**
	 * Linear scan of blackList with exact int comparison. With blackList {5, 9}, isBlack(9)
	 * returns true and isBlack(7) returns false, and an empty list always gives false.
	 */
	public boolean isBlack(int userID)
	{
		for(int i = 0; i < blackList.length; i++)
		{
			if(blackList[i] == userID)
				return true;
		}
		return false;
	}

	
	public int getParentGroupType() {
		return parentGroupType;
	}

	public void setParentGroupType(int parentGroupType) {
		this.parentGroupType = parentGroupType;
	}

	/**
	 * fromJson also calls this when given null, so it defines the state that a null input
	 * produces.
	 */
	@Override
	public void initialize() {
		super.initialize();
		id = 0;
		teamCaption = "";
		teamCallBoard = "";
		teamIntro = "";
		teamValidate = 0;
		createUserID = 0;
		groupType = 0;
		parentGroupType = 0;
		groupLevel = 0;
		remark = "";
		tags = "";
		logo = "";
		levelName = "";
		capacity = 0;
		allowAnonymousAccess = false;
		blackList = new int[0];
		groupIsPublic = false;
		groupHeadUrl = "";
		validatePassword = "";
		// A new nested object is built on each reset, so an instance a caller got earlier through
		// the getter is no longer attached afterwards.
		groupChatLogViewProtocol = new GroupChatLogViewProtocol();
		this.number = "";
		this.groupHeadUrlRelpath = "";
	}
	@Override
	public JSONObject toJson() {
		// Starting from the superclass's object puts the keys written here beside the base keys. A
		// key with the same name as a base key would replace the base value.
		JSONObject jobj = super.toJson();
		try
		{
			jobj.put("id", id);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		
		try
		{
			jobj.put("teamcaption", teamCaption);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		
		try
		{
			jobj.put("teamcallboard", teamCallBoard);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		
		try
		{
			jobj.put("teamintro", teamIntro);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		
		try
		{
			jobj.put("teamvalidate", teamValidate);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		
		try
		{
			jobj.put("createuserid", createUserID);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		
		try
		{
			jobj.put("grouptype", groupType);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		
		try
		{
			jobj.put("parentgrouptype", parentGroupType);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		
		try
		{
			jobj.put("grouplevel", groupLevel);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		
		try
		{
			jobj.put("remark", remark);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		
		try
		{
			jobj.put("tags", tags);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		
		try
		{
			jobj.put("logo", logo);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		
		try
		{
			jobj.put("levelname", levelName);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		
		try
		{
			jobj.put("capacity", capacity);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		
		try
		{
			jobj.put("allowanonymousaccess", allowAnonymousAccess);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		
		// The local array shadows the field, hence the explicit this.blackList when reading the
		// IDs.
		JSONArray blackList = new JSONArray();
		for(int i = 0; i < this.blackList.length; i++)
		{
			blackList.put(this.blackList[i]);
		}
		try
		{
			jobj.put("blacklist", blackList);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		
		try
		{
			jobj.put("groupispublic", groupIsPublic);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		
		try
		{
			jobj.put("groupheadurl", groupHeadUrl);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		try
		{
			jobj.put("validatepassword", validatePassword);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		
		try
		{
			// The nested object is written as its own JSON object rather than flattened into this
			// one.
			jobj.put("groupchatlogviewprotocol", groupChatLogViewProtocol.toJson());
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		
		try
		{
			// Only this key is guarded against null. When number is null the key is left out
			// entirely, and fromJson then reads it back as an empty string.
			if(number != null)
			{
				jobj.put("number", number);
			}
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		
		try
		{
			jobj.put("groupheadurlrelpath", groupHeadUrlRelpath);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		
		return jobj;
	}

	@Override
	public void fromJson(JSONObject jobj) {
		// A null object resets everything to the initialize defaults instead of throwing.
		if(jobj == null)
		{
			initialize();
			return;
		}
		// Base fields are read first, and the null check above means super.fromJson only ever
		// receives a real object.
		super.fromJson(jobj);
		// Each getter throws JSONException when its key is absent or of the wrong type, and the
		// catch then sets the same default initialize uses; for example, a missing "capacity"
		// gives 0.
		try
		{
			id = jobj.getInt("id");
		}
		catch (JSONException e)
		{
			id = 0;
			e.printStackTrace();
		}
		try
		{
			teamCaption = jobj.getString("teamcaption");
		}
		catch (JSONException e)
		{
			teamCaption = "";
			e.printStackTrace();
		}
		try
		{
			teamCallBoard = jobj.getString("teamcallboard");
		}
		catch (JSONException e)
		{
			teamCallBoard = "";
			e.printStackTrace();
		}
		try
		{
			teamIntro = jobj.getString("teamintro");
		}
		catch (JSONException e)
		{
			teamIntro = "";
			e.printStackTrace();
		}
		try
		{
			teamValidate = jobj.getInt("teamvalidate");
		}
		catch (JSONException e)
		{
			teamValidate = 0;
			e.printStackTrace();
		}
		try
		{
			createUserID = jobj.getInt("createuserid");
		}
		catch (JSONException e)
		{
			createUserID = 0;
			e.printStackTrace();
		}
		try
		{
			groupType = jobj.getInt("grouptype");
		}
		catch (JSONException e)
		{
			groupType = 0;
			e.printStackTrace();
		}

		try
		{
			parentGroupType = jobj.getInt("parentgrouptype");
		}
		catch (JSONException e)
		{
			parentGroupType = 0;
			e.printStackTrace();
		}
		
		try
		{
			groupLevel = jobj.getInt("grouplevel");
		}
		catch (JSONException e)
		{
			groupLevel = 0;
			e.printStackTrace();
		}
		try
		{
			remark = jobj.getString("remark");
		}
		catch (JSONException e)
		{
			remark = "";
			e.printStackTrace();
		}
		try
		{
			tags = jobj.getString("tags");
		}
		catch (JSONException e)
		{
			tags = "";
			e.printStackTrace();
		}
		
		try
		{
			logo = jobj.getString("logo");
		}
		catch (JSONException e)
		{
			logo = "";
			e.printStackTrace();
		}
		
		try
		{
			levelName = jobj.getString("levelname");
		}
		catch (JSONException e)
		{
			levelName = "";
			e.printStackTrace();
		}
		
		try
		{
			capacity = jobj.getInt("capacity");
		}
		catch (JSONException e)
		{
			capacity = 0;
			e.printStackTrace();
		}
		try
		{
			allowAnonymousAccess = jobj.getBoolean("allowanonymousaccess");
		} 
		catch (JSONException e)
		{
			allowAnonymousAccess = false;
			e.printStackTrace();
		}
		
		// The local array shadows the field. A missing or non-array "blacklist" leaves it null,
		// and the field then becomes an empty array below.
		JSONArray blackList = null;
		try
		{
			blackList = jobj.getJSONArray("blacklist");
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		if(blackList != null)
		{
			// The field is reallocated to the JSON length. An entry that cannot be read as an int
			// keeps Java's default 0 in its slot, so [3, "x", 8] yields {3, 0, 8}.
			this.blackList = new int[blackList.length()];
			for(int i = 0; i < blackList.length(); i++)
			{
				try
				{
					this.blackList[i] = blackList.getInt(i);
				}
				catch (JSONException e)
				{
					e.printStackTrace();
				}
			}
		}
		else
		{
			this.blackList = new int[0];
		}
		
		try
		{
			groupIsPublic = jobj.getBoolean("groupispublic");
		} 
		catch (JSONException e)
		{
			groupIsPublic = false;
			e.printStackTrace();
		}
		
		try
		{
			groupHeadUrl = jobj.getString("groupheadurl");
		} 
		catch (JSONException e)
		{
			groupHeadUrl = "";
			e.printStackTrace();
		}
		// Unlike the fields above, this catch sets no default, so a missing or non-string
		// "validatepassword" keeps the value the field held before this call.
		try
		{
			validatePassword = jobj.getString("validatepassword");
		} 
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		try
		{
			// has() is checked first, so a missing key resets the existing nested object to its
			// defaults. A present key that is not an object throws, and the nested object is then
			// left as it was.
			if(jobj.has("groupchatlogviewprotocol"))
			{
				groupChatLogViewProtocol.fromJson(jobj.getJSONObject("groupchatlogviewprotocol"));
			}
			else
			{
				groupChatLogViewProtocol.initialize();
			}
		} 
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		
		try
		{
			// An absent key gives an empty string, which matches the case where toJson left the
			// key out because number was null.
			if(jobj.has("number"))
			{
				number = jobj.getString("number");
			}
			else
			{
				number = "";
			}
		} 
		catch (JSONException e)
		{
			this.number = "";
			e.printStackTrace();
		}
		
		try
		{
			// Same pattern as number: an absent key and an unreadable value both end as an empty
			// string.
			if(jobj.has("groupheadurlrelpath"))
			{
				this.groupHeadUrlRelpath = jobj.getString("groupheadurlrelpath");
			}
			else
			{
				this.groupHeadUrlRelpath = "";
			}
		}
		catch (JSONException e)
		{
			this.groupHeadUrlRelpath = "";
			e.printStackTrace();
		}
	}

}
