/*
 * Implements the sharing-disk service as a thin Spring transactional layer: every interface method
 * passes its arguments unchanged to the injected IWytSharingDiskDao and returns its result. Reads
 * are marked NOT_SUPPORTED and readOnly, so they run outside any transaction and suspend a
 * caller's transaction while they run. Writes use REQUIRED, so they join a caller's transaction or
 * start a new one.
 */
package cn.com.midelia.wyt.model.disk.sharing.biz.support;

import cn.com.midelia.util.LRValue;
import cn.com.midelia.wyt.model.disk.sharing.biz.IWytSharingDiskBiz;
import cn.com.midelia.wyt.model.disk.sharing.dao.IWytSharingDiskDao;
import cn.com.midelia.wyt.model.po.std.WytGroupsUser;
import cn.com.midelia.wyt.model.po.std.WytSharingDisk;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * 共享项目服务实现
 * 
 */
@Transactional
@Service
public class WytSharingDiskBiz implements IWytSharingDiskBiz
{
	@Resource
	IWytSharingDiskDao wytSharingDiskDao;

	/**
	 * 获取共享项目r值
	 */
	@Override
	@Transactional(propagation = Propagation.NOT_SUPPORTED, readOnly = true)
	public LRValue getLRValue(Long id)
	{
		return wytSharingDiskDao.getLRValue(id);
	}

	/**
	 * 共享项目r值＋1
	 */
	@Transactional(propagation = Propagation.REQUIRED)
	@Override
	public void updateRPlus(Long id)
	{
		// With REQUIRED, a caller's open transaction is joined, so this increment commits or rolls
		// back together with the caller's other writes.
		wytSharingDiskDao.updateRPlus(id);
	}

	/**
	 * 共享项目r值－1
	 */
	@Transactional(propagation = Propagation.REQUIRED)
	@Override
	public void updateRMinus(Long id, Long n)
	{
		// n is passed to the DAO without any null or sign check here.
		wytSharingDiskDao.updateRMinus(id, n);
	}

	@Transactional(propagation = Propagation.NOT_SUPPORTED, readOnly = true)
	public String getDirectoryPath(WytSharingDisk disk)
	{
		return wytSharingDiskDao.getDirectoryPath(disk);
	}

	@Override
	@Transactional(propagation = Propagation.REQUIRED)
	public void createSharingDisk(WytSharingDisk disk)
	{
		wytSharingDiskDao.createSharingDisk(disk);
	}

	/**
	 * isPermanent is passed on as-is, and the DAO chooses between the two delete paths.
	 */
	@Transactional(propagation = Propagation.REQUIRED)
	 @Override
	public void deleteSharingDisk(Integer deleter, Long diskID, Boolean isPermanent)
	{
		wytSharingDiskDao.deleteSharingDisk(deleter, diskID, isPermanent);
	}

	@Transactional(propagation = Propagation.REQUIRED)
	@Override
	public void updateSharingDisk(Integer updater, WytSharingDisk disk)
	{
		wytSharingDiskDao.updateSharingDisk(updater, disk);
	}

	@Override
	 public void restoreSharingDisk(Long diskID)
	{
		wytSharingDiskDao.restoreSharingDisk(diskID);
	}

	/**
	 * Like getDirectoryPath, this method is outside the interface.
	 */
	@Transactional(propagation = Propagation.NOT_SUPPORTED, readOnly = true)
	public WytSharingDisk getProperties(Long diskID)
	{
		return wytSharingDiskDao.getProperties(diskID);
	}

	public static void main(String[] args)
	{
		WytSharingDisk disk = new WytSharingDisk();
		disk.getCreater().setId(488);
		disk.setProjectName("folder2");
		disk.setUrl("");
	}

	@Override
	@Transactional(propagation = Propagation.NOT_SUPPORTED, readOnly = true)
	public long getUsedDiskSize(Integer user)
	{
		return wytSharingDiskDao.getUsedDiskSize(user);
	}

	@Override
	@Transactional(propagation = Propagation.NOT_SUPPORTED, readOnly = true)
	public List<WytSharingDisk> getSharingDisksForUser(Integer uid)
	{
		return wytSharingDiskDao.getSharingDisksForUser(uid);
	}

	@Override
	@Transactional(propagation = Propagation.NOT_SUPPORTED, readOnly = true)
	public Integer getCreater(Long pid)
	{
		return wytSharingDiskDao.getCreater(pid);
	}

	/**
	 * Also relies on the class-level REQUIRED propagation for this write.
	 */
	@Override
	public void renameDisk(Integer renamer, Long pid, String newName)
	{
		wytSharingDiskDao.renameDisk(renamer, pid, newName);
	}

	@Override
	@Transactional(propagation = Propagation.NOT_SUPPORTED, readOnly = true)
	public List<WytGroupsUser> getProjectUsers(Long pid)
	{
		return wytSharingDiskDao.getProjectUsers(pid);
	}

	@Override
	@Transactional(propagation = Propagation.NOT_SUPPORTED, readOnly = true)
	public long getMemebers(Long pid)
	{
		return wytSharingDiskDao.getMemebers(pid);
	}

	@Override
	@Transactional(propagation = Propagation.NOT_SUPPORTED, readOnly = true)
	public long getDirCount(Long pid)
	{
		return wytSharingDiskDao.getDirCount(pid);
	}

	@Override
	@Transactional(propagation = Propagation.NOT_SUPPORTED, readOnly = true)
	public long getFileCount(Long pid)
	{
		return wytSharingDiskDao.getFileCount(pid);
	}

	@Override
	@Transactional(propagation = Propagation.NOT_SUPPORTED, readOnly = true)
	public Boolean isProjectNameExists(Integer checker, Long prjId, String prjName)
	{
		// Returns the DAO's boxed Boolean unchanged, so a null from the DAO reaches the caller as
		// null.
		return wytSharingDiskDao.isProjectNameExists(checker, prjId, prjName);
	}

	@Override
	@Transactional(propagation = Propagation.NOT_SUPPORTED, readOnly = true)
	public Long getRootDir(Long prjId)
	{
		return wytSharingDiskDao.getRootDir(prjId);
	}

}
