/*
 * Handles the login request: it first checks the client version against cached upgrade records,
 * then authenticates the user either by SSO token or through the authentication plugin, removes
 * any session the same account already holds, and builds a fresh User with its state. It then
 * fills one LoginResultProtocol with corp rights, data version numbers, SSO service tickets and
 * licence details, and registers the user with UserManager. Whichever path ends the method, a
 * finally block stamps the server time on the reply and sends it as protocol 2. Request and reply
 * objects are reused through bounded queues and returned only after sending. Upgrade records,
 * licence fields, corp user counts and group capacity are kept in fields with timestamps and are
 * reread only after a few seconds to two minutes.
 */
package cn.com.midelia.im.command.login;

import cn.com.midelia.commons.plugin.PluginManager;
import cn.com.midelia.commons.plugin.std.IAuthenticationPlugin;
import cn.com.midelia.commons.plugin.std.exception.AuthenticationPluginException;
import cn.com.midelia.core.command.BaseCommand;
import cn.com.midelia.core.server.AbstractClient;
import cn.com.midelia.core.server.ServerInfoConfig;
import cn.com.midelia.core.server.mng.ClientManager;
import cn.com.midelia.csm.model.biz.ICustomerServiceBiz;
import cn.com.midelia.csm.model.po.CustomerService;
import cn.com.midelia.im.Constant;
import cn.com.midelia.im.cluster.UserManager;
import cn.com.midelia.im.cluster.andriod.AndroidUserManager;
import cn.com.midelia.im.cluster.auth.ProductAuthority;
import cn.com.midelia.im.cluster.auth.ProductAuthorityManager;
import cn.com.midelia.im.cluster.auth.SSOAuthorityManager;
import cn.com.midelia.im.cluster.cache.corp.CorpInfo;
import cn.com.midelia.im.cluster.cache.corp.CorpInfoManager;
import cn.com.midelia.im.cluster.cache.corp.CorpSettingInfo;
import cn.com.midelia.im.cluster.cache.corp.CorpSettingInfoManager;
import cn.com.midelia.im.cluster.cache.corp.CorpUserInfo;
import cn.com.midelia.im.cluster.cache.corp.CorpUserInfoManager;
import cn.com.midelia.im.cluster.cache.data.DataInfo;
import cn.com.midelia.im.cluster.cache.data.DataInfoManager;
import cn.com.midelia.im.cluster.cache.user.UserInfo;
import cn.com.midelia.im.cluster.cache.user.UserTemporaryData;
import cn.com.midelia.im.cluster.cache.user.UserTemporaryDataManager;
import cn.com.midelia.im.cluster.config.ConfigurationManager;
import cn.com.midelia.im.cluster.config.ConfigurationUrlManager;
import cn.com.midelia.im.cluster.database.SaveUserLog;
import cn.com.midelia.im.cluster.dto.config.ConfigurationDto;
import cn.com.midelia.im.cluster.dto.soft.ClientSoftMajorType;
import cn.com.midelia.im.cluster.dto.soft.ClientSoftNetworkType;
import cn.com.midelia.im.cluster.logic.support.UserStateLogic;
import cn.com.midelia.im.cluster.user.User;
import cn.com.midelia.im.cluster.user.UserState;
import cn.com.midelia.im.cluster.user.UserStateEnum;
import cn.com.midelia.im.command.config.UserRoleLevelCache;
import cn.com.midelia.im.protocol.ConErrorProtocol;
import cn.com.midelia.im.protocol.login.LoginAnotherProtocol;
import cn.com.midelia.im.protocol.login.LoginResultProtocol;
import cn.com.midelia.sdk.tools.AsymmetricCryptor;
import cn.com.midelia.sdk.tools.Base64;
import cn.com.midelia.sdk.tools.SymmetricCryptor;
import cn.com.midelia.wyt.model.config.biz.IWytSysPCUpdateBiz;
import cn.com.midelia.wyt.model.corp.biz.IWytCorpRoleRightBiz;
import cn.com.midelia.wyt.model.corp.biz.IWytCorpUserBiz;
import cn.com.midelia.wyt.model.group.biz.IWytGroupsLevelBiz;
import cn.com.midelia.wyt.model.po.enumtype.Platform;
import cn.com.midelia.wyt.model.po.enumtype.VersionType;
import cn.com.midelia.wyt.model.po.std.WytBaseCity;
import cn.com.midelia.wyt.model.po.std.WytBaseCountry;
import cn.com.midelia.wyt.model.po.std.WytBaseDistrict;
import cn.com.midelia.wyt.model.po.std.WytBaseProvince;
import cn.com.midelia.wyt.model.po.std.WytGroupsLevel;
import cn.com.midelia.wyt.model.po.std.WytGroupsType;
import cn.com.midelia.wyt.model.po.std.WytRoleLevel;
import cn.com.midelia.wyt.model.po.std.WytSensitiveChars;
import cn.com.midelia.wyt.model.po.std.WytSysAdverLoginLogo;
import cn.com.midelia.wyt.model.po.std.WytSysPcupdate;
import cn.com.midelia.wyt.model.po.std.WytUserMoney;
import cn.com.midelia.wyt.model.tool.biz.IWytUserFavoritesBiz;
import cn.com.midelia.wyt.model.tool.biz.IWytUserMemoBiz;
import cn.com.midelia.wyt.model.user.biz.IWytUserClientSettingBiz;
import cn.com.midelia.wyt.model.user.biz.IWytUserMoneyBiz;

import java.sql.Timestamp;
import java.util.HashMap;
import java.util.Map;
import java.util.Queue;
import java.util.UUID;
import java.util.concurrent.ArrayBlockingQueue;

import org.apache.commons.lang.StringUtils;
import org.json.JSONObject;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Spring component answering protocol ID 1, as getProtocolID returns. The Autowired services below
 * are injected after construction, so the constructor must not use them. Every non-static field
 * here belongs to the bean instance and is shared by all logins that instance handles.
 */
