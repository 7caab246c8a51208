/*
 * Holds one user's profile, privacy switches and login options on top of the inherited User
 * fields, with defaults set in the field initializers. The richer constructors store the login
 * name and password through the User setters and then derive the two pinyin forms of the display
 * name with PinYin, so the display name must be assigned before those calls. getDisplayAccount and
 * the constructor that takes a login number both rely on allowNameLogin to decide which account
 * string is shown. clear() returns a loaded object to a new-user state built from loginNumber, and
 * getIdentityID produces a value on demand when none is stored.
 */
package cn.com.midelia.wyt.model.po.std;

import cn.com.midelia.util.MD5Encrypt;
import cn.com.midelia.util.PinYin;
import cn.com.midelia.wyt.model.po.base.User;

import java.sql.Date;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.apache.commons.lang.StringUtils;

/**
 * 用户基类
 */
public class WytUserBase extends User{
	private static final long serialVersionUID = 2678602204124430570L;
	//昵称
    private String displayName = "";
	//名字的中文拼音字母
    private String displayNamePinYin = "";
	
	//名字的中文拼音首字母
    private String displayNamePinYinSimple = "";
	
	private String englishName = "";
	
	//性别
    private Integer sex = 1;
	
    /**
     * setWatchword and the null-checking constructor replace null with "", but the ten-argument
     * constructor stores whatever it is given.
     */
    private String watchword = "";

    /**
     * Kept non-null by setHeadFileName and the null-checking constructor; clear() resets it to "".
     */
    private String headFileName = "";
	
    // 本系统中的登录账号
    private String loginNumber = "";

    /**
     * Defaults to the moment the object is built; both long constructors overwrite it with their
     * argument, which may be null.
     */
    private Timestamp registeredTime = new Timestamp(System.currentTimeMillis());

    private String private_;

    private Integer position;

    private Integer branchId;
    
    /**
     * 状态 0  不启用
     * 1 启用 
     */
    private Integer state = 1;
    
    /**
	 * 短信对象
	 */
   private String smsExp;
    
    /**
     * 会议类型
     */
    private Integer meetingType;

    /**
     * 是否允许被搜索
     */
	private boolean allowSearch = true;
	
    /**
     * 是否允许被联系
     */
	private boolean allowContact = true;
	
	private boolean allowChangeDisplayName = true;
	
	/**
	 * Returned by getIdentityID only when it is not blank; otherwise the getter builds a fresh
	 * value and does not store it here.
	 */
	private String identityID;
	
	/**
	 * 身份证号类型
	 */
	private Integer identityType = 0;
	
	/**
	 * 生日显示
	 */
	private Integer birthDayView = 0;
	
	/**
	 * 年龄显示
	 */
	private Integer ageView = 0;

	/**
	 * 星座显示
	 */
	private Integer constellationView = 0;
	

	/**
	 * 血型显示
	 */
	private Integer bloodTypeView = 0;
	

	/**
	 * 阴历生日
	 */
	private Date lunarBirth;
	
	/**
	 * 阳历生日
	 */
	private Date gregorianBirth;
	
	/**
	 * 年龄
	 */
	private Integer age = 18;
	/**
	 * 	老家 省/地区
	 */
	private String homeProvince;
	private String homeDistrict;
	/**
	 * 老家 市
	 */
	private String homeCity;
	/**
	 * 老家 国家
	 */
	private String homeCountry;
	
	/**
	 * 当前居住地 省/地区
	 */
	private String currentAddressProvince;
	
	private String currentAddressDistrict;
	/**
	 * 当前居住地 市
	 */
	private String currentAddressCity;
	/**
	 * 当前居住地 国家
	 */
	private String currentAddressCountry;

	/**
	 * 血型
	 */
	private String bloodType;
	/**
	 * 星座
	 */
	private String constellation;
	

	/**
	 * 多人聊天时，添加好友的时候是否验证
	 */
	private Boolean multiManChatAddMeCheck = true;
	
	/**
	 * 加好友的问题
	 */
	private String addFriendQuestion;

	/**
	 * 加好友的时候出现的问题的答案
	 */
	private String addFriendQuestionAnswer;
	
	/**
	 * 自动升级
	 */
	private boolean autoUpdate = true;


	/**
	 *  只用帐号能被搜到
	 */
	private Boolean onlyAccountFindMe = false;
	
	
	/**
	 * 信息可见
	 */
	private Boolean showMyLocation = true;

	private Boolean showMyCamera = true;
	
	private boolean anonymous = false;
	
