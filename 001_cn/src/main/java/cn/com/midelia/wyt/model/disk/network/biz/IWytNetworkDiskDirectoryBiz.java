/*
 * Declares the directory operations of the network disk on top of the generic IDiskDiretoryBiz
 * contract. It adds default-directory updates, opening of a user's or group's disk and
 * duplicate-name checks, plus queries of used and allotted space per user, per group and across
 * all personal or group disks.
 */
package cn.com.midelia.wyt.model.disk.network.biz;

import cn.com.midelia.util.LRValue;
import cn.com.midelia.wyt.model.biz.IDiskDiretoryBiz;
import cn.com.midelia.wyt.model.po.std.WytNetworkDiskDirectory;

public interface IWytNetworkDiskDirectoryBiz extends IDiskDiretoryBiz<WytNetworkDiskDirectory>{
	void updateDefaultDirectories(Boolean isPersonal);

	WytNetworkDiskDirectory openNetworkDisk(Integer UGId, Boolean isPersonal);

	LRValue getLRValue(Long dirId);

	Boolean isDirNameExists(Integer UGId, String dirName,Boolean isPersonal, Long dirId);

	Long getCurrentUseDiskSize(Integer uid);

	WytNetworkDiskDirectory getDirectories(WytNetworkDiskDirectory directory);

	WytNetworkDiskDirectory getDirStruct(Long id);

	long getGroupUsedDiskSize(Integer groupId);

	long getGroupDiskSize(Integer groupId);

	long getGroupShareDiskUsedSize();

	long getPersonalDiskUsedSize();

	long getPersonalDiskSize();


	
	
}
