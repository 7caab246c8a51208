/*
 * Holds session keys for per-user data: the registered user and the system user, the exception
 * being handled, and system and company menus and rights. It also covers company settings,
 * branches, roles and the address book authority.
 */
package cn.com.midelia.wyt.constants;

public interface UserLevel {
	//用户级会话Key(当前用户注册信息)
	String CURRENT_USER_SESSION_KEY="current_user";
	//系统用户会话key(当前用户信息)
	String CURRENT_SYS_USER_SESSION_KEY="current_sys_user";
	//处理异常信息上下文key
	String CURRENT_EXCEPTION_KEY="process_exception";



	//当前系统用户菜单信息
	String CURRENT_SYS_MENUS_KEY = "current_sys_menus";
	//当前系统用户权限信息
	String CURRENT_SYS_USER_RIGHTS_KEY = "current_sys_user_rights";

	/**
	 * Key for the action the user last accessed.
	 */
	String LAST_ACCESS_ACTION = "user_last_access_action";
	//指定企业用户信息
	String CURRENT_USER_IN_CORP_SESSION_KEY = "current_user_corp";
	//企业配置信息
	String CURRENT_USER_IN_CORP_SETTING_SESSION_KEY = "current_user_corp_settings";
	
	/**
	 * Key for the current user's branches within the company.
	 */
	String CURRENT_USER_IN_BRANCHS_SESSION_KEY = "current_user_branchs";
	//当前企业用户信息
	String CURRENT_CORP_USER_SESSION_KEY = "current_corp_user";
	//当前企业用户角色信息
	String CURRENT_CORP_USER_ROLE_SESSION_KEY = "current_corp_user_role";
	//当前企业用户菜单信息
	String CURRENT_CORP_MENUS_KEY = "current_corp_menus";
	//当前企业用户权限信息
	String CURRENT_CORP_AUTHS_KEY = "current_corp_auths";
	
	//当前企业用户权限通讯录
	String AddressBook_Authority_SESSION_KEY="AddressBookAuthority";
}
