/*
 * Holds the server's answer to a login: a result object, user state, user and upgrade
 * configuration, data version, client authority, and flat fields such as the user ID, client key
 * strings, time-sync address and license counts. initialize() puts most parts into a default state
 * and reuses nested objects that already exist. The getters for five of the nested objects create
 * them on demand. toJson() writes each part under a fixed lower-case key and adds a second upgrade
 * block built from the upgrade configuration. fromJson() reads the same keys back and falls back
 * field by field when a key is missing or cannot be read. Both methods dereference the nested
 * objects directly, so initialize() needs to have run first, and clientAuthority is created
 * nowhere else in this class.
 */
package cn.com.midelia.im.protocol.login;

import cn.com.midelia.im.protocol.BaseProtocol;
import cn.com.midelia.im.protocol.ResultProtocol;
import cn.com.midelia.im.protocol.config.UpgradeConfigProtocol;
import cn.com.midelia.im.protocol.config.UserConfigProtocol;
import cn.com.midelia.im.protocol.user.UserStateProtocol;
import cn.com.midelia.im.protocol.version.DataVersionProtocol;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录结果响应对象
 */
public class LoginResultProtocol extends BaseProtocol {
	/**
	 * 登录结果
	 */
	private ResultProtocol resultProtocol;
	/**
	 * 用户状态
	 */
	private UserStateProtocol userStateProtocol;
	/**
	 * 用户配置项明细
	 */
	private UserConfigProtocol userConfig;
	/**
	 * 升级配置明细
	 */
	private UpgradeConfigProtocol upgradeConfigProtocol;
	/**
	 * 数据版本明细
	 */
	private DataVersionProtocol dataVersionProtocol;
	/**
	 * 服务端串
	 */
	private String unifiedLogin;
	/**
	 * 密钥串
	 */
	private String[] clientKey;
	/**
	 * 用户ID
	 */
	private int userID;
	/**
	 * 标志是否是责任人
	 */
	private boolean corpUser;
	/**
	 * 序列号
	 */
	private String serialNumber;

	/**
	 * 机器码
	 */
	private String machineCode;

	/**
	 * 客户端权限
	 */
	private ClientAuthorityProtocol clientAuthority;
	/**
	 * 当前数据库时间
	 */
	private long currentDataTime;
	/**
	 * 该用户所属的责任人在服务器的序号
	 */
	private int corpUserSort;

	/**
	 * 责任人企业号
	 */
	private String corpCode;

	/**
	 * 校时服务器地址
	 */
	private String timeIP;
	/**
	 * 校时端口号
	 */
	private int timePort;

	/**
	 * 当前登录软件名称
	 */
	private String softName;
	/**
	 * 当前登录软件标识
	 */
	private String softLogo;

	/**
	 * 当前用户数
	 */
	private int currentUserCount;
	/**
	 * 责任人账号
	 */
	private String corpAccount;

	/**
	 * 资料完善度
	 */
	private int materialPerfectDegree;
	
	/**
	 * 服务端安装时间
	 */
	private String serverInstallTime;
	
	/**
	 * 推送设备令牌
	 */
	private String pushDeviceToken;
	
	/**
	 * 企业购买许可用户数
	 */
	private int corpUserCount;

	/**
	 * @return the serverInstallTime
	 */
	public String getServerInstallTime() {
		return serverInstallTime;
	}

	/**
	 * @param serverInstallTime the serverInstallTime to set
	 */
	public void setServerInstallTime(String serverInstallTime) {
		this.serverInstallTime = serverInstallTime;
	}

	/**
	 * @return the currentDataTime
	 */
	public long getCurrentDataTime() {
		return currentDataTime;
	}

	/**
	 * @param currentDataTime
	 *            the currentDataTime to set
	 */
	public void setCurrentDataTime(long currentDataTime) {
		this.currentDataTime = currentDataTime;
	}

	/**
	 * @return the userStateProtocol
	 */
	public UserStateProtocol getUserStateProtocol() {
		// Creates the user state on first use and stores it in the field, so this getter never
		// returns null and later calls and toJson/fromJson all share the one instance.
		if (userStateProtocol == null) {
			userStateProtocol = new UserStateProtocol();
		}
		return userStateProtocol;
	}

	/**
	 * @param userStateProtocol
	 *            the userStateProtocol to set
	 */
	public void setUserStateProtocol(UserStateProtocol userStateProtocol) {
		this.userStateProtocol = userStateProtocol;
	}

