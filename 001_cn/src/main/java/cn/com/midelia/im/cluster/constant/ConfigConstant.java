/*
 * Holds the string keys used to look up system settings, one constant per setting, covering paths,
 * role names, mail, LDAP, VOIP and link addresses. Only the key strings live here; the values are
 * not defined in this interface. Key spellings mix camel case, upper snake case and lower snake
 * case, and in many entries the string differs from the constant name, so a stored setting must
 * use the exact string shown.
 */
package cn.com.midelia.im.cluster.constant;

public interface ConfigConstant {
	
	/**
	 * The string matches the constant name exactly, unlike most keys below, which use camel case.
	 */
	public static final String WEB_RESOURCE_SERVER_URL = "WEB_RESOURCE_SERVER_URL";
	public final static String VERSION = "Version";// 版本
	public final static String SYSMNGNAME = "SysMngName";// 系统管理员帐号 
	public final static String  CORPMNGNAME= "CorpMngName";// 企业查询系统管理员帐号 
	public final static String PC_SERVICE_MNG_URL = "PCServiceManageURL";
	public final static String ADVERS_KEY = "AdversKey";//广告位标示
	/**
	 * The key is WebChatURL, which is not a form of the constant name, so a setting stored under
	 * the constant's name would not be found.
	 */
	public final static String WEB_WYT_URL = "WebChatURL";
	public final static String SYS_ABS_FACES_PATH_KEY = "SysAbsFacesPath";//系统默认表情服务器绝对路径
	public final static String CREATEDEFAULTGROUP = "CreateDefaultGroup";
	public final static String SYS_REL_FACES_PATH_KEY = "SysRelativeFacesPath";//系统默认表情相对于项目的相对路径
	public static final String WYT_AUTHORITY_CENTER_URL = "AuthCenterURL";//授权中心URL
	public static final String WYT_MANAGE_DOMAIN = "Domain";//域名
	public static final String DEFAULT_FACE_IMAGE_PATH_KEY = "DefaultFaceImagePath";//默认用户表情路径
	public static final String IS_RESOURCE_USE_ABS_PATH = "ResUseAbsolutePath";//静态资源（表情、logo等）是否使用绝对路径 
	public static final String USER_FACEFILE_ROOT_DIRECTORY = "UserFaceFileRootDirectory";//个人表情目录
	public static final String SCALE_HEAD_IMAGE = "ScaleHeadImage";
	public static final String USER_HEADFILE_ROOT_DIRECTORY = "UserHeadFileRootDirectory";//头像根目录
	public static final String OFFLINE_FILE_ROOT_DIRECTORY = "OfflineFileRootDirectory";//离线文件根目录
	public static final String NETWORK_DISK_PERSONAL_ROOT_DIRECTORY = "NetworkDiskPersonalRootDirectory";//个人网络硬盘根目录
	public static final String NETWORK_DISK_GROUP_ROOT_DIRECTORY = "NetworkDiskGroupRootDirectory";//群组网络硬盘根目录
	public static final String SYS_DEFAULT_PERSONAL_DISK_DIRECTORIES = "SysDefaultPersonalDiskDirectories";//个人新用户默认硬盘目录
	public static final String SYS_DEFAULT_GROUP_DISK_DIRECTORIES = "SysDefaultGroupDiskDirectories";//群组默认硬盘目录
	public static final String DEFAULT_CORP_ADMIN_ROLE_NAME_KEY = "DefaultCorpAdminRoleName";//企业默认管理员角色key
	public static final String DEFAULT_CORP_USER_ROLE_NAME_KEY = "DefaultCorpUserRoleName";//企业默认普通用户角色
	public static final String DEFAULT_CORP_BRANCH_NAME = "DefaultCorpBranchName";
	public static final String DEFAULT_BRANCH_ADMIN_ROLE_NAME_KEY = "DefaultBranchAdminRoleName";//默认部门管理员角色key
	public static final String DEFAULT_BRANCH_USER_ROLE_NAME_KEY = "DefaultBranchUserRoleName";//默认部门普通用户角色key
	public static final String APPS_ICON_ROOT_DIRECTORY = "AppsIconRootDirectory";
	//默认导入的用户信息是否覆盖已有信息
	public static final String IS_OVERRIDE_BIZUSERINFO_WHICH_IMPORT = "ImportDateOverrideBizUserInfo";
	public static final String DATA_IMPORT_EXCEL_FILE_ROOT_DIRECTORY = "ExcelFileRootDirectory";//导入表格文件根目录
	public static final String DATA_IMPORT_REQUEST_STATUS_TIMESPAN_KEY = "ImportDataRequestStatusTimespan";//请求进度时间间隔
	public static final String IMPORT_DATA_SYS_EXCEL_TEMPLATE_PATH_KEY = "SysExcelTemplatePath";//系统默认导入模板存放地址，带有文件标示										 
	public static final String DEFAULT_CORP_MENU_NAME = "DefaultCorpMenuName";
	public static final String DEFAULT_USER_CARD_INFO = "DefaultUserCardInfo";
	public static final String DEFAULT_BRANCH_DETAILS_INFO = "DefaultBranchDetailsInfo";
	public static final String DEFAULT_BRANCH_BIZ_INFO = "DefaultBranchBizInfo";
	
	// 共享硬盘根目录
	public static final String SYS_DEFAULT_SHARING_DISK_DIRECTORY_KEY = "SharingDiskRootDirectory";
	
