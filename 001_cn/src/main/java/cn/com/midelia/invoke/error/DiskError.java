/*
 * Error codes for network disk size, project, role, user and permission checks, kept as int
 * constants in an interface. Each code is the prefix 200028 plus a four-digit number, running from
 * 0001 to 0027 in declaration order with no gaps, so the next new code would be 0028.
 */
package cn.com.midelia.invoke.error;

public interface DiskError {

	public static final int Disk_Size_Empty_Error = 2000280001; //磁盘大小格式有误

	/**
	 * Code 0002 carries no description, so only its name tells what it means.
	 */
	public static final int Disk_CannotSpecial_Error = 2000280002;

	public static final int Disk_Company_Level_Auth_Null_Or_Empty_Error = 2000280003; //公司磁盘权限未配置

	public static final int Disk_Level_Auth_Null_Or_Empty_Error = 2000280004; //磁盘权限未配置

	public static final int Disk_Company_CanNotCreateProject_Error = 2000280005;//用户在公司磁盘下不能创建项目

	public static final int Disk_Company_Size_Empty_Error = 2000280006; //公司磁盘总空间不能为空

	public static final int Disk_CanNotCreateProject_Error = 2000280007; //不能创建项目,权限不足

	/**
	 * Code 0008 also has no description; it sits next to the rename authority check, 0009, as its
	 * delete counterpart.
	 */
	public static final int Disk_Delete_Authority_Error = 2000280008;

	public static final int Disk_Rename_Authority_Error = 2000280009;//重命名权限不足

	public static final int Disk_Auth_User_Delete_Authority_Error = 2000280010; //权限中的移除用户权限不足

	public static final int Disk_Auth_Cannot_Delete_Creater_Error = 2000280011;//无法移除协作项目创建者

	public static final int Disk_Auth_User_Add_Authority_Error = 2000280012; //用户没有向磁盘添加用户权限

	public static final int Disk_Role_Name_Already_Exists_Error = 2000280013; //该名称已存在

	public static final int Disk_Project_Not_Exists_Error = 2000280014; //项目不存在

	public static final int Disk_Project_CreateRole_Authority_Error = 2000280015; //权限不足，不能创建项目权限

	public static final int Disk_Role_Modify_Authority_Error = 2000280016; //用户没有修改权限

	public static final int Disk_Role_Delete_Authority_Error = 2000280017; //用户没有删除权限

	public static final int Disk_Role_Already_Deleted_Error = 2000280018; //权限已经删除

	public static final int Disk_Role_User_Exists_Error = 2000280019; //磁盘中已经存在该用户

	public static final int Disk_Add_User_To_Role_Authority_Error = 2000280020; //无权将用户添加到角色

	public static final int Grant_Auth_Not_Authed_Read_Error = 2000280021; //没有权限查看该文件

	public static final int Grant_Auth_Not_Authed_Write_Error = 2000280022; //没有权限修改该文件

	public static final int Grant_Auth_Not_Authed_Special_Error = 2000280023;// 没有权限移动/拷贝/别名该文件

	public static final int Grant_Auth_Not_Authed_Upload_Error = 2000280024;//没有权限上传文件到该目录

	/**
	 * This constant and the next share the same description. Callers can tell the two cases apart
	 * only by the value, 0025 versus 0026.
	 */
	public static final int Disk_Name_Exists_Error = 2000280025;//上传文件已存在

	public static final int Disk_Object_Name_Exists_Error = 2000280026;//上传文件已存在

	public static final int Disk_GROUP_USER_NOT_UPLODE_AUTH_Error = 2000280027;//没有群文件的上传权限
}
