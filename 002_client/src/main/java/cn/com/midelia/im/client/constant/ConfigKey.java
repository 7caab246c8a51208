package cn.com.midelia.im.client.constant;

/**
 * Holds key names only; the values they look up are not defined here.
 */
public interface ConfigKey {
	
	//Focu IM 基本URL
	String IM_BASE_URL = "Domain";
	
	//Focu IM 单企业模式企业管理员账号
	String IM_SINGLE_CORP_ADMIN = "CorpAdmin";
	
	//Focu IM WEB内嵌模式基本URl
	String WEB_EMBEDDED_BASE_URL="WEB_EMBEDDED_BASE_URL";
	
	//Focu IM 是否是单企业模式企业管理员部帐号
	String IM_SINGLE_CORP_ADMIN_ACCOUNT = "CorpAdminAccount";
	
	//未授权版本的最大人数限制
	String AUTH_MAX_USER_COUNT = "AUTH_MAX_USER_COUNT";
	
	//未授权版本的过期时间
	String AUTH_EXPIRED_DATE = "AUTH_EXPIRED_DATE";
	
	//未授权版本的信息内容
	String AUTH_VERSION_INFO = "AUTH_VERSION_INFO";

	//服务器机器码
	String SERVER_MACHINE_CODE = "SERVER_MACHINE_CODE";
	
	//解析地址
	String IM_ADDRESS_RESOLUTION = "AddressResolution";

}
