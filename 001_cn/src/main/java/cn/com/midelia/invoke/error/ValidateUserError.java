/*
 * User validation error codes with prefix 200021. The first four repeat LoginError's names and
 * values exactly, and two more follow: 0005 for an unknown user and 0006 for a wrong old password.
 */
package cn.com.midelia.invoke.error;

public interface ValidateUserError {
	
	//验证码为空或无效
	public static final int Login_VertifyCode_NULLOrEmpty_Error = 2000210001;
	
	//验证码错误
	public static final int Login_VertifyCode_Invalid_Error = 2000210002;
	
	//用户名或者密码错误
	public static final int Login_Name_Or_Pwd_Error =  2000210003;
	
	//用户被锁定
	public static final int Login_User_Locked_Error = 2000210004;
	

	// 用户不存在
	public static final int User_Not_Exists_Error = 2000210005;
	
	// 身份验证错误
	public static final int ChangePassword_Old_Password_Error =  2000210006;
}