	/**
	 * @return the resultProtocol
	 */
	public ResultProtocol getResultProtocol() {
		// Uses the same lazy creation as the user state getter; after setResultProtocol(null), the
		// next call builds a fresh ResultProtocol.
		if (resultProtocol == null) {
			resultProtocol = new ResultProtocol();
		}
		return resultProtocol;
	}

	/**
	 * @param resultProtocol
	 *            the resultProtocol to set
	 */
	public void setResultProtocol(ResultProtocol resultProtocol) {
		// Accepts null; the object passed in replaces the old one outright, so the old instance is
		// neither initialized nor reused.
		if (null != this.resultProtocol) {
			this.resultProtocol = null;
		}
		this.resultProtocol = resultProtocol;
	}

	/**
	 * @return the userConfig
	 */
	public UserConfigProtocol getUserConfig() {
		if (userConfig == null) {
			userConfig = new UserConfigProtocol();
		}
		return userConfig;
	}

	/**
	 * @param userConfig
	 *            the userConfig to set
	 */
	public void setUserConfig(UserConfigProtocol userConfig) {
		this.userConfig = userConfig;
	}

	/**
	 * @return the upgradeConfigProtocol
	 */
	public UpgradeConfigProtocol getUpgradeConfigProtocol() {
		// Created on first read like the other nested objects; toJson reads the field directly
		// rather than through this getter, so it relies on initialize() or an earlier getter call
		// having filled it.
		if (upgradeConfigProtocol == null) {
			upgradeConfigProtocol = new UpgradeConfigProtocol();
		}
		return upgradeConfigProtocol;
	}

	/**
	 * @param upgradeConfigProtocol
	 *            the upgradeConfigProtocol to set
	 */
	public void setUpgradeConfigProtocol(
			UpgradeConfigProtocol upgradeConfigProtocol) {
		this.upgradeConfigProtocol = upgradeConfigProtocol;
	}

	/**
	 * @return the dataVersionProtocol
	 */
	public DataVersionProtocol getDataVersionProtocol() {
		if (dataVersionProtocol == null) {
			dataVersionProtocol = new DataVersionProtocol();
		}
		return dataVersionProtocol;
	}

	/**
	 * @param dataVersionProtocol
	 *            the dataVersionProtocol to set
	 */
	public void setDataVersionProtocol(DataVersionProtocol dataVersionProtocol) {
		this.dataVersionProtocol = dataVersionProtocol;
	}

	/**
	 * @return the unifiedLogin
	 */
	public String getUnifiedLogin() {
		return unifiedLogin;
	}

	/**
	 * @param unifiedLogin
	 *            the unifiedLogin to set
	 */
	public void setUnifiedLogin(String unifiedLogin) {
		this.unifiedLogin = unifiedLogin;
	}

	/**
	 * @return the clientKey
	 */
	public String[] getClientKey() {
		// Returns the stored array itself, so changes a caller makes to its elements show up in
		// this object and in the next toJson output. After initialize() it is an empty array, not
		// null.
		return clientKey;
	}

	/**
	 * @param clientKey
	 *            the clientKey to set
	 */
	public void setClientKey(String[] clientKey) {
		// toJson reads clientKey.length without a null check, so the array passed here should not
		// be null by the time toJson runs.
		this.clientKey = clientKey;
	}

	/**
	 * @return the userID
	 */
	public int getUserID() {
		return userID;
	}

	/**
	 * @param userID
	 *            the userID to set
	 */
	public void setUserID(int userID) {
		this.userID = userID;
	}

	/**
	 * @return the corpUser
	 */
	public boolean isCorpUser() {
		return corpUser;
	}

	/**
	 * @param corpUser
	 *            the corpUser to set
	 */
	public void setCorpUser(boolean corpUser) {
		this.corpUser = corpUser;
	}

	/**
	 * @return the serialNumber
	 */
	public String getSerialNumber() {
		return serialNumber;
	}

	/**
	 * @param serialNumber
	 *            the serialNumber to set
	 */
	public void setSerialNumber(String serialNumber) {
		this.serialNumber = serialNumber;
	}

	/**
	 * @return the clientAuthority
	 */
	public ClientAuthorityProtocol getClientAuthority() {
		// Has no lazy creation and no setter: the object comes only from initialize(), so this
		// returns null until initialize() has run.
		return clientAuthority;
	}

	/**
	 * @return the corpUserSort
	 */
	public int getCorpUserSort() {
		return corpUserSort;
	}

	/**
	 * @param corpUserSort
	 *            the corpUserSort to set
	 */
	public void setCorpUserSort(int corpUserSort) {
		this.corpUserSort = corpUserSort;
	}

	/**
	 * @return the corpCode
	 */
	public String getCorpCode() {
		return corpCode;
	}

