/*
 * Holds application-wide keys: faces, user and key pools, system and database config, the login
 * manager, SMS settings, install flags and service addresses. PC_SERVICE_MNG_URL_KEY differs from
 * ConfigKey.PC_SERVICE_MNG_URL only in the case of Url.
 */
package cn.com.midelia.wyt.constants;

public interface GlobalLevel {
	String FACES_PATTERN_KEY="global_faces_pattern";

	String FACES_KEY="global_faces";

	String USERS_POOL = "users_pool";

	String KEYS_POOL="keys_pool";

	String SYS_CONFIG_KEY="sys_config";
	
	//全局回话级统一登录Manage类
	String UNIFIED_LOGIN_KEY="UNIFIED_LOGIN_KEY";
	//系统配置-是否启用短信
	String SYSTEM_CONFIG_SMS_ENABLED_KEY="sms_enabled";

	//短信发送计数器
	String SYSTEM_TRANSACTION="transaction";
	//数据库配置文件
	String SYS_DB_CONFIG_KEY="db_file";
	//是否已经安装过全局配置标志
	String IS_INSTALL_PSM_FLAG_KEY="installPSM";
	//是否已安装局域网配置标志
	String IS_INSTALL_MSM_FLAG_KEY="installMSM";

	//平台管理系统服务管理地址
	String PC_SERVICE_MNG_URL_KEY="PCServiceManageUrl";

	//局域网服务管理地址
	String MOBILE_SERVICE_MNG_URL_KEY="MobileServiceManageUrl";
}
