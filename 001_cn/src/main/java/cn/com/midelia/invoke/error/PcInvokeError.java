/*
 * Error codes for a blank or invalid unified login serial, prefix 200040.
 */
package cn.com.midelia.invoke.error;

public interface PcInvokeError {

	//统一登陆序列号为空
	public static final int PC_Invoke_Login_UnifiedLogin_NullOrEmpty_Error = 2000400001;
	
	//统一登陆序列号无效
	public static final int PC_Invoke_Login_UnifiedLogin_InValid_Error = 2000400002;

}
