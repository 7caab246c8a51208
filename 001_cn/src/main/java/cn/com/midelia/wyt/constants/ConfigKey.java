/*
 * Holds the string keys for system settings: paths and root directories, default role and branch
 * names, mail, LDAP, group, disk and customer switches. As interface fields they are implicitly
 * public, static and final. The Java name of a constant can change freely, but its string value is
 * the key itself. Names and values often differ, for example IS_OVERRIDE_BIZUSERINFO_WHICH_IMPORT
 * is ImportDateOverrideBizUserInfo, so search by value when tracing a setting. Values mix
 * CamelCase, lower camel case, snake case and upper case, so copy each one exactly.
 */
package cn.com.midelia.wyt.constants;

public interface ConfigKey {
	/**
	 * General keys: version, the two manager names, the service management and web chat addresses,
	 * the advert key, and the absolute and relative faces paths.
	 */
	String VERSION = "Version";
	String SYSMNGNAME = "SysMngName";
	String CORPMNGNAME = "CorpMngName";
	String PC_SERVICE_MNG_URL = "PCServiceManageURL";
	String ADVERS_KEY = "AdversKey";
	String WEB_WYT_URL = "WebChatURL";
	String SYS_ABS_FACES_PATH_KEY = "SysAbsFacesPath";
	String CREATEDEFAULTGROUP = "CreateDefaultGroup";
	String SYS_REL_FACES_PATH_KEY = "SysRelativeFacesPath";

	/**
	 * Address of the authority center and the management domain.
	 */
	String WYT_AUTHORITY_CENTER_URL = "AuthCenterURL";
	String WYT_MANAGE_DOMAIN = "Domain";

	/**
	 * Default face image path, and whether resources use absolute paths.
	 */
	String DEFAULT_FACE_IMAGE_PATH_KEY ="DefaultFaceImagePath";
	String IS_RESOURCE_USE_ABS_PATH ="ResUseAbsolutePath";

	/**
	 * Root for face files; the key that follows decides whether head images are scaled.
	 */
	String USER_FACEFILE_ROOT_DIRECTORY = "UserFaceFileRootDirectory";
	String SCALE_HEAD_IMAGE ="ScaleHeadImage";
	//用户头像文件根目录
	String USER_HEADFILE_ROOT_DIRECTORY ="UserHeadFileRootDirectory";
	
	//离线文件根目录
	String OFFLINE_FILE_ROOT_DIRECTORY ="OfflineFileRootDirectory";
	
	//用户网络硬盘文件根目录
	String NETWORK_DISK_PERSONAL_ROOT_DIRECTORY  ="NetworkDiskPersonalRootDirectory";

	//群网络硬盘文件根目录
	String NETWORK_DISK_GROUP_ROOT_DIRECTORY  ="NetworkDiskGroupRootDirectory";
	//系统为用户创建的个人硬盘目录模板
	String SYS_DEFAULT_PERSONAL_DISK_DIRECTORIES = "SysDefaultPersonalDiskDirectories";
	//系统为用户创建的群硬盘目录模板
	String SYS_DEFAULT_GROUP_DISK_DIRECTORIES = "SysDefaultGroupDiskDirectories";
	
	/**
	 * Default role names for a company's admins and users, and for a branch's admins and users,
	 * plus the default branch name.
	 */
	String DEFAULT_CORP_ADMIN_ROLE_NAME_KEY = "DefaultCorpAdminRoleName";

	String DEFAULT_CORP_USER_ROLE_NAME_KEY = "DefaultCorpUserRoleName";

	String DEFAULT_CORP_BRANCH_NAME = "DefaultCorpBranchName";

	String DEFAULT_BRANCH_ADMIN_ROLE_NAME_KEY = "DefaultBranchAdminRoleName";

	String DEFAULT_BRANCH_USER_ROLE_NAME_KEY = "DefaultBranchUserRoleName";

	/**
	 * Root directory for application icons.
	 */
	String APPS_ICON_ROOT_DIRECTORY ="AppsIconRootDirectory";
	
	//导入数据时是否覆盖存在原的bizuserinfo数据
	String IS_OVERRIDE_BIZUSERINFO_WHICH_IMPORT ="ImportDateOverrideBizUserInfo";
	//数据导入excel,用户上传的excel文件存放根目录
	String DATA_IMPORT_EXCEL_FILE_ROOT_DIRECTORY ="ExcelFileRootDirectory";
	//数据导入请求状态定时更新频率
	String DATA_IMPORT_REQUEST_STATUS_TIMESPAN_KEY ="ImportDataRequestStatusTimespan";
	//数据导入，系统导入模板文件路径
	String IMPORT_DATA_SYS_EXCEL_TEMPLATE_PATH_KEY ="SysExcelTemplatePath";
	