	/**
	 * 加好友的类型
	 */
	private Integer addFriendType = 1;
	/**
	 * 被加群的类型
	 */
	private Integer beaddGroupType = 0;
	private String mobile;
	private String email;
	/**
	 * In the code shown, these two flags are only stored, read back and reset to false by clear().
	 */
	private boolean allowEmailLogin = false;
	private boolean allowMobileLogin = false;
	/**
	 * 该用户允许使用所注用户名登录
	 */
	private boolean allowNameLogin = false; 
	/**
	 * Shows loginNumber unless name login is allowed and the inherited login name is non-blank.
	 * Example: allowNameLogin true with loginName "abc" gives "abc"; allowNameLogin true with
	 * loginName "  " gives loginNumber; allowNameLogin false gives loginNumber whatever loginName
	 * holds.
	 */
	@Override
	public String getDisplayAccount(){
		if(!allowNameLogin){
			return getLoginNumber();
		}
		if(StringUtils.isBlank(super.getLoginName() )){
			return getLoginNumber();
		}
		return getLoginName();
	}
	public boolean isAllowSearch() {
		return allowSearch;
	}
	public void setAllowSearch(boolean allowSearch) {
		this.allowSearch = allowSearch;
	}
	public boolean isAllowContact() {
		return allowContact;
	}
	public void setAllowContact(boolean allowContact) {
		this.allowContact = allowContact;
	}
	public boolean isAutoUpdate() {
		return autoUpdate;
	}
	public void setAutoUpdate(boolean autoUpdate) {
		this.autoUpdate = autoUpdate;
	}
	
	public Boolean getMultiManChatAddMeCheck() {
		return multiManChatAddMeCheck;
	}
	public void setMultiManChatAddMeCheck(Boolean multiManChatAddMeCheck) {
		this.multiManChatAddMeCheck = multiManChatAddMeCheck;
	}
	public String getAddFriendQuestion() {
		return addFriendQuestion;
	}
	public void setAddFriendQuestion(String addFriendQuestion) {
		this.addFriendQuestion = addFriendQuestion;
	}
	public String getAddFriendQuestionAnswer() {
		return addFriendQuestionAnswer;
	}
	public void setAddFriendQuestionAnswer(String addFriendQuestionAnswer) {
		this.addFriendQuestionAnswer = addFriendQuestionAnswer;
	}
	public Boolean getOnlyAccountFindMe() {
		return onlyAccountFindMe;
	}
	public void setOnlyAccountFindMe(Boolean onlyAccountFindMe) {
		this.onlyAccountFindMe = onlyAccountFindMe;
	}
	
	public Boolean getShowMyLocation() {
		return showMyLocation;
	}
	/**
	 * Takes a primitive boolean, so this setter can never make the Boolean field null.
	 */
	public void setShowMyLocation(boolean showMyLocation) {
		this.showMyLocation = showMyLocation;
	}
	public Boolean getShowMyCamera() {
		return showMyCamera;
	}
	public void setShowMyCamera(boolean showMyCamera) {
		this.showMyCamera = showMyCamera;
	}
	public String getBloodType() {
		return bloodType;
	}
	public void setBloodType(String bloodType) {
		this.bloodType = bloodType;
	}
	public String getConstellation() {
		return constellation;
	}
	public void setConstellation(String constellation) {
		this.constellation = constellation;
	}
	public String getCurrentAddressProvince() {
		return currentAddressProvince;
	}
	public void setCurrentAddressProvince(String currentAddressProvince) {
		this.currentAddressProvince = currentAddressProvince;
	}
	public String getCurrentAddressCity() {
		return currentAddressCity;
	}
	public void setCurrentAddressCity(String currentAddressCity) {
		this.currentAddressCity = currentAddressCity;
	}
	public String getHomeProvince() {
		return homeProvince;
	}
	public void setHomeProvince(String homeProvince) {
		this.homeProvince = homeProvince;
	}
	public String getHomeCity() {
		return homeCity;
	}
	public void setHomeCity(String homeCity) {
		this.homeCity = homeCity;
	}
	public String getHomeCountry() {
		return homeCountry;
	}
	public void setHomeCountry(String homeCountry) {
		this.homeCountry = homeCountry;
	}
	public Integer getMeetingType() {
		return meetingType;
	}
	public void setMeetingType(Integer meetingType) {
		this.meetingType = meetingType;
	}
	/**
	 * Only the id is set; every other field keeps its initializer default, including empty pinyin
	 * strings.
	 */
	public WytUserBase(Integer id) {
		this.setId(id);
	}
	/**
	 * Delegates to User and does not compute pinyin, so displayName and both pinyin fields stay
	 * "".
	 */
	public WytUserBase(Integer id, String loginName, String password) {
		super(id, loginName, password);
	}

