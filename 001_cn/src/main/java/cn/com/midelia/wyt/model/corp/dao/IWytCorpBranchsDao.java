/*
 * Data access contract for corporate branches keyed by Integer. It covers the branch tree (parent,
 * sibling, child and path queries, leaf flags, moves up and down) along with code and name
 * uniqueness checks, import, counts, and the users in a branch. Several methods read or adjust an
 * LRValue per branch or per corporation, and rebuildLRValue and updateSyncLRValue recompute those
 * values in bulk.
 */
package cn.com.midelia.wyt.model.corp.dao;

import cn.com.midelia.util.LRValue;
import cn.com.midelia.wyt.model.dao.IBaseDao;
import cn.com.midelia.wyt.model.po.std.WytCorpBranchs;
import cn.com.midelia.wyt.model.po.std.WytCorpUser;
import cn.com.midelia.wyt.model.po.std.WytUser;

import java.util.List;

public interface IWytCorpBranchsDao
		extends
			IBaseDao<WytCorpBranchs, Integer> {

	/**
	 * Takes the branch itself and returns nothing, while updatePlusLRValue below takes the parent
	 * branch and returns an LRValue.
	 */
	void updateMinusLRValue(WytCorpBranchs wytCorpBranchs);

	LRValue updatePlusLRValue(WytCorpBranchs parentPo);

	List<WytCorpBranchs> get(WytUser wytUser);

	List<WytCorpBranchs> getByCorpId(Integer corpId);

	List<WytCorpBranchs> getByCorpId1(Integer corpId);

	Boolean isLeafBranchs(Integer parentId);

	List<WytCorpBranchs> getByParentId(Integer corpID, Integer pid);

	void saveChangeParentBranch(WytCorpBranchs wytCorpBranchs);

	void saveSiblingBranchs(WytCorpBranchs wytCorpBranchs, Integer siblingBranchId);

	void saveArrowBottom(Integer branchId);

	void saveArrowTop(Integer branchId);

	/**
	 * Overloaded: this form takes an extra excludeId next to the corporation and code; the form
	 * below checks the code alone.
	 */
	Boolean isBranchCodeExists(Integer corpId, String branchCode,
			Integer excludeId);

	Boolean isBranchCodeExists(Integer corpId, String branchCode);

	/**
	 * Overloaded: this form takes parent and branch ids, while the form below takes the branch
	 * code instead.
	 */
	Boolean isBranchNameExists(Integer corpID, String branchName,
			Integer parentId, Integer branchId);

	Boolean isBranchNameExists(Integer corpId, String branchName, String branchCode);

	void deleteBranchs(Integer id);

	void updateSetLeafBranchs(Integer id, Boolean isLeaf);

	void saveImportData(WytCorpBranchs corpBranchs);

	Integer getIdByCode(Integer corpId, String code);

	Boolean isBranchExists(Integer branchId);

	List<Integer> getCanMngBranchs(Integer wytUserId);

	List<Integer> getUserBizBranch(Integer userId);

	WytCorpBranchs getONBranch(Integer uid);

	List<WytCorpBranchs> getBranchPath(Integer branchId);

	/**
	 * Takes the same branch and corporation ids that the three-argument getChildBranchs takes, and
	 * produces the LRValue that overload accepts.
	 */
	LRValue getLRValue(Integer branchId, Integer corpId);

	List<Integer> getChildBranchs(Integer branchId);

	/**
	 * Like the single-argument overload it returns only child ids, but it takes an LRValue and
	 * corporation id that the caller supplies.
	 */
	List<Integer> getChildBranchs(Integer branchId, LRValue lrValue, Integer corpId);

	void updateSyncLRValue();

	WytCorpBranchs getByUID(Integer uid);

	void clean(Integer corpId);

	void updateBranchInfo(WytCorpBranchs corpBranchs);

	Integer getUsersInBranchCount(Integer branchId);

	/**
	 * Returns a Long, unlike the Integer count from getUsersInBranchCount just above.
	 */
	Long getUserInBranchMaxPosition(Integer branchId);

	Long getNowBranch(int corpId);

	/**
	 * Same Long result as getNowBranch, with a parent id as well as the corporation id.
	 */
	Long getNowZJBranch(int corpId, int parentId);

	WytCorpBranchs getcorpBranchsById(int branchId);

	/**
	 * branchCode is typed Object, so any value compiles here.
	 */
	Long getcorpNowBranchNum(Object branchCode, int corpId);

	void rebuildLRValue(Integer corpId);

	WytCorpBranchs getOrgBranchs(Integer branchsId);

	List<WytCorpBranchs> getCorpbranchsByPid(Integer corpId,
			Integer parentId);

	List<WytCorpUser> getUserByBid(Integer corpId, Integer bid);
}
