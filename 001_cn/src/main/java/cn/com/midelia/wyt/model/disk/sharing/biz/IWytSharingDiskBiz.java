package cn.com.midelia.wyt.model.disk.sharing.biz;

import cn.com.midelia.util.LRValue;
import cn.com.midelia.wyt.model.po.std.WytGroupsUser;
import cn.com.midelia.wyt.model.po.std.WytSharingDisk;

import java.util.List;

/**
 * Service contract for shared projects (disks); every method here is delegated straight to the
 * disk DAO by the implementing class.
 */
public interface IWytSharingDiskBiz
{

	/**
	 * 创建共享项目
	 * 
	 * @param disk 共享项目信息
	 * @return void
	 */
	public void createSharingDisk(WytSharingDisk disk);

	/**
	 * 删除共享项目
	 * 
	 * @param deleter 删除人
	 * @param diskID
	 * @param isPermanent 是否永久删除
	 * @return void
	 */
	public void deleteSharingDisk(Integer deleter, Long diskID, Boolean isPermanent);

	/**
	 * 更新共享项目信息
	 * 
	 * @param updater 更新人
	 * @param disk 共享项目信息
	 * @return void
	 */
	public void updateSharingDisk(Integer updater, WytSharingDisk disk);

	/**
	 * 还原删除共享项目
	 * 
	 * @param diskID
	 * @return void
	 */
	public void restoreSharingDisk(Long diskID);

	/**
	 * 获取用户根目录使用空间
	 * 
	 * @param user
	 * @return long 返回使用空间
	 */
	public long getUsedDiskSize(Integer user);

	/**
	 * 根据用户id获取该用户所属的项目
	 * 
	 * @param uid
	 * @return List<WytSharingDisk> 包含该用户拥有的所有项目，集合中的对象包含了项目的所有信息属性
	 */
	public List<WytSharingDisk> getSharingDisksForUser(Integer uid);

	/**
	 * 获取共享项目r值
	 */
	public LRValue getLRValue(Long id); /**
	 * 共享项目r值＋1
	 */
	public void updateRPlus(Long id);

	/**
	 * 共享项目r值－1
	 */
	public void updateRMinus(Long id, Long n);

	/**
	 * 获取项目的创建者id
	 * 
	 * @param pid
	 * @return 创建者id
	 */
	public Integer getCreater(Long pid);

	/**
	 * 重命名磁盘名称
	 * 
	 * @param pid 磁盘id
	 */
	public void renameDisk(Integer renamer, Long pid, String newName);

	/**
	 * 获取磁盘中的成员信息
	 * 
	 * @param pid 磁盘id
	 */
	public List<WytGroupsUser> getProjectUsers(Long pid);

	/**
	 * 获取磁盘成员个数
	 * 
	 * @param pid 磁盘id
	 */
	public long getMemebers(Long pid);

	/**
	 * 获取磁盘文件个数
	 * 
	 * @param pid 磁盘id
	 */
	public long getFileCount(Long pid);

	/**
	 * 获取磁盘目录个数
	 * 
	 * @param pid 磁盘id
	 */
	public long getDirCount(Long pid);

	/**
	 * 判断磁盘名称是否存在
	 * 
	 * @param checker 验证用户
	 * @param prjId 磁盘id
	 * @param prjName 磁盘名称
	 */
	public Boolean isProjectNameExists(Integer checker, Long prjId, String prjName);

	/**
	 * 获取磁盘根目录
	 * 
	 * @param prjId 磁盘id
	 */
	public Long getRootDir(Long prjId);
}
