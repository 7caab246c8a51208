/*
 * Manages groups: reads, paging, creation, edits and cascading deletion, each delegated to one of
 * several injected DAOs. Several paging and list methods first let the DAO fill the result, then
 * give each group's type a parent type: the type stored under its parentId, or the type itself
 * when no such row exists. Deleting a group removes its dependent rows before the group row,
 * inside one REQUIRED transaction. Adding a group fills in a number, three sort positions, a pass
 * flag and a pinyin name, then inserts the group, its data version row and a membership row for
 * its creator.
 */
package cn.com.midelia.wyt.model.group.biz.support;

import cn.com.midelia.im.cluster.config.ConfigurationManager;
import cn.com.midelia.util.LRValue;
import cn.com.midelia.util.PageResult;
import cn.com.midelia.util.PinYin;
import cn.com.midelia.wyt.model.biz.BaseBiz;
import cn.com.midelia.wyt.model.chat.dao.IGroupChatLogsDao;
import cn.com.midelia.wyt.model.chat.dao.IWytGroupMessagesDao;
import cn.com.midelia.wyt.model.dao.IBaseDao;
import cn.com.midelia.wyt.model.disk.network.dao.IWytNetworkDiskDirectoryDao;
import cn.com.midelia.wyt.model.group.biz.IWytGroupsBiz;
import cn.com.midelia.wyt.model.group.dao.IWytGroupValidateMessageDao;
import cn.com.midelia.wyt.model.group.dao.IWytGroupsDao;
import cn.com.midelia.wyt.model.group.dao.IWytGroupsDataVersionDao;
import cn.com.midelia.wyt.model.group.dao.IWytGroupsTypeDao;
import cn.com.midelia.wyt.model.group.dao.IWytGroupsUserCardInfoDao;
import cn.com.midelia.wyt.model.group.dao.IWytGroupsUserDao;
import cn.com.midelia.wyt.model.group.dao.IWytGroupsValidateDao;
import cn.com.midelia.wyt.model.number.dao.IWytGroupNumberDao;
import cn.com.midelia.wyt.model.po.enumtype.GroupType;
import cn.com.midelia.wyt.model.po.std.WytGroups;
import cn.com.midelia.wyt.model.po.std.WytGroupsCategory;
import cn.com.midelia.wyt.model.po.std.WytGroupsDataVersion;
import cn.com.midelia.wyt.model.po.std.WytGroupsLevel;
import cn.com.midelia.wyt.model.po.std.WytGroupsType;
import cn.com.midelia.wyt.model.po.std.WytGroupsUser;
import cn.com.midelia.wyt.model.po.std.WytGroupsUserId;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.apache.commons.lang.StringUtils;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class WytGroupsBiz extends BaseBiz<WytGroups, Integer> implements IWytGroupsBiz {

	/**
	 * The main groups DAO; getBaseDao also returns it to BaseBiz, and most methods delegate to it
	 * alone.
	 */
	@Resource IWytGroupsDao wytGroupsDao;
	@Resource IWytGroupsTypeDao wytGroupsTypeDao;
	@Resource IWytGroupsUserDao wytGroupsUserDao;
	@Resource IWytGroupNumberDao wytGroupNumberDao;
	@Resource IWytGroupValidateMessageDao wytGroupValidateMessageDao;
	@Resource IWytNetworkDiskDirectoryDao wytNetworkDiskDirectoryDao;
	
	@Resource IWytGroupsDataVersionDao wytGroupsDataVersionDao;
	
	@Resource IGroupChatLogsDao groupChatLogsDao;
	@Resource IWytGroupsUserCardInfoDao wytGroupsUserCardInfoDao;
	@Resource IWytGroupMessagesDao wytGroupMessagesDao;
	@Resource IWytGroupsValidateDao wytGroupsValidateDao;
	
	@Override
	@Transactional(propagation = Propagation.NOT_SUPPORTED, readOnly = true)
	public WytGroups getByUserId(int userId) {
		return wytGroupsDao.getByUserId(userId);
	}

	@Override
	@Transactional(propagation = Propagation.NOT_SUPPORTED, readOnly = true)
	public List<WytGroups> findByUserID(int userId) {
		return wytGroupsDao.findByUserID(userId);
	}

	@Override
	@Transactional(propagation = Propagation.NOT_SUPPORTED, readOnly = true)
	public List<WytGroups> findGroups(int userId) {
		List<WytGroups> list = wytGroupsDao.findGroups(userId);
		for (WytGroups group : list) {
			// One extra type lookup per group; the fallback keeps parentType set to a non-null
			// value for every returned group, since a type with no matching parent row becomes its
			// own parent.
			WytGroupsType parentType = wytGroupsTypeDao.selectPk(group.getWytGroupsType().getParentId());
			if (parentType==null) {
				parentType = group.getWytGroupsType();
			} 
			group.getWytGroupsType().setParentType(parentType);
		}
		return list;
	}

	@Override
	@Transactional(propagation = Propagation.REQUIRED)
	public Boolean updateGroup(WytGroups wytGroups) {
		return wytGroupsDao.updateGroup(wytGroups);
	}

	@Override
	@Transactional(propagation = Propagation.REQUIRED)
	public Boolean deleteGroup(Integer groupId) {
		// Returns true whether or not the group existed; when isGroupExists is false, nothing is
		// deleted.
		if (isGroupExists(groupId)){
			// Dependent rows go first (validations, validation messages, group messages, chat
			// logs, cards, members) and the group row last at the end; a runtime exception at any
			// step rolls back the earlier deletes, because all of them share this transaction.
			wytGroupsValidateDao.deleteByGroup(groupId);//删除验证信息
			wytGroupValidateMessageDao.deleteByGroupId(groupId);//删除验证信息
			wytGroupMessagesDao.deleteByGroupId(groupId);//删除留言信息
			groupChatLogsDao.deleteByGroupId(groupId);//删除聊天记录
			wytGroupsUserCardInfoDao.deleteByGroup(groupId);//删除小名片
			wytGroupsUserDao.deleteByGroupId(groupId);//删除群成员
			wytGroupsDao.delete(groupId);//删除群
		}
		return true;
	}
	
	@Override
	@Transactional(propagation = Propagation.NOT_SUPPORTED, readOnly = true)
	public void listPageGroups(Integer searcher, WytGroups t, PageResult pageResult) {
		wytGroupsDao.listPageGroups(searcher, t, pageResult);
	}

	@Override
	@Transactional(propagation = Propagation.NOT_SUPPORTED, readOnly = true)
	public void listPage(PageResult pageResult) {
		// A fresh, empty WytGroups is passed as the criteria object.
		wytGroupsDao.listPage(new WytGroups(), pageResult);
		// Reads back the list the DAO stored in pageResult, so setting parent types here changes
		// the same objects the caller receives.
		List<WytGroups> list = pageResult.getList();
		for (WytGroups group : list) {
			WytGroupsType parentType = wytGroupsTypeDao.selectPk(group.getWytGroupsType().getParentId());
			if (parentType==null) {
				parentType = group.getWytGroupsType();
			} 
			group.getWytGroupsType().setParentType(parentType);
		}
	}

	@Override
	@Transactional(propagation = Propagation.NOT_SUPPORTED, readOnly = true)
	public void listPage(Boolean ispass, Boolean isAllWatch, int cateID, PageResult pageResult) {
		wytGroupsDao.listPage(new WytGroups(), ispass, isAllWatch, cateID, pageResult);
		List<WytGroups> list = pageResult.getList();
		for (WytGroups group : list) {
			WytGroupsType parentType = wytGroupsTypeDao.selectPk(group.getWytGroupsType().getParentId());
			if (parentType==null) {
				parentType = group.getWytGroupsType();
			} 
			group.getWytGroupsType().setParentType(parentType);
		}
	}

	@Override
	@Transactional(propagation = Propagation.NOT_SUPPORTED, readOnly = true)
	public void listPage(Boolean ispass, Boolean isAllWatch, int cateID, String keyWord, PageResult pageResult) {
		// Same as the overload above, with keyWord passed through to the DAO.
		wytGroupsDao.listPage(new WytGroups(), ispass, isAllWatch, cateID, keyWord, pageResult);
		List<WytGroups> list = pageResult.getList();
		for (WytGroups group : list) {
			WytGroupsType parentType = wytGroupsTypeDao.selectPk(group.getWytGroupsType().getParentId());
			if (parentType==null) {
				parentType = group.getWytGroupsType();
			} 
			group.getWytGroupsType().setParentType(parentType);
		}
	}

	@Override
	@Transactional(propagation = Propagation.NOT_SUPPORTED, readOnly = true)
	public WytGroups getByGroupId(Integer groupId) {
		return wytGroupsDao.getByGroupId(groupId);
	}

	@Override
	@Transactional(propagation = Propagation.NOT_SUPPORTED, readOnly = true)
	public WytGroups getByGroupNumber(String number) {
		return wytGroupsDao.getByGroupNumber(number);
	}

	@Override
	@Transactional(propagation = Propagation.NOT_SUPPORTED, readOnly = true)
	public Boolean isGroupExists(Integer groupId) {
		return wytGroupsDao.isGroupExists(groupId);
	}

	@Override
	@Transactional(propagation = Propagation.REQUIRED)
	public void updateValidate(WytGroups group) {
		wytGroupsDao.updateValidate(group);
	}

	@Override
	@Transactional(propagation = Propagation.NOT_SUPPORTED, readOnly = true)
	public LRValue getLRValue(Integer groupId) {
		return wytGroupsDao.getLRValue(groupId);
	}

	@Override
	@Transactional(propagation = Propagation.REQUIRED)
	public void updateRMinus(Integer groupId, Long n) {
		wytGroupsDao.updateRMinus(groupId, n);
	}

	@Override
	@Transactional(propagation = Propagation.REQUIRED)
	public void updateRPlus(Integer groupId) {
		wytGroupsDao.updateRPlus(groupId);
	}
	
	@Override
	@Transactional(propagation = Propagation.NOT_SUPPORTED, readOnly = true)
	public Boolean isGroupCreate(Integer groupId, Integer userId) {
		return wytGroupsDao.isGroupCreate(groupId, userId);
	}

	@Override
	@Transactional(propagation = Propagation.NOT_SUPPORTED, readOnly = true)
	public Boolean isUserInGroup(Integer groupId, Integer userId) {
		return wytGroupsDao.isUserInGroup(groupId, userId);
	}

	@Override
	@Transactional(propagation = Propagation.REQUIRED)
	public Boolean saveGroupUser(int groupId,int[] userList,int[] adminList,int[] blackList) {
		return wytGroupsDao.saveGroupUser(groupId, userList, adminList, blackList);
	}

	@Override
	@Transactional(propagation = Propagation.REQUIRED)
	public void deleteGroup(String[] groupIds) {
		// Each id is parsed with Integer.valueOf, so a non-numeric id throws NumberFormatException
		// and rolls back groups already deleted in this call. The self-call does not pass through
		// the Spring proxy, so each deleteGroup(Integer) runs inside this method's transaction.
		for (String id : groupIds) {
			Integer groupId = Integer.valueOf(id);
			this.deleteGroup(groupId);
		}
	}

	@Override
	@Transactional(propagation = Propagation.REQUIRED)
	public void modifyGroup(WytGroups wytGroups) {
		// The pinyin name is rebuilt from the caption on every edit, so it follows caption
		// changes.
		String pinyinName = PinYin.getPinYin(wytGroups.getTeamCaption());
		wytGroups.setPinyinName(pinyinName);
		// The group's current number is passed to distribute before the row is updated.
		wytGroupNumberDao.distribute(wytGroups.getGroupNumber());
		wytGroupsDao.update(wytGroups);
	}

	@Override
	public void listPage(WytGroups wytGroups, Boolean ispass, Boolean isAllWatch, int cateID, PageResult page) {
		wytGroupsDao.listPage(wytGroups, ispass, isAllWatch, cateID, page);
	}

	@Override
	public void listPage(WytGroups wytGroups,PageResult page) {
		 wytGroupsDao.listPage(wytGroups, page);
	}

	@Override
	public IBaseDao<WytGroups, Integer> getBaseDao() {
		return wytGroupsDao;
	}

	@Override
	@Transactional(propagation = Propagation.NOT_SUPPORTED, readOnly = true)
	public void listPageByCorp(Integer userId, PageResult pageResult) {
		wytGroupsDao.listPageByCorp(userId, pageResult);
		List<WytGroups> list = pageResult.getList();
		for (WytGroups group : list) {
			WytGroupsType parentType = wytGroupsTypeDao.selectPk(group.getWytGroupsType().getParentId());
			if (parentType==null) {
				parentType = group.getWytGroupsType();
			}
			group.getWytGroupsType().setParentType(parentType);
		}
	}

	@Override
	@Transactional(propagation = Propagation.NOT_SUPPORTED, readOnly = true)
	public int getCorpGroupCountByGroupLevel(Integer userId, Integer groupLevelId) {
		return wytGroupsDao.getCorpGroupCountByGroupLevel(userId,groupLevelId);
	}

	@Override
	@Transactional(propagation = Propagation.REQUIRED)
	public void addGroup(WytGroups wytGroup) {
		// Only a blank number is replaced: a random number is drawn and passed to distribute.
		if (StringUtils.isBlank(wytGroup.getGroupNumber())) {
			String number = wytGroupNumberDao.random();
			wytGroup.setGroupNumber(number);
			wytGroupNumberDao.distribute(number);
		}
		// Each new group is placed after the current maximum of each sort column. For example,
		// existing typeSort values 3, 7 and 5 give 8, and an empty list gives 1. The cast assumes
		// the DAO returns Integer values.
		List sortList1 =wytGroupsDao.getAllTypeSort();
		List sortList2 =wytGroupsDao.getAllMarketSort();
		List sortList3 =wytGroupsDao.getAllProvinceSort();
		if(sortList1.size()==0){
			wytGroup.setTypeSort(1);
		}else{
			int max = (Integer)Collections.max(sortList1);
			int typeSort = max+1;
			wytGroup.setTypeSort(typeSort);
		}
		if(sortList2.size()==0){
			wytGroup.setMarketSort(1);
		}else{
			int max = (Integer)Collections.max(sortList2);
			int marketSort = max+1;
			wytGroup.setMarketSort(marketSort);
		}
		if(sortList3.size()==0){
			wytGroup.setProvinceSort(1);
		}else{
			int max = (Integer)Collections.max(sortList3);
			int provinceSort = max+1;
			wytGroup.setProvinceSort(provinceSort);
		}
		wytGroupNumberDao.distribute(wytGroup.getGroupNumber());
		// getIsSysCustomer is unboxed, so a null value throws NullPointerException. For groups
		// that are not system customers, the pass flag is the inverse of the GroupIsNeedExamine
		// setting: when examination is required, the group starts unpassed. System-customer groups
		// keep the flag the caller set.
		if (!wytGroup.getIsSysCustomer()) {
			ConfigurationManager im = ConfigurationManager.getInstance();
			wytGroup.setGroupIsPass(!im.is("GroupIsNeedExamine"));
		}
		String pinyinName = PinYin.getPinYin(wytGroup.getTeamCaption());
		wytGroup.setPinyinName(pinyinName);
		// The data version and membership rows below read wytGroup.getId() after this insert, so
		// they rely on the insert having set the id.
		wytGroupsDao.insert(wytGroup);
		
		WytGroupsDataVersion wytGroupsDataVersion = new WytGroupsDataVersion(wytGroup.getId());
		wytGroupsDataVersionDao.insert(wytGroupsDataVersion);
		
		// The creator, taken from wytGroup.getWytUser(), is saved as a member with level 2, keyed
		// by group id and user id.
		WytGroupsUser groupsUser = new WytGroupsUser();
		groupsUser.setWytGroups(wytGroup);
		groupsUser.setWytUser(wytGroup.getWytUser());
		WytGroupsUserId groupsUserId = new WytGroupsUserId();
		groupsUserId.setGroupId(wytGroup.getId());
		groupsUserId.setUserId(wytGroup.getWytUser().getId());
		groupsUser.setId(groupsUserId);
		groupsUser.setLevel(2);
		wytGroupsUserDao.saveOrUpdateGroupUsers(groupsUser);
	}

	/**
	 * Performs only the two inserts from addGroup, with no number, sort, pass-flag, pinyin or
	 * creator-membership handling.
	 */
	@Override
	@Transactional(propagation = Propagation.REQUIRED)
	public void insertGroupAndDataVersion(WytGroups wytGroup) {
		wytGroupsDao.insert(wytGroup);
		WytGroupsDataVersion wytGroupsDataVersion = new WytGroupsDataVersion(wytGroup.getId());
		wytGroupsDataVersionDao.insert(wytGroupsDataVersion);		
	}

	@Override
	@Transactional(propagation = Propagation.NOT_SUPPORTED, readOnly = true)
	public int getTotalCountByLevelId(Integer levelId, Integer userId) {
		return wytGroupsDao.getTotalCountByLevelId(levelId, userId);
	}

	/**
	 * Only readOnly is set, so propagation stays REQUIRED. Unlike the other reads, this one joins
	 * or starts a transaction.
	 */
	@Override
	@Transactional(readOnly = true)
	public List<WytGroups> findByUserID(int userId, GroupType type) {
		return wytGroupsDao.findByUserID(userId, type);
	}

	@Override
	@Transactional(propagation = Propagation.NOT_SUPPORTED, readOnly = true)
	public void getGroups(String content, PageResult pageResult) {
		wytGroupsDao.getGroups(content,  pageResult);
	}
	
	@Override
	@Transactional(propagation = Propagation.NOT_SUPPORTED, readOnly = true)
	public void getGroupsByChatLog(String content, PageResult pageResult) {
		wytGroupsDao.getGroupsByChatLog(content,  pageResult);
	}

	@Override
	public List<WytGroups> getAll() {
		return this.wytGroupsDao.select();
	}
	
	@Override
	public Map<Integer, List<WytGroups>> getAllUserJoinedGroups() {
		// Groups each membership row by user id. For example, rows (u1,g1), (u1,g2) and (u2,g1)
		// become u1 → [g1, g2] and u2 → [g1], with each list in the DAO's row order.
		List<WytGroupsUser> groupUserList = this.wytGroupsDao.getAllUserJoinedGroups();
		Map<Integer, List<WytGroups>> groupMap = new HashMap<Integer, List<WytGroups>>();
		for(WytGroupsUser groupUser : groupUserList)
		{
			List<WytGroups> groups = null;
			if(groupMap.containsKey(groupUser.getId().getUserId()))
			{
				groups = groupMap.get(groupUser.getId().getUserId());
			}
			else
			{
				groups = new ArrayList<WytGroups>();
				groupMap.put(groupUser.getId().getUserId(), groups);
			}
			groups.add(groupUser.getWytGroups());
		}
		return groupMap;
	}

	@Override
	public List<WytGroupsCategory> getid() {
		return this.wytGroupsDao.getid();
	}

	@Override
	public long getGroupLevel(int ID) {
		// The Long is unboxed on return, so a null from the DAO throws NullPointerException;
		// getGroupLeveList below behaves the same way.
		Long result = this.wytGroupsDao.getGroupLevel(ID);
		return result;
	}

	@Override
	public List<WytGroupsLevel> getAllGroupLeveList() {
		return this.wytGroupsDao.getAllGroupLeveList();
	}

	@Override
	public long getGroupLeveList(int id) {
		Long result = this.wytGroupsDao.getGroupLeveList(id);
		return result;
	}

	@Override
	public boolean valiGroupNumber(String groupNumber,int groupId) {
		boolean isVali = false;
		WytGroups group = this.wytGroupsDao.findUniqueByProperty("groupNumber", groupNumber);
		if(group == null){
			isVali = true;
		}else{
			if(group.getId() == groupId){
				isVali = true;
			}else{
				isVali = false;
			}
		}
		return isVali;
	}

	@Override
	public void groupNumberRepair(){
		this.wytGroupsDao.groupNumberRepair();
	}

	@Override
	public void repairData() {
		// Only groups whose pinyin name is null or empty get a value, computed from their caption
		// and set on the loaded object; groups that already have one are skipped.
		List<WytGroups> groups = this.wytGroupsDao.getGroups();
		for (WytGroups wytGroups : groups) {
			String pinyinName = wytGroups.getPinyinName();
			if(pinyinName==null||pinyinName.length()==0){
				String src = wytGroups.getTeamCaption();
				String name = PinYin.getPinYin(src);
				wytGroups.setPinyinName(name);
			}else{
				continue;
			}
		}
	}

	@Override
	public List<Integer> getRubbishList(int day) {
		return wytGroupsDao.getRubbishList(day);
	}
	
}
