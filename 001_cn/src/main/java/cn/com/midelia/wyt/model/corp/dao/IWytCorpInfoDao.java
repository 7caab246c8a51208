/*
 * Data access contract for corporation records keyed by Integer, built on the generic paging base.
 * It covers lookups by user, branch and name, counts and sizes, version and LRValue updates, and
 * bulk deletion of one corporation's data.
 */
package cn.com.midelia.wyt.model.corp.dao;

import cn.com.midelia.util.LRValue;
import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.model.po.std.WytCorpInfo;
import cn.com.midelia.wyt.model.po.std.WytLevelAuthority;
import cn.com.midelia.wyt.model.po.std.WytUser;

import java.util.List;

public interface IWytCorpInfoDao extends IWytCorpInfoBaseDao<WytCorpInfo, Integer> {
	List<WytCorpInfo> get(WytUser wytUser);

	List<WytCorpInfo> getAllCorp();

	/**
	 * Declared void, so this call hands no list back to the caller.
	 */
	void getCorpList(int corpid);

	/**
	 * Results go into pageResult; the int flag is passed through and its meaning rests with the
	 * implementation.
	 */
	void getCorpInfo(String keyWords, int flag, PageResult pageResult);

	WytCorpInfo getCorpInfoById(int corpid);

	Integer getCorpIdByBranchId(Integer branchId);

	Integer getCorpIdBycoryName(String cprname);

	void updateAppsVersion(Integer corpId);

	LRValue getLRValue(Integer wytCorpId);

	/**
	 * Takes only the corporation id, while updateRMinus below also takes a Long value.
	 */
	void updateRPlus(Integer corpId);

	void updateRMinus(Integer corpId, Long wytCorpR);

	void deleteAllCorpInfo(Integer corpId);

	List<WytCorpInfo> getUserCreated(Integer userId);

	WytCorpInfo getByUser(Integer userId);

	long CountCorpnumber();

	long getCorpPerson(int corpid);

	long CorpNetworkDiskSize(int corpid);

	Integer CorpHeadcount(int corpid);

	/**
	 * Takes a level id, not a corporation id, and returns a level authority record.
	 */
	WytLevelAuthority CorpNetWorkDiskPerson(int levelId);

	WytCorpInfo getCorpByUserId(int userId);

}
