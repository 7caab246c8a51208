/*
 * Holds a user's extended profile on top of what UserProtocol carries and converts it to and from
 * org.json objects: experience, birth dates, home and current address, visibility settings, the
 * add-friend question, VoIP settings, an authority list and a login number. The constructor calls
 * initialize, which resets the superclass state first and then gives each field here a default.
 * toJson starts from the superclass JSON and adds one lowercase key per field. fromJson reads the
 * same keys back after super.fromJson. Each key is written and read inside its own try block, so a
 * bad value affects only its own field and the rest are still processed.
 */
package cn.com.midelia.im.protocol.user;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Profile record whose JSON key names, such as "levelupexp" and "currentaddresscounty", must match
 * between toJson and fromJson for a round trip to restore each field.
 */
public class UserBaseProtocol extends UserProtocol {

	/**
	 * initialize does not touch this field, so a fresh object starts at the int default 0;
	 * fromJson sets it from "onlinetime" and falls back to 0 when that key is absent or
	 * unreadable.
	 */
	private int onlineTime;
	/**
	 * Kept as a double, so it is written with JSONObject.put(String, double) and read back with
	 * getDouble; an integer such as 120 comes back as 120.0.
	 */
	private double exp;// 经验值
	private int levelUPExp;// 升级经验值
	private String identity;// 身份
	private String bloodType;// 血型
	private String constellation;// 星座
	private int lunarBirthYear; // 农历出生年
	private int lunarBirthMonth;// 农历出生月
	private int lunarBirthDay;// 农历出生日
	private int gregorianBirthYear;// 公历出生年
	private int gregorianBirthMonth;// 公历出生月
	private int gregorianBirthDay;// 公历出生日
	private int age;
	private String homeProvince;// 家乡省
	private String homeCity;// 家乡市
	private String homeCounty;// 家乡县
	private String currentAddressProvince;// 住址省
	private String currentAddressCity;// 住址市
	private String currentAddressCounty;// 住址县
	/**
	 * The four view fields hold plain ints that are stored and sent as given; nothing here checks
	 * their range or gives meaning to particular values.
	 */
	private int birthDayView;// 出生日期权限
	private int ageView;// 年龄权限
	private int constellationView;// 星座权限
	private int bloodTypeView;// 血型权限
	private String addFriendQuestion; // 添加好友的问题
	private String addFriendQuestionAnswer; // 回答添加好友的问题的答案
	private boolean onlyAccountFindMe; // 只允许用email或者手机总账户找我
	private boolean showMyLocation; // 显示我的经纬度
	private boolean showMyCamera;
	private boolean businessUser = false;// 是否为商家用户
	/**
	 * Starts true from both the field initializer and initialize, but fromJson sets it to false
	 * when "isautoupdate" is absent or unreadable.
	 */
	private boolean isautoupdate = true;
	private String voipServer;// voipServer
	private String voipPort;// voipPort
	private String voipUPass;// voipPwd
	/**
	 * Defaults to true; fromJson changes it only when "modifydatapermission" is present and
	 * readable, so an absent key keeps whatever value the object already held.
	 */
	private boolean modifyDataPermission = true;
	/**
	 * initialize and fromJson always leave this non-null (an empty array when there is nothing);
	 * only setAuths(null) can make it null.
	 */
	private UserAuthorityProtocol[] auths;
	private String loginNumber;//用户登录号码
	/**
	 * fromJson assigns this only when "ismainaccount" is present, so an absent key keeps the
	 * previous value rather than resetting it.
	 */
	private boolean isMainAccount; // 是否是主账号
	
	public boolean isMainAccount() {
		return isMainAccount;
	}

	public void setMainAccount(boolean isMainAccount) {
		this.isMainAccount = isMainAccount;
	}

	/**
	 * Never returns null, which lets callers loop without a check; when the array is set, the
	 * stored array itself is returned, so changes a caller makes to its elements are visible in
	 * this object.
	 */
	public UserAuthorityProtocol[] getAuths() {
		if(auths == null) {
			return new UserAuthorityProtocol[0];
		}
		return auths;
	}

	/**
	 * Stores the caller's array reference as given, null included; getAuths and toJson both handle
	 * the null case.
	 */
	public void setAuths(UserAuthorityProtocol[] auths) {
		if( this.auths != null ) {
			this.auths = null;
		}
		this.auths = auths;
	}

	public String getVoipUPass() {
		return voipUPass;
	}

	public void setVoipUPass(String voipUPass) {
		this.voipUPass = voipUPass;
	}

