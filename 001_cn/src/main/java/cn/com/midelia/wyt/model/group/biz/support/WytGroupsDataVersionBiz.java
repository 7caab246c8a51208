/*
 * Keeps per-group version counters for group info and member data. getGroupsDataVersion returns
 * the stored record or saves a fresh one, so both bump methods always have a record to work on.
 * Each bump raises one counter by one, writes the new number into the cached Group from
 * GroupManager, re-adds that group and returns the number.
 */
package cn.com.midelia.wyt.model.group.biz.support;

import cn.com.midelia.im.cluster.cache.group.Group;
import cn.com.midelia.im.cluster.cache.group.GroupManager;
import cn.com.midelia.wyt.model.group.biz.IWytGroupsDataVersionBiz;
import cn.com.midelia.wyt.model.group.dao.IWytGroupsDataVersionDao;
import cn.com.midelia.wyt.model.po.std.WytGroupsDataVersion;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 群组的数据版本
 */
@Transactional
@Service
public class WytGroupsDataVersionBiz implements IWytGroupsDataVersionBiz {

	@Resource
	IWytGroupsDataVersionDao wytGroupsDataVersionDao;

	@Override
	public WytGroupsDataVersion getGroupsDataVersion(Integer groupId) {		
		WytGroupsDataVersion dataVersion = wytGroupsDataVersionDao.getGroupsDataVersion(groupId);
		// A missing record is built from the group id and saved at once, so later calls find it.
		if(dataVersion == null){
			dataVersion = new WytGroupsDataVersion(groupId);
			wytGroupsDataVersionDao.save(dataVersion);
		}
		return dataVersion;
	}

	@Override
	public int ginfoVUp(Integer groupId) {
		//修改数据版本
		WytGroupsDataVersion dataVersion = this.getGroupsDataVersion(groupId);
		// Example: a stored info version of 4 becomes 5, the cached group is set to 5 and 5 is
		// returned; the member counter stays as it was.
		int vn = dataVersion.getGroupInfoDataVersion();
		vn ++;
		dataVersion.setGroupInfoDataVersion(vn);
		   
		//修改缓存
		Group group = GroupManager.getInstance().getGroup(groupId);
		group.setGroupInfoVersion(vn);
		GroupManager.getInstance().addGroup(group);
		return vn;
	}

	@Override
	public int gulVUp(Integer groupId) {		
		   //修改数据版本
		 WytGroupsDataVersion dataVersion = this.getGroupsDataVersion(groupId);
		 int vn = dataVersion.getGroupUserDataVersion();
		 	vn ++;
		 	dataVersion.setGroupUserDataVersion(vn);
		 //修改缓存
		Group group = GroupManager.getInstance().getGroup(groupId);
		group.setGroupUserInfoVersion(vn);
		GroupManager.getInstance().addGroup(group);
		return vn;
	}

}
