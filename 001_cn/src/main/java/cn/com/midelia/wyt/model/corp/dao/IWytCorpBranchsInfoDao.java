/*
 * Data access for branch info records keyed by Integer, with per-corporation removal and a paged
 * listing driven by a count query string and its list of query values.
 */
package cn.com.midelia.wyt.model.corp.dao;

import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.model.dao.IBaseDao;
import cn.com.midelia.wyt.model.po.std.WytCorpBranchsInfo;

import java.util.List;

public interface IWytCorpBranchsInfoDao
		extends
			IBaseDao<WytCorpBranchsInfo, Integer> {

	void clean(Integer corpId);

	@Override
	void listPage(String countHql, PageResult pageResult, List<Object> queryVales);
}
