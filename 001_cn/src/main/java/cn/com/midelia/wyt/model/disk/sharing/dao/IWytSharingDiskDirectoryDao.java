package cn.com.midelia.wyt.model.disk.sharing.dao;

import cn.com.midelia.util.LRValue;
import cn.com.midelia.wyt.model.dao.IBaseDao;
import cn.com.midelia.wyt.model.po.std.SharingDiskDirectoryAuthority;
import cn.com.midelia.wyt.model.po.std.WytSharingDiskDirectory;

import java.util.List;

/**
 * DAO for directories inside a shared disk. Each directory has L and R values that mark its place
 * in the tree, so inserts, copies and moves must keep those values consistent.
 */
public interface IWytSharingDiskDirectoryDao extends
		IBaseDao<WytSharingDiskDirectory, Long> {
	/**
	 * 查询某目录的经度值和纬度值
	 * 
	 * @param dirID
	 *            ：云盘中的目录的ID
	 * @return 该目录的经度值（L）和纬度值（R）
	 */
	LRValue getLRValue(Long dirID);

	/**
	 * 根据文件夹ID查询云盘的ID
	 * 
	 * @param dirID
	 *            ：云盘中某目录的ID
	 * @return 该目录所属的disk的ID
	 */
	Long getDiskId(Long dirID);

	/**
	 * 根据工程ID得到它的根节点
	 * 
	 * @param parentId
	 * @param prjId
	 * @return
	 */
	WytSharingDiskDirectory getDirectoriesByPrjId(Long parentId, Long prjId);

	/**
	 * 查询该目录的创建者
	 * 
	 * @param dirID
	 *            ：云盘中某目录的ID
	 * @return 该目录的创建者
	 */
	Integer getCreater(Long dirID);

	/**
	 * 根据目录得到文件数量
	 * 
	 * @return
	 */
	long getFileCount(Long dirId);

	/**
	 * 根据目录得到子目录数
	 * 
	 * @return
	 */
	long getDirCount(Long dirId);

	/**
	 * 给某用于授予某目录的 某权限/某些权限
	 * 
	 * @param dirAuths
	 *            ：“权限记录”的List,即至少有一条权限需要给
	 */
	void grantDirectoryAuths(Integer granter, Long dirId,
			List<SharingDiskDirectoryAuthority> dirAuths);

	/**
	 * 判断当前用户是否能被授予某指定权限
	 * 
	 * @param dirID
	 *            （目录ID）
	 * @param userID
	 *            （给他授权的人的ID）
	 */
	Boolean beforeCheck(Long dirID, Integer userID);

	/**
	 * 查询当前用户是否有该目录的【写】权限
	 * 
	 * @param dirID
	 * @param userID
	 */
	public void hasWriteAuth(Long dirID, Integer userID);
	
	/**
	 * 查询当前用户是否有该目录的【上传】权限
	 * 
	 * @param dirID
	 * @param userID
	 */
	public void hasUploadAuth(Long dirID, Integer userID);
	
	/**
	 * 查询当前用户是否有该目录的【可读】权限
	 * 
	 * @param dirID
	 * @param userID
	 */
	public void hasReadAuth(Long dirID, Integer userID);
	
	/**
	 * 查询当前用户是否有该目录的【特殊】权限（如权限授予）
	 * 
	 * @param dirID
	 * @param userID
	 */
	public void hasSpecialAuth(Long dirID, Integer userID);
	
	
	/**
	 * 查询当前目录的子目录(前台用户名)
	 * 
	 * @param userId
	 *            ：用户的ID
	 * @param parentDirectory
	 *            ：需要查询内部目录的目录的对象
	 * @return WytSharingDiskDirectory结果
	 */
	WytSharingDiskDirectory getDirectories(Integer userId, WytSharingDiskDirectory parentDirectory);

	/**
	 * 查询当前目录名是否重名
	 * 
	 * @param checker
	 *            ：用户的ID
	 * @param parentId
	 *            ：所在的目录
	 * @param dirName
	 *            ：被检查重名的文件名
	 * @return true代表已存在重名文件名，false代表不存在重名文件名
	 */
	Boolean isDirectoryNameExists(Integer checker, Long diskId, Long parentId, Long dirId, String dirName);

	/**
	 * 根据目录Id，查找目录的信息
	 * 
	 * @param _directoryID
	 *            目录ID
	 * @return
	 */
	WytSharingDiskDirectory getDirStruct(Long _directoryID);

	/**
	 * 判断该目录是否存在
	 * 
	 * @param directory_ID
	 *            ：目录ID
	 * @return 返回目录的存在性
	 */
	Boolean isDirectoryExists(Long directory_ID);

	/**
	 * 查询当前目录在服务器上的绝对路径，例如：/root/project/电路图纸/主板/
	 * 
	 * @param dir_id
	 *            ：需要查询路径的目录的ID
	 * @return 当前目录在服务器上的绝对路径，如:/disks/disk1/电路图纸/主板/
	 */
	String getDirectoryPath(Long dir_id);

	/**
	 * 新增目录
	 * 
	 * @param newDirectory
	 */

	WytSharingDiskDirectory createDirectory(WytSharingDiskDirectory newDirectory);

	/**
	 * 插入目录的同时，更新LR值
	 * 
	 * @param newDirectory
	 */
	WytSharingDiskDirectory setLRValue(WytSharingDiskDirectory newDirectory);

	/**
	 * 查询当前目录名是否重名
	 * 
	 * @param dir
	 *            ：需要检索的目录（dir）中新命名的名子是否在所在目录</br>
	 *            (getParentDirectory()中存在,true代表已存在，false代表不存在)
	 */
	Boolean isDirNameExists(WytSharingDiskDirectory dir);

	/**
	 * 查询当前目录的绝对路径
	 * 
	 * @param dir
	 *            ：所求目录应该从该目录开始溯源
	 */
	String getDirectoryPath(WytSharingDiskDirectory dir);

	/**
	 * 目录复制（被复制目录是被复制的根目录，目标目录是被贴在该目录底下，目标目录不能是被复制目录的子目录）
	 * 
	 * @param sourceDir_ID
	 *            ：被复制的目录
	 * @param targetDir_ID
	 *            ：复制到该目录
	 */
	void copyDirectory(Long sourceDir_ID, Long targetDir_ID);

	/**
	 * 目录删除（将该目录设置为就绪，并且递归下级目录）
	 * 
	 * @param parse_directory_wytDisk
	 *            ：被删除的目录对象
	 * @param directory_id
	 *            ：被删除的目录ID
	 */
	void deleteDirectory(WytSharingDiskDirectory parse_directory_wytDisk, Long directory_id, Boolean isPermanent);

	/**
	 * 根据目录Id，获取目录的属性
	 * 
	 * @param dir_ID
	 * @return
	 */
	WytSharingDiskDirectory getProperties(Class clazz, Long dir_ID);

	/**
	 * 目录移动（将某节点及其下级节点剪切到新定义的某目录中，包括增加该目录授权和撤销旧授权）
	 * 
	 * @param sourceDirectory_ID
	 *            ：被移动节点的根目录
	 * @param targetDirectory_ID
	 *            ：移动到该节点底下
	 */
	Object moveDirectory(Long sourceDirectory_ID, Long targetDirectory_ID);

	/**
	 * 重命名目录
	 * 
	 * @param directory_ID
	 *            ：重命名的目录
	 * @param user_id
	 *            : 重命名的用户ID
	 */
	void rename(Long directory_ID, String directory_name, Integer user_id);

	/**
	 * Keyed by directory ID only.
	 */
	public void restoreDirectory(Long dir_id);

	/**
	 * Builds a directory name from a source ID and a target directory ID.
	 */
	String generatorDirName(Long sourceId, Long targetDir_ID);

	void pasteDirectory(WytSharingDiskDirectory sourceDir);
}
