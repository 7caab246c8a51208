/*
 * Data access for branch business records keyed by Integer, adding removal of every such record
 * for one corporation.
 */
package cn.com.midelia.wyt.model.corp.dao;

import cn.com.midelia.wyt.model.dao.IBaseDao;
import cn.com.midelia.wyt.model.po.std.WytCorpBranchsBusiness;

public interface IWytCorpBranchsBusinessDao extends IBaseDao<WytCorpBranchsBusiness, Integer> {
	void clean(Integer corpId);
}
