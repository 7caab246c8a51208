/*
 * Error codes for files on the network disk, such as a duplicate name, a missing folder, stream or
 * file, an unknown uploader, an incomplete file or a bad MD5 key. They are kept as int constants
 * in an interface, with prefix 200024 and numbers 0001 to 0010.
 */
package cn.com.midelia.invoke.error;

public interface DiskFileError {
	
	// 文件名称已存在
	public static final int File_Name_Exists = 2000240001;
	
	// 文件夹 为空
	public static final int File_Dir_Null_Or_Empty_Error = 2000240002;
	
	// InputStream为空
	public static final int InputStream_Null_Error = 2000240003;
	
	// File为空
	public static final int File_Null_Error = 2000240004;
	
	// File文件上传者为空
	public static final int File_Uploader_Null_Error = 2000240005;
	
	// 网络硬盘文件夹不存在
	public static final int File_Dir_Invalid_Error = 2000240006;
	
	// 在网络硬盘上 文件不存在
	public static final int File_Not_Exists_Error = 2000240007;
	
	// 文件不完整
	public static final int File_Incomplete_Error = 2000240008;
	
	// 文件MD5KEY无效
	public static final int File_MD5KEY_Invalid_Error = 2000240009;

	//文件重复
	public static final int File_Already_Exists_Error = 2000240010;
}
