/*
 * Declares the data-access contract for corporate branch records keyed by integer ids.
 */
package cn.com.midelia.im.dao.corp;

import cn.com.midelia.commons.dao.IBaseDao;
import cn.com.midelia.wyt.model.po.std.WytCorpBranchs;

public interface ICorpBranchsDao extends IBaseDao<WytCorpBranchs, Integer>{
}
