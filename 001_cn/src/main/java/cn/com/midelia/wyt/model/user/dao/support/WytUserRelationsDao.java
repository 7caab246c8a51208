/*
 * Keeps per-user relation rows, each keyed by an owner id and an other-user id, with a selfGroupId
 * naming the owner's group for that contact (0 is the default group). Every query goes through
 * getCommonDao(), sometimes with positional parameters and sometimes with values joined into the
 * HQL text. Adding a contact first counts existing rows for the pair and throws RulesException on
 * a match; saveFriend then writes both directions, while saveOnlyFriend writes only the owner's
 * row. The delete methods catch any exception and report it as false instead of throwing it.
 */
package cn.com.midelia.wyt.model.user.dao.support;

import cn.com.midelia.util.PageResult;
import cn.com.midelia.util.RulesException;
import cn.com.midelia.wyt.model.dao.support.BaseDao;
import cn.com.midelia.wyt.model.po.std.WytUser;
import cn.com.midelia.wyt.model.po.std.WytUserRelations;
import cn.com.midelia.wyt.model.po.std.WytUserRelationsId;
import cn.com.midelia.wyt.model.user.dao.IWytUserRelationsDao;

import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.springframework.stereotype.Repository;

@Repository
public class WytUserRelationsDao extends BaseDao<WytUserRelations, WytUserRelationsId> implements IWytUserRelationsDao {

	/**
	 * Returns every row where userId is the owning side, across all groups; the other user is not
	 * fetched here.
	 */
	public List<WytUserRelations> getByUserId(Integer userId) {
		return getCommonDao().find(
				"from WytUserRelations wur where wur.wytUserByUserId.id=?",
				new Object[] { userId });
	}

	public List<WytUserRelations> get(WytUser currentUser) {
		return null;
	}

	@Override
	public void listPageByUserId(Integer userId, String searchContent,
			PageResult pageResult) {
		// Only rows owned by userId in group 0 whose other user is not flagged deleted are paged,
		// with that other user loaded in the same query; userId is joined into the text as a
		// number.
		String hql = "from WytUserRelations wur left join fetch wur.wytUserByOtherId where wur.wytUserByOtherId.deleted=false and wur.wytUserByUserId.id="
				+ userId + " and wur.selfGroupId=0";
		// A null or empty search string skips the filter and pages every matching contact.
		if (searchContent != null && !"".equals(searchContent)) {
			// 转义单引号，防止拼接的查询被篡改
			String escaped = searchContent.replace("'", "''");
			// The OR between login name and display name is wrapped in parentheses so it stays
			// inside the AND conditions above; for example "ann" keeps rows whose login or display
			// name contains "ann".
			hql += " and (wur.wytUserByOtherId.loginName like '%"
					+ escaped + "%'";
			hql += " or wur.wytUserByOtherId.displayName like '%"
					+ escaped + "%')";
		}
		// Results are written into the caller's pageResult rather than returned.
		getCommonDao().listPage(hql, pageResult);
	}

	public List<WytUserRelations> getFriendsByUserId1(Integer userId) {
		// Loads all of the user's rows in every group, with the other user fetched.
		String Hql = "from WytUserRelations wur left join fetch wur.wytUserByOtherId where wur.wytUserByUserId.id=?";
		return getCommonDao().find(Hql, new Object[] { userId });
	}

	public List<WytUserRelations> getGroupByUserId(Integer userId) {
		// Same rows as getFriendsByUserId1: all of the user's relations with the other user
		// fetched, with no group filter.
		String hql = "from WytUserRelations wur left join fetch wur.wytUserByOtherId  where wur.wytUserByUserId.id=?";
		return getCommonDao().find(hql, new Object[] { userId });
	}

	public void changeFriendGroup(WytUserRelations t) {
		// Moves one contact into t's group by matching the pair of ids; t.getId() must be
		// non-null, and all three values are joined into the text.
		String hql = "update WytUserRelations wur set selfGroupId = "
				+ t.getSelfGroupId() + " where UserId=" + t.getId().getUserId()
				+ " and OtherId=" + t.getId().getOtherId();
		getCommonDao().executeUpdate(hql);
	}

	public List<WytUserRelations> getByGroupId(Integer groupId) {
		// Matches on the group id alone, so rows of any owner that use this group id are returned.
		String hql = "from WytUserRelations wur left join fetch wur.wytUserByOtherId where wur.selfGroupId=?";
		return getCommonDao().find(hql, new Object[] { groupId });
	}

	public void changeByGroupId(Integer groupId) {
		// Sends every row in the given group back to the default group 0 in a single bulk update.
		String hql = "update WytUserRelations wur set selfGroupId=0 where  wur.selfGroupId=?";
		getCommonDao().executeUpdate(hql, groupId);
	}

