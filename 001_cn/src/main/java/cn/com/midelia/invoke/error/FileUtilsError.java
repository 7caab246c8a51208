/*
 * File copy error codes, prefix 200023, numbers 0001 to 0003, held in a class.
 */
package cn.com.midelia.invoke.error;

public class FileUtilsError {
	
	// 复制文件失败
	public static final int FileCopy_Error = 2000230001;
	
	// 复制目录失败
	public static final int DirectoryCopy_Error = 2000230002;

	public static final int FILEEXSIT_ERROR = 2000230003;

}
