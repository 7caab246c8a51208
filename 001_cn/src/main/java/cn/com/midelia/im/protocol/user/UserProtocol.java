/*
 * Models a user's profile (identity, contact details, display text, avatar file names and several
 * integer and boolean settings) and converts it to and from one flat JSONObject on top of
 * BaseProtocol's own fields. The constructor and initialize give every field a non-null default of
 * 0, false or "". fromJson assigns every field on each path, so reading a message never leaves
 * values from an earlier state. Each JSON key is the lowercase form of the field name. Subclasses
 * reach most fields directly, but addFriendType, userTypeLevel and tel are private and only
 * reachable through their accessors.
 */
package cn.com.midelia.im.protocol.user;

import cn.com.midelia.im.protocol.BaseProtocol;

import org.json.JSONException;
import org.json.JSONObject;

public class UserProtocol extends BaseProtocol{
	protected int userID;
	protected String loginName;
	protected String mobile;
	protected String email;
	protected boolean allowMobileLogin;
	protected int sex;
	protected String displayName;
	protected String watchword;
	protected String headFileName;
	protected String headFileNameRelpath;
	protected boolean anonymous;	
	protected String voipUName;
	protected int beaddGroupType;
	protected boolean multiManChatAddMeCheck;
	protected int identityType;
	protected int grade;
	private int addFriendType;
	private int userTypeLevel;
	private String tel;
	
	
	public int getUserTypeLevel() {
		return userTypeLevel;
	}

	public void setUserTypeLevel(int userTypeLevel) {
		this.userTypeLevel = userTypeLevel;
	}

	public int getUserID() {
		return userID;
	}

	public void setUserID(int userID) {
		this.userID = userID;
	}

	public String getLoginName() {
		return loginName;
	}

	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public boolean isAllowMobileLogin() {
		return allowMobileLogin;
	}

	public void setAllowMobileLogin(boolean allowMobileLogin) {
		this.allowMobileLogin = allowMobileLogin;
	}

	public int getSex() {
		return sex;
	}