	public void saveFriend(WytUserRelations friend, Integer othersGroup) {
		// A new entity is built from friend's fields so that the key can be set from the two
		// users' ids.
		WytUserRelations wytUserRelations = new WytUserRelations();
		wytUserRelations.setRelations(friend.getRelations());
		wytUserRelations.setSelfGroupId(friend.getSelfGroupId());
		wytUserRelations.setWytUserByUserId(friend.getWytUserByUserId());
		wytUserRelations.setWytUserByOtherId(friend.getWytUserByOtherId());

		WytUserRelationsId uid = new WytUserRelationsId();
		uid.setUserId(friend.getWytUserByUserId().getId());
		uid.setOtherId(friend.getWytUserByOtherId().getId());

		wytUserRelations.setId(uid);
		// saveOrUpdate inserts the pair if it is new and overwrites relations and group if the key
		// already exists, with no duplicate check.
		getCommonDao().saveOrUpdate(wytUserRelations);
	}

	public void saveFriend(WytUserRelations friend) {// 不能重复添加好友
		// The count is read as text and then parsed, so the check does not depend on which numeric
		// type count(*) returns.
		Integer count = Integer
				.parseInt(getCommonDao()
						.uniqueResult(
								"select count(*) from WytUserRelations where id.userId=? and id.otherId=?",
								new Object[] {
										friend.getWytUserByUserId().getId(),
										friend.getWytUserByOtherId().getId() })
						.toString());
		// Only the forward pair (owner to other) is checked; an existing reverse row is not looked
		// at here.
		if (count > 0) {
			throw new RulesException("is adready a friend");
		}
		WytUserRelations wytUserRelations = new WytUserRelations();
		wytUserRelations.setRelations(friend.getRelations());
		wytUserRelations.setSelfGroupId(friend.getSelfGroupId());
		wytUserRelations.setWytUserByUserId(friend.getWytUserByUserId());
		wytUserRelations.setWytUserByOtherId(friend.getWytUserByOtherId());

		WytUserRelationsId uid = new WytUserRelationsId();
		uid.setUserId(friend.getWytUserByUserId().getId());
		uid.setOtherId(friend.getWytUserByOtherId().getId());

		wytUserRelations.setId(uid);
		// The owner's row keeps the relations and group values passed in friend.
		getCommonDao().save(wytUserRelations);
		// 同时添加对方的好友关系记录
		WytUserRelations otherUser = new WytUserRelations();
		WytUser other = new WytUser();
		other.setId(friend.getWytUserByUserId().getId());
		WytUser user = new WytUser();
		user.setId(friend.getWytUserByOtherId().getId());
		otherUser.setWytUserByUserId(user);
		otherUser.setWytUserByOtherId(other);
		otherUser.setRelations(0);
		otherUser.setSelfGroupId(0);
		WytUserRelationsId ouid = new WytUserRelationsId();
		ouid.setUserId(friend.getWytUserByOtherId().getId());
		ouid.setOtherId(friend.getWytUserByUserId().getId());
		otherUser.setId(ouid);
		getCommonDao().save(otherUser);
	}

	/**
	 * Same duplicate check and forward row as saveFriend, but the other user gets no matching row.
	 */
	public void saveOnlyFriend(WytUserRelations friend) {// 不能重复添加好友
		Integer count = Integer
				.parseInt(getCommonDao()
						.uniqueResult(
								"select count(*) from WytUserRelations where id.userId=? and id.otherId=?",
								new Object[] {
										friend.getWytUserByUserId().getId(),
										friend.getWytUserByOtherId().getId() })
						.toString());
		if (count > 0) {
			throw new RulesException("is adready a friend");
		}
		WytUserRelations wytUserRelations = new WytUserRelations();
		wytUserRelations.setRelations(friend.getRelations());
		wytUserRelations.setSelfGroupId(friend.getSelfGroupId());
		wytUserRelations.setWytUserByUserId(friend.getWytUserByUserId());
		wytUserRelations.setWytUserByOtherId(friend.getWytUserByOtherId());

		WytUserRelationsId uid = new WytUserRelationsId();
		uid.setUserId(friend.getWytUserByUserId().getId());
		uid.setOtherId(friend.getWytUserByOtherId().getId());

		wytUserRelations.setId(uid);
		getCommonDao().save(wytUserRelations);
	}

	/**
	 * Looks the other way round: returns the rows where this user is the other side, meaning users
	 * who hold them as a contact.
	 */
	public List<WytUserRelations> getBeFriendsByUserId(Integer userIdFriend) {
		String hql = "from WytUserRelations wur where  wur.wytUserByOtherId.id=?";
		return getCommonDao().find(hql, new Object[] { userIdFriend });
	}

