/*
 * Logs a web client in and replies with a login result. The login name and password must both be
 * non-blank. A sentinel login name makes the password act as an SSO token to validate; otherwise
 * the authentication plugin checks the name and password. The account must then exist and be
 * enabled. Any existing session of that user is told that a new login happened and is then
 * removed. A new online User is built for a web client over HTTP, bound to this client, given a
 * state change and an SSO main ticket, and added to UserManager. Every failure sets an error ID,
 * and one reply is sent in the finally block.
 */
package cn.com.midelia.im.command.web2;

import cn.com.midelia.commons.plugin.PluginManager;
import cn.com.midelia.commons.plugin.std.IAuthenticationPlugin;
import cn.com.midelia.commons.plugin.std.exception.AuthenticationPluginException;
import cn.com.midelia.core.command.BaseCommand;
import cn.com.midelia.core.server.AbstractClient;
import cn.com.midelia.im.cluster.UserManager;
import cn.com.midelia.im.cluster.auth.SSOAuthorityManager;
import cn.com.midelia.im.cluster.cache.corp.CorpUserInfo;
import cn.com.midelia.im.cluster.cache.corp.CorpUserInfoManager;
import cn.com.midelia.im.cluster.cache.user.UserInfo;
import cn.com.midelia.im.cluster.database.SaveUserLog;
import cn.com.midelia.im.cluster.dto.soft.ClientSoftMajorType;
import cn.com.midelia.im.cluster.dto.soft.ClientSoftNetworkType;
import cn.com.midelia.im.cluster.logic.support.UserStateLogic;
import cn.com.midelia.im.cluster.user.User;
import cn.com.midelia.im.cluster.user.UserState;
import cn.com.midelia.im.cluster.user.UserStateEnum;
import cn.com.midelia.im.protocol.ConErrorProtocol;
import cn.com.midelia.im.protocol.ConProtocol;
import cn.com.midelia.im.protocol.login.LoginAnotherProtocol;
import cn.com.midelia.im.protocol.web2.WebLoginProtocol;
import cn.com.midelia.im.protocol.web2.WebLoginResultProtocol;

import java.sql.Timestamp;
import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

import org.apache.commons.lang.StringUtils;
import org.json.JSONObject;
import org.springframework.stereotype.Component;

/**
 * <p>
 * Description: 网页登陆
 * </p>
 */
@Component
public class WebLoginCommand extends BaseCommand<AbstractClient, WebLoginProtocol> {

	/**
	 * 登陆结果协议对象缓存
	 */
	protected Queue<WebLoginResultProtocol> webLoginResultProtocolQueue = new LinkedBlockingQueue<WebLoginResultProtocol>();

	
	{
		// Sets the allAnonymity flag inherited from BaseCommand to true for every instance.
		allAnonymity=true ;
	}
	
