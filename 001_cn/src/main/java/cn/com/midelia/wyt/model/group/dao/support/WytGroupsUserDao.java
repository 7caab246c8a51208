/*
 * HQL data access for group membership rows, each keyed by a composite of user id and group id.
 * Reads fetch-join the user or group so callers get them loaded with each membership. Writes go
 * through saveOrUpdateGroupUsers, which pairs each saved membership with a card-info row under the
 * same key. Each batch saver keeps its own counter and flushes the common DAO every thirtieth
 * item. Lookups for sharing-disk roles resolve role to disk to group inside the query itself.
 */
package cn.com.midelia.wyt.model.group.dao.support;

import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.model.dao.support.BaseDao;
import cn.com.midelia.wyt.model.group.dao.IWytGroupsUserDao;
import cn.com.midelia.wyt.model.po.std.WytGroupsUser;
import cn.com.midelia.wyt.model.po.std.WytGroupsUserCardInfo;
import cn.com.midelia.wyt.model.po.std.WytGroupsUserId;

import java.util.List;

import org.springframework.stereotype.Repository;

/**
 * 群组用户关系
 */
@Repository
public class WytGroupsUserDao extends BaseDao<WytGroupsUser,WytGroupsUserId> implements IWytGroupsUserDao
{
	@Override	
	public List<WytGroupsUser> getByUserId(Integer id)
	{
		// Loads every membership of the user with its group fetched in the same query; the left
		// join keeps memberships even where the group link is empty.
		String hql="from WytGroupsUser wcu left join fetch wcu.wytGroups where wcu.wytUser.id=?";
		return getCommonDao().find(hql,id);
		
		
	}

	@Override
	public List<WytGroupsUser> getByGroupId(Integer groupId) {
		String hql = "from WytGroupsUser wcu left join fetch wcu.wytUser left join fetch wcu.wytGroups";
		// A null or zero group id skips the filter, so the query returns memberships of every
		// group; for example groupId 0 yields all rows, while groupId 7 yields only group 7.
		if(!(groupId == null || groupId == 0))
		{
			hql += " where wcu.wytGroups.id=" + groupId;
		}
		return getCommonDao().find(hql);
	}

	@Override
	public List<WytGroupsUser> getDetailsByGroupId(Integer groupId) {
		String hql = "from WytGroupsUser wcu left join fetch wcu.wytUser where wcu.wytGroups.id=?";
		return getCommonDao().find(hql, groupId);
	}



	@Override
	public void deleteByGroupId(Integer groupId)
	{
		// Bulk HQL delete runs in the database directly, so membership objects already loaded in
		// the session are not updated by it.
		getCommonDao().executeUpdate("delete from WytGroupsUser wcu where wcu.wytGroups.id=?",groupId);
	}

	@Override
	public List<WytGroupsUser> getGroupManager(Integer groupId)
	{
		// Returns only memberships whose level is 2 or 3, with the user fetched; the inner join
		// drops memberships that have no user.
		return getCommonDao().find("from WytGroupsUser wgu join fetch wgu.wytUser where wgu.wytGroups.id=? and ( wgu.level=2 or  wgu.level=3)",groupId);
	}
	
	@Override
	public WytGroupsUser getByUserIdGroupId(Integer groupId,Integer userId){
		return (WytGroupsUser) getCommonDao().uniqueResult("from WytGroupsUser wgu left join fetch wgu.wytGroups where wgu.wytGroups.id=? and wgu.wytUser.id=?",groupId,userId);
	}

	/* (non-Javadoc)
	 * @see cn.com.midelia.wyt.model.group.dao.IWytGroupsUserDao#isUserInGroup(java.lang.Integer, java.lang.Integer)
	 */
	@Override
	public Boolean isUserInGroup(Integer groupId, Integer userId) {
		// Parameters are bound userId first because the query names id.userId before id.groupId,
		// the reverse of the method's argument order. The count comes back as a Long, so any count
		// above zero yields true.
		return  (Long) getCommonDao().uniqueResult("select count(*) from WytGroupsUser where id.userId=? and id.groupId=?",
				userId,groupId)>0;
	}
	
	@Override
	public void deleteBySharingDiskRole(Long roleId){
		// Nested subqueries walk from the role to its sharing disk to that disk's group, then
		// delete every membership of that group, not only ones tied to the role.
		getCommonDao().executeUpdate("delete from WytGroupsUser where id.groupId in (select sd.group.id from WytSharingDisk sd where sd.id=(select disk.id from WytSharingDiskRole where id=?))", roleId);
	}
	
