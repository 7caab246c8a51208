/*
 * Error codes returned while a file is posted and uploaded in blocks, kept as int constants in an
 * interface. Every code is the prefix 200010 plus a four-digit number from 0001 to 0022, in
 * declaration order with no gaps. The codes fall into checks on the unified login serial, the
 * sender and receivers, the file name, format and ID, the transfer type, and the block count,
 * block size and block index. There are also two codes outside those checks: one for an
 * IOException during upload and one for a missing MD5 check key. Each check usually gets separate
 * codes for a blank value, a badly formatted value and an invalid value.
 */
package cn.com.midelia.invoke.error;

public interface PostFileError {

	// 统一登陆序列号为空
	public static final int Post_File_UnifiedLogin_NullOrEmpty_Error = 2000100001;

	// 统一登陆序列号无效 UnifiedLogin_InValid_Error
	public static final int Post_File_UnifiedLogin_InValid_Error = 2000100002;

	// 发送者无效
	public static final int Post_File_Sender_InValid_Error = 2000100003;

	// 文件格式有误
	public static final int Post_File_Format_Error = 2000100004;

	// 文件名称为空
	public static final int Post_File_Name_NullOrEmpty_Error = 2000100005;

	// 传送类型为空
	public static final int Post_File_Single_NullOrEmpty_Error = 2000100006;

	// 接收者 为空
	public static final int Post_File_Receiver_NullOrEmpty_Error = 2000100007;

	// 传送类型为有误
	public static final int Post_File_Single_Format_Error = 2000100008;

	// 接收者格式有误
	public static final int Post_File_Receiver_Format_Error = 2000100009;

	// 接收者ID无效
	public static final int Post_File_Receiver_InValid_Error = 2000100010;

	// 文件上传失败
	public static final int Post_File_Upload_Error = 2000100011;

	// 文件ID格式有误
	public static final int Post_File_ID_Format_Error = 2000100012;

	// 数据校验点格式有误
	public static final int Post_File_BlockIndex_Format_Error = 2000100013;

	// 文件分块数量为空
	public static final int Post_File_BlockCount_NullOrEmpty_Error = 2000100014;

	// 文件分块数量格式有误
	public static final int Post_File_BlockCount_Format_Error = 2000100015;

	// 文件块大小为空
	public static final int Post_File_BlockSize_NullOrEmpty_Error = 2000100016;

	// 文件块数量无效
	public static final int Post_File_BlockCount_InValid_Error = 2000100017;

	// 文件块大小格式有误
	public static final int Post_File_BlockSize_Format_Error = 2000100018;

	// 文件块大小无效
	public static final int Post_File_BlockSize_InValid_Error = 2000100019;

	// 校验点无效
	public static final int Post_File_BlockIndex_Invalid_Error = 2000100020;

	//IOException异常
	public static final int Post_File_IOException_Error = 2000100021;

	//文件校验码为null或者为空
	public static final int Post_File_MD5KEY_Null_OR_EMPTY_ERROR = 2000100022;
}
