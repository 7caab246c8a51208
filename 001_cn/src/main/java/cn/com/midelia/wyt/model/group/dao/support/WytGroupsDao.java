/*
 * A Spring repository for group records (WytGroups). Most methods build HQL with positional
 * parameters and pass it to the common DAO, which either fills a PageResult or returns a list or
 * single value. The write paths span the injected DAOs. save stores the group, then an owner
 * membership and a card-info row. saveGroupUser rewrites a group's member list. delete clears each
 * dependent table before the group row is removed. The class also adjusts the stored lft and rgt
 * values, fills in missing group numbers, and uses dialect-specific native SQL through
 * JdbcTemplate to pick idle groups.
 */
package cn.com.midelia.wyt.model.group.dao.support;

import cn.com.midelia.commons.ssh.hibernate.Finder;
import cn.com.midelia.commons.ssh.page.Pagination;
import cn.com.midelia.util.ArrayUtil;
import cn.com.midelia.util.DateFormatUtil;
import cn.com.midelia.util.LRValue;
import cn.com.midelia.util.PageResult;
import cn.com.midelia.util.WytGroupsCondition;
import cn.com.midelia.wyt.model.chat.dao.IGroupChatLogsDao;
import cn.com.midelia.wyt.model.chat.dao.IWytGroupMessagesDao;
import cn.com.midelia.wyt.model.corp.dao.IWytCorpUserDao;
import cn.com.midelia.wyt.model.dao.support.BaseDao;
import cn.com.midelia.wyt.model.disk.network.dao.IWytNetworkDiskDirectoryDao;
import cn.com.midelia.wyt.model.group.dao.IWytGroupValidateMessageDao;
import cn.com.midelia.wyt.model.group.dao.IWytGroupsDao;
import cn.com.midelia.wyt.model.group.dao.IWytGroupsDataVersionDao;
import cn.com.midelia.wyt.model.group.dao.IWytGroupsTypeDao;
import cn.com.midelia.wyt.model.group.dao.IWytGroupsUserCardInfoDao;
import cn.com.midelia.wyt.model.group.dao.IWytGroupsUserDao;
import cn.com.midelia.wyt.model.group.dao.IWytGroupsValidateDao;
import cn.com.midelia.wyt.model.number.dao.IWytGroupNumberDao;
import cn.com.midelia.wyt.model.po.enumtype.GroupType;
import cn.com.midelia.wyt.model.po.std.WytCorpUser;
import cn.com.midelia.wyt.model.po.std.WytGroupMessageLogs;
import cn.com.midelia.wyt.model.po.std.WytGroups;
import cn.com.midelia.wyt.model.po.std.WytGroupsCategory;
import cn.com.midelia.wyt.model.po.std.WytGroupsLevel;
import cn.com.midelia.wyt.model.po.std.WytGroupsType;
import cn.com.midelia.wyt.model.po.std.WytGroupsUser;
import cn.com.midelia.wyt.model.po.std.WytGroupsUserCardInfo;
import cn.com.midelia.wyt.model.po.std.WytGroupsUserId;
import cn.com.midelia.wyt.model.po.std.WytNetworkDiskDirectoryGroup;
import cn.com.midelia.wyt.model.po.std.WytUser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.lang.StringUtils;
import org.springframework.stereotype.Repository;

/**
 * Extends BaseDao keyed by Integer id, so the inherited find, update and delete(Integer) work on
 * WytGroups; getEntityClass supplies the class that BaseDao needs.
 */