	/**
	 * @param corpCode
	 *            the corpCode to set
	 */
	public void setCorpCode(String corpCode) {
		this.corpCode = corpCode;
	}

	/**
	 * @return the timeIP
	 */
	public String getTimeIP() {
		return timeIP;
	}

	/**
	 * @param timeIP
	 *            the timeIP to set
	 */
	public void setTimeIP(String timeIP) {
		this.timeIP = timeIP;
	}

	/**
	 * @return the timePort
	 */
	public int getTimePort() {
		return timePort;
	}

	/**
	 * @param timePort
	 *            the timePort to set
	 */
	public void setTimePort(int timePort) {
		this.timePort = timePort;
	}

	/**
	 * @return the softName
	 */
	public String getSoftName() {
		return softName;
	}

	/**
	 * @param softName
	 *            the softName to set
	 */
	public void setSoftName(String softName) {
		this.softName = softName;
	}

	/**
	 * @return the softLogo
	 */
	public String getSoftLogo() {
		return softLogo;
	}

	/**
	 * @param softLogo
	 *            the softLogo to set
	 */
	public void setSoftLogo(String softLogo) {
		this.softLogo = softLogo;
	}

	/**
	 * @return the currentUserCount
	 */
	public long getCurrentUserCount() {
		// Returns the int field widened to long; the setter and fromJson store it as an int, so
		// the value always fits in int range.
		return currentUserCount;
	}

	/**
	 * @param currentUserCount
	 *            the currentUserCount to set
	 */
	public void setCurrentUserCount(int currentUserCount) {
		this.currentUserCount = currentUserCount;
	}

	/**
	 * @return the machineCode
	 */
	public String getMachineCode() {
		return machineCode;
	}

	/**
	 * @param machineCode
	 *            the machineCode to set
	 */
	public void setMachineCode(String machineCode) {
		this.machineCode = machineCode;
	}

	/**
	 * @return the corpAccount
	 */
	public String getCorpAccount() {
		return corpAccount;
	}

	/**
	 * @param corpAccount
	 *            the corpAccount to set
	 */
	public void setCorpAccount(String corpAccount) {
		this.corpAccount = corpAccount;
	}

	/**
	 * @return the materialPerfectDegree
	 */
	public int getMaterialPerfectDegree() {
		return materialPerfectDegree;
	}

	/**
	 * @param materialPerfectDegree
	 *            the materialPerfectDegree to set
	 */
	public void setMaterialPerfectDegree(int materialPerfectDegree) {
		this.materialPerfectDegree = materialPerfectDegree;
	}

	/**
	 * @return the pushDeviceToken
	 */
	public String getPushDeviceToken() {
		return pushDeviceToken;
	}

	/**
	 * @param pushDeviceToken
	 *            the pushDeviceToken to set
	 */
	public void setPushDeviceToken(String pushDeviceToken) {
		this.pushDeviceToken = pushDeviceToken;
	}

	/**
	 * @return the corpUserCount
	 */
	public int getCorpUserCount() {
		return corpUserCount;
	}

	/**
	 * @param corpUserCount the corpUserCount to set
	 */
	public void setCorpUserCount(int corpUserCount) {
		this.corpUserCount = corpUserCount;
	}

	@Override
	public void initialize() {
		// Resets the base fields first, then each nested object. An existing one is initialized in
		// place and a missing one is created, so references that callers already hold stay
		// attached to this object.
		super.initialize();
		if (resultProtocol == null) {
			resultProtocol = new ResultProtocol();
		} else {
			resultProtocol.initialize();
		}
		if (userStateProtocol == null) {
			userStateProtocol = new UserStateProtocol();
		} else {
			userStateProtocol.initialize();
		}
		if (userConfig == null) {
			userConfig = new UserConfigProtocol();
		} else {
			userConfig.initialize();
		}
		if (upgradeConfigProtocol == null) {
			upgradeConfigProtocol = new UpgradeConfigProtocol();
		} else {
			upgradeConfigProtocol.initialize();
		}
		if (dataVersionProtocol == null) {
			dataVersionProtocol = new DataVersionProtocol();
		} else {
			dataVersionProtocol.initialize();
		}
		unifiedLogin = "";
		// Uses an empty array rather than null, so the toJson loop runs zero times and writes an
		// empty clientkey array.
		clientKey = new String[] {};
		userID = 0;
		corpUser = false;
		serialNumber = "";
		machineCode = "";
		// Here the authority object is initialized whether it is new or existing, unlike the
		// nested objects above, where a newly created instance is not initialized.
		if (clientAuthority == null) {
			clientAuthority = new ClientAuthorityProtocol();
		}
		clientAuthority.initialize();

		// 登录服务器信息
		corpUserSort = 0;
		// softName, softLogo and currentDataTime are not reset in this method, so they keep
		// whatever values they held before initialize() was called.
		corpCode = "";
		timeIP = "";
		timePort = 0;
		currentUserCount = 0;
		corpAccount = "";
		// Defaults to -1 instead of 0. fromJson overwrites it only when the materialperfectdegree
		// key is present, so it stays -1 when the server omits that key.
		materialPerfectDegree = -1;
		serverInstallTime = "";
		pushDeviceToken = "";
		corpUserCount = 0;
	}

