/*
 * Login error codes with prefix 200021, numbered 0001 to 0004. ValidateUserError declares these
 * four values again with the same names.
 */
package cn.com.midelia.invoke.error;

public interface LoginError {
	
	//验证码为空或无效
	public static final int Login_VertifyCode_NULLOrEmpty_Error = 2000210001;
	
	//验证码错误
	public static final int Login_VertifyCode_Invalid_Error = 2000210002;
	
	//用户名或者密码错误
	public static final int Login_Name_Or_Pwd_Error =  2000210003;
	
	//用户被锁定
	public static final int Login_User_Locked_Error = 2000210004;


}