	/**
	 * Defaults for the company menu name, the user card, and branch details and business info.
	 */
	String DEFAULT_CORP_MENU_NAME ="DefaultCorpMenuName";
	
	String DEFAULT_USER_CARD_INFO="DefaultUserCardInfo";
	
	String DEFAULT_BRANCH_DETAILS_INFO="DefaultBranchDetailsInfo";
	
	String DEFAULT_BRANCH_BIZ_INFO="DefaultBranchBizInfo";
	//系统共享硬盘根目录
	String SYS_DEFAULT_SHARING_DISK_DIRECTORY_KEY ="SharingDiskRootDirectory";

	//用户是否使用公司邮箱地址
	String MAIL_CONFIG_USE_CORP_MAIL_KEY ="useCorpMail";

	//邮件测试开关
	String MAIL_CONFIG_TEST_MAIL_KEY ="MailTest";

	//邮件配置-SMTP服务器
	String MAIL_CONFIG_HOST_KEY  ="MailHost";

	//邮件配置-SMTP端口
	String MAIL_CONFIG_PORT_KEY  ="MailPort";

	/**
	 * Account name and password used for test mail, paired with the MailTest switch above.
	 */
	String MAIL_CONFIG_TEST_UNAME_KEY  ="MailTestUName";

	String MAIL_CONFIG_TEST_PWD_KEY  ="MailTestPwd";
	//邮件配置-是否需要验证
	String MAIL_CONFIG_AUTH_KEY  ="MailAuth";
	//邮件配置-SMTP服务器响应超时设置(秒)
	String MAIL_CONFIG_TIMEOUT_KEY  ="MailTimeout";
	//邮件配置-SMTP服务器Mime编码设置
	String MAIL_CONFIG_ENCODE_KEY  ="MailEncode";
	
	//内容过滤配置文件key
	String SYS_CONTENT_FILTER_KEY  ="ContentFilter";
	
	/**
	 * Address of the help documents.
	 */
	String SYS_HELP_URL_KEY  ="HelpDocURL";
	//是否共享系统硬盘目录
	String SYS_DEFAULT_SHARING_DISK_GROUP_TYPE_KEY = "SharingDiskGroupType";
	//系统硬盘共享目录是否共享用户级别类型分组
	String SYS_DEFAULT_SHARING_DISK_GROUP_LEVEL_KEY = "SharingDiskGroupLevel";

	/**
	 * Call center phone number.
	 */
	String CALL_CENTER_PHONE_NUMBER_KEY ="CallCenterPhoneNumber";
	
	//预定义企业用户角色ID
	String CORP_USER_ROLE_ID ="SYS_CORP_USER_ROLE_ID";

	//预定义 企业用户客服组ID
	String CORP_CUSERVICE_USER_ROLE_ID ="SYS_CORP_CUSERVICE_USER_ROLE_ID";

	//预定义指南组角色ID
	String GUIDE_USER_ROLE_ID ="SYS_GUID_USER_ROLE_ID";

	/**
	 * Meeting server address; unlike most keys here its value is lower camel case.
	 */
	String MEETING_SERVER_ADDRESS = "meetingServerAddress";
	
	//交易明细URL（网页） 
	String TRACT_DETAILS_URL ="transaction_details_url";
	//注册码
	String REGISTER_CODE ="register_code";
	//语音服务器
	String VOIP_SERVER = "VOIP_SERVER";
	//语音服务器使用端口
	String VOIP_PORT = "VOIP_PORT";
	//指令编辑器中是否显示・ＰＣ端修改单位信息・按钮
	String CLIENT_EDIT_CORP_INFO = "CLIENT_EDIT_CORP_INFO";
	//语音通话是否走VOIP互联网                        
	String AUDIO_USE_VOIP = "AUDIO_USE_VOIP";
	
	/**
	 * LDAP connection keys: host, port, OU, domain and the bind account name and password. Each
	 * value is the constant name without SYS_ and _KEY.
	 */
	String SYS_LDAP_HOST_KEY = "LDAP_HOST";
	String SYS_LDAP_PORT_KEY = "LDAP_PORT";
	String SYS_LDAP_OU_KEY = "LDAP_OU";
	String SYS_LDAP_DOMAIN_KEY = "LDAP_DOMAIN";
	String SYS_LDAP_USERNAME_KEY = "LDAP_USERNAME";
	String SYS_LDAP_PASSWORD_KEY = "LDAP_PASSWORD";
	