	@Override
	public JSONObject toJson() {
		// Starts from the JSON the base class builds and adds this object's keys to it. Each put
		// has its own try, so a JSONException is printed and the remaining keys are still written.
		JSONObject json = super.toJson();
		try {
			// Each nested object is written as its own JSON object under its key; this and the
			// following nested writes expect the fields to be non-null.
			json.put("resultprotocol", resultProtocol.toJson());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			json.put("userstateprotocol", userStateProtocol.toJson());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			json.put("userconfig", userConfig.toJson());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			json.put("upgradeconfigprotocol", upgradeConfigProtocol.toJson());
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// 另以 upgradeprotocol 格式写出升级信息
		JSONObject upgradeprotocolJson = new JSONObject();
		// The upgradeprotocol block repeats the upgrade version and download URL from
		// upgradeConfigProtocol under the keys version and downurl, so the same data appears twice
		// in the output.
		try {
			upgradeprotocolJson.put("version",
					upgradeConfigProtocol.getUpgradeVersion());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			upgradeprotocolJson.put("downurl",
					upgradeConfigProtocol.getUpgradeURL());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			// updatetype is always written as 1, whatever the upgrade configuration holds.
			upgradeprotocolJson.put("updatetype", 1);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			json.put("upgradeprotocol", upgradeprotocolJson);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		try {
			json.put("dataversionprotocol", dataVersionProtocol.toJson());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			json.put("unifiedlogin", unifiedLogin);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// Copies the key strings into a JSONArray in order; for example, {"a","b"} becomes
		// ["a","b"], and an empty clientKey gives [].
		JSONArray array = new JSONArray();
		for (int i = 0; i < clientKey.length; i++) {
			array.put(clientKey[i]);
		}
		try {
			json.put("clientkey", array);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			json.put("userid", userID);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			json.put("corpuser", corpUser);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			json.put("serialnumber", serialNumber);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			json.put("machinecode", machineCode);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			json.put("clientauthority", clientAuthority.toJson());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			// Written as a long, so a time value beyond int range keeps its full value.
			json.put("currentdatatime", currentDataTime);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			json.put("timeip", timeIP);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			json.put("timeport", timePort);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			json.put("corpusersort", corpUserSort);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			json.put("corpcode", corpCode);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			json.put("softname", softName);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			json.put("softlogo", softLogo);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			json.put("currentusercount", currentUserCount);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		try {
			json.put("corpaccount", corpAccount);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			json.put("materialperfectdegree", materialPerfectDegree);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			json.put("serverinstalltime", serverInstallTime);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		try {
			json.put("pushdevicetoken", pushDeviceToken);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			json.put("corpusercount", corpUserCount);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return json;
	}

	@Override
	public void fromJson(JSONObject json) {
		// A null input resets the whole object instead of reading anything, so fromJson(null) has
		// the same effect as initialize().
		if (json == null) {
			initialize();
			return;
		}
		// Each field below is read in its own try, so one bad or missing key does not stop the
		// rest from being read.
		super.fromJson(json);
		try {
			// getJSONObject throws when the key is missing or its value is not an object, and the
			// catch then initializes the nested object. A reply without resultprotocol therefore
			// leaves a default result rather than the previous one.
			resultProtocol.fromJson(json.getJSONObject("resultprotocol"));
		} catch (JSONException e) {
			resultProtocol.initialize();
			e.printStackTrace();
		}
		try {
			userStateProtocol.fromJson(json.getJSONObject("userstateprotocol"));
		} catch (JSONException e) {
			userStateProtocol.initialize();
			e.printStackTrace();
		}
		try {
			userConfig.fromJson(json.getJSONObject("userconfig"));
		} catch (JSONException e) {
			userConfig.initialize();
			e.printStackTrace();
		}
		try {
			upgradeConfigProtocol.fromJson(json
					.getJSONObject("upgradeconfigprotocol"));
		} catch (JSONException e) {
			upgradeConfigProtocol.initialize();
			e.printStackTrace();
		}
		try {
			dataVersionProtocol.fromJson(json
					.getJSONObject("dataversionprotocol"));
		} catch (JSONException e) {
			dataVersionProtocol.initialize();
			e.printStackTrace();
		}
		try {
			unifiedLogin = json.getString("unifiedlogin");
		} catch (JSONException e) {
			unifiedLogin = "";
			e.printStackTrace();
		}
		// array stays null when clientkey is missing or is not an array; that case falls through
		// to an empty clientKey below rather than keeping the previous keys.
		JSONArray array = null;
		try {
			array = json.getJSONArray("clientkey");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		if (array != null) {
			// A new array sized to the JSON array replaces the old one; for example, ["k1","k2"]
			// gives a length of 2.
			clientKey = new String[array.length()];
			for (int i = 0; i < array.length(); i++) {
				try {
					// If one element cannot be read as a string, its slot is left null while the
					// other elements are still copied.
					clientKey[i] = array.getString(i);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		} else {
			clientKey = new String[] {};
		}
		try {
			userID = json.getInt("userid");
		} catch (JSONException e) {
			userID = 0;
			e.printStackTrace();
		}
		try {
			// Checking has() first lets a missing corpuser key give false without printing a stack
			// trace; only a value that is present but unreadable reaches the catch.
			if (json.has("corpuser")) {
				corpUser = json.getBoolean("corpuser");
			}else{
				corpUser = false;
			}
		} catch (JSONException e) {
			corpUser = false;
			e.printStackTrace();
		}
		try {
			if (json.has("serialnumber")) {
				serialNumber = json.getString("serialnumber");
			} else {
				serialNumber = "";
			}
			
		} catch (JSONException e) {
			serialNumber = "";
			e.printStackTrace();
		}

		try {
			if (json.has("machinecode")) {
				machineCode = json.getString("machinecode");
			}else{
				machineCode = "";
			}
		} catch (JSONException e) {
			machineCode = "";
			e.printStackTrace();
		}

		// A missing or unreadable clientauthority leaves the authority object as it was, unlike
		// the nested objects above, which are reset on failure.
		if (json.has("clientauthority")) {
			try {
				clientAuthority.fromJson(json.getJSONObject("clientauthority"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		// currentdatatime, timeip, timeport and softname have no fallback: on a missing or
		// unreadable key the previous values remain.
		try {
			currentDataTime = json.getLong("currentdatatime");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			timeIP = json.getString("timeip");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			timePort = json.getInt("timeport");
		} catch (JSONException e) {
			e.printStackTrace();
		}

		try {
			// Unlike the fields just above, a failed read here resets corpUserSort to 0.
			corpUserSort = json.getInt("corpusersort");
		} catch (JSONException e) {
			corpUserSort = 0;
			e.printStackTrace();
		}
		// A missing corpcode gives an empty string, but a value that is present and fails to read
		// keeps the old corpCode, because the catch does not reset it.
		try {
			if(json.has("corpcode")){
				corpCode = json.getString("corpcode");
			}else {
				corpCode = "";
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			softName = json.getString("softname");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			if (json.has("softlogo")) {
				softLogo = json.getString("softlogo");
			} else {
				softLogo = "";
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

		try {
			// A missing key gives 0, but a value that fails to read keeps the previous count,
			// because the catch does not reset it.
			if (json.has("currentusercount")) {
				currentUserCount = json.getInt("currentusercount");
			} else {
				currentUserCount = 0;
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		// corpAccount changes only when the key exists; otherwise the previous account, or the
		// empty string from initialize(), stays.
		if (json.has("corpaccount")) {
			try {
				corpAccount = json.getString("corpaccount");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		try {
			// There is no else branch, so without the key the earlier value remains, which after
			// initialize() is -1.
			if (json.has("materialperfectdegree")) {
				materialPerfectDegree = json.getInt("materialperfectdegree");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			if (json.has("serverinstalltime")) {
				serverInstallTime = json.getString("serverinstalltime");
			} else {
				serverInstallTime = "";
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			// Both a missing key and an unreadable value end with an empty token.
			if (json.has("pushdevicetoken")) {
				pushDeviceToken = json.getString("pushdevicetoken");
			} else {
				pushDeviceToken = "";
			}
		} catch (JSONException e) {
			pushDeviceToken = "";
			e.printStackTrace();
		}	
		
		try {
			// Both a missing key and a read failure give 0, the same default that initialize()
			// uses.
			if (json.has("corpusercount")) {
				corpUserCount = json.getInt("corpusercount");
			} else {
				corpUserCount = 0;
			}
		} catch (JSONException e) {
			corpUserCount = 0;
			e.printStackTrace();
		}
	}
}
