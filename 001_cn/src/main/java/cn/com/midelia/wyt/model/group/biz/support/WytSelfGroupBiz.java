/*
 * Service for a user's own nested groups, where parent ids and positions arrange the groups into a
 * tree. Renaming and deleting load a group by id and change the loaded objects inside a REQUIRED
 * transaction. Deletion first hands the group's user relations and child groups to the nearest
 * valid parent, or to root 0. The lookup helpers return 0 or null when the id is not positive or
 * no such group exists.
 */
package cn.com.midelia.wyt.model.group.biz.support;

import cn.com.midelia.wyt.model.group.biz.IWytSelfGroupBiz;
import cn.com.midelia.wyt.model.group.dao.IWytSelfGroupDao;
import cn.com.midelia.wyt.model.po.std.WytSelfGroup;
import cn.com.midelia.wyt.model.po.std.WytUserRelations;
import cn.com.midelia.wyt.model.user.dao.IWytUserRelationsDao;

import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.springframework.dao.DataAccessException;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Transactional
@Service
public class WytSelfGroupBiz implements IWytSelfGroupBiz {
	@Resource
	private IWytSelfGroupDao wytSelfGroupDao;
	@Resource
	private IWytUserRelationsDao wytUserRelationsDao;

	@Transactional(propagation = Propagation.REQUIRED)
	public Boolean renameSelfGroup(Integer groupId,Integer parentid,Integer position,String groupName) {
		WytSelfGroup selfGroup = this.wytSelfGroupDao.getById(groupId);
		if (null != selfGroup) {
			if (!selfGroup.getGroupName().equals(groupName)) {
				selfGroup.setGroupName(groupName);
			}
			selfGroup.setParentid(parentid);
			selfGroup.setPosition(position);
			return true;
		} else {
			return false;
		}
	}

	@Transactional(propagation = Propagation.REQUIRED)
	public Boolean delete(Integer groupId) {
		WytSelfGroup wytSelfGroup = wytSelfGroupDao.getById(groupId);
		if (null != wytSelfGroup) {
			try {
				// move the group's relations and child groups up to its parent (or the root)
				List<WytUserRelations> relations = wytUserRelationsDao
						.getByGroupId(groupId);
				Integer parentId;
				// A parent of Integer.MIN_VALUE marks a top-level group and maps to root 0. A
				// parent that no longer exists also falls back to 0 below; for example, parentid 7
				// with no group 7 gives 0.
				if(wytSelfGroup.getParentid().equals(Integer.MIN_VALUE)){
					parentId = 0;
				}else{
					parentId = wytSelfGroup.getParentid();
				}
				WytSelfGroup wytSelfGroupParent = wytSelfGroupDao.getById(parentId);
				if(null==wytSelfGroupParent){
					parentId = 0;
				}
				// Relations and child groups are reassigned before the delete, so nothing still
				// points at the removed group id.
				for (WytUserRelations relation : relations) {
					relation.setSelfGroupId(parentId);
				}
				List<WytSelfGroup> wytSelfGroups = wytSelfGroupDao
						.getByParentId(groupId);
				for (WytSelfGroup wytSelfGroup1 : wytSelfGroups) {
					wytSelfGroup1.setParentid(parentId);
				}
				wytSelfGroupDao.delete(groupId);
				return true;
			} catch (DataAccessException e) {
				// A data-access failure is reported as false instead of being thrown to the
				// caller.
				return false;
			}
		} else {
			// A group that is not found counts as already deleted, so the call reports success.
			return true;
		}
	}

	@Transactional(propagation = Propagation.NOT_SUPPORTED, readOnly = true)
	public List<WytSelfGroup> getByUserId(Integer userId) {
		return wytSelfGroupDao.getByUserId(userId);
	}
	
	@Transactional(readOnly = true)
	public int getCreate(int id){
		// Returns the id of the user who owns the group, or 0 for a non-positive or unknown id.
		if(id > 0 && wytSelfGroupDao.isSelfGroupExists(id)){
			return wytSelfGroupDao.getById(id).getWytUser().getId();
		}else{
			return 0;
		}
	}
	@Transactional(readOnly = true)
	public String getSelfGroup(int id){
		if(id > 0 && wytSelfGroupDao.isSelfGroupExists(id)){
			return wytSelfGroupDao.getById(id).getGroupName();
		}else{
			return null;
		}
	}
	@Override
	public WytSelfGroup create(Integer parentid,Integer userId,String groupName) {
		WytSelfGroup wytSelfGroup = new WytSelfGroup();
		wytSelfGroup.getWytUser().setId(userId);
		wytSelfGroup.setGroupName(groupName);
		// The position comes from the DAO per user rather than from the caller, while the parent
		// is taken as given.
		wytSelfGroup.setPosition(wytSelfGroupDao.getNewPosition(userId));
		wytSelfGroup.setParentid(parentid);
		return wytSelfGroupDao.save(wytSelfGroup);
	}
	

	@Transactional(readOnly = true)
	public List<WytSelfGroup> getAllReturnList() {
		return wytSelfGroupDao.select();
	}

	@Transactional(readOnly = true)
	public Map<Integer, List<WytSelfGroup>> getAllReturnMap() {
		return wytSelfGroupDao.getAllReturnMap();
	}

}
