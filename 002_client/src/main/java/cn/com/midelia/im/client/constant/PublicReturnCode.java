package cn.com.midelia.im.client.constant;

/**
 * 公共返回码
 *
 */
public interface PublicReturnCode {
	/**
	 * 成功
	 */
	public static final int SUCCESS						=	0x0000;

	/**
	 * 请求参数异常(=1)
	 */
	public static final int REQUEST_PARAMS_ERROR		=	0x0001;

	/**
	 * 取消订阅异常(=2)
	 */
	public static final int UNSUBSCRIBE_APP_ERROR		=	0x0002;

	/**
	 * 无权访问异常(=1000)
	 */
	public static final int ACCESS_DENIED_ERROR			=	1000;

	/**
	 * 系统内部错误(=1001)
	 */
	public static final int SYSTEM_INTERNAL_ERROR		=	1001;

	/**
	 * 未登录(=1002)
	 */
	public static final int NOT_LOGINED_ERROR			=	1002;	

	/**
	 * 帐号锁定(=1003)
	 */
	public static final int ACCOUNT_LOCKED_ERROR		=	1003;	

	/**
	 * 帐号没有足够的余额(=1004)
	 */
	public static final int NOT_ENOUGH_BALANCE_ERROR	=	1004;	

	/**
	 * 应用未开通(=1005)
	 */
	public static final int UN_OPEN_APP_ERROR			=	1005;	

	/**
	 * 请求要素不齐或格式不正确(=-1)
	 */
	public static final int REQUEST_PARAMS_INVALID		=	-0x0001;

	/**
	 * A要素格式错误(=-2)
	 */
	public static final int REQUEST_PARAMS_A_INVALID	=	-0x0002;

	/**
	 * K要素格式错误(=-3)
	 */
	public static final int REQUEST_PARAMS_K_INVALID	=	-0x0003;

	/**
	 * T要素格式错误(=-4)
	 */
	public static final int REQUEST_PARAMS_T_INVALID	=	-0x0004;

	/**
	 * V要素格式错误(=-5)
	 */
	public static final int REQUEST_PARAMS_V_INVALID	=	-0x0005;

	/**
	 * C要素格式错误(=-6)
	 */
	public static final int REQUEST_PARAMS_C_INVALID	=	-0x0006;

	/**
	 * 未授权访问的请求,用户尚未提交相应的授权信息(=-7)
	 */
	public static final int REQUEST_API_UNAUTHED		=	-0x0007;

	/**
	 * IP未授权(=-8)
	 */
	public static final int REQUEST_IP_UNAUTHED			=	-0x0008;

	/**
	 * 签名不正确(=-9)
	 */
	public static final int REQUEST_PARAMS_SIG_INVALID	=	-0x0009;

	/**
	 * 请求太过频繁，并超出系统限制所允许的阀值(=-10)
	 */
	public static final int REQUEST_FREQUENCY_ULTRALIMIT=	-0x000A;

	/**
	 * 地域限制(=-11)
	 */
	public static final int REQUEST_LIMITED_ACCESS		=	-0x000B;

	/**
	 * 无效的Api(=-12)
	 */
	public static final int REQUEST_API_NOT_FOUND		=	-0x000C;

	/**
	 * 过旧的版本,请更新版本之后再试(=-13)
	 */
	public static final int REQUEST_CLIENT_VERSION_ERROR=	-0x000D;

	/**
	 * 解析客户端分装的协议时发生异常(=-20)
	 */
	public static final int CLIENT_UNPARSE_ERROR		=	-0x0014;

	/**
	 * 解析客户端返回的Json数据异常(=-21)
	 */
	public static final int CLIENT_PARSE_JSON_ERROR		=	-0x0015;

	/**
	 * IO和网络异常(=-22)
	 */
	public static final int CLIENT_IO_ERROR				=	-0x0016;

	/**
	 * 签名生成异常(=-23)
	 */
	public static final int CLIENT_ENCRYPT_ERROR		=	-0x0017;
	
}
