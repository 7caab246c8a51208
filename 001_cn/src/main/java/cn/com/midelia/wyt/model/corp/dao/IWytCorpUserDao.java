package cn.com.midelia.wyt.model.corp.dao;

import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.model.dao.IBaseDao;
import cn.com.midelia.wyt.model.po.std.WytCorpUser;
import cn.com.midelia.wyt.model.po.std.WytCorpUserId;
import cn.com.midelia.wyt.model.po.std.WytUser;

import java.util.List;

/**
 * Corp membership keyed by a composite id; most lookups go by global user id, branch id or corp
 * id.
 */
public interface IWytCorpUserDao extends IBaseDao<WytCorpUser, WytCorpUserId> {
	List<WytCorpUser> getCorpUsersFuzzy(Integer corpId, String fuzzy);

	/**
	 * 获取全局用户
	 * 
	 * @param userId
	 * @return
	 */
	WytCorpUser getByUserId(Integer userId);

	/**
	 * 获取部门用户列表
	 * 
	 * @param branchId
	 * @return
	 */
	List<WytCorpUser> getByBranchId(Integer branchId);

	/**
	 * 获取单位分类型的所有用户信息
	 * 
	 * @param corpId
	 * @return
	 */
	List<WytCorpUser> getByCorpId(Integer corpId);

	/**
	 * 获取单位的所有用户信息
	 * 
	 * @param corpId
	 * @return
	 */
	List<WytCorpUser> getByCorpId1(Integer corpId);

	/**
	 * 获取所有用户
	 * 
	 * @param page
	 */
	void getAllCorpUserByCorpId(Integer corpId, PageResult page);

	/**
	 * 获取所有用户
	 * 
	 * @param page
	 */
	void getAllCorpUserByCorpId(Integer corpId, String userName,
			PageResult page);

	/**
	 * 变更下属部门暂时使用
	 * 
	 * @param userId_int
	 * @param branch_int
	 */
	void saveChangeBranch(Integer userId_int, Integer branch_int);

	/**
	 * Separate from getByUserId and getByUserIdForBranch, so check which one loads the fields a
	 * caller needs.
	 */
	WytCorpUser getCorpUserByUserId(Integer userId);

	/**
	 * 获取部门用户信息
	 * 
	 * @param userId
	 * @return
	 */
	WytCorpUser getByUserIdForBranch(Integer userId);

	Boolean deleteUser(Integer userId);

	void listPageByBranchId(Integer branchId, PageResult page);

	Long getCountByBranchId(Integer branchId);

	/**
	 * 获取单位所有用户人数
	 * 
	 * @param corpId
	 * @return
	 */
	int getUserCountByCorpId(Integer corpId);

	/**
	 * 由用户uid获取部门id
	 * 
	 * @param uid
	 * @return branch_id
	 * 
	 */
	Integer getBranchIDByUserId(Integer uid);

	/**
	 * 查的部门内的所有用户信息
	 * 
	 * @param uid
	 * @return
	 */
	List<WytCorpUser> getUserBranchUsers(Integer uid);

	/**
	 * 查的部门内的所有用户信息
	 * 
	 * @param uid 当前用户id
	 * @param roleId 共享磁盘角色id
	 * @return
	 */
	List<WytCorpUser> getUserBranchUsers(Integer uid, Long roleId);

	/**
	 * Paged search with no corp filter; searchUserByCorpId limits it to one corp.
	 */
	void searchUserByPage(String keyword, PageResult page);

	void searchUserByCorpId(Integer corpid, String keyword, PageResult page);

	/**
	 * 查询部门人数及部门内的在线人数和手机在线人数
	 * 
	 * @param bid
	 *            部门id
	 * @param cid
	 *            单位id
	 * @return
	 */
	int[] getAllUsersByBId(Integer bid, Integer cid);

	/**
	 * 根据name模糊查询
	 */
	void FuzzQueryUser(String name, int flag, Integer cid, PageResult page);

	/**
	 * Takes a primitive uid, so a null id fails at the call site before reaching the dao.
	 */
	void delete(Class<WytCorpUser> class1, int uid);

	void clean(Integer cid);

	void listPageByCorpNameAndUserName(String corpName, String userName,
			PageResult page);

	/**
	 * 查询最大pos值
	 * 
	 * @param bid
	 *            部门id
	 * @return
	 */
	Long getBranchsMaxPos(Integer bid);

	/**
	 * 查询最小pos值
	 * 
	 * @param bid
	 *            部门id
	 * @return
	 */
	Long getBranchsMinPos(Integer bid);

	List<WytCorpUser> getCorpUsers(Integer corpId, String keyWords);

	/**
	 * Builds a membership for the given user, corp, branch name, status and position.
	 */
	WytCorpUser init(Integer uid, Integer cid, String bname, String status,
			Integer pos);

	void clear(WytUser user);

	/**
	 * 查询部门下所有用户信息
	 * 
	 * @param corpId
	 * @param bid
	 * @return
	 */

	List<WytCorpUser> getBranchUsersByBid(Integer corpId, Integer bid);

	/**
	 * 获取可用用户数
	 * 
	 * @param corpId
	 * @return
	 */
	Integer getAvailableCorpUser(Integer corpId);
}
