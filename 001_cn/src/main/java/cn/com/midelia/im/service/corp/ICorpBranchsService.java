/*
 * Declares branch lookups within a corporation: the direct children of a parent branch, with a
 * flag that changes how leaves are marked, and a branch code resolved to its id.
 */
package cn.com.midelia.im.service.corp;

import cn.com.midelia.commons.exception.ServiceException;
import cn.com.midelia.wyt.model.po.std.WytCorpBranchs;

import java.util.List;

public interface ICorpBranchsService {

	public List<WytCorpBranchs> getByParent(Integer corpId, Integer parentId, boolean onlyBranch ) throws ServiceException;

	public Integer getIdByCode(Integer corpId,String bcode) throws ServiceException;

}
