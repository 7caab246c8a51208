/*
 * Download error codes with prefix 200026, numbered 0001 to 0003, for file ID and viewing checks.
 */
package cn.com.midelia.invoke.error;

public interface DownloadFileError {

	// 文件ID 为空
	public static final int File_ID_NULL_OR_EMPTY_ERROR = 2000260001;
	
	// 文件ID 无效
	public static final int File_ID_INVALID_ERROR = 2000260002;
	
	//无法参看文件
	public static final int AUTHORITY_ERROR = 2000260003;
}