	/**
	 * Resolves the group by the same role-to-disk-to-group path as deleteBySharingDiskRole, then
	 * adds each user id as a membership through saveOrUpdateGroupUsers.
	 */
	@Override
	public void saveUsersToGroup(Long roleId,final Integer... uids) {
		//roleId找到diskId查出groupId
		Integer groupId=(Integer) getCommonDao().uniqueResult("select group.id from WytSharingDisk where id =( select disk.id from WytSharingDiskRole where id=?)", roleId);

		WytGroupsUser gu=null;
		int i=0;
		for (Integer id : uids) {
			gu=new WytGroupsUser(new WytGroupsUserId(id, groupId), 1);
			saveOrUpdateGroupUsers(gu);
			// i starts at 0 and is incremented outside the if, so flushes happen on the 1st, 31st,
			// 61st user and so on; with 45 users, flushes occur at users 1 and 31.
			if(i%30==0)getCommonDao().flushAll();i++;
		}
	}


	@Override
	public void saveGroupUsers(Integer groupId,final Integer... uids) {//uids为被添加的用户
		WytGroupsUser gu=null; 
		int i=0;
		for (Integer id : uids) {
			// The key is built as (user id, group id) with the user id first, matching
			// deleteGroupUser and the card-info construction, and 1 is passed as the second
			// constructor argument.
			gu=new WytGroupsUser(new WytGroupsUserId(id, groupId), 1);
			saveOrUpdateGroupUsers(gu);
			if(i%30==0)getCommonDao().flushAll();i++;
		}
	}
	
	@Override
	public void deleteGroupUser(Integer groupId, Integer userId) {
		// Builds the composite key with userId first even though the method takes groupId first;
		// swapping them would target a different row.
		this.delete(new WytGroupsUserId(userId, groupId));	
	}

	
	@Override
	public void listPageByGroupId(Integer groupId, PageResult pageResult) {
		// Returns nothing itself, so the page of results is delivered through the supplied
		// PageResult.
		String sql="from WytGroupsUser wcu where wcu.wytGroups.id="+groupId;
		getCommonDao().listPage(sql, pageResult);
	}

	@Override
	public void listPageByGroupId(Integer groupId, String searchContent, PageResult pageResult) {
		String sql="from WytGroupsUser wcu where wcu.wytGroups.id="+groupId;
		// Only a non-empty search adds the filter; it matches the text anywhere in the login name
		// or display name, and the parentheses keep the or inside the group condition.
		if(searchContent != null && !"".equals(searchContent))
		{
			// 转义单引号，避免拼接查询被注入
			String escaped = searchContent.replace("'", "''");
			sql+=" and (wcu.wytUser.loginName like '%"+escaped+"%'";
			sql+=" or wcu.wytUser.displayName like '%"+escaped+"%')";
		}
		getCommonDao().listPage(sql, pageResult);
	}

	@Override
	protected Class<WytGroupsUser> getEntityClass() {
		return WytGroupsUser.class;
	}
	
	@Override
	public List<WytGroupsUser> createJoinGroups(Integer userId){
		// Excludes memberships in groups of type 2 or 3; groups of any other type are returned.
		return getCommonDao().find("from WytGroupsUser where wytUser.id=? and wytGroups.type<>2 and wytGroups.type<>3", userId);
	}

	@Override
	public void saveOrUpdateGroupUsers(WytGroupsUser wytGroupsUser) {
		
		saveOrUpdate(wytGroupsUser);
		// Card info shares the membership's composite id, so a get by that id tells whether a row
		// exists; only a missing one is created, so repeated saves of the same membership never
		// add a second card-info row.
		WytGroupsUserCardInfo wytGroupsUserCardInfo = (WytGroupsUserCardInfo) getCommonDao().get(WytGroupsUserCardInfo.class, wytGroupsUser.getId());
		if( wytGroupsUserCardInfo == null )
		{
			wytGroupsUserCardInfo  = new WytGroupsUserCardInfo(wytGroupsUser.getId().getUserId(), wytGroupsUser.getId().getGroupId());
			getCommonDao().save(wytGroupsUserCardInfo);
		}
	}

	@Override
	public void saveBatch(List<WytGroupsUser> wytGroupsUsers) {
		int i =0;
		for (WytGroupsUser wytGroupsUser : wytGroupsUsers) {
			saveOrUpdateGroupUsers(wytGroupsUser);
			// Same flush pattern as the varargs savers: the first item, then every thirtieth after
			// it.
			if(i%30==0)getCommonDao().flushAll();i++;
		}
	}
	

}
