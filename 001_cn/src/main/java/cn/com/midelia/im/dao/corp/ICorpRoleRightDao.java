/*
 * Data-access contract for records linking roles to rights under a composite id, adding lookup and
 * bulk deletion of the rights of one role.
 */
package cn.com.midelia.im.dao.corp;

import cn.com.midelia.wyt.model.dao.IBaseDao;
import cn.com.midelia.wyt.model.po.std.WytCorpRight;
import cn.com.midelia.wyt.model.po.std.WytCorpRoleRight;
import cn.com.midelia.wyt.model.po.std.WytCorpRoleRightId;

import java.util.List;

public interface ICorpRoleRightDao extends IBaseDao<WytCorpRoleRight, WytCorpRoleRightId>{
	List<WytCorpRight> getRightsByRoleId(Integer roleId);

	void deleteRightByRoleId(Integer roleId);
}