	/**
	 * 执行命令
	 * 
	 * @param client
	 *            客户端
	 * @param protocol
	 *            协议
	 */
	public void doCommand(AbstractClient client, WebLoginProtocol protocol) {
		WebLoginResultProtocol webLoginResultProtocol = webLoginResultProtocolQueue.poll();
		webLoginResultProtocol = new WebLoginResultProtocol();
		String mainTicket = null;
		try {
			// The do-while(false) loop runs once. Each failed check sets an error ID and breaks
			// straight to the reply in the finally block, which skips the remaining steps.
			do {
				if (StringUtils.isBlank(protocol.getLoginName())) {
					webLoginResultProtocol.setErrorID(ConErrorProtocol.conLoginNameError);
					break;
				}
				if (StringUtils.isBlank(protocol.getPassword())) {
					webLoginResultProtocol.setErrorID(ConErrorProtocol.conPasswordError);
					break;
				}

				// With the sentinel login name, the password holds a token.
				// SSOAuthorityManager.validate returns JSON whose isAuthority decides acceptance.
				// Its loginName then replaces the request's login name, so the account lookup
				// below uses the real account.
				if (protocol.getLoginName().equals("%*LoginByTokenSSO*%")) {
					String validateInfo = SSOAuthorityManager.getInstance().validate(protocol.getPassword());
					JSONObject json = new JSONObject(validateInfo);
					if (json.getBoolean("isAuthority") == false) {
						webLoginResultProtocol.setErrorID(ConErrorProtocol.conLoginError);
						break;
					}
					protocol.setLoginName(json.getString("loginName"));
				} else {
					// 根据登录验证插件进行用户验证
					String authenticationPara[] = { protocol.getLoginName(), protocol.getPassword() };
					IAuthenticationPlugin authenticationPlugin = PluginManager.getAuthenticationPlugin();
					try {

						// A failure surfaces as AuthenticationPluginException. Codes 1 and 4 map
						// to a login name error and codes 2 and 5 to a password error. Any other
						// code, for example 3, stays as the general login error.
						authenticationPlugin.authenticate(authenticationPara);
					} catch (AuthenticationPluginException e) {
						int errorID = ConErrorProtocol.conLoginError;
						switch (e.getCode()) {
						case 1:
						case 4:
							errorID = ConErrorProtocol.conLoginNameError;
							break;
						case 2:
						case 5:
							errorID = ConErrorProtocol.conPasswordError;
							break;
						}
						webLoginResultProtocol.setErrorID(errorID);
						break;
					}
				}
				// After authentication, the account must also exist in the cache and be enabled.
				// Otherwise the login stops with a login name error or a user locked error.
				UserInfo userInfo = cacheManager.getUserInfoManager().getUserInfo(protocol.getLoginName());
				if (userInfo == null) {
					webLoginResultProtocol.setErrorID(ConErrorProtocol.conLoginNameError);
					break;
				}
				if (!userInfo.isEnable()) {
					webLoginResultProtocol.setErrorID(ConErrorProtocol.conUserLockedError);
					break;
				}
				User user = UserManager.getUser(userInfo.getId());
				// The old session is sent a LoginAnother message with this client's IP and port,
				// addressed by its user id, server client id and server id. Errors while notifying
				// are printed and ignored, so the old user is removed from UserManager in every
				// case.
				if (user != null) {
					try {
						LoginAnotherProtocol loginAnotherProtocol = new LoginAnotherProtocol();
						loginAnotherProtocol.setNewIP(client.getIP());
						loginAnotherProtocol.setNewPort(client.getPort());
						client.sendTransitProtocol(ConProtocol.conLoginAnother, loginAnotherProtocol, user.getId().intValue(), 0, user.getServerClientID(), user.getServerID());
						client.unBind();
					} catch (Exception e) {
						e.printStackTrace();
					}
					UserManager.deleteUser(user.getId());
				}
				user = new User(userInfo.getId());
				user.setLoginName(userInfo.getAccount());
				// The new state marks the user online with the current time. The client type is
				// set to web client and is also copied onto the client. The network type is HTTP,
				// the version is "1.0", and the mac and os fields are empty.
				UserState userState = new UserState();
				userState.setUserStateEnum(UserStateEnum.getOnline());
				userState.setCurrentLoginTime(System.currentTimeMillis());
				userState.setLastActivation(new Timestamp(System.currentTimeMillis()));
				userState.setUserID(userInfo.getId());
				userState.getCurrentClientSoftVersion().setClientSoftMajorType(ClientSoftMajorType.getWebClient());
				client.setClientSoftMajorType(userState.getCurrentClientSoftVersion().getClientSoftMajorType());
				userState.getCurrentClientSoftVersion().setClientSoftNetworkType(ClientSoftNetworkType.getHttp());
				userState.getCurrentClientSoftVersion().setClientVersion("1.0");
				userState.setIp(client.getIP());
				userState.setPort(client.getPort());
				userState.getCurrentClientSoftVersion().setMac("");
				userState.getCurrentClientSoftVersion().setOs("");

				CorpUserInfo corpUser = CorpUserInfoManager.getInstance().getCorpUserAndDB(userInfo.getId());
				// The corp id is set on both the user and the client only when a corp record
				// exists for the user.
				if (corpUser != null) {
					user.setCorpID(corpUser.getCorpId());
					client.setCorpID(corpUser.getCorpId());
				}
				// The state is attached before the user is logged, bound to the client and passed
				// to UserStateLogic.changeState, so those calls see the new state.
				user.setUserState(userState);
				SaveUserLog.userLogin(user, "", "");
				client.bindUser(user);
				UserStateLogic.changeState(client, user, userInfo);
				webLoginResultProtocol.setErrorID(0);

				// A main ticket is requested from SSOAuthorityManager for the application name
				// "IMWeb" and the login name. It is stored on the user, and the service tickets
				// below are derived from it.
				if (StringUtils.isBlank(mainTicket)) {
					mainTicket = SSOAuthorityManager.getInstance().login(false, "IMWeb", protocol.getLoginName());
				}
				user.setMainTicket(mainTicket);
				// Ten service tickets are fetched from the main ticket, one per array slot, and
				// sent to the client as the client key array.
				String[] clientKey = new String[10];
				for (int i = 0; i < 10; i++) {
					clientKey[i] = SSOAuthorityManager.getInstance().getServiceTicket(user.getMainTicket());
				}
				webLoginResultProtocol.setUserID(user.getId());
				webLoginResultProtocol.setLoginname(user.getLoginName());
				webLoginResultProtocol.setUnifiedLogin(user.getUnifiedLogin());
				webLoginResultProtocol.setClientKey(clientKey);
				// The user is added to UserManager last, so only a login that passed every step
				// reaches it.
				UserManager.addUser(user);
			} while (false);
		} catch (Exception e) {
			e.printStackTrace();
			// Any exception, including a JSON failure in the SSO branch, overrides the error ID
			// with the general login error. This also covers a success code of 0 that was already
			// set before the exception.
			webLoginResultProtocol.setErrorID(ConErrorProtocol.conLoginError);
		} finally {
			try {
				// The nested finally returns the request and reply objects to their pools even if
				// sending the reply throws.
				client.sendProtocol(ConProtocol.conWeb2LoginResult, webLoginResultProtocol);
			} finally {
				readProtocolQueue.offer(protocol);
				webLoginResultProtocolQueue.offer(webLoginResultProtocol);
			}
		}

	}

	/**
	 * 获取登录协议对象
	 * 
	 * @return WebLoginProtocol
	 */
	public WebLoginProtocol getProtocolObject() {
		// Hands out a pooled request object, or a new one when the pool is empty. doCommand puts
		// the object back after use.
		WebLoginProtocol protocol = readProtocolQueue.poll();
		if (protocol == null) {
			protocol = new WebLoginProtocol();
		}
		return protocol;
	}

	/**
	 * 获取协议编号
	 * 
	 * @return int 协议号
	 */
	public int getProtocolID() {
		return ConProtocol.conWeb2Login;
	}

}
