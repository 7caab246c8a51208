/*
 * Error codes for uploading to the network disk, with prefix 200025 and numbers 0001 to 0005. They
 * cover a missing or badly formatted directory, the total size value, and a file that already
 * exists on the server.
 */
package cn.com.midelia.invoke.error;

public interface UploadNetworkDiskFileError {
	
	// 参数错误 目录不存在
	public static final int Params_Dir_Not_Exists = 2000250001;
	
	// 参数错误 目录ID格式错误  Params_Dir_IDFormat_Error
	public static final int Params_Dir_IDFormat_Error = 2000250002;
	
	// 参数错误 
	public static final int Params_Total_Size_Null_Or_Empty_Error = 2000250003;
	
	// 参数错误
	public static final int Params_Total_Size_Invalid_Error = 2000250004;
	
	// 系统错误
	public static final int Server_Aready_Exists_File_Error = 2000250005;
}
