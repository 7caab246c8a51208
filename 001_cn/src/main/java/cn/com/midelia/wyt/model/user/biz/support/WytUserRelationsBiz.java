/*
 * Manages friend relations between users, each identified by a composite key of owner user id and
 * other user id. Relations carry a level, a group number and a remark. Most methods pass straight
 * through to the DAO: lookups use NOT_SUPPORTED so they run with any caller transaction suspended,
 * and writes use REQUIRED. Three aggregate methods load every relation row with one
 * `getGroupByAllUser` query. They then index those rows in memory: by owner id, by other id, and
 * as a nested owner-to-other map.
 */
package cn.com.midelia.wyt.model.user.biz.support;

import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.model.biz.BaseBiz;
import cn.com.midelia.wyt.model.dao.IBaseDao;
import cn.com.midelia.wyt.model.po.std.WytUserRelations;
import cn.com.midelia.wyt.model.po.std.WytUserRelationsId;
import cn.com.midelia.wyt.model.user.biz.IWytUserRelationsBiz;
import cn.com.midelia.wyt.model.user.dao.IWytUserRelationsDao;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * <code>WytUserRelations</code> 数据实体操作接口实现类
 * 
 */
@Transactional
@Service
public class WytUserRelationsBiz extends BaseBiz<WytUserRelations, WytUserRelationsId> implements
		IWytUserRelationsBiz {

	@Resource
	private IWytUserRelationsDao wytUserRelationsDao;

	/**
	 * 该用户所有的好友关系(级别,分组号,备注)
	 */
	@Override
	@Transactional(propagation = Propagation.NOT_SUPPORTED, readOnly = true)
	public List<WytUserRelations> getByUserId(Integer userId) {
		return this.wytUserRelationsDao.getByUserId(userId);
	}

	/**
	 * 获取用户的好友（级别,分组号,备注）
	 * 
	 * @param userId
	 * @return
	 */
	@Override
	@Transactional(propagation = Propagation.NOT_SUPPORTED, readOnly = true)
	public List<WytUserRelations> getFriendsByUserId1(Integer userId) {
		return this.wytUserRelationsDao.getFriendsByUserId1(userId);
	}

	/**
	 * 获取该用户的所有分组
	 */
	@Override
	@Transactional(propagation = Propagation.NOT_SUPPORTED, readOnly = true)
	public List<WytUserRelations> getGroupByUserId(Integer userId) {
		return this.wytUserRelationsDao.getGroupByUserId(userId);
	}

	/**
	 * 保存好友分组更改
	 */
	@Override
	@Transactional(propagation = Propagation.REQUIRED)
	public void changeFriendGroup(WytUserRelations t) {
		// REQUIRED makes the group change part of the caller's transaction, or starts one if there
		// is none.
		this.wytUserRelationsDao.changeFriendGroup(t);

	}

	/**
	 * 获取分组和各分组中的用户信息
	 */
	@Override
	@Transactional(propagation = Propagation.NOT_SUPPORTED, readOnly = true)
	public List<WytUserRelations> getGroupsAndUser(Integer userId,
			Integer groupsId) {
		// Both the user id and the group id are handed to the DAO, which decides how the group
		// filter is applied.
		return this.wytUserRelationsDao.getGroupsAndUser(userId, groupsId);
	}

	/**
	 * 获取分组中的用户列表
	 */
	@Override
	@Transactional(propagation = Propagation.NOT_SUPPORTED, readOnly = true)
	public List<WytUserRelations> getByGroupId(Integer groupId) {
		return this.wytUserRelationsDao.getByGroupId(groupId);
	}

	/**
	 * 更改分组名称
	 */
	@Override
	@Transactional(propagation = Propagation.REQUIRED)
	public void changeByGroupId(Integer groupId) {
		// Only the group id is passed, so any new value must come from the DAO call itself.
		this.wytUserRelationsDao.changeByGroupId(groupId);

	}

	/**
	 * 保存好友
	 */
	@Override
	@Transactional(propagation = Propagation.REQUIRED)
	public void saveFriend(WytUserRelations friend, Integer othersGroup) {
		// Overload with an extra `othersGroup` argument, passed to the DAO alongside the relation;
		// the single-argument `saveFriend` below omits it.
		this.wytUserRelationsDao.saveFriend(friend, othersGroup);

	}

	/**
	 * 保存好友
	 */
	@Override
	@Transactional(propagation = Propagation.REQUIRED)
	public void saveFriend(WytUserRelations friend) {
		this.wytUserRelationsDao.saveFriend(friend);
	}

	/**
	 * 保存好友
	 */
	@Override
	@Transactional(propagation = Propagation.REQUIRED)
	public void saveOnlyFriend(WytUserRelations friend) {
		// Delegates to a separate DAO method `saveOnlyFriend`, distinct from both `saveFriend`
		// overloads.
		this.wytUserRelationsDao.saveOnlyFriend(friend);

	}

	/**
	 * 获取被用户加为好友，用户加为黑名单或则搜索用户
	 * 
	 * @param userId
	 * @return
	 */
	@Override
	@Transactional(propagation = Propagation.NOT_SUPPORTED, readOnly = true)
	public List<WytUserRelations> getBeFriendsByUserId(Integer userId) {

		return this.wytUserRelationsDao.getBeFriendsByUserId(userId);
	}

	/**
	 * 删除好友
	 * 
	 * @param userId
	 * @param otherId
	 * @return
	 */
	@Override
	@Transactional(propagation = Propagation.REQUIRED)
	public boolean deleteFriend(Integer userId, Integer otherId) {

		// Returns the DAO's boolean result for removing the relation between the two ids.
		return this.wytUserRelationsDao.deleteFriend(userId, otherId);
	}

	/**
	 * 根据分组ID删除好友
	 * 
	 * @param userId
	 * @param branchID
	 * @return
	 */
	@Override
	@Transactional(propagation = Propagation.REQUIRED)
	public boolean deleteFriendByBranchID(Integer userId, int branchID) {

		// `branchID` is a primitive int, so callers cannot pass null here, unlike the Integer user
		// id.
		return this.wytUserRelationsDao.deleteFriendByBranchID(userId,branchID );
	}

	/**
	 * 删除全部好友
	 * 
	 * @param userId
	 * @return
	 */
	@Override
	@Transactional(propagation = Propagation.REQUIRED)
	public boolean deleteAllFriend(Integer userId) {

		return this.wytUserRelationsDao.deleteAllFriend(userId);

	}

	/**
	 * 获取该用户的所有好友（包括好友的用户信息）
	 * 
	 * @param userId
	 * @return
	 */
	@Override
	@Transactional(propagation = Propagation.NOT_SUPPORTED, readOnly = true)
	public List<WytUserRelations> getByUserIdAndOtherBaseUserInfo(Integer userId) {
		return this.wytUserRelationsDao.getByUserIdAndOtherBaseUserInfo(userId);
	}

	/**
	 * 获取好友关系信息
	 * 
	 * @param userId
	 * @param otherId
	 * @return
	 */
	@Override
	@Transactional(propagation = Propagation.NOT_SUPPORTED, readOnly = true)
	public WytUserRelations getByUserIdOtherId(Integer userId, Integer otherId) {
		return this.wytUserRelationsDao.getByUserIdOtherId(userId, otherId);
	}

	/**
	 * 判断是不是好友
	 * 
	 * @param myId
	 * @param userId
	 * @return
	 */
	@Override
	@Transactional(propagation = Propagation.NOT_SUPPORTED, readOnly = true)
	public boolean isMyFriend(Integer myId, Integer userId) {

		// A call with exactly two ids resolves to this overload, because Java chooses fixed-arity
		// methods before varargs ones.
		return this.wytUserRelationsDao.isMyFriend(myId, userId);
	}

	/**
	 * 根据关键字来查询好友列表
	 * 
	 */
	@Override
	@Transactional(propagation = Propagation.NOT_SUPPORTED, readOnly = true)
	public void searchFriends(String keywords, Integer id, PageResult pageResult) {
		// Results are returned through `pageResult`, which the DAO fills; the method itself
		// returns nothing.
		this.wytUserRelationsDao.searchFriends(keywords, id, pageResult);
	}

	/**
	 * 保存和更新
	 * 
	 * @see cn.com.midelia.wyt.model.user.biz.IWytUserRelationsBiz#saveOrUpdate(cn.com.midelia.wyt.model.po.std.WytUserRelations)
	 */
	@Override
	@Transactional(propagation = Propagation.REQUIRED)
	public void saveOrUpdate(WytUserRelations wytUserRelations) {
		wytUserRelationsDao.saveOrUpdate(wytUserRelations);

	}

	/**
	 * 获取实体dao
	 * 
	 * @return
	 */
	@Override
	public IBaseDao<WytUserRelations, WytUserRelationsId> getBaseDao() {
		return this.wytUserRelationsDao;
	}

	/**
	 * 判断是不是好友,并结合指定的分组进行判断
	 */
	@Override
	@Transactional(propagation = Propagation.NOT_SUPPORTED, readOnly = true)
	public boolean isMyFriend(Integer myId, Integer userId,
			Integer... existsGroupId) {

		// `existsGroupId` arrives as an array, with zero or more group ids, and is passed
		// unchanged to the DAO's varargs overload.
		return this.wytUserRelationsDao.isMyFriend(myId, userId, existsGroupId);
	}

	/**
	 * 查询出所有用户的好友关联信息，按用户ID分组
	 */
	@Override
	@Transactional(readOnly = true)
	public Map<Integer, List<WytUserRelations>> getAllUserRelationsReturnMap() {
		// All relation rows are loaded in one query and grouped in memory.
		List<WytUserRelations> allRelations = this.wytUserRelationsDao.getGroupByAllUser();
		Map<Integer, List<WytUserRelations>> allRelationsMap = new HashMap<Integer, List<WytUserRelations>>();
		// Declared outside the loop but reassigned on every pass, so no list carries over from one
		// row to the next.
		List<WytUserRelations> relations = null;
		for (WytUserRelations wytUserRelations : allRelations) {
			// Example: rows (1,2), (1,3), (2,1) give {1: [(1,2),(1,3)], 2: [(2,1)]}. Each list
			// keeps the order in which the DAO returned the rows.
			if (allRelationsMap.containsKey(wytUserRelations.getId().getUserId())) {
				relations = allRelationsMap.get(wytUserRelations.getId().getUserId());
			}else {
				relations = new ArrayList<WytUserRelations>();
				allRelationsMap.put(wytUserRelations.getId().getUserId(), relations);
			}
			relations.add(wytUserRelations);
		}
		return allRelationsMap;
	}

	/**
	 * 查询出所有用户的好友关联信息，按被加为好友的用户ID分组
	 */
	@Override
	@Transactional(readOnly = true)
	public Map<Integer, List<WytUserRelations>> getAllUserBeFriendRelationsReturnMap() {
		// Same single query as above, grouped by the other side of each relation.
		List<WytUserRelations> allRelations = this.wytUserRelationsDao.getGroupByAllUser();
		Map<Integer, List<WytUserRelations>> allRelationsMap = new HashMap<Integer, List<WytUserRelations>>();
		for (WytUserRelations wytUserRelations : allRelations) {
			List<WytUserRelations> relations = null;
			// Keyed by `otherId`: the rows (1,2), (1,3), (2,1) give {2: [(1,2)], 3: [(1,3)], 1:
			// [(2,1)]}. Each key lists the relations that point at that user.
			if (allRelationsMap.containsKey(wytUserRelations.getId().getOtherId())) {
				relations = allRelationsMap.get(wytUserRelations.getId().getOtherId());
			}else {
				relations = new ArrayList<WytUserRelations>();
				allRelationsMap.put(wytUserRelations.getId().getOtherId(), relations);
			}
			relations.add(wytUserRelations);
		}
		return allRelationsMap;
	}

	/**
	 * 查询出所有用户的好友关联信息2
	 */
	@Override
	@Transactional(readOnly = true)
	public Map<Integer, Map<Integer, WytUserRelations>> getAllUserRelations2ReturnMap() {
		// Builds a two-level index, owner id to other id to relation, so one pair can be looked up
		// without scanning a list.
		List<WytUserRelations> allRelations = this.wytUserRelationsDao.getGroupByAllUser();
		Map<Integer, Map<Integer, WytUserRelations>> allRelationsMap = new HashMap<Integer, Map<Integer, WytUserRelations>>();
		for (WytUserRelations wytUserRelations : allRelations) {
			Map<Integer, WytUserRelations> relations = null;
			if (allRelationsMap.containsKey(wytUserRelations.getId().getUserId())) {
				relations = allRelationsMap.get(wytUserRelations.getId().getUserId());
			}else {
				relations = new HashMap<Integer, WytUserRelations>();
				allRelationsMap.put(wytUserRelations.getId().getUserId(), relations);
			}
			// If two rows have the same owner and other id, the later one replaces the earlier in
			// the inner map.
			relations.put(wytUserRelations.getId().getOtherId(), wytUserRelations);
		}
		return allRelationsMap;
	}

	@Override
	public void listPageByUserId(Integer userId, String searchContent, PageResult pageResult) {
		// Paged search over one user's relations using `searchContent`; results come back through
		// `pageResult`.
		this.wytUserRelationsDao.listPageByUserId(userId, searchContent, pageResult);
	}

}
