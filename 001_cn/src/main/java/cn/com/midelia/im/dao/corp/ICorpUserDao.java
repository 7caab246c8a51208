/*
 * Data-access contract for corporate user records under a composite id, adding branch lookup by
 * search text, filtered user listing with optional paging, and the highest position used in a
 * branch.
 */
package cn.com.midelia.im.dao.corp;

import cn.com.midelia.commons.dao.IBaseDao;
import cn.com.midelia.commons.util.Pagination;
import cn.com.midelia.wyt.model.po.std.WytCorpBranchs;
import cn.com.midelia.wyt.model.po.std.WytCorpUser;
import cn.com.midelia.wyt.model.po.std.WytCorpUserId;

import java.util.Set;

public interface ICorpUserDao extends IBaseDao<WytCorpUser, WytCorpUserId> {
	Set<WytCorpBranchs> findBranchsCodeByLoginName(String corpCode, String searchText);

	Pagination loadCorpUsers(Integer pageNo, Integer pageSize, Integer corpId, String keywords, boolean isPagination);

	Long getMaxPosByBranchId(Integer branchId);
}