	public final static String MAIL_CONFIG_USE_CORP_MAIL_KEY = "useCorpMail";//邮件服务器key，系统邮件还是企业邮件，默认是系统邮件
	public final static String MAIL_CONFIG_TEST_MAIL_KEY = "MailTest";//测试邮箱地址
	public final static String MAIL_CONFIG_HOST_KEY = "MailHost";//邮箱服务器地址
	public final static String SYS_CONTENT_FILTER_KEY = "ContentFilter";
	public final static String SYS_HELP_URL_KEY = "HelpDocURL";//帮助文档位置
	public final static String SYS_DEFAULT_SHARING_DISK_GROUP_TYPE_KEY = "SharingDiskGroupType";//用户默认共享硬盘群组创建类型
	public final static String SYS_DEFAULT_SHARING_DISK_GROUP_LEVEL_KEY = "SharingDiskGroupLevel";//用户默认共享硬盘权限名称，如公司级、子公司级
	public final static String CALL_CENTER_PHONE_NUMBER_KEY = "CallCenterPhoneNumber";//客服中心电话号码
	/**
	 * These three role id keys carry a SYS_ prefix in the string that the constant names leave
	 * out.
	 */
	public final static String CORP_USER_ROLE_ID = "SYS_CORP_USER_ROLE_ID";//普通员工角色id
	public final static String  CORP_CUSERVICE_USER_ROLE_ID = "SYS_CORP_CUSERVICE_USER_ROLE_ID";//客服人员角色
	/**
	 * The string spells GUID where the constant spells GUIDE, so settings must use
	 * SYS_GUID_USER_ROLE_ID as written.
	 */
	public static final String GUIDE_USER_ROLE_ID = "SYS_GUID_USER_ROLE_ID";//导航人员角色
	public final static String MEETING_SERVER_ADDRESS = "meetingServerAddress";//多方音视频服务地址
	/**
	 * The key is the lower snake case transaction_details_url, while the constant shortens the
	 * wording to TRACT.
	 */
	public static final String TRACT_DETAILS_URL = "transaction_details_url";//办事详情URL
	
	public static final String REGISTER_CODE = "register_code";//邀请码
	public static final String VOIP_SERVER = "VOIP_SERVER";//VOIP服务地址
	public static final String VOIP_PORT = "VOIP_PORT";//VOIP服务 端口
	
	public final static String CLIENT_EDIT_CORP_INFO = "CLIENT_EDIT_CORP_INFO";//修改个人信息 客户端是否可编辑 0不可编辑 1 可编辑 默认是0
	public final static String AUDIO_USE_VOIP = "AUDIO_USE_VOIP";//音频是否使用VOIP 默认是 1 即不使用VOIP
	
	public static final String SYS_LDAP_HOST_KEY = "LDAP_HOST";//域服务器地址
	public static final String SYS_LDAP_PORT_KEY = "LDAP_PORT";//域服务器端口
	public static final String SYS_LDAP_OU_KEY = "LDAP_OU";//AD默认OU
	public static final String SYS_LDAP_DOMAIN_KEY = "LDAP_DOMAIN";//域名
	public static final String SYS_LDAP_USERNAME_KEY = "LDAP_USERNAME";//管理员名称
	/**
	 * This is the name of the setting, not a password value.
	 */
	public static final String SYS_LDAP_PASSWORD_KEY = "LDAP_PASSWORD";//管理员密码
	
	public final static String SYS_USER_WORKINFO_KEY = "SHOW_SYS_USER_WORKINFO";//是否显示个人信息同步工作信息，默认显示（包了个人基本信息和工作信息信息）
	public final static String IS_SYNC_PERSONAL_AND_WORK_INFO_KEY = "IS_SYNC_PERSONAL_AND_WORK_INFO";//是否个人工作分别tab显不同名称
	/**
	 * Two constants share this line: UN_UPDATE_TIPS_CONTENT_KEY, which has no note, and
	 * CUSTOMER_GROUP_NAME, to which the trailing note belongs.
	 */
	public final static String UN_UPDATE_TIPS_CONTENT_KEY = "UN_UPDATE_TIPS_CONTENT";	public final static String CUSTOMER_GROUP_NAME = "CustomerGroupName";//客服组的名字 ，默认是客服组
	public final static String HAVE_CUSTOMER_SERVICE = "haveCustomerService";//客服开启新功能
	public final static String IS_PASSWORD_MD5ENCRYPT = "IS_PASSWORD_MD5ENCRYPT";//是否密码进行MD5加密
	public final static String SYS_DEFAULT_SELF_GROUPS = "SYS_DEFAULT_SELF_GROUPS";
	
	public static final String FORGOT_PASSWORD = "ForgotPassword";//忘记密码链接key
	public static final String REGISTRATION_URL = "RegistrationUrl";//注册链接key
	/**
	 * The two feedback keys share the same note but are separate settings; the second key ends in
	 * NotLogin.
	 */
	public static final String SuggestionFeedback_URL = "SuggestionFeedbackUrl";//意见反馈链接key
	public static final String SuggestionFeedback_URLNotLogin = "SuggestionFeedbackUrlNotLogin";//意见反馈链接key
	public static final String TBL_USER_LOGS_MAX_ID =  "TBL_USER_LOGS_MAX_ID";//获取数据的最大ID号，后面的操作需要加1
	public static final String UAAS_URL =  "UaasUrl";//统一认证URL
}
