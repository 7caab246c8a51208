/*
 * System-level error codes, kept as int constants in an interface with prefix 200020 and numbers
 * 0001 to 0011. They cover database processing, login and driver failures, data loss, login
 * timeout, unified login serial checks, missing authority, an already installed system and JSON
 * processing.
 */
package cn.com.midelia.invoke.error;

public interface SysProcessError {

	// 处理错误
	public static final int Sys_Process_DB_Error = 2000200001;

	// 数据丢失
	public static final int Sys_Process_DataLoss_Error = 2000200002;

	// 登陆超时
	public static final int Sys_Login_Timeout = 2000200003;

	// 系统应答，统一登陆序列号为空
	public static final int UnifiedLogin_Null_Or_Empty_ERROR = 2000200004;

	// 系统应答，统一登陆序列号无效
	public static final int UnifiedLogin_InValid_ERROR = 2000200005;

	// 当前权限不存在
	public static final int Sys_Authority_NotExists_Error = 2000200006;

	// 系统错误，数据库登陆失败
	public static final int DB_LOGON_ERROR = 2000200007;

	// 系统错误，数据库驱动加载失败
	public static final int DB_CLASS_NOT_FOUND_ERROR = 2000200008;

	// 系统错误，数据库配置文件加载失败
	public static final int DB_CONFIG_NOT_FOUND_ERROR = 2000200009;

	// 系统错误 当前软件已经安装
	public static final int Sys_Installed_Error = 2000200010;

	// 系统错误 JSON处理失败
	public static final int Sys_Process_JSON_Error = 2000200011;

}
