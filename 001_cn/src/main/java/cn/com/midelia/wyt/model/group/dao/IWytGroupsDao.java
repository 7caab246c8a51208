/*
 * Declares the main data-access contract for WytGroups records keyed by Integer. Lookups go by
 * group id, group number, user, type, level, market, city and province. Many paged queries return
 * void and write into a caller-supplied PageResult, while others return a Pagination. The contract
 * also covers membership checks, saving group users, LR value updates, and maintenance operations.
 */
package cn.com.midelia.wyt.model.group.dao;

import cn.com.midelia.commons.ssh.page.Pagination;
import cn.com.midelia.util.LRValue;
import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.model.dao.IBaseDao;
import cn.com.midelia.wyt.model.po.enumtype.GroupType;
import cn.com.midelia.wyt.model.po.std.WytGroups;
import cn.com.midelia.wyt.model.po.std.WytGroupsCategory;
import cn.com.midelia.wyt.model.po.std.WytGroupsLevel;
import cn.com.midelia.wyt.model.po.std.WytGroupsUser;

import java.util.List;

public interface IWytGroupsDao extends IBaseDao<WytGroups, Integer> {
	/**
	 * 通过ID获取群信息
	 * 
	 * @param userId
	 * @return
	 */
	public WytGroups getByUserId(int userId);

	/**
	 * The listPage overloads take a query-by-example WytGroups and optional Boolean filters, a
	 * sort flag and, in the second form, a filterType string. Results go into pageResult.
	 */
	public void listPage(WytGroups groupQBC, Boolean disabled, Boolean visible, int sortFlag, PageResult pageResult);

	public void listPage(WytGroups groupQBC, Boolean disabled, Boolean visible, int sortFlag, String filterType, PageResult pageResult);

	/**
	 * The shortest listPage form, without the disabled, visible, sort or filter arguments.
	 */
	public void listPage(WytGroups groupQBC, PageResult pageResult);

	/**
	 * Three-argument overload. It is distinct from the two-argument listPageGroups forms further
	 * down.
	 */
	public void listPageGroups(Integer corpId, WytGroups queryGroup, PageResult pageResult);

	public void listPageByCorp(Integer userId, PageResult pageResult);

	/**
	 * Returns a primitive int count for one user and group level.
	 */
	public int getCorpGroupCountByGroupLevel(Integer userId, Integer groupLevelId);

	/**
	 * Returns a Boolean result rather than the updated entity.
	 */
	public Boolean updateGroup(WytGroups group);

	/**
	 * Returns a WytGroups, so callers should use the returned object after saving.
	 */
	public WytGroups save(WytGroups group);

	/**
	 * Overloaded with the GroupType form further down.
	 */
	public List<WytGroups> findByUserID(int userId);

	public Boolean isGroupExists(Integer groupId);

	/** 根据ID获取群信息 */
	public WytGroups getByGroupId(Integer groupId);

	/**
	 * 根据群号获取群信息
	 * 
	 * @param groupNumber
	 * @return
	 */
	public WytGroups getByGroupNumber(String groupNumber);

	/**
	 * 根据ID获取群信息
	 * 
	 * @param userId
	 * @return
	 */
	public List<WytGroups> findGroups(int userId);

	public List<WytGroups> findByUserID(int userId, GroupType groupType);

	public void updateValidate(WytGroups group);

	/**
	 * Returns an LRValue for one group. The updateRPlus and updateRMinus methods that follow take
	 * grandparent ids, and the minus form also takes a Long child R value.
	 */
	public LRValue getLRValue(Integer groupId);

	public void updateRPlus(Integer afterMoveGrandParentId);

	public void updateRMinus(Integer preMoveGrandParentId, Long rValueOfChild);

	/**
	 * Both checks take groupId first and userId second. Swapping the two Integer arguments still
	 * compiles.
	 */
	public Boolean isGroupCreate(Integer groupId, Integer userId);

	public Boolean isUserInGroup(Integer groupId, Integer userId);

	/**
	 * 
	 * @param groupId
	 *            群ID
	 * @param userList
	 *            用户ID
	 * @param adminList
	 *            管理员ID
	 * @param blackList
	 *            黑名单用户ID
	 * @return
	 */
	public Boolean saveGroupUser(int groupId, int[] userList,
			int[] adminList, int[] blackList);

	/**
	 * Counts by corporation and level id together.
	 */
	public int getTotalCountByLevelId(Integer corpId, Integer levelId);

	/**
	 * Paged by group number into pageResult. It is distinct from the no-argument getGroups that
	 * returns a list.
	 */
	public void getGroups(String groupNumber, PageResult pageResult);

	public void getGroupsByChatLog(String groupName, PageResult pageResult);

	/**
	 * The parameter is a corpId.
	 */
	public void deleteByUser(Integer corpId);

	/** 获取所有已加入群组 */
	public List<WytGroupsUser> getAllUserJoinedGroups();

	/** 根据父类型获取群 */
	public void getWytGroupByParentGroupsTypeId(Integer parentTypeId, PageResult pageResult);

	/** 根据父类型和第二类型获取群 */
	public void getWytGroupBySecondGroupsTypeId(Integer wytGroupTypeId, PageResult pageResult);

	/**
	 * Overloaded with the String form below. A bare null first argument would be ambiguous between
	 * Integer and String, so such a call needs a cast.
	 */
	public void listPageGroups(Integer levelNo, PageResult pageResult);

	public void listPageGroups(String keyWord, PageResult pageResult);

	/** 根据群规模获取群 */
	public void getGroupByMarket(String marketName, PageResult pageResult);

	/** 根据城市获取群 */
	public void getGroupByCity(Integer cityId, PageResult pageResult);

	/** 根据省获取群 */
	public void getGroupByProvice(Integer proviceId, PageResult pageResult);

	/** 根据id获取群 */
	public WytGroups getMember(Integer groupId);

	/**
	 * Returns WytGroupsCategory items.
	 */
	public List<WytGroupsCategory> getid();

	/** 获取群等级的群个数 */
	public long getGroupLevel(int groupId);

	/** 取出所有的群级别列表 */
	public List<WytGroupsLevel> getAllGroupLeveList();

	/** 获取群级别的群个数 */
	public long getGroupLeveList(int levelId);

	/** 获取群类型的群 */
	public WytGroups getGroupByType(Integer typeId, Integer groupId);

	/**
	 * The three sort lists are raw List types, so callers must cast elements.
	 */
	public List getAllTypeSort();

	public List getAllMarketSort();

	public List getAllProvinceSort();

	/** 从群日志中获取最近的不同群 */
	public List getGroupsIdByTime();

	/** 通过父类型获取所有群 */
	public Pagination getGroupByParentTypes(Integer pageNo, Integer pageSize, Integer parentTypeId);

	/**
	 * Returns a list of strings of existing login numbers.
	 */
	public List<String> getExistsLoginNumber();

	/** 修复群号 */
	public void groupNumberRepair();

	/**
	 * No-argument form, returning every WytGroups.
	 */
	public List<WytGroups> getGroups();
	
	/** 获取到前limit条脏数据的groupid */
	public List<Integer> getRubbishList(int limit);
}
