package cn.com.midelia.im.cluster.auth;

/**
 * Single sign-on contract: a login yields a main ticket, which issues one-time service tickets
 * that validate() consumes.
 */
public interface ISSOAuthority {
	public static final String IS_AUTHORIT_TAG = "isAuthority";
	public static final String IS_AUTHORIT_ERROR = "error";
	/**
	 * Error codes are negative; -1 is also the code validate() returns for any failed check.
	 */
	public static final int CLIENTKEY_EXPIRED_ERROR = -1;
	/**
	 * AppId无效错误代码
	 */
	public static final int APPID_INVALID_ERROR = -2;
	/**
	 * 服票据对应的登录用户标识无效
	 */
	public static final int CLIENTKEY_WITH_IDENTITY_TAG_INVALID_ERROR = -3;
	/**
	 * 服票据对应的登录用户表示不属于当前的企业
	 */
	public static final int CLIENTKEY_WITH_IDENTITY_NOT_CORPUSER_ERROR = -4;
	/**
	 * 服票据对应的登录用户表示没有订阅目标应用
	 */
	public static final int CLIENTKEY_WITH_APPUSER_NOT_SUBSCRIBUE_ERROR = -5;

	/**
	 * 新生成的ClientKey的标识
	 */
	public static final String NEW_CLIENTKEY_TAG = "clientKey";
	/**
	 * 返回用户标识
	 */
	public static final String RETURN_IDENTITY_TAG = "loginName";
	/**
	 * Key for the user's login number in the validate() result.
	 */
	public static final String RETURN_LOGINNUMBER_TAG = "loginNumber";
	/**
	 * 返回用户登录时间
	 */
	public static final String RETURN_LOGINTIME = "loginTime";
	/**
	 * Key for the application id in the validate() result.
	 */
	public static final String RETURN_APP = "appId";

	/**
	 * 用户登录系统
	 * 
	 * @deprecated
	 * @param loginName
	 *            用户登录标识
	 * @return 用户主票据
	 */
	@Deprecated
	String login(String loginName);

	/**
	 * 用户登录
	 * 
	 * @param corp
	 *            是否是企业用户,true 代表企业用户,false 代表App用户
	 * @param appId
	 *            应用标识
	 * @param identity
	 *            用户标识
	 * @return 主票据
	 */
	String login(boolean corp, String appId, String identity);

	/**
	 * 用户登出系统
	 * 
	 * @param loginName
	 *            用户登录标识
	 */
	void logout(String loginName);

	/**
	 * 用户退出系统
	 * 
	 * @param corp
	 *            是否是企业用户 true 是 false 不是
	 * @param appId
	 *            应用标识
	 * @param loginName
	 *            用户登录标识
	 */
	void logout(boolean corp, String appId, String loginName);

	/**
	 * 根据主票据,返回服务票据
	 * 
	 * @param mainTicket
	 *            主票据
	 * @return 服务票据
	 */
	String getServiceTicket(String mainTicket);

	/**
	 * 根据主票据,返回服务票据
	 * 
	 * @param mainTicket
	 *            主票据
	 * @param limit
	 *            返回票据数量
	 * @return 服务票据
	 */
	String[] getServiceTicket(String mainTicket, int limit);

	/**
	 * 验证服务票据合法性
	 * 
	 * @param serviceTicket
	 *            服务票据
	 * @return 验证结果
	 */
	String validate(String serviceTicket);
	
	/**
	 * 根据一个服务票据返回其对应的主票据
	 */
	String getMainTicket(String serviceTicket);
	
}
