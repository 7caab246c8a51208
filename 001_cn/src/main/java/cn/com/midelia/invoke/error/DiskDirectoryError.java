/*
 * Error codes for directory operations on the network disk, kept as int constants in an interface.
 * Every code is the prefix 200022 followed by a four-digit number, running from 0001 to 0011 in
 * declaration order with no gaps.
 */
package cn.com.midelia.invoke.error;

public interface DiskDirectoryError {

	// 目录名称存在
	public static final int DirName_Exists_Error = 2000220001;
	
	// 目录不存在
	public static final int Dir_Not_Exists_Error = 2000220002;
	
	// 父目录ID无效
	public static final int ParentDir_Invalid_Error = 2000220003;
	
	// 系统默认目录
	public static final int Sys_Default_Dirs_Error = 2000220004;
	
	// 目录创建失败
	public static final int Dir_Create_Error = 2000220005;
	
	// 源目录不存在
	public static final int Source_Dir_Not_Exists_Error = 2000220006;
	
	// 复制文件 源目录为空
	public static final int CopyDirectory_Source_Dir_Not_Exists = 2000220007;
	
	// 复制文件 目标目录为空
	public static final int CopyDirectory_Target_Dir_Not_Exists = 2000220008;
	
	// 目录类型不一致
	public static final int CopyDirectory_Target_Dir_Type_Of_Inconsistency_Error = 2000220009;	

	// 目录为默认目录
	public static final int Delete_Dir_IS_Default_Error = 2000220010;

	/**
	 * Code 0011 is the only entry here without a description, so its meaning comes only from its
	 * name.
	 */
	public static final int Group_Not_Exists = 2000220011;

}