	public void setSex(int sex) {
		this.sex = sex;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {		
		this.displayName = displayName;
	}

	public String getWatchword() {
		// Replaces a null watchword with "" on read and keeps that value, so this getter never
		// returns null; a null can only arrive through setWatchword or a subclass writing the
		// protected field.
		if(watchword==null){
			watchword="";
		}
		return watchword;
	}

	public void setWatchword(String watchword) {
		this.watchword = watchword;
	}

	public String getHeadFileName() {
		return headFileName;
	}

	public void setHeadFileName(String headFileName) {
		this.headFileName = headFileName;
	}

	public String getHeadFileNameRelpath() {
		return headFileNameRelpath;
	}

	public void setHeadFileNameRelpath(String headFileNameRelpath) {
		this.headFileNameRelpath = headFileNameRelpath;
	}
	

	public boolean isAnonymous() {
		return anonymous;
	}

	public void setAnonymous(boolean anonymous) {
		this.anonymous = anonymous;
	}

	public String getVoipUName() {
		return voipUName;
	}

	public void setVoipUName(String voipUName) {
		this.voipUName = voipUName;
	}
	
	public int getBeaddGroupType() {
		return beaddGroupType;
	}

	public void setBeaddGroupType(int beaddGroupType) {
		this.beaddGroupType = beaddGroupType;
	}

	public boolean isMultiManChatAddMeCheck() {
		return multiManChatAddMeCheck;
	}

	public void setMultiManChatAddMeCheck(boolean multiManChatAddMeCheck) {
		this.multiManChatAddMeCheck = multiManChatAddMeCheck;
	}

	public int getIdentityType() {
		return identityType;
	}

	public void setIdentityType(int identityType) {
		this.identityType = identityType;
	}

	public int getGrade() {
		return grade;
	}

	public void setGrade(int grade) {
		this.grade = grade;
	}

	public int getAddFriendType() {
		return addFriendType;
	}

	public void setAddFriendType(int addFriendType) {
		this.addFriendType = addFriendType;
	}
	

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	/**
	 * Because initialize is called from this constructor, a subclass override of initialize runs
	 * before that subclass's own field initializers.
	 */
	public UserProtocol() {
		initialize();
	}

	/**
	 * super.initialize runs first so the base fields are reset too; fromJson(null) relies on this
	 * to clear the whole object, not just the user fields.
	 */
	public void initialize(){
		super.initialize();
		userID=0;
		 loginName="";
		 mobile="";
		 allowMobileLogin=false;
		 sex=0;
		 displayName="";
		 watchword="";
		 headFileName="";
		 headFileNameRelpath="";
		 anonymous=false;		
		 voipUName="";
		 beaddGroupType=0;
		 multiManChatAddMeCheck=false;
		 identityType=0;
		 grade=0;
		 addFriendType=0;
		 userTypeLevel = 0;
		 this.email = "";
		this.tel ="";
	}
	/**
	 * Starts from the JSONObject built by BaseProtocol and adds this class's keys to it, so base
	 * and user fields travel in one object.
	 */
	public JSONObject toJson(){
		JSONObject json = super.toJson();
		
		// Each put sits in its own try, so a JSONException on one key is printed and the remaining
		// keys are still written.
		try {
			json.put("userid", userID);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			json.put("loginname", loginName);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			json.put("mobile", mobile);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			json.put("allowmobilelogin", allowMobileLogin);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {			
			json.put("sex", sex);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {		
			// A null or whitespace-only displayName is sent as loginName instead: with displayName
			// "  " and loginName "u100", displayname is written as "u100". A later fromJson then
			// sets displayName to "u100", not "", so a round trip does not restore a blank name.
			if (displayName!=null && !displayName.trim().equals("")) {
				json.put("displayname", displayName);
			} else {
				json.put("displayname", loginName);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {	
			json.put("watchword", watchword);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		try {			
			json.put("headfilename", headFileName);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		try {			
			json.put("headfilenamerelpath", headFileNameRelpath);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		try {			
			json.put("anonymous", anonymous);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		try {			
			json.put("voipuname", voipUName);
		} catch (JSONException e) {
			
			e.printStackTrace();
		}	
		try {			
			json.put("beaddgrouptype", beaddGroupType);
		} catch (JSONException e) {			
			e.printStackTrace();
		}
		try {			
			json.put("multimanchataddmecheck", multiManChatAddMeCheck);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		try {			
			json.put("identitytype", identityType);
		} catch (JSONException e) {			
			e.printStackTrace();
		}	
		try {			
			json.put("grade", grade);
		} catch (JSONException e) {				
			e.printStackTrace();
		}
		try {			
			json.put("addfriendtype", addFriendType);
		} catch (JSONException e) {		
			e.printStackTrace();
		}
		try {			
			json.put("usertypelevel", userTypeLevel);
		} catch (JSONException e) {		
			e.printStackTrace();
		}
		try {			
			json.put("email", email);
		} catch (JSONException e) {		
			e.printStackTrace();
		}
		try {			
			json.put("tel", tel);
		} catch (JSONException e) {		
			e.printStackTrace();
		}
		return json;
	}
	/**
	 * Reads the keys in the same order toJson writes them; null input resets everything through
	 * initialize and skips BaseProtocol's parsing.
	 */
	public void fromJson(JSONObject json){
		if(json==null){
			initialize();
			return;
		}
		super.fromJson(json);	
		// userid and loginname are read without a has() check, so a missing key throws, prints a
		// stack trace and falls back to 0 or ""; every later key is checked first and defaults
		// silently when absent.
		try {
			userID = json.getInt("userid");
		} catch (JSONException e) {
			userID = 0;
			e.printStackTrace();
		}
		try {
			loginName = json.getString("loginname");
		} catch (JSONException e) {
			loginName = "";
			e.printStackTrace();
		}	
		try {
			if(json.has("mobile")){
			  mobile =json.getString("mobile");
			}else{
				mobile = "";
			}
		} catch (JSONException e) {
			mobile = "";
			e.printStackTrace();
		}
		try {
			if(json.has("allowmobilelogin")){
				allowMobileLogin = json.getBoolean("allowmobilelogin");
			}else{
				allowMobileLogin = false;
			}
		} catch (JSONException e) {
			allowMobileLogin = false;
			e.printStackTrace();
		}
		
		// The catch still matters when the key exists: getInt throws on a value it cannot turn
		// into a number, for example sex sent as a non-numeric string, and the field then falls
		// back to 0.
		try {
			if(json.has("sex")){
				sex =json.getInt("sex");
			}else{
				sex = 0;
			}
		} catch (JSONException e) {
			sex= 0;
			e.printStackTrace();
		}
		try {
			// An absent displayname becomes "", although toJson on this class never leaves the key
			// out because it substitutes loginName.
			if(json.has("displayname")){
				displayName =json.getString("displayname");
			}else{
				displayName = "";
			}
		} catch (JSONException e) {
			displayName = "";
			e.printStackTrace();
		}		
		try {
			if(json.has("watchword")){
				watchword = json.getString("watchword");
			}else{
				watchword = "";
			}
		} catch (JSONException e) {
			watchword = "";
			e.printStackTrace();
		}		
		try {			
			if(json.has("headfilename")){
				headFileName =json.getString("headfilename");
			}else{
				headFileName = "";
			}			
		} catch (JSONException e) {
			headFileName = "";
			e.printStackTrace();
		}		
		
		try {			
			if(json.has("headfilenamerelpath")){
				headFileNameRelpath =json.getString("headfilenamerelpath");
			}else{
				headFileNameRelpath="";
			}
			
		} catch (JSONException e) {
			headFileNameRelpath="";
			e.printStackTrace();
		}
		
		try {			
			if(json.has("anonymous")){
				anonymous =json.getBoolean("anonymous");
			}else{
				anonymous = false;
			}			
		} catch (JSONException e) {
			anonymous = false;
			e.printStackTrace();
		}
		
		try {			
			if(json.has("voipuname")){
				voipUName =json.getString("voipuname");
			}else{
				voipUName ="";
			}			
		} catch (JSONException e) {
			voipUName ="";
			e.printStackTrace();
		}
		
		try {			
			if(json.has("beaddgrouptype")){
				beaddGroupType =json.getInt("beaddgrouptype");
			}else{
				beaddGroupType =0;
			}			
		} catch (JSONException e) {
			beaddGroupType =0;
			e.printStackTrace();
		}
		
		try {			
			if(json.has("multimanchataddmecheck")){
				multiManChatAddMeCheck =json.getBoolean("multimanchataddmecheck");
			}else{
				multiManChatAddMeCheck =false;
			}			
		} catch (JSONException e) {
			multiManChatAddMeCheck =false;
			e.printStackTrace();
		}
		
		try {			
			if(json.has("identitytype")){
				identityType =json.getInt("identitytype");
			}else{
				identityType =0;
			}			
		} catch (JSONException e) {
			identityType =0;
			e.printStackTrace();
		}
		
		try {			
			if(json.has("grade")){
				grade =json.getInt("grade");
			}else
			{
				grade=0;
			}
			
		} catch (JSONException e) {
			grade=0;
			e.printStackTrace();
		}
		try {			
			if(json.has("addfriendtype")){
				addFriendType =json.getInt("addfriendtype");
			}else
			{
				addFriendType=0;
			}
			
		} catch (JSONException e) {
			addFriendType=0;
			e.printStackTrace();
		}
		// Here the has() check sits outside the try, unlike the other keys; the outcome is the
		// same, with an absent or unreadable usertypelevel giving 0.
		if(json.has("usertypelevel")){
			try {				
				this.userTypeLevel = json.getInt("usertypelevel");
				
			} catch (JSONException e) {
				userTypeLevel = 0;
				e.printStackTrace();
			}			
		}else{
			userTypeLevel = 0;
		}
		
		// email and tel follow the same check-then-read pattern and default to "", so after any
		// fromJson both hold a string that toJson writes back.
		try {
			if(json.has("email")){
				this.email = json.getString("email");
			}else{
				email = "";
			}
		} catch (JSONException e) {
			e.printStackTrace();
			email = "";
		}
		
		try {
			if(json.has("tel")){
				this.tel = json.getString("tel");
			}else{
				tel = "";
			}
		} catch (JSONException e) {
			tel = "";
			e.printStackTrace();
		}
		
	}
	
}
