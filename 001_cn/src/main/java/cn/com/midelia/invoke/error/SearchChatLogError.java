/*
 * Error codes for searching personal and group chat logs, kept as int constants in an interface
 * with prefix 200030. They cover blank search inputs, an unknown or non-friend user, empty
 * attachment or pending-record results, and group membership checks. The numbers run from 0001 to
 * 0015, but the last two are declared out of order, with 0015 before 0014.
 */
package cn.com.midelia.invoke.error;

public interface SearchChatLogError {
	//pc机器人统一登陆名为空
	public static final int ChatLog_pC_UnifiedLogin = 2000300001;
	//所要查询用户名为空
	public static final int ChatLog_user_UserName = 2000300002; 
	//查询日志起始日期为空
	public static final int ChatLog_chatStartDate = 2000300003; 
	//查询日志结束日期为空
	public static final int ChatLog_chatEndDate = 2000300004; 
	//所要查询用户的群组为空
	public static final int ChatGroups_userId = 2000300005; 
	//所要查询的群组ID为空
	public static final int ChatGroups_groupsId = 2000300006; 
	//检查登录用户查询用户名为空
	public static final int ChatLog_user_UserNameNull = 2000300007;
	//检查登录用户与被查询用户是否为好友，如果不是好友，不允许查询
	public static final int ChatLog_user_userNotFriend = 2000300008;
	//pc机器人统一登陆名用户不存在
	public static final int ChatLog_pC_UnifiedLoginError = 2000300009;
	//根据CharMd5Key查询附属表，FastMailAttach_T为空
	public static final int ChatLog_pC_CharMd5KeyIsNull = 2000300010;
	//个人或者群组聊天会话附属表或者群组会话附属表无查询到数据
	public static final int ChatLog_Invalid_Search_Error = 2000300011;
	//待审核事务表数据列表为空
	public static final int ChatLog_Empty_Error = 2000300012;
	//群组事务表数据列表为空 
	public static final int ChatGroupsLog_Empty_Error = 2000300013;
	//群组ID不存在
	public static final int ChatGroupsLog_GroupsID_Invalid_Error = 2000300015;
	//用户不在群组里面
	public static final int ChatGroupsLog_User_Not_In_Group_Error = 2000300014;
}