	public boolean deleteFriend(Integer userId, Integer otherId) {
		try {
			// Deletes by composite key, so only the userId-to-otherId row goes and the reverse row
			// stays.
			getCommonDao().delete(WytUserRelations.class,
					new WytUserRelationsId(userId, otherId));
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	public boolean deleteFriendByBranchID(Integer userId, int branchID) {
		try {
			// Deletes all of the user's rows in one group; the other users' reverse rows stay.
			getCommonDao()
					.executeUpdate(
							"delete from WytUserRelations wur where wur.wytUserByUserId.id=? and wur.selfGroupId=?",
							userId, branchID);
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * 删除用户，包括和用户相关的所有好友关系
	 */
	public boolean deleteUser(Integer userId) {
		try {
			// Matching either side removes the user's own rows and every row that points at them.
			getCommonDao()
					.executeUpdate(
							"delete from WytUserRelations wur where wur.wytUserByUserId.id=? or wur.wytUserByOtherId.id=?",
							userId, userId);
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * 删除当前用户的所有好友
	 */
	public boolean deleteAllFriend(Integer userId) {
		try {
			// Only rows owned by userId are removed; other users' rows that point at userId stay.
			getCommonDao()
					.executeUpdate(
							"delete from WytUserRelations wur where wur.wytUserByUserId.id=? ",
							userId);
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	public List<WytUserRelations> getGroupsAndUser(Integer userId,
			Integer groupsId) {
		String hql = "from WytUserRelations wur left join fetch wur.wytUserByOtherId where wur.selfGroupId=? and wur.wytUserByUserId.id=?";
		// The array order, group first and then user, matches the order of the placeholders.
		return getCommonDao().find(hql,
				new Object[] { groupsId, userId });
	}

	public List<WytUserRelations> getByUserIdAndOtherBaseUserInfo(Integer userId) {
		// Returns all of the user's rows with the other user loaded.
		String hql = "from WytUserRelations wur left join fetch wur.wytUserByOtherId left join fetch wur.wytUserByOtherId where wur.wytUserByUserId.id=?";
		return getCommonDao().find(hql, new Object[] { userId });
	}

	public WytUserRelations getByUserIdOtherId(Integer userId, Integer otherId) {
		// The owner and other pair is the key, so at most one row can match; null is returned when
		// there is none.
		Object obj = getCommonDao().uniqueResult(
				"from WytUserRelations where wytUserByUserId.id=? and wytUserByOtherId.id=?",
				new Object[] { userId, otherId });
		return obj == null ? null : (WytUserRelations) obj;
	}

	@Override
	public boolean isMyFriend(Integer myId, Integer userId,
			Integer... existsGroupId) {
		String sql = "select count(*) from WytUserRelations where wytUserByUserId.id=? and wytUserByOtherId.id=?";
		if(existsGroupId!=null&&existsGroupId.length>0){
			// Any group ids passed exclude rows in those groups; for example isMyFriend(1, 2, 3,
			// 4) adds "not in (3,4)", so a row from 1 to 2 in group 3 does not count.
			sql+=" and selfGroupId not in ("+StringUtils.join(existsGroupId, ",")+")";
		}
		// count(*) comes back as a Long here; any matching row makes the result true.
		return (Long)getCommonDao().uniqueResult(sql, new Object[]{myId,userId})>0;
	}

	@Override
	public void searchFriends(String keywords, Integer uid,
			PageResult pageResult) {
		// Pages WytUser entities, not relation rows: the users that uid holds as the other side of
		// a relation.
		String hql = "from WytUser where id in (select wytUserByOtherId.id from WytUserRelations where wytUserByUserId.id="+uid+")";
		if(StringUtils.isNotBlank(keywords)){
			// 转义单引号，防止拼接的查询被篡改
			String escaped = keywords.replace("'", "''");
			// The keyword filter is joined with AND, so it only narrows the uid's own contacts.
			hql+=" and (loginName like '%"+escaped+"%' or displayName like '%"+escaped+"%')";
		}
		getCommonDao().listPage(hql, pageResult);
	}

	@Override
	protected Class<WytUserRelations> getEntityClass() {
		return WytUserRelations.class;
	}

	@SuppressWarnings("unchecked")
	public List<WytUserRelations> getGroupByAllUser() {
		// Loads every relation row in the table with the other user fetched, with no user filter.
		String hql = "from WytUserRelations wur left join fetch wur.wytUserByOtherId";
		 return getCommonDao().find(hql); 
	}
}