@Component
public class LoginCommand extends
		BaseCommand<AbstractClient, EncryptLoginProtocol> {

	@Autowired
	IWytUserMemoBiz wytUserMemoBiz;
	@Autowired
	IWytUserFavoritesBiz wytUserFavoritesBiz;
	@Autowired
	IWytSysPCUpdateBiz wytSysPCUpdateBiz;
	@Autowired
	ICustomerServiceBiz customerServiceBiz;
	@Autowired
	IWytCorpUserBiz wytCorpUserBiz;
	@Autowired
	IWytGroupsLevelBiz wytGroupsLevelBiz;
	@Autowired
	IWytCorpRoleRightBiz wytCorpRoleRightBiz;
	/**
	 * Time in milliseconds of the last read of discussionGroupMaxUser. It starts at 0, so the
	 * first call to getDiscussionGroupMaxUser always reads from the database.
	 */
	long discussionGroupMaxUserTime;
	/**
	 * Discussion group capacity sent to the client. The value 20 is used until the first read, and
	 * again whenever wytGroupsLevelBiz.get(4) returns null.
	 */
	int discussionGroupMaxUser = 20;

	/**
	 * Sets the inherited allAnonymity flag and records the foreign IP and port from
	 * ServerInfoConfig(1). Both values are copied into every reply in doCommand's finally block,
	 * next to the server time.
	 */
	public LoginCommand() {
		allAnonymity = true;
		ServerInfoConfig serverInfoConfig = new ServerInfoConfig(1);
		timeIP = serverInfoConfig.getForeignIP();
		timePort = serverInfoConfig.getForeignPort();
	}

	/**
	 * Pool of reply objects bounded by Constant.readProtocolCount. Neither poll nor offer blocks:
	 * an empty pool makes the caller allocate, and an object offered to a full pool is simply
	 * dropped.
	 */
	protected Queue<LoginResultProtocol> loginResultProtocolQueue = new ArrayBlockingQueue<LoginResultProtocol>(
			Constant.readProtocolCount);

	@Override
	public EncryptLoginProtocol getProtocolObject() {
		// Takes a request object from the inherited readProtocolQueue when one is pooled and
		// otherwise allocates one. The pool therefore limits only how many idle objects are kept,
		// never how many logins run at once.
		EncryptLoginProtocol loginProtocol = this.readProtocolQueue.poll();
		if (loginProtocol == null) {
			loginProtocol = new EncryptLoginProtocol();
		}
		return loginProtocol;
	}

	private LoginResultProtocol getLoginResultProtocol() {
		// Same pooling as getProtocolObject, but for the reply type. Nothing here clears a pooled
		// reply, so any field that doCommand does not set again keeps the value from that reply's
		// earlier use.
		LoginResultProtocol loginResultProtocol = this.loginResultProtocolQueue
				.poll();
		if (loginResultProtocol == null) {
			loginResultProtocol = new LoginResultProtocol();
		}
		return loginResultProtocol;
	}

	private void putProtocol(EncryptLoginProtocol loginProtocol,
			LoginResultProtocol loginResultProtocol) {
		// Called only from doCommand's innermost finally, after the reply has been sent, so
		// neither object goes back into a pool while this login still uses it.
		this.readProtocolQueue.offer(loginProtocol);
		this.loginResultProtocolQueue.offer(loginResultProtocol);
	}

	@Autowired
	protected IWytUserClientSettingBiz wytUserClientSettingBiz;

	/**
	 * Licence values decoded in doCommand. serialNumber and machineCode are sent only to Delphi
	 * clients, and maxUserCount caps logins. Each Timer field records the time of the last
	 * successful refresh and starts at 0, so the first login refreshes it.
	 */
	private String serialNumber;
	private String machineCode;
	private long serialNumberTimer = 0;
	/**
	 * Used until the licence is first decoded. After decoding, a value of 0 means no cap, because
	 * the check in doCommand passes whenever it is 0.
	 */
	private long maxUserCount = 100;
	private String androidSerialNumber;
	private long androidSerialNumberTimer = 0;
	private String iphoneSerialNumber;
	private long iphoneSerialNumberTimer = 0;

	/**
	 * Right key passed to wytCorpRoleRightBiz.hasAuth to decide canManageCorpUser for corp users.
	 */
	private static final String MANAGE_CORP_USER_CMD_KEY = "WytCorpBranchsManage";

	/**
	 * Cached data-table versions sent in every reply. A value of -1 marks a table with no DataInfo
	 * entry, while addressVersion is the sum of four tables.
	 */
	private int sensitiveCharVersion;
	private int groupTypeVersion;
	private int addressVersion;
    private int gradeImgUrlVersion;
	private long readVersionTimer;

	// 服务器端的时间
	private String timeIP;
	private int timePort;
	/**
	 * Whether corp users get the corp short name and logo as the soft name and logo. It is reread
	 * from the SoftNameByCompanyShortName config at most every 5 seconds, and only during corp
	 * logins.
	 */
	protected boolean softNameByCompanyShortName = false;
	private long readSoftNameByCompanyShortNameTimer = 0;

	protected void setSoftLogo(LoginResultProtocol loginResultProtocol,
			CorpInfo corpInfo) {
		// Replaces the blank soft name and logo set earlier in doCommand only when the flag is
		// true. corpInfo must not be null here.
		if (softNameByCompanyShortName) {
			loginResultProtocol.setSoftName(corpInfo.getShortName());
			loginResultProtocol.setSoftLogo(corpInfo.getLogo());
		}
	}

	/**
	 * Loaded lazily: null means not read yet. An absent config entry is stored as an empty string,
	 * so the config lookup happens only once per instance.
	 */
	private String serverInstallTime = null;

	protected String getServerInstallTime() {
		if (this.serverInstallTime == null) {
			ConfigurationDto configurationDto = cacheManager
					.getConfigurationManager().getConfig("ServerInstallTime");
			if (configurationDto != null) {
				this.serverInstallTime = configurationDto.getValue();
			} else {
				this.serverInstallTime = "";
			}
		}
		return serverInstallTime;
	}

	@Autowired
	IWytUserMoneyBiz userMoneyBiz;

	/**
	 * Runs the whole login inside one try block. Every early return still reaches the finally,
	 * which sends the reply with whatever errorID was set before returning. errorID is set to 0
	 * only near the end of the main path.
	 */
	@Override
	public void doCommand(AbstractClient client, EncryptLoginProtocol protocol) {
		LoginResultProtocol loginResultProtocol = getLoginResultProtocol();
		// Set before any check, so failed logins also carry the install time.
		loginResultProtocol.setServerInstallTime(this.getServerInstallTime());
		// Still null when the SSO login further down checks it, so that login call runs for every
		// non-test login.
		String mainTicket = null;
		try {
			// First version check, against the stable channel. When it returns false, doVersion
			// has already set errorID to conNeedUpgrade.
			if (!doVersion(client, protocol, loginResultProtocol, false)) {
				return;
			}
			UserInfo userInfo = null;
			// SSO path: loginType 1, or loginType 0 with the reserved login name shown; in both
			// cases the password field carries the token. With loginType 0 and a null login name,
			// equalsIgnoreCase throws, and the outer catch reports conLoginError.
			if (protocol.getLoginType() == 1
					|| (protocol.getLoginType() == 0 && protocol
							.getLoginName().equalsIgnoreCase(
									"%*LoginByTokenSSO*%"))) {
				// 进行SSO验证
				String validateInfo = SSOAuthorityManager.getInstance()
						.validate(protocol.getPassword());
				// The validator's answer is parsed as JSON. A missing isAuthority or loginName key
				// makes JSONObject throw, which also ends in conLoginError.
				JSONObject json = new JSONObject(validateInfo);
				if (!json.getBoolean("isAuthority")) {
					loginResultProtocol.getResultProtocol().setErrorID(
							ConErrorProtocol.conLoginError);
					return;
				}
				// The login name taken from the token replaces the one the client sent, so the
				// cache lookup uses the SSO identity.
				protocol.setLoginName(json.getString("loginName"));
				userInfo = cacheManager.getUserInfoManager().getUserInfo(
						protocol.getLoginName());
			} else {
				// Arguments go to the plugin in this order: login name, password, then the literal
				// Server.
				String[] params = { protocol.getLoginName(),
						protocol.getPassword(), "Server" };
				IAuthenticationPlugin authenticationPlugin = PluginManager
						.getAuthenticationPlugin();
				try {
					// A UserInfo result is used directly. Any other result that does not throw,
					// null included, counts as success, and the user is then loaded from the cache
					// by login name.
					Object result = authenticationPlugin.authenticate(params);
					if (result != null && result instanceof UserInfo) {
						userInfo = (UserInfo) result;
					} else {
						userInfo = cacheManager.getUserInfoManager()
								.getUserInfo(protocol.getLoginName());
					}
				} catch (AuthenticationPluginException pe) {
					// Each mapped plugin code picks one client error ID, and unlisted codes fall
					// to conLoginError. For example, code 5 gives conPasswordError. Every case
					// ends in the return below, so no user is built.
					switch (pe.getCode()) {
					case 1:// 账户错误
					case 4:// 没有提供帐号
						loginResultProtocol.getResultProtocol().setErrorID(
								ConErrorProtocol.conLoginNameError);
						break;
					case 7:// 帐号、密码错误
						loginResultProtocol
								.getResultProtocol()
								.setErrorID(
										ConErrorProtocol.conLoginNameOrPasswordError);
						break;
					case 2:// 密码错误
					case 5:// 没有提示密码
						loginResultProtocol.getResultProtocol().setErrorID(
								ConErrorProtocol.conPasswordError);
						break;
					default:
						loginResultProtocol.getResultProtocol().setErrorID(
								ConErrorProtocol.conLoginError);
					}
					return;
				}
			}
			// Reached when no UserInfo was found, including after a successful SSO or plugin check
			// whose login name is missing from the cache.
			if (userInfo == null) {
				// 登录名错误
				loginResultProtocol.getResultProtocol().setErrorID(
						ConErrorProtocol.conLoginNameError);
				return;
			}

			// Deleted is checked before disabled, so an account that is both deleted and locked
			// reports conUserdelete.
			if (userInfo.isDeleted()) {
				// 账户已删除
				loginResultProtocol.getResultProtocol().setErrorID(
						ConErrorProtocol.conUserdelete);
				return;
			}
			if (!userInfo.isEnable()) {
				// 账户被锁定
				loginResultProtocol.getResultProtocol().setErrorID(
						ConErrorProtocol.conUserLockedError);
				return;
			}
			// Testers get a second check against the beta channel. A false result here means a
			// newer beta record blocks login, and the errorID is written again with the same
			// value.
			if (wytSysPCUpdateBiz.isTester(userInfo.getId())) {
				if (!doVersion(client, protocol, loginResultProtocol, true)) {
					// 需要升级
					loginResultProtocol.getResultProtocol().setErrorID(
							ConErrorProtocol.conNeedUpgrade);
					return;
				}
			}
			// pa is reloaded from ProductAuthorityManager when it is null or when
			// readProductAuthorityTimer is more than 10 seconds old.
			if ((System.currentTimeMillis() - this.readProductAuthorityTimer) > 10000
					|| pa == null) {
				pa = ProductAuthorityManager.getInstance().get();
			}
			// Taken before the new user is added and before an older session of this account is
			// removed, so an older session still counts. The licence cap check near the end
			// compares against this number.
			loginResultProtocol.setCurrentUserCount(UserManager.getUserCount());
			// 如果已经有用户登录，则踢掉
			User user = UserManager.getUser(userInfo.getId());
			// An existing session is sent a LoginAnotherProtocol with the new IP and port, as
			// transit type 4 addressed by its server client ID and server ID, and is then
			// disconnected. Each 1.5 second sleep blocks this login thread, about 3 seconds in
			// total.
			if (user != null) {
				try {
					LoginAnotherProtocol loginAnotherProtocol = new LoginAnotherProtocol();
					loginAnotherProtocol.setNewIP(client.getIP());
					loginAnotherProtocol.setNewPort(client.getPort());
					client.sendTransitProtocol(4, loginAnotherProtocol,
							user.getId(), 0, user.getServerClientID(),
							user.getServerID());
					Thread.sleep(1500);
					ClientManager.disConnect(user.getServerClientID());
					Thread.sleep(1500);
				} catch (Exception e) {
					// Failures while notifying or disconnecting are only printed. The old user is
					// still removed from UserManager on the next line.
					e.printStackTrace();
				}
				UserManager.deleteUser(user.getId());
			}
			// A new User is always built, even after an older one was removed, so no state from
			// the previous session carries over.
			user = new User(userInfo.getId());
			user.setLoginName(userInfo.getAccount());
			user.setDisplayName(userInfo.getDisplayName());
			UserState userState = new UserState();
			// Initial online state is whatever the client requested, parsed by
			// UserStateEnum.parse.
			userState.setUserStateEnum(UserStateEnum.parse(protocol
					.getUserState()));
			userState.setCurrentLoginTime(System.currentTimeMillis());
			userState.setLastActivation(new Timestamp(System.currentTimeMillis()));
			userState.setUserID(userInfo.getId());
			userState.getCurrentClientSoftVersion().setClientSoftMajorType(
					ClientSoftMajorType.parse(protocol.getClientSoftInfo()
							.getClientSoftMajorType()));
			// The parsed major type is stored on the client connection as well as in the user
			// state.
			client.setClientSoftMajorType(userState.getCurrentClientSoftVersion().getClientSoftMajorType());
			
			userState.getCurrentClientSoftVersion().setClientSoftNetworkType(
					ClientSoftNetworkType.parse(protocol.getClientSoftInfo()
							.getClientSoftNetworkType()));
			userState.getCurrentClientSoftVersion().setClientVersion(
					protocol.getClientSoftInfo().getClientVersion());
			userState.setIp(client.getIP());
			userState.setPort(client.getPort());
			userState.getCurrentClientSoftVersion().setMac(
					protocol.getClientSoftInfo().getMac());
			userState.getCurrentClientSoftVersion().setOs(
					protocol.getClientSoftInfo().getOs());
			user.setUserState(userState);

			// 加入企业信息
			loginResultProtocol.setCorpUser(false);
			loginResultProtocol.getDataVersionProtocol().setCorpInfoVersion(0);
			loginResultProtocol.getClientAuthority().setCorpAdmin(false);
			loginResultProtocol.getClientAuthority().setCanManageCorpUser(
					false);
			loginResultProtocol.setSoftName("");
			loginResultProtocol.setSoftLogo("");
			loginResultProtocol.setCorpAccount("");
			// Capacity comes from getDiscussionGroupMaxUser, which reads the database at most once
			// a minute.
			loginResultProtocol.getClientAuthority().setDiscussionGroupMaxUser(
					this.getDiscussionGroupMaxUser());
			// -1 stays for non-corp users; corp users get their corp's value.
			loginResultProtocol.setMaterialPerfectDegree(-1);
			loginResultProtocol.getClientAuthority().setAdministrator(false);

			// 处理企业
			if (!protocol.isTest() && userInfo.isCorpUser()) {
				loginResultProtocol.setCorpUser(true);
				CorpUserInfo corpUserInfo = CorpUserInfoManager.getInstance()
						.getCorpUserAndDB(userInfo.getId());
				if (corpUserInfo != null) {
					// The corp ID goes on both the user and the client. The client copy is what
					// the corp user count and the corp settings lookup later read.
					user.setCorpID(corpUserInfo.getCorpId());
					client.setCorpID(corpUserInfo.getCorpId());
					loginResultProtocol.setCorpUserCount(this
							.getUserCountByCorpId(client.getCorpID()));
					// A null CorpInfo makes the next statement throw, which turns the login into
					// conLoginError through the outer catch.
					CorpInfo corpInfo = CorpInfoManager.getInstance()
							.getCorpInfoAndDB(corpUserInfo.getCorpId());
					loginResultProtocol.getDataVersionProtocol()
							.setCorpInfoVersion(corpInfo.getStructureVersion());
					// Any one of three grants is enough: the account's manage flag, being the corp
					// creator, or the MANAGE_CORP_USER_CMD_KEY role right. Because ||
					// short-circuits, hasAuth is queried only when the first two fail.
					loginResultProtocol
							.getClientAuthority()
							.setCanManageCorpUser(
									userInfo.isUaasManageUser()
											|| corpInfo.getCreater().equals(
													userInfo.getId())
											|| wytCorpRoleRightBiz
													.hasAuth(
															user.getId(),
															user.getCorpID(),
															MANAGE_CORP_USER_CMD_KEY));
					// Corp admin follows the same three-way pattern, but asks hasAuth without a
					// right key.
					loginResultProtocol.getClientAuthority().setCorpAdmin(
							userInfo.isUaasCorpAdmin()
									|| corpInfo.getCreater().equals(
											userInfo.getId())
									|| wytCorpRoleRightBiz.hasAuth(user
											.getId(), user.getCorpID()));
					loginResultProtocol.setCorpCode(corpInfo.getCorpCode());
					loginResultProtocol.setCorpAccount(corpInfo
							.getCorpAccount());
					// Reread at most every 5 seconds. If the config entry is missing, the previous
					// value is kept but the timer still advances. Only the exact lowercase text
					// true turns the flag on.
					if ((System.currentTimeMillis() - readSoftNameByCompanyShortNameTimer) > 5000) {
						ConfigurationDto configurationDto = cacheManager
								.getConfigurationManager().getConfig(
										"SoftNameByCompanyShortName");
						if (configurationDto != null) {
							softNameByCompanyShortName = configurationDto
									.getValue().equals("true");
						}
						readSoftNameByCompanyShortNameTimer = System
								.currentTimeMillis();
					}
					this.setSoftLogo(loginResultProtocol, corpInfo);
					loginResultProtocol.setMaterialPerfectDegree(corpInfo
							.getMaterialPerfectDegree());
					// The administrator flag comes from isFounder, separately from the creator
					// check used for the two rights above.
					loginResultProtocol.getClientAuthority().setAdministrator(
							userInfo.isFounder());
				}
			}

			// 变更用户状态
			UserStateLogic.changeState(client, user, userInfo);

			loginResultProtocol.getDataVersionProtocol().setGroupListVersion(
					userInfo.getGroupListVersion());

			// Sum of two cache versions, so 7 and 3 are sent as 10. The client sees only the
			// total, so an increase in either one changes it.
			int sysConfigVersion = ConfigurationManager.getInstance()
					.getCacheDataForPcServer().getVersion()
					+ ConfigurationUrlManager.getInstance()
							.getCacheDataForPcServer().getVersion();
			loginResultProtocol.getDataVersionProtocol().setSysConfigVersion(
					sysConfigVersion);
			loginResultProtocol.getDataVersionProtocol().setUserGroupListVersion(userInfo.getUserSelfGroupListVersion());
			loginResultProtocol.getDataVersionProtocol().setUserRelationListActiveVersion(userInfo.getUserRelationListActiveVersion());
			// Memo and favorite versions stay 0 for test logins, so no database read is made for
			// them.
			int wytUsermemoVersion = 0;
			int wytUserFavoriteVersion = 0;
			if (!protocol.isTest()) {
				wytUsermemoVersion = wytUserMemoBiz.getVersion(user.getId());
				wytUserFavoriteVersion = wytUserFavoritesBiz.getVersion(user
						.getId());
			}
			loginResultProtocol.getDataVersionProtocol().setMemoVersion(
					wytUsermemoVersion);
			loginResultProtocol.getDataVersionProtocol().setFavoriteVersion(
					wytUserFavoriteVersion);
			loginResultProtocol.getDataVersionProtocol().setAddressBookVersion(
					userInfo.getAddressBookVersion());
			// Own-profile version is the sum of three counters: info 4, card 2 and level 1 are
			// sent as 7.
			int meUserInfoVersion = userInfo.getUserInfoVersion()
					+ userInfo.getUserCardInfoVersion()
					+ userInfo.getUserlevelVersion();

			loginResultProtocol.getDataVersionProtocol().setMeUserInfoVersion(
					meUserInfoVersion);
			// Table versions are reread when readVersionTimer is more than 5 seconds old. The
			// results stay in fields and are sent below.
			if ((System.currentTimeMillis() - this.readVersionTimer) > 5000) {
				String dataInfoName = WytSensitiveChars.class.getSimpleName();
				DataInfo dataInfo = DataInfoManager.getInstance().getDataInfo(
						dataInfoName);
				if (dataInfo != null) {
					sensitiveCharVersion = dataInfo.getVersion();
				} else {
					sensitiveCharVersion = -1;
				}
				dataInfoName = WytGroupsType.class.getSimpleName();
				dataInfo = DataInfoManager.getInstance().getDataInfo(
						dataInfoName);
				if (dataInfo != null) {
					groupTypeVersion = dataInfo.getVersion();
				} else {
					groupTypeVersion = -1;
				}
				// Adds the country, province, district and city versions and skips any table with
				// no entry, so 3, 5, missing, 1 gives 9. A missing sensitive-char, group-type or
				// role-level table gives -1 instead.
				int tempAddressVersion = 0;
				dataInfoName = WytBaseCountry.class.getSimpleName();
				dataInfo = DataInfoManager.getInstance().getDataInfo(
						dataInfoName);
				if (dataInfo != null) {
					tempAddressVersion += dataInfo.getVersion();
				}
				dataInfoName = WytBaseProvince.class.getSimpleName();
				dataInfo = DataInfoManager.getInstance().getDataInfo(
						dataInfoName);
				if (dataInfo != null) {
					tempAddressVersion += dataInfo.getVersion();
				}
				dataInfoName = WytBaseDistrict.class.getSimpleName();
				dataInfo = DataInfoManager.getInstance().getDataInfo(
						dataInfoName);
				if (dataInfo != null) {
					tempAddressVersion += dataInfo.getVersion();
				}
				dataInfoName = WytBaseCity.class.getSimpleName();
				dataInfo = DataInfoManager.getInstance().getDataInfo(
						dataInfoName);
				if (dataInfo != null) {
					tempAddressVersion += dataInfo.getVersion();
				}
				// The field is assigned once, with the full total, after all four tables are read.
				addressVersion = tempAddressVersion;
                
                dataInfoName = WytRoleLevel.class.getSimpleName();
                dataInfo = DataInfoManager.getInstance().getDataInfo(
						dataInfoName);
				if (dataInfo != null) {
					gradeImgUrlVersion = dataInfo.getVersion();
				} else {
					gradeImgUrlVersion = -1;
				}
			}

			// Client-setting version is read from the database on every login, unlike the table
			// versions above.
			loginResultProtocol.getDataVersionProtocol()
					.setUserClientSettingVersion(
							this.wytUserClientSettingBiz.getVersion(user
									.getId()));
			loginResultProtocol.getDataVersionProtocol().setSensitiveCharVersion(sensitiveCharVersion);
			loginResultProtocol.getDataVersionProtocol().setGroupTypeVersion(groupTypeVersion);
			loginResultProtocol.getDataVersionProtocol().setAddressVersion(addressVersion);
            loginResultProtocol.getDataVersionProtocol().setGradeImgUrlVersion(gradeImgUrlVersion);
			loginResultProtocol
					.getDataVersionProtocol()
					.setUserTypeDataVersion(
							UserRoleLevelCache.getInstance().getVersion());

			// Success marker. The licence cap check below can still replace it with 13.
			loginResultProtocol.getResultProtocol().setErrorID(0);

			loginResultProtocol.setUnifiedLogin(user.getUnifiedLogin());
			// Non-test logins open an SSO main ticket, using the login number when it is set and
			// the login name otherwise. Test logins get an empty ticket.
			if (!protocol.isTest()) {
				if (StringUtils.isBlank(mainTicket)) {
					// 登陆获取主票据
					if (userInfo.getLoginNumber() == null
							|| userInfo.getLoginNumber().equals("")) {
						mainTicket = SSOAuthorityManager.getInstance().login(
								false, "IM2012IM", userInfo.getLoginName());
					} else {
						mainTicket = SSOAuthorityManager.getInstance().login(
								false, "IM2012IM", userInfo.getLoginNumber());
					}
				}
			} else {
				mainTicket = "";
			}

			user.setMainTicket(mainTicket);

			// Ten client keys are sent either way: ten empty strings for test logins, otherwise
			// ten service tickets derived from the main ticket.
			if (protocol.isTest()) {
				String[] clientKey = new String[10];
				for (int i = 0; i < 10; i++) {
					clientKey[i] = "";
				}
				loginResultProtocol.setClientKey(clientKey);
			} else {
				String[] clientKey = SSOAuthorityManager.getInstance()
						.getServiceTicket(user.getMainTicket(), 10);
				loginResultProtocol.setClientKey(clientKey);
			}

			loginResultProtocol.setUserStateProtocol(UserStateLogic
					.getUserStateProtocolReal(user));
			// Must be set before iniSMSAndPhoneAuthority runs, because that method reads the user
			// ID back from the reply.
			loginResultProtocol.setUserID(user.getId());

			// The login is logged with the client's environment and process list before the user
			// is bound and registered.
			SaveUserLog.userLogin(user, protocol.getEnvironment(),
					protocol.getProgresslist());

			client.bindUser(user);
			client.setPeerIP(protocol.getServerIp());
			client.setPeerPort(protocol.getServerPort());

			// Registered only here, after authentication, the corp lookups and the ticket calls,
			// so an exception before this line leaves no UserManager entry for the new user.
			UserManager.addUser(user);
			// Any push registration from an earlier session is dropped. Android clients get a new
			// random token; all others get an empty one.
			AndroidUserManager.getInstance().deletePhoneUser(user.getId());
			loginResultProtocol.setPushDeviceToken("");
			if (client.getClientType().intValue() == ClientSoftMajorType
					.getAndroidClient().intValue()) {
				loginResultProtocol.setPushDeviceToken(UUID.randomUUID()
						.toString());
				AndroidUserManager.getInstance().addPhoneUser(user.getId(),
						loginResultProtocol.getPushDeviceToken());
			}
			// Runs when the last successful decode is more than 60 seconds older than this login.
			// appLicence decodes to modulus|exponent and encryptRights to rk|ed. rk is decrypted
			// asymmetrically into the symmetric key, which then decrypts ed into the registration
			// code.
			if ((user.getUserState().getCurrentLoginTime() - this.serialNumberTimer) > 60000) {
				try {
					ProductAuthority productAuthority = ProductAuthorityManager
							.getInstance().get();
					String encryptRights = productAuthority
							.getEncryptRights();
					String appLicence = productAuthority.getAppLicence();
					appLicence = new String(Base64.decodeBuffer(appLicence));
					String[] pk = appLicence.split("[|]");
					String modulus = pk[0];
					String exponent = pk[1];
					String prighst = new String(
							Base64.decodeBuffer(encryptRights));
					String[] k = prighst.split("[|]");
					String rk = k[0];
					String ed = k[1];

					String ek = new String(AsymmetricCryptor.Decrypt(
							Base64.decodeBuffer(rk),
							Base64.decodeBuffer(modulus),
							Base64.decodeBuffer(exponent)));
					SymmetricCryptor symmetricCryptor = new SymmetricCryptor(ek);
					String dRegCode = symmetricCryptor.decrypt(new String(
							Base64.decodeBuffer(ed)));

					this.serialNumber = dRegCode;
					this.machineCode = productAuthority.getMachineCode();
					this.maxUserCount = productAuthority.getMaxUserCount();
					this.serialNumberTimer = System.currentTimeMillis();
				} catch (Exception ex) {
					// On failure the old values stay and serialNumberTimer is not advanced, so the
					// next login tries again.
					ex.printStackTrace();
				}

			}

			// Android and iPhone clients get their platform version string from the product
			// authority as the serial number, refreshed at most once a minute per platform. Only
			// Delphi clients receive the decoded registration code and the machine code.
			if (protocol.getClientSoftInfo().getClientSoftMajorType() == ClientSoftMajorType
					.getAndroidClient().intValue()) {
				if ((user.getUserState().getCurrentLoginTime() - this.androidSerialNumberTimer) > 60000) {
					String serialNumber = null;
					ProductAuthority productAuthority = ProductAuthorityManager
							.getInstance().get();
					serialNumber = productAuthority
							.getAndroidVersion();
					this.androidSerialNumber = serialNumber;
					this.androidSerialNumberTimer = System.currentTimeMillis();
				}
				loginResultProtocol.setSerialNumber(this.androidSerialNumber);
			}
			if (protocol.getClientSoftInfo().getClientSoftMajorType() == ClientSoftMajorType
					.getIphoneClient().intValue()) {
				if ((user.getUserState().getCurrentLoginTime() - this.iphoneSerialNumberTimer) > 60000) {
					String serialNumber = null;
					ProductAuthority productAuthority = ProductAuthorityManager
							.getInstance().get();
					serialNumber = productAuthority.getIphoneVersion();
					this.iphoneSerialNumber = serialNumber;
					this.iphoneSerialNumberTimer = System.currentTimeMillis();
				}
				loginResultProtocol.setSerialNumber(this.iphoneSerialNumber);
			}
			if (protocol.getClientSoftInfo().getClientSoftMajorType() == ClientSoftMajorType
					.getDelphiClient().intValue()) {
				loginResultProtocol.setSerialNumber(this.serialNumber);
				loginResultProtocol.setMachineCode(this.machineCode);
			}

			// Licence cap: 0 means unlimited. Otherwise the count taken before this user was added
			// must be below the cap, so with a cap of 100, a count of 99 passes and a count of 100
			// gets error 13.
			if (this.maxUserCount == 0 || loginResultProtocol.getCurrentUserCount() < this.maxUserCount) {
				loginResultProtocol.getClientAuthority().setCanChangeNickName(
						true);
				// When a corp setting exists, it replaces the nickname default and also supplies
				// the structure-display flag and the corp user sort order.
				if (!protocol.isTest() && client.getCorpID() >= 0) {
					CorpSettingInfo corpSettingInfo = CorpSettingInfoManager
							.getInstance().getSetting(client.getCorpID());
					if (corpSettingInfo != null) {
						loginResultProtocol
								.getClientAuthority()
								.setCanChangeNickName(
										corpSettingInfo
												.isAllowChangeDisplayName());
						loginResultProtocol
								.getClientAuthority()
								.setAllowDisplayStructure(
										corpSettingInfo
												.isAllowDisplayStructure());
						loginResultProtocol.setCorpUserSort(corpSettingInfo
								.getCorpUserSort());
					}
				}
				// SMS and phone flags start false and are switched on only by
				// iniSMSAndPhoneAuthority, which runs only for non-test logins.
				loginResultProtocol.getClientAuthority().setHaveSMS(false);
				loginResultProtocol.getClientAuthority().setHavePhone(false);
				if (!protocol.isTest()) {
					CustomerService customerService = customerServiceBiz
							.getCustomerService(user.getId());
					if (customerService != null) {
						loginResultProtocol.getClientAuthority()
								.setCustomerService(true);
					} else {
						loginResultProtocol.getClientAuthority()
								.setCustomerService(false);
					}
					iniSMSAndPhoneAuthority(loginResultProtocol);
				}
				UserTemporaryDataManager userTemporaryDataManager = UserTemporaryDataManager
						.getInstance();
				try {
					// The lock is per user ID and is released in finally. Today's login count is
					// read, incremented and stored while the lock is held, and a missing record is
					// created first.
					userTemporaryDataManager.lock(user.getId());
					UserTemporaryData userTemporaryData = userTemporaryDataManager
							.getUserTemporaryData(user.getId());
					if (userTemporaryData == null) {
						userTemporaryData = new UserTemporaryData();
						userTemporaryData.setId(user.getId());
					}
					userTemporaryData.addLoginFrequencyCurrentDay();
					userTemporaryDataManager.addUserTemporaryData(userTemporaryData);
				} finally {
					userTemporaryDataManager.unLock(user.getId());
				}
				
				// The advertisement URL version is read from DataInfo on each login that passes
				// the cap and is not kept in a field.
				DataInfo advurlDataInfo = DataInfoManager.getInstance()
						.getDataInfo(
								WytSysAdverLoginLogo.class.getSimpleName());
				loginResultProtocol.getDataVersionProtocol().setAdvUrlVersion(
						advurlDataInfo.getVersion());
			} else {
				// Error 13 replaces the 0 set earlier when the cap is reached.
				loginResultProtocol.getResultProtocol().setErrorID(13);
			}
		} catch (Exception e) {
			// Any unexpected exception, including a null dereference in the steps above, becomes
			// conLoginError.
			e.printStackTrace();
			loginResultProtocol.getResultProtocol().setErrorID(
					ConErrorProtocol.conLoginError);
		} finally {
			try {
				// Server time and the time address are stamped on every reply, which goes out as
				// protocol 2. The inner finally returns both objects to their pools even if
				// sending throws.
				loginResultProtocol.setCurrentDataTime(System.currentTimeMillis());
				loginResultProtocol.setTimeIP(timeIP);
				loginResultProtocol.setTimePort(timePort);
				client.sendProtocol(2, loginResultProtocol);
			} finally {
				putProtocol(protocol, loginResultProtocol);
			}
		}
	}

	/**
	 * Protocol ID this command is registered for.
	 */
	@Override
	public int getProtocolID() {
		return 1;
	}

	/**
	 * Product authority that doCommand stores when this field is null or its timer is over 10
	 * seconds old.
	 */
	private ProductAuthority pa = null;
	private long readProductAuthorityTimer = 0;
	/**
	 * Upgrade records per platform, each with its own read time. The plain and Last records serve
	 * the stable check and the Test record serves the beta check. Each is reread at most every 5
	 * seconds and may be null when no record exists.
	 */
	protected WytSysPcupdate j2meWytSysPcupdate;
	protected long readJ2meWytSysPcupdateTimer;
	protected WytSysPcupdate j2meWytSysPcupdateLast;
	protected long readJ2meWytSysPcupdateLastTimer;
	protected WytSysPcupdate j2meWytSysPcupdateTest;
	protected long readJ2meWytSysPcupdateTestTimer;
	protected WytSysPcupdate androidWytSysPcupdate;
	protected long readAndroidWytSysPcupdateTimer;
	protected WytSysPcupdate androidWytSysPcupdateLast;
	protected long readAndroidWytSysPcupdateLastTimer;
	protected WytSysPcupdate androidWytSysPcupdateTest;
	protected long readAndroidWytSysPcupdateTestTimer;
	protected WytSysPcupdate iPhoneWytSysPcupdate;
	protected long readIPhoneWytSysPcupdateTimer;
	protected WytSysPcupdate iPhoneWytSysPcupdateLast;
	protected long readIPhoneWytSysPcupdateLastTimer;
	protected WytSysPcupdate iPhoneWytSysPcupdateTest;
	protected long readIPhoneWytSysPcupdateTestTimer;

	protected WytSysPcupdate delphiWytSysPcupdate;
	protected long readDelphiWytSysPcupdateTimer;
	protected WytSysPcupdate delphiWytSysPcupdateLast;
	protected long readDelphiWytSysPcupdateLastTimer;
	protected WytSysPcupdate delphiWytSysPcupdateTest;
	protected long readDelphiPCWytSysPcupdateTestTimer;

	/**
	 * 处理版本问题
	 * 
	 * @param isTest
	 *            是否是测试版本
	 * @return true 不需要升级 false 需要升级
	 */
	public boolean doVersion(AbstractClient client,
			EncryptLoginProtocol protocol,
			LoginResultProtocol loginResultProtocol, boolean isTest) {
		// Upgrade fields are cleared first, so a reply reused from the pool does not keep an
		// earlier URL or version. Test logins stop here with true.
		loginResultProtocol.getUpgradeConfigProtocol().setUpgradeURL("");
		loginResultProtocol.getUpgradeConfigProtocol().setUpgradeVersion(0);
		loginResultProtocol.getUpgradeConfigProtocol().setRestore(false);
		if (protocol.isTest()) {
			return true;
		}
		// isTest selects the beta channel instead of stable. doCommand passes true only for its
		// tester recheck.
		VersionType major = VersionType.getStable();
		if (isTest) {
			major = VersionType.getBeta();
		}
		// Major type 0 is rewritten to 1 in the request itself. The PC branch then handles it, and
		// the user state built later from this request records 1.
		if (protocol.getClientSoftInfo().getClientSoftMajorType() == 0) {
			// 如果等于0就强制设置成1
			protocol.getClientSoftInfo().setClientSoftMajorType(1);
		}
		// Types 1, 2, 3 and 5 use the PC, J2ME, Android and iPhone records. Every branch inside
		// them returns, so no case falls through, and any other type reaches the final return true
		// with cleared fields.
		switch (protocol.getClientSoftInfo().getClientSoftMajorType()) {
		case 1:
			// 如果是测试版本
			if (isTest) {
				// Beta PC: a newer record, for example version 120 against client 115, fills the
				// upgrade fields and sets conNeedUpgrade. It blocks login only when isType() is
				// true; otherwise doCommand continues and later sets errorID back to 0.
				if ((System.currentTimeMillis() - this.readDelphiPCWytSysPcupdateTestTimer) > 5000) {
					delphiWytSysPcupdateTest = wytSysPCUpdateBiz
							.getLastPCUpdate(major, Platform.getPC(), false);
					readDelphiPCWytSysPcupdateTestTimer = System
							.currentTimeMillis();
				}
				if (delphiWytSysPcupdateTest != null) {

					if (delphiWytSysPcupdateTest.getVersion() > protocol
							.getVersion()) {
						loginResultProtocol
								.getUpgradeConfigProtocol()
								.setUpgradeURL(
										delphiWytSysPcupdateTest.getUpgradeUrl());
						loginResultProtocol
								.getUpgradeConfigProtocol()
								.setForceUpdate(
										delphiWytSysPcupdateTest.isType());
						loginResultProtocol
								.getUpgradeConfigProtocol()
								.setRestore(
										delphiWytSysPcupdateTest.isForceRestore());
						loginResultProtocol
								.getUpgradeConfigProtocol()
								.setUpgradeVersion(
										delphiWytSysPcupdateTest.getVersion());
						loginResultProtocol.getResultProtocol().setErrorID(
								ConErrorProtocol.conNeedUpgrade);
						if (delphiWytSysPcupdateTest.isType()) {
							// 如果是强制升级，就返回false 不让登录
							return false;
						}
						// 如果是升级，则升级结束继续登录
						return true;
					}
					return true;
				} else {
					return true;
				}
			} else {
				// 这里是取最新的版本号
				if ((System.currentTimeMillis() - this.readDelphiWytSysPcupdateLastTimer) > 5000) {
					delphiWytSysPcupdateLast = wytSysPCUpdateBiz
							.getLastPCUpdate(major, Platform.getPC(), false);
					readDelphiWytSysPcupdateLastTimer = System
							.currentTimeMillis();
				}
				if (delphiWytSysPcupdateLast != null) {
					if ((System.currentTimeMillis() - this.readDelphiWytSysPcupdateTimer) > 5000) {
						delphiWytSysPcupdate = wytSysPCUpdateBiz
								.getLastPCUpdate(major, Platform.getPC(), true);
						readDelphiWytSysPcupdateTimer = System
								.currentTimeMillis();
					}
					if (delphiWytSysPcupdate != null) {
						// When that record is newer, forceUpdate is sent true whatever
						// Last.isType() says, and the false return stops the login.
						if (delphiWytSysPcupdate.getVersion() > protocol
								.getVersion()) {
							// 有新版强制升级
							loginResultProtocol
									.getUpgradeConfigProtocol()
									.setUpgradeURL(
											delphiWytSysPcupdateLast
													.getUpgradeUrl());
							loginResultProtocol
									.getUpgradeConfigProtocol()
									.setRestore(
											delphiWytSysPcupdateLast
													.isForceRestore());
							loginResultProtocol.getUpgradeConfigProtocol()
									.setForceUpdate(true);
							loginResultProtocol
									.getUpgradeConfigProtocol()
									.setUpgradeVersion(
											delphiWytSysPcupdateLast
													.getVersion());
							loginResultProtocol.getResultProtocol().setErrorID(
									ConErrorProtocol.conNeedUpgrade);
							// 升级压死，循环结束
							return false;
						} else {
							// 无新版，同步时候是否强制恢复
							loginResultProtocol
									.getUpgradeConfigProtocol()
									.setUpgradeURL(
											delphiWytSysPcupdateLast
													.getUpgradeUrl());
							loginResultProtocol
									.getUpgradeConfigProtocol()
									.setRestore(
											delphiWytSysPcupdateLast
													.isForceRestore());
							loginResultProtocol.getUpgradeConfigProtocol()
									.setForceUpdate(
											delphiWytSysPcupdateLast.isType());
							loginResultProtocol
									.getUpgradeConfigProtocol()
									.setUpgradeVersion(
											delphiWytSysPcupdateLast
													.getVersion());
							return true;
						}
					} else {
						// Without a record read with true, the Last record is sent as it is, with
						// its own isType() as forceUpdate, and login continues.
						loginResultProtocol
								.getUpgradeConfigProtocol()
								.setUpgradeURL(
										delphiWytSysPcupdateLast.getUpgradeUrl());
						loginResultProtocol
								.getUpgradeConfigProtocol()
								.setRestore(
										delphiWytSysPcupdateLast.isForceRestore());
						loginResultProtocol.getUpgradeConfigProtocol()
								.setForceUpdate(
										delphiWytSysPcupdateLast.isType());
						loginResultProtocol
								.getUpgradeConfigProtocol()
								.setUpgradeVersion(
										delphiWytSysPcupdateLast.getVersion());
						// 无新版，同步时候是否强制恢复
						return true;
					}
				} else {
					// No stable PC record: the fields are cleared again and login proceeds.
					loginResultProtocol.getUpgradeConfigProtocol()
							.setUpgradeURL("");
					loginResultProtocol.getUpgradeConfigProtocol()
							.setUpgradeVersion(0);
					loginResultProtocol.getUpgradeConfigProtocol().setRestore(
							false);
					return true;
				}
			}
		case 2:
			// 如果是测试版本
			if (isTest) {
				// Beta J2ME: a newer record blocks login outright, with no isType() check and no
				// forceUpdate value written.
				if ((System.currentTimeMillis() - this.readJ2meWytSysPcupdateTestTimer) > 5000) {
					j2meWytSysPcupdateTest = wytSysPCUpdateBiz
							.getLastPCUpdate(major, Platform.getJ2ME(), false);
					readJ2meWytSysPcupdateTestTimer = System
							.currentTimeMillis();
				}
				if (j2meWytSysPcupdateTest != null) {
					if (j2meWytSysPcupdateTest.getVersion() > protocol
							.getVersion()) {
						loginResultProtocol
								.getUpgradeConfigProtocol()
								.setUpgradeURL(
										j2meWytSysPcupdateTest.getUpgradeUrl());
						loginResultProtocol
								.getUpgradeConfigProtocol()
								.setRestore(
										j2meWytSysPcupdateTest.isForceRestore());
						loginResultProtocol
								.getUpgradeConfigProtocol()
								.setUpgradeVersion(
										j2meWytSysPcupdateTest.getVersion());
						loginResultProtocol.getResultProtocol().setErrorID(
								ConErrorProtocol.conNeedUpgrade);

						// 如果是强制升级，就返回false 不让登录
						return false;
					}
					return true;
				} else {
					loginResultProtocol.getUpgradeConfigProtocol()
							.setUpgradeURL("");
					loginResultProtocol.getUpgradeConfigProtocol()
							.setUpgradeVersion(0);
					loginResultProtocol.getUpgradeConfigProtocol().setRestore(
							false);
					return true;
				}
			} else {
				// Stable J2ME: a newer record sends Last's URL, restore flag and version and
				// blocks login. An equal or older client gets only the cleared fields.
				if ((System.currentTimeMillis() - this.readJ2meWytSysPcupdateLastTimer) > 5000) {
					j2meWytSysPcupdateLast = wytSysPCUpdateBiz
							.getLastPCUpdate(major, Platform.getJ2ME(), false);
					readJ2meWytSysPcupdateLastTimer = System
							.currentTimeMillis();
				}
				if (j2meWytSysPcupdateLast != null) {
					if ((System.currentTimeMillis() - this.readJ2meWytSysPcupdateTimer) > 5000) {
						j2meWytSysPcupdate = wytSysPCUpdateBiz
								.getLastPCUpdate(major, Platform.getJ2ME(),
										false);
						readJ2meWytSysPcupdateTimer = System
								.currentTimeMillis();
					}
					if (j2meWytSysPcupdate != null) {
						if (j2meWytSysPcupdate.getVersion() > protocol
								.getVersion()) {
							// 有新版强制升级
							loginResultProtocol
									.getUpgradeConfigProtocol()
									.setUpgradeURL(
											j2meWytSysPcupdateLast
													.getUpgradeUrl());
							loginResultProtocol
									.getUpgradeConfigProtocol()
									.setRestore(
											j2meWytSysPcupdateLast
													.isForceRestore());
							loginResultProtocol
									.getUpgradeConfigProtocol()
									.setUpgradeVersion(
											j2meWytSysPcupdateLast.getVersion());
							loginResultProtocol.getResultProtocol().setErrorID(
									ConErrorProtocol.conNeedUpgrade);

							// 升级压死，循环结束
							return false;
						} else {
							// 客户端版本是否超出最新版本
							return true;
						}
					} else {
						return true;
					}
				} else {
					loginResultProtocol.getUpgradeConfigProtocol()
							.setUpgradeURL("");
					loginResultProtocol.getUpgradeConfigProtocol()
							.setUpgradeVersion(0);
					loginResultProtocol.getUpgradeConfigProtocol().setRestore(
							false);
					return true;
				}
			}
		case 3:
			// 如果是测试版本
			if (isTest) {
				// Android, beta or stable: a newer record only fills the URL, restore flag and
				// version. Every Android path returns true without setting an errorID, so login
				// continues.
				if ((System.currentTimeMillis() - this.readAndroidWytSysPcupdateTestTimer) > 5000) {
					androidWytSysPcupdateTest = wytSysPCUpdateBiz
							.getLastPCUpdate(major, Platform.getAndroid(),
									false);
					readAndroidWytSysPcupdateTestTimer = System
							.currentTimeMillis();
				}
				if (androidWytSysPcupdateTest != null) {
					if (androidWytSysPcupdateTest.getVersion() > protocol
							.getVersion()) {
						loginResultProtocol
								.getUpgradeConfigProtocol()
								.setUpgradeURL(
										androidWytSysPcupdateTest
												.getUpgradeUrl());
						loginResultProtocol
								.getUpgradeConfigProtocol()
								.setRestore(
										androidWytSysPcupdateTest
												.isForceRestore());
						loginResultProtocol
								.getUpgradeConfigProtocol()
								.setUpgradeVersion(
										androidWytSysPcupdateTest.getVersion());

						return true;
					}
					return true;
				} else {
					loginResultProtocol.getUpgradeConfigProtocol()
							.setUpgradeURL("");
					loginResultProtocol.getUpgradeConfigProtocol()
							.setUpgradeVersion(0);
					loginResultProtocol.getUpgradeConfigProtocol().setRestore(
							false);
					return true;
				}
			} else {
				if ((System.currentTimeMillis() - this.readAndroidWytSysPcupdateLastTimer) > 5000) {
					androidWytSysPcupdateLast = wytSysPCUpdateBiz
							.getLastPCUpdate(major, Platform.getAndroid(),
									false);
					readAndroidWytSysPcupdateLastTimer = System
							.currentTimeMillis();
				}
				if (androidWytSysPcupdateLast != null) {
					if ((System.currentTimeMillis() - this.readAndroidWytSysPcupdateTimer) > 5000) {
						androidWytSysPcupdate = wytSysPCUpdateBiz
								.getLastPCUpdate(major, Platform.getAndroid(),
										false);
						readAndroidWytSysPcupdateTimer = System
								.currentTimeMillis();
					}
					if (androidWytSysPcupdate != null) {
						if (androidWytSysPcupdate.getVersion() > protocol
								.getVersion()) {
							loginResultProtocol
									.getUpgradeConfigProtocol()
									.setUpgradeURL(
											androidWytSysPcupdateLast
													.getUpgradeUrl());
							loginResultProtocol
									.getUpgradeConfigProtocol()
									.setRestore(
											androidWytSysPcupdateLast
													.isForceRestore());
							loginResultProtocol
									.getUpgradeConfigProtocol()
									.setUpgradeVersion(
											androidWytSysPcupdateLast
													.getVersion());

							return true;
						} else {
							// 客户端版本是否超出最新版本
							return true;
						}
					} else {
						return true;
					}
				} else {
					loginResultProtocol.getUpgradeConfigProtocol()
							.setUpgradeURL("");
					loginResultProtocol.getUpgradeConfigProtocol()
							.setUpgradeVersion(0);
					loginResultProtocol.getUpgradeConfigProtocol().setRestore(
							false);
					return true;
				}
			}
		case 5:
			// 如果是测试版本
			if (isTest) {
				// iPhone follows the J2ME pattern: a newer beta record or a newer stable record
				// blocks login with conNeedUpgrade.
				if ((System.currentTimeMillis() - this.readIPhoneWytSysPcupdateTestTimer) > 5000) {
					iPhoneWytSysPcupdateTest = wytSysPCUpdateBiz
							.getLastPCUpdate(major, Platform.getIPhone(), false);
					readIPhoneWytSysPcupdateTestTimer = System
							.currentTimeMillis();
				}
				if (iPhoneWytSysPcupdateTest != null) {
					if (iPhoneWytSysPcupdateTest.getVersion() > protocol
							.getVersion()) {
						loginResultProtocol
								.getUpgradeConfigProtocol()
								.setUpgradeURL(
										iPhoneWytSysPcupdateTest.getUpgradeUrl());
						loginResultProtocol
								.getUpgradeConfigProtocol()
								.setRestore(
										iPhoneWytSysPcupdateTest.isForceRestore());
						loginResultProtocol
								.getUpgradeConfigProtocol()
								.setUpgradeVersion(
										iPhoneWytSysPcupdateTest.getVersion());
						loginResultProtocol.getResultProtocol().setErrorID(
								ConErrorProtocol.conNeedUpgrade);

						// 如果是强制升级，就返回false 不让登录
						return false;
					}
					return true;
				} else {
					loginResultProtocol.getUpgradeConfigProtocol()
							.setUpgradeURL("");
					loginResultProtocol.getUpgradeConfigProtocol()
							.setUpgradeVersion(0);
					loginResultProtocol.getUpgradeConfigProtocol().setRestore(
							false);
					return true;
				}
			} else {
				if ((System.currentTimeMillis() - this.readIPhoneWytSysPcupdateLastTimer) > 5000) {
					iPhoneWytSysPcupdateLast = wytSysPCUpdateBiz
							.getLastPCUpdate(major, Platform.getIPhone(), false);
					readIPhoneWytSysPcupdateLastTimer = System
							.currentTimeMillis();
				}
				if (iPhoneWytSysPcupdateLast != null) {
					if ((System.currentTimeMillis() - this.readIPhoneWytSysPcupdateTimer) > 5000) {
						iPhoneWytSysPcupdate = wytSysPCUpdateBiz
								.getLastPCUpdate(major, Platform.getIPhone(),
										false);
						readIPhoneWytSysPcupdateTimer = System
								.currentTimeMillis();
					}
					if (iPhoneWytSysPcupdate != null) {
						if (iPhoneWytSysPcupdate.getVersion() > protocol
								.getVersion()) {
							// 有新版强制升级
							loginResultProtocol
									.getUpgradeConfigProtocol()
									.setUpgradeURL(
											iPhoneWytSysPcupdateLast
													.getUpgradeUrl());
							loginResultProtocol
									.getUpgradeConfigProtocol()
									.setRestore(
											iPhoneWytSysPcupdateLast
													.isForceRestore());
							loginResultProtocol
									.getUpgradeConfigProtocol()
									.setUpgradeVersion(
											iPhoneWytSysPcupdateLast
													.getVersion());
							loginResultProtocol.getResultProtocol().setErrorID(
									ConErrorProtocol.conNeedUpgrade);

							// 升级压死，循环结束
							return false;
						} else {
							// 客户端版本是否超出最新版本
							return true;
						}
					} else {
						return true;
					}
				} else {
					loginResultProtocol.getUpgradeConfigProtocol()
							.setUpgradeURL("");
					loginResultProtocol.getUpgradeConfigProtocol()
							.setUpgradeVersion(0);
					loginResultProtocol.getUpgradeConfigProtocol().setRestore(
							false);
					return true;
				}
			}
		}
		// Reached for major types other than 1, 2, 3 and 5.
		return true;
	}

	/**
	 * 获取讨论组的最大用户数
	 */
	int getDiscussionGroupMaxUser() {
		// Reread at most once a minute. Both branches advance the timer, so a missing record is
		// not retried for 60 seconds and 20 is used meanwhile.
		if ((System.currentTimeMillis() - this.discussionGroupMaxUserTime) > 60000) {
			WytGroupsLevel wytGroupsLevel = this.wytGroupsLevelBiz
					.get(4);
			if (wytGroupsLevel != null) {
				this.discussionGroupMaxUser = wytGroupsLevel.getCapacity();
				this.discussionGroupMaxUserTime = System.currentTimeMillis();
			} else {
				this.discussionGroupMaxUser = 20;
				this.discussionGroupMaxUserTime = System.currentTimeMillis();
			}
		}
		return this.discussionGroupMaxUser;
	}

	/**
	 * 初始化短信和电话权限
	 * 
	 * @param loginResultProtocol
	 */
	public void iniSMSAndPhoneAuthority(
			LoginResultProtocol loginResultProtocol) {
		// Reads the user ID from the reply, so it must be called after setUserID. A blank or
		// missing extension number leaves the matching flag as the caller set it.
		WytUserMoney userMoney = userMoneyBiz.getWytUserMoney(loginResultProtocol.getUserID());
		if (userMoney != null) {
			if (StringUtils.isNotBlank(userMoney.getSmsExtensionNumber())) {
				loginResultProtocol.getClientAuthority().setHaveSMS(true);
			}
			if (StringUtils.isNotBlank(userMoney.getPhoneExtensionNumber())) {
				loginResultProtocol.getClientAuthority().setHavePhone(true);
			}
		}
	}

	/**
	 * Static, so every instance shares it. This class only adds entries, one per corp ID queried,
	 * and refreshes them in place.
	 */
	protected static Map<Integer, CorpUserCount> corpUserCountMap = new HashMap<Integer, CorpUserCount>();

	/**
	 * 根据企业ID获取企业用户数，结果在内存中缓存
	 * 
	 * @param corpId
	 */
	public int getUserCountByCorpId(Integer corpId) {
		// Locks on the object that CorpInfoManager returns for this corp, so lookups for the same
		// corp wait for each other whenever that call returns the same object. The map is read and
		// written only while that lock is held.
		Integer corpInfoIdIngeger = CorpInfoManager.getCorpInfoIdIngeger(corpId);
		synchronized (corpInfoIdIngeger) {
			CorpUserCount corpUserCount = corpUserCountMap.get(corpId);
			if (corpUserCount == null) {
				corpUserCount = new CorpUserCount();
				corpUserCount.setDateTime(System.currentTimeMillis());
				corpUserCount.setId(corpId);
				corpUserCount.setUserCount(wytCorpUserBiz
						.getUserCountByCorpId(corpId));
				corpUserCountMap.put(corpId, corpUserCount);
			} else {
				// Counts older than 120 seconds are reread and restamped in place. An entry
				// stamped 130 seconds ago is refreshed; one stamped 100 seconds ago is returned as
				// it is.
				if ((System.currentTimeMillis() - corpUserCount.getDateTime()) > 120000) {
					corpUserCount.setUserCount(wytCorpUserBiz
							.getUserCountByCorpId(corpId));
					corpUserCount.setDateTime(System.currentTimeMillis());
				}
			}
			return corpUserCount.getUserCount();
		}
	}
}