	public WytUserBase() {
		
	}
	/**
	 * The login name doubles as the display name, and both pinyin forms are derived from it;
	 * loginNumber stays "".
	 */
	public WytUserBase(String loginName, String password) {
		this.displayName = loginName;
		this.setLoginName(loginName);
		this.setPassword(password);
		this.setDisplayNamePinYin(PinYin.getPinYin(this.getDisplayName()));
		this.setDisplayNamePinYinSimple(PinYin.getPinYinHeadChar(this.getDisplayName()));
	}
	public WytUserBase(String loginName) {
		this.setLoginName(loginName);
	}

	/**
	 * Null displayName, watchword and headFileName are turned into "" before the pinyin lines run,
	 * so PinYin always receives a non-null display name here.
	 */
	public WytUserBase(String loginName, String password, Integer sex, 
			String displayName, String watchword,
			String headFileName, Timestamp registeredTime, 
			String private_, Integer addFriendType) {
		this.setLoginName(loginName);
		this.setPassword(password);
		this.sex = sex;
		if(displayName==null)this.displayName = "";
		else this.displayName = displayName;
		if(watchword==null)this.watchword = "";
		else this.watchword = watchword;
		if(headFileName==null)this.headFileName = "";
		else this.headFileName = headFileName;
		this.registeredTime = registeredTime;
		this.private_ = private_;
		this.addFriendType = addFriendType;
		this.setDisplayNamePinYin(PinYin.getPinYin(this.getDisplayName()));
		this.setDisplayNamePinYinSimple(PinYin.getPinYinHeadChar(this.getDisplayName()));
	}

	/**
	 * Unlike the constructor above and the setters, displayName, watchword and headFileName are
	 * stored exactly as passed, so null can end up in them.
	 */
	public WytUserBase(Integer id, String loginName, String password, 
			Integer sex, String displayName, String watchword,
			String headFileName, Timestamp registeredTime, 
			String private_, Integer addFriendType) {
		this.setId(id);
		this.setLoginName(loginName);
		this.setPassword(password);
		this.sex = sex;
		this.displayName = displayName;
		this.watchword = watchword;
		this.headFileName = headFileName;
		this.registeredTime = registeredTime;
		this.private_ = private_;
		this.addFriendType = addFriendType;
		this.setDisplayNamePinYin(PinYin.getPinYin(this.getDisplayName()));
		this.setDisplayNamePinYinSimple(PinYin.getPinYinHeadChar(this.getDisplayName()));
	}
	
	/**
	 * Builds a user keyed on loginNumber; a separate login name is optional and, when given, turns
	 * on name login so getDisplayAccount shows it.
	 */
	public WytUserBase(String loginNumber, String loginName, String password, String displayName, Integer sex){
		this.loginNumber = loginNumber;
		// Example: loginName "" with loginNumber "1001" stores "1001" as the login name and leaves
		// allowNameLogin false; loginName "abc" stores "abc" and sets allowNameLogin true.
		if(StringUtils.isBlank(loginName)){
			this.setLoginName(loginNumber);
		}else{
			this.setLoginName(loginName);
			this.allowNameLogin = true;
		}
		this.setPassword(password);
		this.displayName = displayName;
		this.setSex(sex);
		this.setDisplayNamePinYin(PinYin.getPinYin(this.getDisplayName()));
		this.setDisplayNamePinYinSimple(PinYin.getPinYinHeadChar(this.getDisplayName()));
	}
	
	public Integer getSex() {
		return sex;
	}
	public void setSex(Integer sex) {
		this.sex = sex;
	}
	public String getDisplayName() {
		return displayName;
	}
	/**
	 * Does not recompute displayNamePinYin or displayNamePinYinSimple; callers changing the name
	 * must set those separately to keep them in step.
	 */
	public void setDisplayName(String displayName) {
		if(displayName==null)this.displayName = "";
		else this.displayName = displayName;
	}
	public String getWatchword() {
		return watchword;
	}
	public void setWatchword(String watchword) {
		if(watchword==null)this.watchword = "";
		else this.watchword = watchword;
	}
	public String getHeadFileName() {
		return headFileName;
	}
	public void setHeadFileName(String headFileName) {
		if(headFileName==null)this.headFileName = "";
		else this.headFileName = headFileName;
	}
	public Timestamp getRegisteredTime() {
		return registeredTime;
	}
	public void setRegisteredTime(Timestamp registeredTime) {
		this.registeredTime = registeredTime;
	}
	public String getPrivate_() {
		return private_;
	}
	public void setPrivate_(String private_) {
		this.private_ = private_;
	}
	/**
	 * Starts as an empty list; the getter hands out the live list, and the setter replaces the
	 * reference, so it can be set to null.
	 */
	private List<WytCorpUserRole> wytCorpUserRoles = new ArrayList<WytCorpUserRole>();