@Repository
public class WytGroupsDao extends BaseDao<WytGroups,Integer> implements
		IWytGroupsDao {
	
	/**
	 * Used by saveGroupUser to find existing memberships and by delete to clear a group's members.
	 */
	@Resource IWytGroupsUserDao wytGroupsUserDao;
	
	/**
	 * Resolves a user's corporation for the corp-scoped searches, listPageByCorp and the per-level
	 * corp count.
	 */
	@Resource private IWytCorpUserDao wytCorpUserDao;
	/**
	 * Supplies the child types of a parent type when listPageGroups expands a parent-type filter.
	 */
	@Resource
	IWytGroupsTypeDao wytGroupsTypeDao;
	
	@Resource IWytNetworkDiskDirectoryDao wytNetworkDiskDirectoryDao;
	
	@Resource private IWytGroupsUserCardInfoDao wytGroupsUserCardInfoDao;
	
	@Resource private IWytGroupsValidateDao wytGroupsValidateDao;
	
	@Resource private IWytGroupMessagesDao wytGroupMessagesDao;

	/**
	 * Produces and reserves group numbers in groupNumberRepair.
	 */
	@Resource private IWytGroupNumberDao wytGroupNumberDao;
	
	@Resource private IWytGroupsDataVersionDao wytGroupsDataVersionDao;
	
	@Resource private IGroupChatLogsDao groupChatLogsDao;
	
	@Resource
	private IWytGroupValidateMessageDao wytGroupValidateMessageDao;
	
	public WytGroups getMember(Integer groupId) {
		String hql = "from WytGroups wg where wg.id=?";
		// Runs the same single-row lookup by primary key as getByGroupId.
		return getCommonDao().uniqueResult(hql, groupId);
	}

	public void getGroupByCity(Integer cityId, PageResult pageResult) {
		// Selects groups whose owner is a corp user of a company in the given city; the result
		// goes into pageResult with no explicit ordering.
		String hql="from WytGroups where wytUser.id in(select wytUser.id from WytCorpUser where wytCorpInfo.id in (select id from WytCorpInfo where cityId=?) and type<>2 and type<>3)";
		List<Object> params = new ArrayList<Object>();
		params.add(cityId);
		getCommonDao().listPage(hql, pageResult, params);
	}

	public void getGroupByProvice(Integer provinceId, PageResult pageResult) {
		// Same owner filter as getGroupByCity, but matched on province and ordered by
		// provinceSort.
		String hql="from WytGroups where wytUser.id in(select wytUser.id from WytCorpUser where wytCorpInfo.id in (select id from WytCorpInfo where provinceId=?) and type<>2 and type<>3) order by provinceSort asc";
		List<Object> params = new ArrayList<Object>();
		params.add(provinceId);
		getCommonDao().listPage(hql, pageResult, params);
	}

	public void getGroupByMarket(String market, PageResult pageResult) {
		// Same owner filter again, matched on market and ordered by marketSort.
		String hql="from WytGroups where wytUser.id in(select wytUser.id from WytCorpUser where wytCorpInfo.id in (select id from WytCorpInfo where market=?)and type<>2 and type<>3) order by marketSort asc";
		List<Object> params = new ArrayList<Object>();
		params.add(market);
		getCommonDao().listPage(hql, pageResult, params);
	}
	
	public void listPageGroups(String keyWord, PageResult pageResult) {
		String hql = "from WytGroups wsg where 1=1";
		List<Object> params = new ArrayList<Object>();
		// A null or empty keyword skips the text match and keeps only the type filter.
		if(keyWord!=null&&!"".equals(keyWord)){
			hql+=" and wsg.tags like ? and type<>2 and type<>3";
			hql+=" or wsg.remark like ? and type<>2 and type<>3";
			hql+=" or wsg.teamCaption like ? and type<>2 and type<>3";
			hql+=" or wsg.teamIntro like ? and type<>2 and type<>3";
			
			// The keyword is wrapped as %keyword% for a substring match; four copies are added,
			// one per placeholder, in the order tags, remark, teamCaption, teamIntro.
			params.add("%"+keyWord+"%");
			params.add("%"+keyWord+"%");
			params.add("%"+keyWord+"%");
			params.add("%"+keyWord+"%");
		}else{
			hql+="and type<>2 and type<>3";
		}
		getCommonDao().listPage(hql, pageResult, params);
		
	}

	public void listPageGroups(Integer groupTypeId, PageResult pageResult) {
		String hql="from WytGroups wg  where 1=1";
		// groupTypeId is unboxed here, so it must not be null. A value of 0 binds 0 to
		// parentTypeId; any other value binds to the group's own type id.
		if(groupTypeId==0){
			hql+=" and parentTypeId=?" +
					" and type<>3 and type<>2 order by typeSort asc";
		}else{
			hql+=" and wytGroupsType.id=?" +
					" and type<>3 and type<>2 order by typeSort asc";
		}
		List<Object> params = new ArrayList<Object>();
		params.add(groupTypeId);
		
		getCommonDao().listPage(hql, pageResult,params);
	}
	
	public void listPage(WytGroups t, Boolean ispass,Boolean isAllWatch,int cateID,PageResult pageResult) {
		// Flags are written into the HQL as literals rather than bound; a null flag or a cateID of
		// 0 leaves that filter out.
		String hql = "from WytGroups wgs left join fetch wgs.wytGroupsType where 1=1";
		if(ispass!=null){
			hql+=" and wgs.groupIsPass="+ispass;
		}
		if(isAllWatch!=null){
			hql+=" and wgs.allowAnonymousAccess="+isAllWatch;
		}
		if(isAllWatch!=null){
			hql+=" and wgs.allowAnonymousAccess="+isAllWatch;
		}
		if(cateID!=0){
			hql+=" and wgs.type="+cateID;
		}
		getCommonDao().listPage(hql, pageResult);
	}

	
	/**
	 * Parameterised variant: each filter that is present appends its clause and its value to
	 * params, so placeholders and values stay in step.
	 */
	public void listPage(WytGroups t,Boolean ispass,Boolean isAllWatch,int cateID,String keyWord,PageResult pageResult) {
		List<Object> params = new ArrayList<Object>();
		String hql = "from WytGroups wgs left join fetch wgs.wytGroupsType where 1=1";
		if(ispass!=null){
			hql+=" and wgs.groupIsPass=?";
			params.add(ispass);
		}
		if(isAllWatch!=null){
			hql+=" and wgs.allowAnonymousAccess=?";
			params.add(isAllWatch);
		}
		if(cateID!=0){
			// Here cateID filters by the category reached through the group's level, not by the
			// group's type column.
			hql+=" and wgs.wytGroupsLevel.wytGroupsCategory.id=?";
			params.add(cateID);
		}
		if(keyWord!=null&&!"".equals(keyWord)){
			// The three keyword matches sit in one parenthesised OR, so they combine with the
			// earlier filters by AND. Example: ispass=true, cateID=0, keyword "ab" gives params
			// [true, "%ab%", "%ab%", "%ab%"].
			hql+=" and (wgs.teamCaption like ?";
			hql+=" or wgs.groupNumber like ?";
			hql+=" or wgs.wytUser.loginName like ?)";
			params.add("%"+keyWord+"%");
			params.add("%"+keyWord+"%");
			params.add("%"+keyWord+"%");
		}
		
		getCommonDao().listPage(hql, pageResult, params);
	}
	
	
	public void listPage(WytGroups t,PageResult pageResult) {
		// Lists every group, with its type fetched in the same query.
		String hql = "from WytGroups wgs left join fetch wgs.wytGroupsType where 1=1";
		getCommonDao().listPage(hql, pageResult);
	}

	public WytGroups getByUserId(int userId) {
		// Expects at most one group owned by the user, since uniqueResult is used.
		Object obj = getCommonDao().uniqueResult("from WytGroups g where g.wytUser.id=?", userId);
		return (obj == null ? null : (WytGroups) obj);
	}

	public List<WytGroups> get(WytUser currentUser) {
		return null;
	}

	public List<WytGroups> findByUserID(int userId) {
		// A null group type takes the branch that excludes only type 3.
		return findByUserID(userId, null);
	}

	public List<WytGroups> findGroups(int userId) {
		// Covers only groups the user created, not groups the user merely joined, and leaves out
		// types 2 and 3.
		return getCommonDao().find("from WytGroups wsg where wsg.wytUser.id=?" +
				" and wsg.type <> 3 and wsg.type<>2", userId);
	}

	
	public WytGroups save(WytGroups wytGroups) {
		// The group is saved first so that its generated id exists when the owner's composite key
		// (userId, groupId) is built below; wytGroups.getWytUser() must be set.
		getCommonDao().save(wytGroups);
		//add the creator to this group as its owner
		WytGroupsUser groupsUser = new WytGroupsUser();
		groupsUser.setWytGroups(wytGroups);
		groupsUser.setWytUser(wytGroups.getWytUser());
		// Level 2 marks the creator, and saveGroupUser later restores this level for the creator.
		groupsUser.setLevel(2);
		groupsUser.setId(new WytGroupsUserId(wytGroups.getWytUser().getId(),wytGroups.getId()));
		getCommonDao().save(groupsUser);
		//添加该群的电子名片
		WytGroupsUserCardInfo wytGroupsUserCardInfo = new WytGroupsUserCardInfo(groupsUser.getId().getUserId() , groupsUser.getId().getGroupId());
		wytGroupsUserCardInfoDao.insert(wytGroupsUserCardInfo);
		return wytGroups;
	}

	
	public Boolean updateGroup(WytGroups wytGroups) {
		try {
			// Only the four editable fields are copied onto the loaded entity, so other columns
			// keep their stored values; any RuntimeException is printed and reported as false.
			WytGroups group = getCommonDao().load(WytGroups.class, wytGroups.getId());
			group.setTeamCallBoard(wytGroups.getTeamCallBoard());
			group.setTeamCaption(wytGroups.getTeamCaption());
			group.setTeamIntro(wytGroups.getTeamIntro());
			group.setTeamValidate(wytGroups.getTeamValidate());
			
			getCommonDao().update(group);
		} catch (RuntimeException e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}

	
	public void listPageGroups(Integer searcher, WytGroups t, PageResult pageResult) {
		WytUser u = getCommonDao().load(WytUser.class, searcher);
		// Callers must pass a WytGroupsCondition, since t is cast to it here.
		WytGroupsCondition wgc = (WytGroupsCondition) t;

		List<Object> params = new ArrayList<Object>();
		// Visibility rule: owners who are not corp users are always visible, and corp owners are
		// visible when allowSearch is true. The base string opens three parentheses; the corp
		// branch opens two more and closes five, and the other branch closes three.
		String hql = "from WytGroups wgs left join fetch wgs.wytGroupsType where 1=1 and (wgs.wytUser.corpUser=false or (wgs.wytUser.corpUser=true and (wgs.wytUser.allowSearch=true";
		if(u.isCorpUser()) {
			// A corp searcher also sees groups of same-company owners who turned allowSearch off;
			// the company id is bound as the first parameter.
			hql += " or (wgs.wytUser.allowSearch=false and wgs.wytUser.id in (select cur.id.userId from WytCorpUser cur where cur.wytCorpInfo.id=?)))))";
			WytCorpUser cu = wytCorpUserDao.getByUserId(u.getId());
			params.add(cu.getWytCorpInfo().getId());
		}else {
			hql += ")))";
		}
		
		
		// selectType 1 is an exact lookup: the id is bound once as an integer against wgs.id and
		// once as a string against groupNumber. An id of null or 0 adds no filter.
		if(wgc.getSelectType() == 1) {
			if(t.getId() != null && t.getId() != 0) {
				hql += " and ((wgs.id=?)or (wgs.groupNumber=?)) ";
				params.add(t.getId());
				params.add(String.valueOf(t.getId()));
			}
		}else if(wgc != null) {
			// typeId is a parent type. Without typeId2, every child type of that parent is
			// accepted. Example: children 7 and 9 give "in (?,?)" with params 7, 9 after trimming
			// the last comma.
			if(wgc.getTypeId() != null && wgc.getTypeId() != 0) { //typeId For ParentTypeId
				//添加自己的子分类
				if(wgc.getTypeId2() == null || wgc.getTypeId2() == 0) {//typeId2 属于自己的分类
					List<WytGroupsType> types = wytGroupsTypeDao.getGroupTypeByPId(wgc.getTypeId());
					String typeIds = "";
					for(int i = 0; i < types.size(); i++) {
						typeIds += "?,";
						params.add(types.get(i).getId());
					}
					if(typeIds.length() > 0) {
						typeIds = typeIds.substring(0,typeIds.length()-1);
						hql += " and wgs.wytGroupsType.id in ("+typeIds+")";
					}else {
						// A parent with no child types adds "1=0", so the search returns no rows.
						hql += " and 1=0";
					}
				}else { //typeId2 is set
					hql += " and wgs.wytGroupsType.id=?";
					params.add(wgc.getTypeId2());
				}
			}
			if(StringUtils.isNotBlank(wgc.getKeywords())) {
				hql += " and (wgs.teamCaption like ? or wgs.teamIntro like ?)";
				params.add("%"+wgc.getKeywords()+"%");
				params.add("%"+wgc.getKeywords()+"%");
			}
		}
		
		// Every path ends by limiting results to normal groups and listing the newest ids first;
		// this parameter is bound last, matching its placeholder position.
		hql += "and wgs.type=? order by wgs.id desc";
		params.add(GroupType.getNormalGroup());
		
		getCommonDao().listPage(hql, pageResult, params);
	}

	
	public WytGroups getByGroupId(Integer groupId) {
		return getCommonDao().uniqueResult("from WytGroups where id=?", groupId);
	}

	
	public WytGroups getByGroupNumber(String number) {
		return getCommonDao().uniqueResult("from WytGroups where groupNumber=?", number);
	}

	
	public Boolean isGroupExists(Integer groupId) {
		// Counts rows instead of loading the entity; any count above zero means the group exists.
		Long count = getCommonDao().uniqueResult("select count(*) from WytGroups where id=?", groupId);
		return count > 0;
	}

	
	public void updateValidate(WytGroups group) {
		WytGroups wytGroups = getCommonDao().load(WytGroups.class, group.getId());
		wytGroups.setTeamValidate(group.getTeamValidate());
		getCommonDao().update(wytGroups);
	}

	
	public LRValue getLRValue(Integer groupId) {
		// The group must exist; both columns are read as Long into an LRValue pair.
		Object obj = getCommonDao().uniqueResult("select lft,rgt from WytGroups where id=?", groupId);
		Object [] lv = (Object[])obj;
		return new LRValue(((Long)lv[0]).longValue(), ((Long)lv[1]).longValue());
	}

	
	public void updateRMinus(Integer groupId, Long n) {
		// A bulk HQL update that subtracts n from rgt in the database, bypassing any copy already
		// loaded in the session.
		getCommonDao().executeUpdate("update WytGroups set rgt=rgt-? where id=?", n, groupId);
	}

	
	public void updateRPlus(Integer groupId) {
		// Bulk update that adds 2 to rgt for the given group.
		getCommonDao().executeUpdate("update WytGroups set rgt=rgt+2 where id=?", groupId);
	}

	
	public Boolean isGroupCreate(Integer groupId, Integer userId) {
		// True only when the group exists and its creator is userId.
		return getCommonDao().uniqueResult("from WytGroups  where id=? and wytUser.id=? ", groupId, userId)!=null;
	}

	
	public Boolean isUserInGroup(Integer groupId, Integer userId) {
		Long count = getCommonDao().uniqueResult("select count(*) from WytGroupsUser where wytGroups.id=? and wytUser.id=?", groupId, userId);
		return count > 0;
	}

	
	public Boolean saveGroupUser(int groupId, int[] userList, int[] adminList, int[] blackList) {
		// The method does nothing when the group is absent. Otherwise admins missing from userList
		// are appended to the member list, memberships and group cards of anyone outside the new
		// list are deleted, and each listed user gets a membership at the right level.
		WytGroups wytGroups = (WytGroups) getCommonDao().get(WytGroups.class, groupId);
		int count = 0;
		if(wytGroups !=null ){
			List<Integer> list = new ArrayList<Integer>();
			for(int i=0; i<adminList.length; i++){
				if(!ArrayUtil.in(userList, adminList[i])){
					list.add(adminList[i]);
				}
			}

			// Example: userList [4,5] and adminList [5,6] give list [6] and newUserList [4,5,6].
			int[] newUserList = new int[userList.length + list.size()];
			String existsUsers = "";
			String existsUserCards = "";
			for(int i=0; i<newUserList.length; i++){
				if(i < userList.length){
					newUserList[i] = userList[i];
				}else{
					newUserList[i] = list.get(i - userList.length);
				}
				// Each id becomes an exclusion clause; the creator's id is added after the loop so
				// the creator is never deleted.
				existsUsers += " and wcu.wytUser.id<>" + newUserList[i];
				existsUserCards += " and wcu.id.id<>" +  newUserList[i];
			}
			existsUsers += " and wcu.wytUser.id<>" + wytGroups.getWytUser().getId();
			existsUserCards += " and wcu.id.id<>" + wytGroups.getWytUser().getId();
			// Each loop pass prepends " and wcu...", so the trimmed string starts with "and ".
			// substring(4) drops that first "and " to leave a valid condition. The creator's
			// clause is always appended, so the string is never empty.
			existsUsers = " and ("+existsUsers.trim().substring(4)+")";
			existsUserCards = " and ("+existsUserCards.trim().substring(4)+")";
			userList = newUserList;
			
			getCommonDao().executeUpdate("delete from WytGroupsUser wcu where wcu.wytGroups.id=?" + 
					existsUsers, groupId);
			// Group cards are WytUserCard rows with cardType 3 whose id2 is the group id; the same
			// exclusion list protects the kept users.
			getCommonDao().executeUpdate("delete from WytUserCard wcu where wcu.id.cardType=3 and wcu.id.id2=?" + 
					existsUserCards, groupId);
			// Flushes the session after the bulk deletes and before the per-user lookups below.
			getCommonDao().flushAll();
			
			for(int i=0; i<userList.length; i++){
				//获取已存在的对象
				WytGroupsUser wytGroupsUser = wytGroupsUserDao.getByUserIdGroupId(groupId, userList[i]);
				// A user with no membership gets a new row and a card-info row, the same pair that
				// save creates for the owner.
				if(wytGroupsUser == null){
					wytGroupsUser = new WytGroupsUser();
					wytGroupsUser.getId().setGroupId(groupId);
					wytGroupsUser.getId().setUserId(userList[i]);
					getCommonDao().save(wytGroupsUser);
					//添加该群的电子名片
					WytGroupsUserCardInfo wytGroupsUserCardInfo = new WytGroupsUserCardInfo(
							wytGroupsUser.getId().getUserId() , wytGroupsUser.getId().getGroupId());
					wytGroupsUserCardInfoDao.insert(wytGroupsUserCardInfo);
				}
				// The level is reset to 1 each time, then raised to 3 for admins. The blacklist
				// check runs last, so a user on both lists ends at -1.
				wytGroupsUser.setLevel(1);
				if(ArrayUtil.in(adminList, userList[i])){
					wytGroupsUser.setLevel(3);
				}
				if(ArrayUtil.in(blackList, userList[i])){
					wytGroupsUser.setLevel(-1);
				}
				// Flushes on passes 0, 5, 10 and so on, so pending updates are written in batches
				// of five.
				if(count % 5 == 0){
					getCommonDao().flushAll();
				}
				count++;
			}
			// Restores the creator to level 2 in case the loop changed it, for example when the
			// creator was in userList.
			WytGroupsUser wytGroupsUser = wytGroupsUserDao.getByUserIdGroupId(groupId, wytGroups.getWytUser().getId());
			wytGroupsUser.setLevel(2);
		}
		return false;
	}

	
	public void listPageByCorp(Integer userId, PageResult pageResult) {
		
		WytCorpUser currentUser = wytCorpUserDao.getByUserId(userId);
		// Gathers every user of the current user's corporation. The list needs at least one entry,
		// or trimming the trailing comma fails.
		List<WytCorpUser> corpUserList = currentUser.getWytCorpInfo().getWytCorpUsers();
		StringBuffer userIds = new StringBuffer();
		for(WytCorpUser corpUser: corpUserList){
			userIds.append(corpUser.getId().getUserId().toString() + ",");
		}
		// Example: user ids 3 and 8 build "3,8,", which is cut to "3,8" for the in clause.
		String ids = userIds.substring(0,userIds.length()-1);
		getCommonDao().listPage("from WytGroups where wytUser.id in (" + ids + ")" , pageResult);
	}

	
	public int getCorpGroupCountByGroupLevel(Integer userId, Integer groupLevelId) {
		WytCorpUser currentUser = wytCorpUserDao.getByUserId(userId);
		List<WytCorpUser> corpUserList = currentUser.getWytCorpInfo().getWytCorpUsers();
		StringBuffer userIds = new StringBuffer();
		for(WytCorpUser corpUser: corpUserList){
			userIds.append(corpUser.getId().getUserId().toString() + ",");
		}
		String ids = userIds.substring(0,userIds.length()-1);
		
		// Uses the same corporation user list as listPageByCorp; the count comes back as an Object
		// and is parsed through its string form.
		Object obj = getCommonDao().uniqueResult("select count(*) from WytGroups where wytUser.id in (" + ids + ")"+
				" and wytGroupsLevel.id = "+ groupLevelId);
		return Integer.parseInt(obj.toString());
	}

	
	public int getTotalCountByLevelId(Integer levelId, Integer userId) {
		// Counts only normal-type groups owned by the user at the given level.
		Object obj = getCommonDao().uniqueResult("select count(*) from WytGroups where wytUser.id =? and wytGroupsLevel.id = ? and type = ?", userId, levelId, GroupType.getNormalGroup());
		return Integer.parseInt(obj.toString());
	}

	@Override
	public List<WytGroups> findByUserID(int userId, GroupType groupType) {
		// Matches groups the user created or joined. With a type given, only that type is
		// returned; otherwise only type 3 is excluded.
		if(groupType != null){
			return getCommonDao().find("from WytGroups wsg where " +
					"(wsg.wytUser.id=? or id in (select wytGroups.id from WytGroupsUser where wytUser.id=? ))" +
					" and wsg.type=?", userId, userId, groupType);
		}else{
			return getCommonDao().find("from WytGroups wsg where " +
					"(wsg.wytUser.id=? or id in (select wytGroups.id from WytGroupsUser where wytUser.id=? ))" +
					" and wsg.type<>3", userId, userId);
		}
		
	}

	public void getGroups(String content, PageResult pageResult) {
		String hql = "from WytGroups wsg where 1=1";
		List<Object> params = new ArrayList<Object>();
		// Same keyword search as listPageGroups(String, PageResult), driven by content.
		if(content!=null&&!"".equals(content)){
			hql+=" and wsg.tags like ? and type<>2 and type<>3";
			hql+=" or wsg.remark like ? and type<>2 and type<>3";
			hql+=" or wsg.teamCaption like ? and type<>2 and type<>3";
			hql+=" or wsg.teamIntro like ? and type<>2 and type<>3";
			
			params.add("%"+content+"%");
			params.add("%"+content+"%");
			params.add("%"+content+"%");
			params.add("%"+content+"%");
		}else{
			hql+="and type<>2 and type<>3";
		}
		getCommonDao().listPage(hql, pageResult, params);
	}
	
	public void getGroupsByChatLog(String content, PageResult pageResult) {
		String hql = "from WytGroups wsg where 1=1";
		List<Object> params = new ArrayList<Object>();
		if(content!=null&&!"".equals(content)){
			// Unlike getGroups, only type 3 is excluded here, so type 2 groups can match.
			hql+=" and wsg.tags like ? and type<>3";
			hql+=" or wsg.remark like ? and type<>3";
			hql+=" or wsg.teamCaption like ? and type<>3";
			hql+=" or wsg.teamIntro like ? and type<>3";
			
			params.add("%"+content+"%");
			params.add("%"+content+"%");
			params.add("%"+content+"%");
			params.add("%"+content+"%");
		}else{
			hql+="and type<>3";
		}
		getCommonDao().listPage(hql, pageResult, params);
	}
	
	@Override
	protected Class<WytGroups> getEntityClass() {
		return WytGroups.class;
	}
	
	public void deleteByUser(Integer userId) {
		// Each owned group goes through delete(Integer), so its dependent data is cleared as well;
		// no owned groups means nothing happens.
		List<Integer> groups = find("select id from WytGroups where wytUser.id=?",userId);
		if(groups!=null && groups.size() >0) {
			for(Integer gid : groups) {
				delete(gid);
			}
		}else {
			return ;
		}
	}
	
	/**
	 * Dependent rows are removed before the group row. A flush follows each step so each bulk
	 * delete is written before the next step and before super.delete.
	 */
	public void delete(Integer groupId){		
		//----1. 删除群成员信息
		wytGroupsUserDao.deleteByGroupId(groupId);
		wytGroupsUserDao.flushAll();

		//----2. 删除群数据版本
		wytGroupsDataVersionDao.delete(groupId);
		wytGroupsDataVersionDao.flushAll();
		
		//----3.删除群成员名片信息
		wytGroupsUserCardInfoDao.deleteByGroup(groupId);
		wytGroupsUserCardInfoDao.flushAll();
		
		//---4.删除群验证消息
		wytGroupsValidateDao.deleteByGroup(groupId);
		wytGroupsDataVersionDao.flushAll();
		
		//---5.删除群聊天记录
		wytGroupMessagesDao.deleteByGroupId(groupId);
		wytGroupMessagesDao.flushAll();
		
		//群聊室聊天信息
		groupChatLogsDao.deleteByGroupId(groupId);
		groupChatLogsDao.flushAll();
		
		//群验证消息
		wytGroupValidateMessageDao.deleteByGroupId(groupId);
		wytGroupValidateMessageDao.flushAll();
		
		//---6.删除群网盘数据
		WytNetworkDiskDirectoryGroup directory= new WytNetworkDiskDirectoryGroup();
		directory.getGroup().setId(groupId);
		wytNetworkDiskDirectoryDao.deleteRoot(directory);
		wytNetworkDiskDirectoryDao.flushAll();
		
		//---7. 删除群主数据
		super.delete(groupId);
	}

	@Override
	public List<WytGroupsUser> getAllUserJoinedGroups() {
		// Loads each membership with its group in one query, skipping groups of type 3.
		return getCommonDao().find("from WytGroupsUser gu left join fetch gu.wytGroups where gu.wytGroups.type<>3");
	}

	@Override
	public void getWytGroupByParentGroupsTypeId(Integer wytGroupTypeId,
			PageResult pageResult) {
		// The type id is written into the HQL as a literal; matches on the parent type and leaves
		// out types 2 and 3.
		String hql = "from WytGroups where parentTypeId="+wytGroupTypeId
				+" and type<>3 and type<>2";
		getCommonDao().listPage(hql, pageResult);
	}

	@Override
	public void getWytGroupBySecondGroupsTypeId(Integer wytGroupTypeId,
			PageResult pageResult) {
		// Same as the parent-type query, but matched on the group's own type.
		String hql = "from WytGroups where wytGroupsType.id="+wytGroupTypeId
				+" and type<>3 and type<>2";
		getCommonDao().listPage(hql, pageResult);
	}

	public void getWytGroupByGroupTypeID(Integer wytGroupTypeId,
			PageResult pageResult,Integer type) {
		String hql = "";
		// type 1 matches the parent type and type 2 the group's own type; other values leave the
		// query string empty. Only type 3 is excluded.
		if(type==1){
			hql = "from WytGroups where parentTypeId="+wytGroupTypeId
					+" and type<>3";
		}
		if(type==2){
			hql = "from WytGroups where wytGroupsType.id="+wytGroupTypeId
					+" and type<>3";
		}
		getCommonDao().listPage(hql, pageResult);
	}

	@Override
	public List<WytGroupsCategory> getid() {
		String hql = "from WytGroupsCategory";
		// Returns every group category.
		return getCommonDao().find(hql);
	}

	@Override
	public long getGroupLevel(int ID) {
		// Counts groups whose type equals a category id equal to ID.
		String hql = "SELECT count(*) from WytGroups where type in (select  id from WytGroupsCategory  where id=?)";
		return (Long) getCommonDao().uniqueResult(hql,new Object[]{ID});
	}

	@Override
	public List<WytGroupsLevel> getAllGroupLeveList() {
		// Lists levels except ids 4 and 5.
		return find(Finder.create("from WytGroupsLevel WHERE id NOT IN(4,5)"));
	}

	@Override
	public long getGroupLeveList(int id) {
		// Counts groups at a level, limited to type 1.
		String hql = "SELECT count(*) from WytGroups where wytGroupsLevel.id=? and type=1";
		return (Long) getCommonDao().uniqueResult(hql,new Object[]{id});
	}

	@Override
	public WytGroups getGroupByType(Integer typeId, Integer groupId) {
		// Both ids are written into the HQL as literals; a group with another type yields no
		// match.
		return getCommonDao().uniqueResult("from WytGroups where  wytGroupsType.id="+typeId+" and id = "+groupId);
	}

	@Override
	public List getAllTypeSort() {
		// Returns the typeSort value of every group, in no set order; the two methods below do the
		// same for marketSort and provinceSort.
		return getCommonDao().find("select typeSort from WytGroups");
	}

	@Override
	public List getAllMarketSort() {
		return getCommonDao().find("select marketSort from WytGroups");
	}

	@Override
	public List getAllProvinceSort() {
		return getCommonDao().find("select provinceSort from WytGroups");
	}

	/**
	 * 获取按时间排序的群组Id列表
	 */
	public List getGroupsIdByTime() {
		// Reads one group id per logged message, newest chat first, so a group appears once for
		// each message it has.
		return getCommonDao().find("select group.id from WytGroupMessageLogs ORDER BY chatTime DESC");
	}

	@Override
	public Pagination getGroupByParentTypes(Integer pageNo, Integer pageSize,
			Integer parentTypeId) {
		// Pages groups whose type is a child of parentTypeId, ordered by typeSort, through
		// BaseDao's Finder paging.
		Finder finder = Finder.create("from WytGroups where wytGroupsType.id in (select id from WytGroupsType where parentId = "+parentTypeId+") ORDER BY typeSort asc");
		return find(finder,pageNo,pageSize);
	}

	@Override
	public List<String> getExistsLoginNumber() {
		String hql=null;
		// Oracle stores empty strings as NULL, so a comparison with '' matches nothing there;
		// those dialects test for null instead.
		if(isOracle()||isSQLServer()){
			hql="select groupNumber from WytGroups where groupNumber is not null";
			
		}else{
			 hql="select groupNumber from WytGroups where groupNumber <> ''";
		}
		return getCommonDao().find(hql);
	}

	public void groupNumberRepair() {
		
		// Selects normal groups with no group number, whether the column is null or empty.
		List<WytGroups> wytGroupsList=getCommonDao().find(" from WytGroups where  type="+GroupType.getNormalGroup()+"  and ( groupNumber is null or groupNumber='' ) ");

		for(int i=0;i<wytGroupsList.size();i++){
			WytGroups wytGroups=wytGroupsList.get(i);
			// Each group gets a random number, which is marked as distributed before the group is
			// updated, one group at a time.
			String groupNumber=wytGroupNumberDao.random();
			wytGroups.setGroupNumber(groupNumber);
			wytGroupNumberDao.distribute(groupNumber);
			update(wytGroups);
		}
	}
	public List<WytGroups> getGroups(){
		return getCommonDao().find("from WytGroups");
	}
	/**
	 * Physical table names are cached after the first lookup for use in the native SQL of
	 * getRubbishList.
	 */
	private String wyt_GroupTableName=null;
	private String wyt_GroupMessageTableName=null;
	/**
	 * Must run before any native SQL that uses the two table names; each name is looked up only
	 * while it is still null.
	 */
	private void iniTableName(){
		if(wyt_GroupTableName==null){
			wyt_GroupTableName=this.getTableName(WytGroups.class);
		}
		if(wyt_GroupMessageTableName==null){
			wyt_GroupMessageTableName=this.getTableName(WytGroupMessageLogs.class);
		}
	}
	@Override
	public List<Integer> getRubbishList(int day) {
		// Each branch first sets a missing RegisteredTime to today, then selects type-2 groups
		// registered outside a window that have no message in that window. The window runs from
		// day days ago to tomorrow, as yyyy-MM-dd strings.
		iniTableName();

		if(isMySQL()){
			SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy-MM-dd");//通过SimpleDateFormat的实例来调用format()方法
			Date currentDate=new Date();
			String nowStr=simpleDateFormat.format(currentDate);
			// Groups that had no registration time now carry today's date, which falls inside the
			// window, so the select below does not return them.
			String sql=" update "+wyt_GroupTableName+" set RegisteredTime=str_to_date('"+nowStr+"','%Y-%m-%d') where RegisteredTime is null  ";
			getJdbcTemplate().execute(sql);
			
			// Example: day=7 gives a begin date seven days before today and an end date of
			// tomorrow, so today's activity falls inside the window.
			String timeBeginStr=simpleDateFormat.format(DateFormatUtil.addDate(currentDate, -day));
			String timeEndStr=simpleDateFormat.format(DateFormatUtil.addDate(currentDate, 1));
			sql="select ID from "+wyt_GroupTableName+" where type=2 and ( not unix_timestamp(RegisteredTime) between " +
				"unix_timestamp('"+timeBeginStr+"') and unix_timestamp('"+timeEndStr+"')) "+
				" and ID not in ( select GroupID from "+wyt_GroupMessageTableName+" where unix_timestamp(ChatTime) between unix_timestamp('"+timeBeginStr+"') and unix_timestamp('"+timeEndStr+"'))";
			
			// MySQL compares through unix_timestamp; the Oracle and SQL Server branches below
			// compare the same window with to_date and cast.
			return getJdbcTemplate().queryForList(sql, Integer.class);
		}
		else if(isOracle()){
			SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy-MM-dd");//通过SimpleDateFormat的实例来调用format()方法
			Date currentDate=new Date();
			String nowStr=simpleDateFormat.format(currentDate);
			String sql=" update "+wyt_GroupTableName+" set RegisteredTime=to_date('"+nowStr+"','yyyy-mm-dd') where RegisteredTime is null  ";
			getJdbcTemplate().execute(sql);
			
			String timeBeginStr=simpleDateFormat.format(DateFormatUtil.addDate(currentDate, -day));
			String timeEndStr=simpleDateFormat.format(DateFormatUtil.addDate(currentDate, 1));
			sql="select ID from "+wyt_GroupTableName+" where type=2 and ( not RegisteredTime between " +
				"to_date('"+timeBeginStr+"','yyyy-mm-dd') and to_date('"+timeEndStr+"','yyyy-mm-dd')) "+
				" and ID not in ( select GroupID from "+wyt_GroupMessageTableName+" where ChatTime between to_date('"+timeBeginStr+"','yyyy-mm-dd') and to_date('"+timeEndStr+"','yyyy-mm-dd'))";
			
			return getJdbcTemplate().queryForList(sql, Integer.class);
		}
		else if(isSQLServer()){
			SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy-MM-dd");//通过SimpleDateFormat的实例来调用format()方法
			Date currentDate=new Date();
			String nowStr=simpleDateFormat.format(currentDate);
			String sql=" update "+wyt_GroupTableName+" set RegisteredTime=cast('"+nowStr+"' as datetime ) where RegisteredTime is null  ";
			getJdbcTemplate().execute(sql);
			
			String timeBeginStr=simpleDateFormat.format(DateFormatUtil.addDate(currentDate, -day));
			String timeEndStr=simpleDateFormat.format(DateFormatUtil.addDate(currentDate, 1));
			sql="select ID from "+wyt_GroupTableName+" where type=2 and ( not RegisteredTime between " +
				"cast('"+timeBeginStr+"' as datetime ) and cast('"+timeEndStr+"' as datetime )) "+
				" and ID not in ( select GroupID from "+wyt_GroupMessageTableName+" where ChatTime between cast('"+timeBeginStr+"' as datetime) and cast('"+timeEndStr+"' as datetime ))";
			
			return getJdbcTemplate().queryForList(sql, Integer.class);
		}
		// Returns null when the database is none of MySQL, Oracle or SQL Server.
		return null;
	}
	
}
