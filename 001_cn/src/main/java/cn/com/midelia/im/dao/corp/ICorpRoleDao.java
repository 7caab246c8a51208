/*
 * Declares the data-access contract for corporate role records keyed by integer ids.
 */
package cn.com.midelia.im.dao.corp;

import cn.com.midelia.commons.dao.IBaseDao;
import cn.com.midelia.wyt.model.po.std.WytCorpRole;

public interface ICorpRoleDao extends IBaseDao<WytCorpRole, Integer>{
}
