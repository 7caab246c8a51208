package cn.com.midelia.wyt.model.disk.sharing.dao;

import cn.com.midelia.wyt.model.dao.IBaseDao;
import cn.com.midelia.wyt.model.po.std.DiskFile;
import cn.com.midelia.wyt.model.po.std.SharingDiskFileAuthority;
import cn.com.midelia.wyt.model.po.std.WytSharingDiskFile;
import cn.com.midelia.wyt.model.po.std.WytUser;

import java.util.List;

/**
 * DAO for files in shared disks, keyed by Long ID.
 */
public interface IWytSharingDiskFileDao extends IBaseDao<WytSharingDiskFile, Long> {
	Boolean isAuthorityDownload(long fileId, Integer corpUser_id);

	/**
	 * Takes the file ID as a primitive long, so passing null is not possible.
	 */
	void downloadFile(Integer corpUser_id, long file_id);

	/**
	 * 查询文件的上传者
	 * 
	 * @param file_ID
	 *            文件ID
	 * @return 文件上传者
	 */
	Integer getUploader(Long file_ID);

	/**
	 * 查询文件的上传日期
	 * 
	 * @param file_ID
	 *            文件ID
	 * @return 文件的上传日期
	 */
	long getUploadDate(Long file_ID);

	/**
	 * 查询文件的下载日期
	 * 
	 * @param file_ID
	 *            文件ID
	 * @return 文件的下载日期
	 */
	long getDownloadDate(Long file_ID);

	/**
	 * 查询文件的下载次数
	 * 
	 * @param file_ID
	 *            文件ID
	 * @return 文件的下载次数
	 */
	long getDownloadCount(Long file_ID);

	/**
	 * Check the current corp user whether can give a file the authority
	 * 
	 * @param file_id
	 * @param cs_user_id
	 * @return true :yes to can ;false:has no right
	 */
	Boolean beforeCheck(Long file_id, Integer cs_user_id);

	/**
	 * 给某用于授予某文件的 某权限/某些权限
	 * 
	 * @param fileAuths
	 *            ：“权限记录”的List,即至少有一条权限需要给
	 */
	void grantFileAuths(Integer userId, Long fileId, List<SharingDiskFileAuthority> fileAuths);

	/**
	 * 查询当前用户是否有该文件的【写】权限
	 * 
	 * @param file_id
	 *            （文件ID）
	 * @param userID
	 *            （给他授权的人的ID）
	 */
	public void hasWriteAuth(Long file_id, Integer userID);

	/**
	 * 查询当前用户是否有该文件的【可读】权限
	 * 
	 * @param file_id
	 * @param userID
	 */
	public void hasReadAuth(Long file_id, Integer userID);
	
	
	/**
	 * 查询当前用户是否有该文件的【特殊】权限（如：权限授予）
	 * 
	 * @param file_id
	 * @param userID
	 */
	public void hasSpecialAuth(Long file_id, Integer userID);

	/**
	 * 查询改文件名是否已经存在
	 * 
	 * @param name
	 *            ：文件名
	 * @param fileId
	 *            当前文件的ID，为空表示新文件
	 * @return true:存在，false:不存在
	 */
	Boolean isFileNameExists(Integer checker, Long dirId, Long fileId, String name);

	/**
	 * 查询文件属性(直接调用新建文件使用)
	 * 
	 * @param file_name
	 *            ：文件名
	 * @param self_name
	 *            ：唯一名称
	 * @param dir_id
	 *            ：所属目录ID
	 * @return
	 */
	WytSharingDiskFile getProperties(String file_name, String self_name, Long dir_id);

	/**
	 * Creates a file record from an already populated object.
	 */
	void createDirectFile(WytSharingDiskFile destFile);

	/**
	 * 检查当前文件名是否在服务器上存在 @return 存在返回true 不存在返回false
	 */
	public Boolean isFileNameExists(String file_name, Long dir_id);

	/**
	 * 查询该文件是否可以被上传（包括检查是否有重名，以及上传权限）
	 * 
	 * @param wytUser
	 *            ：上传的用户
	 * @param dirId 要上传到的目录的ID
	 * @param totalSize
	 *            ：要上传的文件总大小
	 * @return
	 */
	Boolean canUploadFile(WytUser wytUser, Long dirId, Long totalSize);

	/**
	 * 将指定文件复制到指定目录（原文件所在的目录将不改变）
	 * 
	 * @param sharedDiskFile
	 *            ：复制的文件
	 * @param dir_id
	 *            ：将文件复制到
	 */
	void copyFileToDirectory(DiskFile sharedDiskFile, Long dir_id);

	/**
	 * 删除文件（将文件的状态置为就绪）
	 * 
	 * @param userId
	 * @param file_id
	 */
	void deleteFile(Integer userId, Long file_id, Boolean isForceDelete);

	/**
	 * 查询文件所在的目录
	 * 
	 * @param file_id
	 *            文件ID
	 * @return 所在目录的ID
	 */
	Long getDirectory(Long file_id);

	/**
	 * Query files in one directory
	 * 
	 * @param dir_ID
	 * @return The file list of the specified directory
	 */
	List<WytSharingDiskFile> getFiles(Long dir_ID);

	/**
	 * 获取云盘文件属性
	 * 
	 * @param file_id
	 *            ：文件的id
	 * @return
	 */
	WytSharingDiskFile getProperties(Long file_id);

	/**
	 * 文件重命名
	 * 
	 * @param sdfile_id
	 * @param new_name
	 */
	void rename(Integer corpUserId, Long sdfile_id, String new_name);
	/**
	 * Despite the name restoreDirectory, it takes a file ID.
	 */
	public void restoreDirectory(Long file_id);

	Boolean isFileExists(Long file_id);

	/**
	 * Returns a String and not a boolean.
	 */
	String validateSize(WytSharingDiskFile tempDiskFile); 

	void createFile(WytSharingDiskFile file);
}
