/*
 * Declares the data-access contract for records linking corporate users to roles under a composite
 * id.
 */
package cn.com.midelia.im.dao.corp;

import cn.com.midelia.commons.dao.IBaseDao;
import cn.com.midelia.wyt.model.po.std.WytCorpUserRole;
import cn.com.midelia.wyt.model.po.std.WytCorpUserRoleId;

public interface ICorpUserRoleDao extends IBaseDao<WytCorpUserRole, WytCorpUserRoleId> {
}
