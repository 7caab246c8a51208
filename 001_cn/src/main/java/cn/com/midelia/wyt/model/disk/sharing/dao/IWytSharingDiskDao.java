package cn.com.midelia.wyt.model.disk.sharing.dao;

import cn.com.midelia.util.LRValue;
import cn.com.midelia.wyt.model.dao.IBaseDao;
import cn.com.midelia.wyt.model.po.std.WytGroupsUser;
import cn.com.midelia.wyt.model.po.std.WytSharingDisk;

import java.util.List;

/**
 * DAO for shared disks keyed by Long ID. Each disk carries L and R values that place it in the
 * tenant tree, and updateRPlus and updateRMinus change R in place.
 */
public interface IWytSharingDiskDao extends IBaseDao<WytSharingDisk, Long> {
	/**
	 * 查询某云盘的经度值和纬度值
	 * 
	 * @param disk_ID ：该云盘的ID
	 * @return LRValue对象，该对象的L值和R值唯一确定着该云盘在租户树形
	 *         结构中的位置
	 */
	LRValue getLRValue(Long disk_ID);

	/**
	 * 查询某云盘的创建者
	 * 
	 * @param disk_ID 该云盘的ID
	 * @return 该云盘的创建者
	 */
	Integer getCreater(Long disk_ID);

	/**
	 * 查询云盘的根目录
	 * 
	 * @param disk_ID ：该云盘的ID
	 * @return 该云盘根目录的ID
	 */
	Long getRootDir(Long disk_ID);

	/**
	 * 添加当前数据的R值
	 */
	void updateRPlus(Long diskId);

	/**
	 * 更新当前数据的R值
	 * 
	 * @param diskId,r
	 */
	void updateRMinus(Long diskId, Long r);

	/**
	 * 查询当前工程是否重名
	 * 
	 * @param checker
	 * @param project_name
	 */
	Boolean isProjectNameExists(Integer checker, Long prjId, String project_name);

	/**
	 * @param project_id 项目的ID
	 * @return 项目成员
	 */
	List<WytGroupsUser> getProjectUsers(Long project_id);

	/**
	 * 获取项目成员数
	 */
	long getMemebers(Long project_id);

	/**
	 * 根据ID查询云盘属性
	 * 
	 * @param disk_ID
	 */
	WytSharingDisk getProperties(Long disk_ID);

	/**
	 * 查询该disk在服务器上的绝对路径
	 */
	String getDirectoryPath(WytSharingDisk sdisk);

	/**
	 * 创建共享云盘
	 * 
	 * @param _wytDisk
	 *            ：该云盘的对象
	 */
	void createSharingDisk(WytSharingDisk _wytDisk);

	/**
	 * 根据工程得到文件数
	 * 
	 * @return
	 */
	long getFileCount(Long diskId);

	/**
	 * 根据工程得到目录数
	 * 
	 * @return
	 */
	long getDirCount(Long diskId);

	/**
	 * 删除云盘，并且将该云盘中的所有服务器空间全部删除
	 * 
	 * @param diskId
	 *            ：需删除的disk的ID
	 */
	void deleteSharingDisk(Integer deleter, Long diskId, Boolean isPermanent);

	/**
	 * 彻底删除云盘
	 * 
	 * @param userId
	 */
	void clearSharingDiskByUserId(Integer userId);

	/**
	 * 工程重命名
	 * 
	 * @param disk_id
	 * @param disk_name
	 */
	void renameDisk(Integer renamer, Long disk_id, String disk_name);

	/**
	 * Returns a long total for the given corpId rather than for a single disk.
	 */
	public long getUsedDiskSize(Integer corpId);

	/**
	 * Takes the acting userId together with the disk to update.
	 */
	public void updateSharingDisk(Integer userId, WytSharingDisk shareDisk);

	/**
	 * Keyed by disk ID alone, with no corpId or user, unlike deleteSharingDisk and renameDisk.
	 */
	public void restoreSharingDisk(Long disk_id);

	/**
	 * Returns the shared disks listed for one user ID.
	 */
	public List<WytSharingDisk> getSharingDisksForUser(Integer userId);

}