	//是否允许在个人栏目中查看所属用户的所在单位联系地址和工作信息
	String SYS_USER_WORKINFO_KEY = "SHOW_SYS_USER_WORKINFO";
	//新添加的用户是否同步所属用户的所在单位联系地址和工作信息到OA系统中
	String IS_SYNC_PERSONAL_AND_WORK_INFO_KEY = "IS_SYNC_PERSONAL_AND_WORK_INFO";
	
	//未更新提示信息内容
	String UN_UPDATE_TIPS_CONTENT_KEY = "UN_UPDATE_TIPS_CONTENT";
	
	/**
	 * Name of the customer group; the next key says whether customer service exists.
	 */
	String CUSTOMER_GROUP_NAME = "CustomerGroupName";
	
	String HAVE_CUSTOMER_SERVICE = "haveCustomerService";
	
	//登陆密码加密
	String IS_PASSWORD_MD5ENCRYPT = "IS_PASSWORD_MD5ENCRYPT";
	
	//软件文件全名
	String SOFT_NAME = "SOFT_NAME";
	
	//组最大数量
	String GROUP_MAX_COUNT = "GroupCreatMaxCount";
	
	//组是否需要审核
	String GROUP_IS_NEED_EXAMINE = "GroupIsNeedExamine";
	
	//恢复密码  恢复登陆密码之后 是否刷新登录密码的LastModifyCredentials  
	 String RESTORE_PASSWORD= "RESTORE_PASSWORD";
	 
	 /**
	  * Debug switch.
	  */
	 String DEBUG= "DEBUG";
	 
	 /**
	  * Whether directories may be uploaded to group shares; the next key is the same setting for
	  * personal disks.
	  */
	 String GROUP_SHARE_IS_CAN_UPLOAD_DIR= "GROUP_SHARE_IS_CAN_UPLOAD_DIR";
	 
	 String PERSONAL_DISK_IS_CAN_UPLOAD_DIR= "PERSONAL_DISK_IS_CAN_UPLOAD_DIR";
	 
	 //默认开通总公司服务所绑定的角色ID
	 String DEFAULT_LEVELUP_BIND_ROLEID= "DEFAULT_LEVELUP_BIND_ROLEID";
	 
	 //是否开通分公司相关应用
	 String OPEN_BRANCHS_APPS= "OPEN_BRANCHS_APPS";
	 
	 //邮箱的相关配置 
	 String MAIL_INFO = "MailInfo";
	 
	 //系统默认的IP
	 String SYS_DEFAULT_IP = "SysDefaultIp";
	 
	 //生成会话和个人 工作计划及审核的脚本路径
	 String CUSTOMERSERVICE_CREATEPLANPATH = "CustomerService_CreatePlanJs";
	 
	 //http服务器拦截IP
	 String HTTP_SERVICE_IP_TABLES_INTERCEPTOR = "HTTP_SERVICE_IP_TABLES_INTERCEPTOR";
	 /**
	  * App-key counterpart of the IP-table interceptor key above, for the HTTP service.
	  */
	 String HTTP_SERVICE_APP_KEY_INTERCEPTOR = "HTTP_SERVICE_APP_KEY_INTERCEPTOR";
	 
	 String CS_CORP_USER = "CSCorpUser";
	 
	 /**
	  * Whether offline files are copied to the network disk.
	  */
	 String COPY_OFFLINE_FILE_TO_NETWORKDISK = "COPY_OFFLINE_FILE_TO_NETWORKDISK";
	 
	 //客户操作后台设置
	 String DEF_ALLOW_SEARCH_KEY = "DEF_ALLOW_SEARCH";
	 /**
	  * Further customer-side switches. Except for SEARCH_FOR_ENTERPRISE, each constant name ends
	  * in _KEY and its value drops that suffix.
	  */
	 String DEF_ALLOW_CONTACT_KEY = "DEF_ALLOW_CONTACT";
	 String IS_SINGLE_CORP_KEY = "IS_SINGLE_CORP";
	 String IS_MENU_KEY = "IS_MENU";
	 String IS_CENTER_KEY = "IS_CENTER";
	 String IS_USERCHATTOP_KEY = "IS_USERCHATTOP";
	 String SEARCH_FOR_ENTERPRISE = "SEARCH_FOR_ENTERPRISE";
	 
	 /**
	  * Base URL for embedded web pages; the value again drops the _KEY suffix.
	  */
	 String WEB_EMBEDDED_BASE_URL_KEY = "WEB_EMBEDDED_BASE_URL";
}