	public List<WytCorpUserRole> getWytCorpUserRoles() {
		return wytCorpUserRoles;
	}
	public void setWytCorpUserRoles(List<WytCorpUserRole> wytCorpUserRoles) {
		this.wytCorpUserRoles = wytCorpUserRoles;
	}
	public Integer getPosition() {
		return position;
	}
	public void setPosition(Integer position) {
		this.position = position;
	}
	public Integer getBranchId() {
		return branchId;
	}
	public void setBranchId(Integer branchId) {
		this.branchId = branchId;
	}

	public Integer getAddFriendType() {
		return addFriendType;
	}
	public void setAddFriendType(Integer addFriendType) {
		this.addFriendType = addFriendType;
	}
	private WytUserCard userDetails;


	public WytUserCard getUserDetails() {
		return userDetails;
	}
	public void setUserDetails(WytUserCard userDetails) {
		this.userDetails = userDetails;
	}
	/**
	 * Stored independently of corpUserInfo; neither setter changes the other field.
	 */
	private boolean isCorpUser = false;
	private WytCorpUser corpUserInfo;//企业员工

	public boolean isCorpUser() {
		return isCorpUser;
	}
	public void setCorpUser(boolean corpUser) {
		isCorpUser = corpUser;
	}
	public String getMobile() {
		return mobile;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	public WytCorpUser getCorpUserInfo() {
		return corpUserInfo;
	}
	public void setCorpUserInfo(WytCorpUser corpUserInfo) {
		this.corpUserInfo = corpUserInfo;
	}
	public Integer getState() {
		return state;
	}
	public void setState(Integer state) {
		this.state = state;
	}
	public boolean isAnonymous() {
		return anonymous;
	}
	public void setAnonymous(boolean anonymous) {
		this.anonymous = anonymous;
	}
	public Date getLunarBirth() {
		return lunarBirth;
	}
	public void setLunarBirth(Date lunarBirth) {
		this.lunarBirth = lunarBirth;
	}
	public Date getGregorianBirth() {
		return gregorianBirth;
	}
	public void setGregorianBirth(Date gregorianBirth) {
		this.gregorianBirth = gregorianBirth;
	}
	public Integer getAge() {
		return age;
	}
	public void setAge(Integer age) {
		this.age = age;
	}
	public String getHomeDistrict() {
		return homeDistrict;
	}
	public void setHomeDistrict(String homeDistrict) {
		this.homeDistrict = homeDistrict;
	}
	public String getCurrentAddressDistrict() {
		return currentAddressDistrict;
	}
	public void setCurrentAddressDistrict(String currentAddressDistrict) {
		this.currentAddressDistrict = currentAddressDistrict;
	}
	public String getCurrentAddressCountry() {
		return currentAddressCountry;
	}
	public void setCurrentAddressCountry(String currentAddressCountry) {
		this.currentAddressCountry = currentAddressCountry;
	}
	public String getEmail() {
		return email;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public Integer getBirthDayView() {
		return birthDayView;
	}
	public void setBirthDayView(Integer birthDayView) {
		this.birthDayView = birthDayView;
	}
	public Integer getAgeView() {
		return ageView;
	}
	public void setAgeView(Integer ageView) {
		this.ageView = ageView;
	}
	public Integer getConstellationView() {
		return constellationView;
	}
	public void setConstellationView(Integer constellationView) {
		this.constellationView = constellationView;
	}
	public Integer getBloodTypeView() {
		return bloodTypeView;
	}
	public void setBloodTypeView(Integer bloodTypeView) {
		this.bloodTypeView = bloodTypeView;
	}
	public Integer getIdentityType() {
		return identityType;
	}
	public void setIdentityType(Integer identityType) {
		this.identityType = identityType;
	}
	public Integer getBeaddGroupType() {
		return beaddGroupType;
	}
	public void setBeaddGroupType(Integer beaddGroupType) {
		this.beaddGroupType = beaddGroupType;
	}
	/**
	 * 初始化新的用户 
	 */
	public void clear() {
		// Resets profile, privacy and login fields to new-user values, but leaves others such as
		// allowSearch, allowContact, state, identityID, englishName, anonymous and the add-friend
		// question and answer as they are.
		this.addFriendType = 1;
		this.beaddGroupType = 0;
		// The view flags and identityType are reset to 1, not to the 0 used by their field
		// initializers.
		this.ageView = 1;
		this.age = 18;
		this.birthDayView = 1;
		this.bloodType = "";
		this.bloodTypeView = 1;
		this.constellationView = 1;
		this.constellation = "";
		this.currentAddressCity = "";
		this.currentAddressDistrict = "";
		this.currentAddressCountry = "";
		this.currentAddressProvince = "";
		// 年份从1900起算，月份从0起算
		this.gregorianBirth = new Date(88, 0, 1);
		this.headFileName = "";
		this.homeCity = "";
		this.homeCountry = "";
		this.homeDistrict = "";
		this.homeProvince = "";
		this.identityType = 1;
		// Same 88/0/1 arguments as the Gregorian date, which gives 1 January 1988.
		this.lunarBirth = new Date(88, 0, 1);
		this.email = "";
		this.mobile = "";
		this.sex = 1;
		this.showMyCamera = true;
		this.showMyLocation = true;
		this.onlyAccountFindMe = false;
		this.multiManChatAddMeCheck = true;
		// The password is reset to a random value; whether it is hashed depends on
		// User.setPassword.
		this.setPassword(UUID.randomUUID().toString());
		// loginNumber must already be set, since the login name and display name are copied from
		// it next; with the default "" both become "".
		this.watchword = "";
		this.setLoginName(this.loginNumber);
		this.displayName = this.loginNumber;
		this.allowNameLogin = false;
		this.allowMobileLogin = false;
		this.allowEmailLogin = false;
		// Both pinyin fields are emptied rather than derived from the new display name.
		this.setDisplayNamePinYin("");
		this.setDisplayNamePinYinSimple("");
	}
	private String voipUName;

	private String voipUPass;
	public String getVoipUName() {
		return voipUName;
	}
	public void setVoipUName(String voipUName) {
		this.voipUName = voipUName;
	}
	public String getVoipUPass() {
		return voipUPass;
	}
	public void setVoipUPass(String voipUPass) {
		this.voipUPass = voipUPass;
	}
	public boolean isAllowEmailLogin() {
		return allowEmailLogin;
	}
	public void setAllowEmailLogin(boolean allowEmailLogin) {
		this.allowEmailLogin = allowEmailLogin;
	}
	public boolean isAllowMobileLogin() {
		return allowMobileLogin;
	}
	public void setAllowMobileLogin(boolean allowMobileLogin) {
		this.allowMobileLogin = allowMobileLogin;
	}
	public String getLoginNumber() {
		return loginNumber;
	}
	public void setLoginNumber(String loginNumber) {
		this.loginNumber = loginNumber;
	}
	public String getIdentityID() {
		// While identityID is blank, each call returns a newly built value, so two calls give
		// different results unless setIdentityID stores one.
		if(StringUtils.isBlank(identityID)){
			// Takes the first 28 characters of the encoded login name, password and current
			// millisecond, then appends a random UUID string.
			return MD5Encrypt.encode(getLoginName() + getPassword() + System.currentTimeMillis()).substring(0, 28)+UUID.randomUUID().toString();
		}
		return identityID;
	}
	public void setIdentityID(String identityID) {
		this.identityID = identityID;
	}
	public boolean isAllowChangeDisplayName() {
		return allowChangeDisplayName;
	}
	public void setAllowChangeDisplayName(boolean allowChangeDisplayName) {
		this.allowChangeDisplayName = allowChangeDisplayName;
	}
	public boolean isAllowNameLogin() {
		return allowNameLogin;
	}
	public void setAllowNameLogin(boolean allowNameLogin) {
		this.allowNameLogin = allowNameLogin;
	}
	public String getSmsExp() {
		return smsExp;
	}
	public void setSmsExp(String smsExp) {
		this.smsExp = smsExp;
	}
	public String getEnglishName() {
		return englishName;
	}
	public void setEnglishName(String englishName) {
		this.englishName = englishName;
	}
	public String getDisplayNamePinYin() {
		return displayNamePinYin;
	}
	/**
	 * Values longer than 40 characters are cut to their first 38. Example: a 45-character string
	 * keeps 38 characters, while one of exactly 40 is kept whole. Null is stored unchanged.
	 */
	public void setDisplayNamePinYin(String displayNamePinYin) {
		this.displayNamePinYin = displayNamePinYin;
		if(null != this.displayNamePinYin && this.displayNamePinYin.length()>40){
			this.displayNamePinYin = this.displayNamePinYin.substring(0, 38);
		}
	}
	public String getDisplayNamePinYinSimple() {
		return displayNamePinYinSimple;
	}
	public void setDisplayNamePinYinSimple(String displayNamePinYinSimple) {
		this.displayNamePinYinSimple = displayNamePinYinSimple;
	}
}
