/*
 * Declares data access for role-right records keyed by a composite id, adding a lookup by role
 * string and a delete by role id.
 */
package cn.com.midelia.wyt.model.corp.dao;

import cn.com.midelia.wyt.model.dao.IBaseDao;
import cn.com.midelia.wyt.model.po.std.WytCorpRoleRight;
import cn.com.midelia.wyt.model.po.std.WytCorpRoleRightId;

import java.util.List;

/**
 * 角色权限
 */
public interface IWytCorpRoleRightDao extends
		IBaseDao<WytCorpRoleRight, WytCorpRoleRightId> {
	List<Object> getByRoleStr(String roleStr);

	void deleteByRoleID(Integer roleID);
}
