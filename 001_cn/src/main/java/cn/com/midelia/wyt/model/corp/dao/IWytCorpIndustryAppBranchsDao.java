/*
 * Data access for industry app branch records keyed by a composite id; it adds nothing to the
 * inherited base operations.
 */
package cn.com.midelia.wyt.model.corp.dao;

import cn.com.midelia.wyt.model.dao.IBaseDao;
import cn.com.midelia.wyt.model.po.std.WytCorpIndustryAppBranchs;
import cn.com.midelia.wyt.model.po.std.WytCorpIndustryAppBranchsId;

public interface IWytCorpIndustryAppBranchsDao
		extends
			IBaseDao<WytCorpIndustryAppBranchs, WytCorpIndustryAppBranchsId> {
}
