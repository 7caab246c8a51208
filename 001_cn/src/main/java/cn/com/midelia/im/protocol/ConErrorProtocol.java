/*
 * Turns numeric error codes into Chinese user-facing messages through getError; the public static
 * fields name the same numbers, grouped as 1–13 for the connection stage, 1001–1003 for friends
 * and 8001–8002 for groups.
 */
package cn.com.midelia.im.protocol;

public class ConErrorProtocol {
	public static int conLoginNameError = 1;
	public static int conPasswordError = 2;
	public static int conLoginError = 3;
	public static int conNetWorkError = 4;
	public static int conTimeout = 5;
	public static int conNeedUpgrade = 6;
	public static int conKeyError = 7;
	public static int conUserLockedError = 8;
	public static int conUserdelete = 9;
	public static int conLoginNameOrPasswordError = 10;
	public static int conDidnotOrder = 11;
	public static int conHasnotOpened = 12;
	public static int conServerMaxUser = 13;//在线人数已经达到上限，请稍后再登录

	// 1001 表示 对方不允许加为好友
	// 1002 表示 获取好友列表错误
	public static int theOtherNotAllowAddasFriend = 1001;
	public static int getFriendListError = 1002;
	public static int updateFriendUserError = 1003;

	public static int conGroupIDError = 8001;// 找不到对应的群ID
	public static int conGroupNotAllowAnonymousAccessError = 8002;// 群不允许匿名访问

	public static String getError(int errorID) {
		// Any code with no case, such as 0 or 14, keeps this generic failure text; getError(10),
		// by contrast, returns the combined name-or-password message.
		String error = "操作异常";
		// Cases match literal numbers rather than the fields above, so adding or renumbering a
		// code means editing both the field and its case.
		switch (errorID) {
		case 1:
			error = "用户名错误!";
			break;
		case 2:
			error = "密码错误!";
			break;
		case 3:
			error = "登录错误!";
			break;
		case 4:
			error = "网络错误!";
			break;
		case 5:
			error = "超时!";
			break;
		case 6:
			error = "版本号过低";
			break;
		case 7:
			error = "Key错误";
			break;
		case 8:
			error = "用户已被锁住";
			break;
		case 9:
			error = "用户已被删除";
			break;
		case 10:
			error = "用户名或密码错误!";
			break;
		case 11:
			error = "没有订购该应用";
			break;
		case 12:
			error = "没用开通该应用";
			break;
		case 13:
			error = "服务器在线人数已经达到上限,请稍后再登录";
			break;
		case 1001:
			error = "对方不允许加为好友!";
			break;
		case 1002:
			error = "获取好友列表错误!";
			break;
		case 1003:
			error = "修改好友信息或组失败!";
			break;
		case 8001:
			error = "找不到对应的群ID";
			break;
		case 8002:
			error = "群不允许匿名访问";
			break;
		}
		return error;
	}
}