	public String getVoipServer() {
		return voipServer;
	}

	public void setVoipServer(String voipServer) {
		this.voipServer = voipServer;
	}

	public String getVoipPort() {
		return voipPort;
	}

	public void setVoipPort(String voipPort) {
		this.voipPort = voipPort;
	}

	public boolean isIsautoupdate() {
		return isautoupdate;
	}

	public void setIsautoupdate(boolean isautoupdate) {
		this.isautoupdate = isautoupdate;
	}

	public boolean isBusinessUser() {
		return businessUser;
	}

	public void setBusinessUser(boolean businessUser) {
		this.businessUser = businessUser;
	}
	
	/**
	 * grade is not declared in this class, so it comes from the superclass; this pair of methods
	 * just reads and writes that inherited field.
	 */
	public int getGrade() {
		return grade;
	}

	public void setGrade(int grade) {
		this.grade = grade;
	}

	public double getExp() {
		return exp;
	}

	public void setExp(double exp) {
		this.exp = exp;
	}

	public int getLevelUPExp() {
		return levelUPExp;
	}

	public void setLevelUPExp(int levelUPExp) {
		this.levelUPExp = levelUPExp;
	}

	public String getIdentity() {
		return identity;
	}

	public void setIdentity(String identity) {
		this.identity = identity;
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

	public int getLunarBirthDay() {
		return lunarBirthDay;
	}

	public void setLunarBirthDay(int lunarBirthDay) {
		this.lunarBirthDay = lunarBirthDay;
	}

	public int getGregorianBirthYear() {
		return gregorianBirthYear;
	}

	public void setGregorianBirthYear(int gregorianBirthYear) {
		this.gregorianBirthYear = gregorianBirthYear;
	}

	public int getGregorianBirthMonth() {
		return gregorianBirthMonth;
	}

	public void setGregorianBirthMonth(int gregorianBirthMonth) {
		this.gregorianBirthMonth = gregorianBirthMonth;
	}

	public int getGregorianBirthDay() {
		return gregorianBirthDay;
	}

	public void setGregorianBirthDay(int gregorianBirthDay) {
		this.gregorianBirthDay = gregorianBirthDay;
	}

	public int getAge() {
		return age;
	}

	public void setAge(int age) {
		this.age = age;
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

	public String getHomeCounty() {
		return homeCounty;
	}

	public void setHomeCounty(String homeCounty) {
		this.homeCounty = homeCounty;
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

	public String getCurrentAddressCounty() {
		return currentAddressCounty;
	}

	public void setCurrentAddressCounty(String currentAddressCounty) {
		this.currentAddressCounty = currentAddressCounty;
	}

	public int getBirthDayView() {
		return birthDayView;
	}

	public void setBirthDayView(int birthDayView) {
		this.birthDayView = birthDayView;
	}

	public int getAgeView() {
		return ageView;
	}

	public void setAgeView(int ageView) {
		this.ageView = ageView;
	}

	public int getConstellationView() {
		return constellationView;
	}

	public void setConstellationView(int constellationView) {
		this.constellationView = constellationView;
	}

	public int getBloodTypeView() {
		return bloodTypeView;
	}

	public void setBloodTypeView(int bloodTypeView) {
		this.bloodTypeView = bloodTypeView;
	}

	/**
	 * Like grade, multiManChatAddMeCheck is inherited from the superclass. Neither toJson nor
	 * fromJson here reads or writes it, so its JSON handling, if any, is in the superclass.
	 */
	public boolean isMultiManChatAddMeCheck() {
		return multiManChatAddMeCheck;
	}

	public void setMultiManChatAddMeCheck(boolean multiManChatAddMeCheck) {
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

	public boolean isOnlyAccountFindMe() {
		return onlyAccountFindMe;
	}

	public void setOnlyAccountFindMe(boolean onlyAccountFindMe) {
		this.onlyAccountFindMe = onlyAccountFindMe;
	}

	public boolean isShowMyLocation() {
		return showMyLocation;
	}

	public void setShowMyLocation(boolean showMyLocation) {
		this.showMyLocation = showMyLocation;
	}

	public boolean isShowMyCamera() {
		return showMyCamera;
	}

	public void setShowMyCamera(boolean showMyCamera) {
		this.showMyCamera = showMyCamera;
	}

	public int getLunarBirthYear() {
		return lunarBirthYear;
	}

	public void setLunarBirthYear(int lunarBirthYear) {
		this.lunarBirthYear = lunarBirthYear;
	}

	public int getLunarBirthMonth() {
		return lunarBirthMonth;
	}

	public void setLunarBirthMonth(int lunarBirthMonth) {
		this.lunarBirthMonth = lunarBirthMonth;
	}
	
	/**
	 * Calls initialize right after the superclass constructor, so every String field here starts
	 * as "" and auths starts as an empty array, not null.
	 */
	public UserBaseProtocol() {
		super();
		initialize();
	}

	public boolean isModifyDataPermission() {
		return modifyDataPermission;
	}

	public void setModifyDataPermission(boolean modifyDataPermission) {
		this.modifyDataPermission = modifyDataPermission;
	}

	public String getLoginNumber() {
		return loginNumber;
	}

	public void setLoginNumber(String loginNumber) {
		this.loginNumber = loginNumber;
	}

	/**
	 * Runs super.initialize() first so that superclass state is reset before this class's defaults
	 * are applied; fromJson(null) calls this method to clear the whole object. Strings become "",
	 * numbers 0, flags false, apart from isautoupdate and modifyDataPermission, which become true.
	 */
	public void initialize() {
		super.initialize();
		exp = 0;// 经验值
		levelUPExp = 0; // 升级经验值
		identity = "";// 身份
		bloodType = "";// 血型
		constellation = "";// 星座
		lunarBirthYear = 0;
		lunarBirthMonth = 0;
		lunarBirthDay = 0;// 农历出生日
		gregorianBirthYear = 0;// 公历出生年
		gregorianBirthMonth = 0;// 公历出生月
		gregorianBirthDay = 0;// 公历出生日
		age = 0;
		homeProvince = "";// 家乡省
		homeCity = "";// 家乡市
		homeCounty = "";// 家乡县
		currentAddressProvince = "";// 住址省
		currentAddressCity = "";// 住址市
		currentAddressCounty = "";// 住址县
		birthDayView = 0;// 出生日期权限
		ageView = 0;// 年龄权限
		constellationView = 0;// 星座权限
		bloodTypeView = 0;// 血型权限
		addFriendQuestion = "";
		addFriendQuestionAnswer = "";
		onlyAccountFindMe = false;
		showMyLocation = false;
		showMyCamera = false;
		businessUser = false;
		isautoupdate = true;
		voipServer = "";
		voipPort = "";
		voipUPass = "";
		auths = new UserAuthorityProtocol[0];
		isMainAccount = false;
		modifyDataPermission = true;
		loginNumber = "";
	}
	
	/**
	 * Builds on the JSONObject returned by super.toJson(), so superclass keys and these keys share
	 * one object; a key here with the same name as a superclass key would replace it.
	 */
	public JSONObject toJson() {	
		JSONObject json = super.toJson();
		try {
			// Each put has its own try, so a JSONException on one key is printed and skipped and
			// the remaining keys are still added.
			json.put("onlinetime", onlineTime);
		} catch (JSONException e) {
			e.printStackTrace();
		}	
		try {
			// org.json rejects non-finite doubles, so an exp of NaN or infinity throws here and
			// the "exp" key is left out of the output.
			json.put("exp", exp);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		try {
			json.put("levelupexp", levelUPExp);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		try {
			// String fields are "" after initialize, so a put here normally writes an empty string
			// rather than leaving the key out.
			json.put("identity", identity);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		try {
			json.put("bloodtype", bloodType);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		try {
			json.put("constellation", constellation);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			json.put("lunarbirthyear", lunarBirthYear);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			json.put("lunarbirthmonth", lunarBirthMonth);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			json.put("lunarbirthday", lunarBirthDay);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			json.put("gregorianbirthyear", gregorianBirthYear);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			json.put("gregorianbirthmonth", gregorianBirthMonth);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			json.put("gregorianbirthday", gregorianBirthDay);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		try {
			json.put("age", age);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		try {
			json.put("homeprovince", homeProvince);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		try {
			json.put("homecity", homeCity);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			json.put("homecounty", homeCounty);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			json.put("currentaddressprovince", currentAddressProvince);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			json.put("currentaddresscity", currentAddressCity);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			json.put("currentaddresscounty", currentAddressCounty);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			json.put("birthdayview", birthDayView);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			json.put("ageview", ageView);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			json.put("constellationview", constellationView);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			json.put("bloodtypeview", bloodTypeView);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			json.put("addfriendquestion", addFriendQuestion);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			json.put("addfriendquestionanswer", addFriendQuestionAnswer);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			// Boolean fields are written as JSON true or false, which fromJson reads back with
			// getBoolean.
			json.put("onlyaccountfindme", onlyAccountFindMe);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		try {
			json.put("showmylocation", showMyLocation);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			json.put("showmycamera", showMyCamera);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	
		try {
			json.put("businessuser", businessUser);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			json.put("isautoupdate", isautoupdate);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		// The VoIP server, port and password are all sent as strings; the port is not converted to
		// a number.
		try {
			json.put("voipserver", voipServer);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			json.put("voipport", voipPort);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		try {
			json.put("voipupass", voipUPass);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		// Each authority is serialized through its own toJson into a nested object, so the array
		// holds one JSON object per element of auths, in the same order.
		JSONArray array = new JSONArray();
		// This loop reads auths directly. When auths is null, as setAuths(null) leaves it, nothing
		// is added.
		for(int i= 0; auths != null && i < auths.length; i++) {
			array.put(auths[i].toJson());
		}
		try {
			// "auths" is always written, as [] when there are no authorities, so fromJson on this
			// output finds the key and builds a zero-length array.
			json.put("auths", array);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			json.put("ismainaccount", isMainAccount);
		} catch (JSONException e) {
			e.printStackTrace();
		}	
		try {
			json.put("modifydatapermission", modifyDataPermission);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		try {
			json.put("loginnumber", loginNumber);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

	/**
	 * Reads values into the existing object without calling initialize first, so most fields are
	 * overwritten or defaulted, while isMainAccount and modifyDataPermission keep their old values
	 * when their keys are absent.
	 */
	public void fromJson(JSONObject json) {
		// A null input resets both this class and the superclass through initialize and skips
		// super.fromJson.
		if (json == null) {
			initialize();
			return;
		}
		// Superclass fields are read first; the fields below are then read from the same object.
		super.fromJson(json);
		
		try {
			// Each field follows one pattern: read the key if present, use the default if absent,
			// and use the same default if the value cannot be read as that type. For example,
			// "onlinetime":"abc" makes getInt throw, so onlineTime is 0.
			if(json.has("onlinetime")) {
				onlineTime = json.getInt("onlinetime");	
			} else{
				onlineTime = 0;
			}
		} catch (JSONException e1) {
			onlineTime = 0;
			e1.printStackTrace();
		}
		
		try {
			if(json.has("exp")) {
				// getDouble accepts integer JSON values too, so "exp":5 becomes 5.0.
				exp = json.getDouble("exp");
			} else {
				exp = 0;
			}
		} catch (JSONException e1) {
			exp = 0;
			e1.printStackTrace();
		}
		
		try {
			if(json.has("levelupexp")) {
				levelUPExp = json.getInt("levelupexp");
			} else {
				levelUPExp = 0;
			}
		} catch (JSONException e1) {
			levelUPExp = 0;
			e1.printStackTrace();
		}
		try {
			if(json.has("identity")) {
				// A string field read this way becomes "" when its key is missing, the same value
				// initialize gives, so an object built from sparse JSON looks freshly reset for
				// that field.
				identity = json.getString("identity");
			} else {
				identity = "";
			}
		} catch (JSONException e1) {
			identity = "";
			e1.printStackTrace();
		}
		try {
			if(json.has("bloodtype")) {
				bloodType = json.getString("bloodtype");
			} else {
				bloodType = "";
			}
		} catch (JSONException e1) {
			bloodType = "";
			e1.printStackTrace();
		}
		try {
			if(json.has("constellation")) {
				constellation = json.getString("constellation");
			} else {
				constellation = "";
			}
		} catch (JSONException e1) {
			constellation = "";
			e1.printStackTrace();
		}
		try {
			if(json.has("lunarbirthyear")) {
				lunarBirthYear = json.getInt("lunarbirthyear");
			} else {
				lunarBirthYear = 0;
			}
		} catch (JSONException e1) {
			lunarBirthYear = 0;
			e1.printStackTrace();
		}
		try {
			if(json.has("lunarbirthmonth")) {
				lunarBirthMonth = json.getInt("lunarbirthmonth");
			} else {
				lunarBirthMonth = 0;
			}
		} catch (JSONException e1) {
			lunarBirthMonth = 0;
			e1.printStackTrace();
		}
		try {
			if(json.has("lunarbirthday")) {
				lunarBirthDay = json.getInt("lunarbirthday");
			} else {
				lunarBirthDay = 0;
			}
		} catch (JSONException e1) {
			lunarBirthDay = 0;
			e1.printStackTrace();
		}
		try {
			if(json.has("gregorianbirthyear")) {
				gregorianBirthYear = json.getInt("gregorianbirthyear");
			} else {
				gregorianBirthYear = 0;
			}
		} catch (JSONException e1) {
			gregorianBirthYear = 0;
			e1.printStackTrace();
		}
		try {
			if(json.has("gregorianbirthmonth")) {
				gregorianBirthMonth = json.getInt("gregorianbirthmonth");
			} else {
				gregorianBirthMonth = 0;
			}
		} catch (JSONException e1) {
			gregorianBirthMonth = 0;
			e1.printStackTrace();
		}
		try {
			if(json.has("gregorianbirthday")) {
				gregorianBirthDay = json.getInt("gregorianbirthday");
			} else {
				gregorianBirthDay = 0;
			}
		} catch (JSONException e1) {
			gregorianBirthDay = 0;
			e1.printStackTrace();
		}
		try {
			if(json.has("age")) {
				age = json.getInt("age");
			} else {
				age = 0;
			}
		} catch (JSONException e1) {
			age = 0;
			e1.printStackTrace();
		}
		try {
			if(json.has("homeprovince")) {
				homeProvince = json.getString("homeprovince");
			} else {
				homeProvince = "";
			}
		} catch (JSONException e1) {
			homeProvince = "";
			e1.printStackTrace();
		}
		try {
			if(json.has("homecity")) {
				homeCity = json.getString("homecity");
			} else {
				homeCity = "";
			}
		} catch (JSONException e1) {
			homeCity = "";
			e1.printStackTrace();
		}
		try {
			if(json.has("homecounty")) {
				homeCounty = json.getString("homecounty");
			} else {
				homeCounty = "";
			}
		} catch (JSONException e1) {
			homeCounty = "";
			e1.printStackTrace();
		}
		try {
			if(json.has("currentaddressprovince")) {
				currentAddressProvince = json.getString("currentaddressprovince");
			} else {
				currentAddressProvince = "";
			}
		} catch (JSONException e1) {
			currentAddressProvince = "";
			e1.printStackTrace();
		}
		try {
			if(json.has("currentaddresscity")) {
				currentAddressCity = json.getString("currentaddresscity");
			} else {
				currentAddressCity = "";
			}
		} catch (JSONException e1) {
			currentAddressCity = "";
			e1.printStackTrace();
		}
		try {
			if(json.has("currentaddresscounty")) {
				currentAddressCounty = json.getString("currentaddresscounty");
			} else {
				currentAddressCounty = "";
			}
		} catch (JSONException e1) {
			currentAddressCounty = "";
			e1.printStackTrace();
		}
		try {
			if(json.has("birthdayview")) {
				birthDayView = json.getInt("birthdayview");
			} else {
				birthDayView = 0;
			}
		} catch (JSONException e1) {
			birthDayView = 0;
			e1.printStackTrace();
		}
		try {
			if(json.has("ageview")) {
				ageView = json.getInt("ageview");
			} else {
				ageView = 0;
			}
		} catch (JSONException e1) {
			ageView = 0;
			e1.printStackTrace();
		}
		try {
			if(json.has("constellationview")) {
				constellationView = json.getInt("constellationview");
			} else {
				constellationView = 0;
			}
		} catch (JSONException e1) {
			constellationView = 0;
			e1.printStackTrace();
		}
		try {
			if(json.has("bloodtypeview")) {
				bloodTypeView = json.getInt("bloodtypeview");
			} else {
				bloodTypeView = 0;
			}
		} catch (JSONException e1) {
			bloodTypeView = 0;
			e1.printStackTrace();
		}
		try {
			if(json.has("addfriendquestion")) {
				addFriendQuestion = json.getString("addfriendquestion");
			} else {
				addFriendQuestion = "";
			}
		} catch (JSONException e1) {
			addFriendQuestion = "";
			e1.printStackTrace();
		}
		try {
			if(json.has("addfriendquestionanswer")) {
				addFriendQuestionAnswer = json.getString("addfriendquestionanswer");
			} else {
				addFriendQuestionAnswer = "";
			}
		} catch (JSONException e1) {
			addFriendQuestionAnswer = "";
			e1.printStackTrace();
		}
		try {
			if(json.has("onlyaccountfindme")) {
				// The boolean flags default to false on an absent or unreadable key, which matches
				// what initialize sets for these three.
				onlyAccountFindMe = json.getBoolean("onlyaccountfindme");
			} else {
				onlyAccountFindMe = false;
			}
		} catch (JSONException e1) {
			onlyAccountFindMe = false;
			e1.printStackTrace();
		}
		try {
			if(json.has("showmylocation")) {
				showMyLocation = json.getBoolean("showmylocation");
			} else {
				showMyLocation = false;
			}
		} catch (JSONException e1) {
			showMyLocation = false;
			e1.printStackTrace();
		}
		try {
			if(json.has("showmycamera")) {
				showMyCamera = json.getBoolean("showmycamera");
			} else {
				showMyCamera = false;
			}
			
		} catch (JSONException e1) {
			showMyCamera = false;
			e1.printStackTrace();
		}
	
		try {
			if(json.has("businessuser")) {
				businessUser = json.getBoolean("businessuser");
			} else {
				businessUser = false;
			}
			
		} catch (JSONException e1) {
			businessUser = false;
			e1.printStackTrace();
		}
		try {
			if(json.has("isautoupdate")) {
				isautoupdate = json.getBoolean("isautoupdate");
			} else {
				// Here an absent key gives false, so JSON written without "isautoupdate" turns the
				// flag off even though a new object starts with it on.
				isautoupdate = false;
			}
			
		} catch (JSONException e1) {
			isautoupdate = false;
			e1.printStackTrace();
		}
		
		try {
			if(json.has("voipserver")) {
				voipServer = json.getString("voipserver");
			} else {
				voipServer = "";
			}
		} catch (JSONException e1) {
			voipServer = "";
			e1.printStackTrace();
		}
		
		try {
			if(json.has("voipport")) {
				voipPort = json.getString("voipport");
			} else {
				voipPort = "";
			}
		} catch (JSONException e1) {
			voipPort = "";
			e1.printStackTrace();
		}
		
		try {
			if(json.has("voipupass")) {
				voipUPass = json.getString("voipupass");
			} else {
				voipUPass = "";
			}
		} catch (JSONException e1) {
			voipUPass = "";
			e1.printStackTrace();
		}
		
		// array stays null when "auths" is absent or is not a JSON array, since getJSONArray
		// throws in that case; both paths lead to the empty-array branch below.
		JSONArray array = null;
        try {
			if(json.has("auths")) {
	        	array = json.getJSONArray("auths");
	        }
		} catch (JSONException e) {
			e.printStackTrace();
		}
        if(array != null) {
	        // The old auths array is replaced, not merged. For example, a two-element JSON array
	        // gives a new two-slot Java array whatever auths held before.
	        auths = new UserAuthorityProtocol[array.length()];
	        for(int i = 0; i < array.length(); i++) {
	        	// Each slot gets a fresh object before parsing, so an element that is not a JSON
	        	// object, for example the 5 in [{...}, 5], leaves a default UserAuthorityProtocol
	        	// in that slot rather than null.
	        	auths[i] = new UserAuthorityProtocol();
				try {
					auths[i].fromJson(array.getJSONObject(i));
				} catch (JSONException e) {
					e.printStackTrace();
				}
	        }
        } else {
        	auths = new UserAuthorityProtocol[0];
        }	
		 // Only a present key is read. A present key with a non-boolean value falls back to false,
		 // while an absent key keeps the old value.
		 if(json.has("ismainaccount"))
		 {
				try {
					isMainAccount = json.getBoolean("ismainaccount");
				} catch (JSONException e) {
					isMainAccount = false;
					e.printStackTrace();
				}	
		}
		 
		// With no else branch, a missing key leaves modifyDataPermission unchanged; only a present
		// but unreadable value forces it back to true.
		try {
			if(json.has("modifydatapermission")) {
				modifyDataPermission = json.getBoolean("modifydatapermission");	
			}
		} catch (JSONException e1) {
			modifyDataPermission = true;
			e1.printStackTrace();
		}
		
		try {
			// loginNumber becomes "" when the key is absent or unreadable, the same value
			// initialize gives it.
			if(json.has("loginnumber")) {
				loginNumber = json.getString("loginnumber");	
			} else{
				loginNumber = "";
			}
		} catch (JSONException e1) {
			loginNumber = "";
			e1.printStackTrace();
		}
	}

	/**
	 * Read and written only through this pair and the "onlinetime" JSON key; initialize leaves it
	 * as it is.
	 */
	public int getOnlineTime() {
		return onlineTime;
	}

	public void setOnlineTime(int onlineTime) {
		this.onlineTime = onlineTime;
	}

}
