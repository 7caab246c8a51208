/*
 * Declares data access for role-based user authority records with a composite key: lookups by
 * operator and user id or by a current user, corp-wide revokeAll and clean, and an update.
 */
package cn.com.midelia.wyt.model.corp.dao;

import cn.com.midelia.wyt.model.dao.IBaseDao;
import cn.com.midelia.wyt.model.po.std.WytCorpUserAuthorityByRole;
import cn.com.midelia.wyt.model.po.std.WytCorpUserAuthorityByRoleId;
import cn.com.midelia.wyt.model.po.std.WytUser;

import java.util.List;

public interface IWytCorpUserAuthorityByRoleDao extends
		IBaseDao<WytCorpUserAuthorityByRole, WytCorpUserAuthorityByRoleId> {

	public List<WytCorpUserAuthorityByRole> getByUserId(Integer opId,
			Integer uid);

	public List<WytCorpUserAuthorityByRole> get(WytUser currentUser);

	public void revokeAll(Integer corpId);

	public void clean(Integer corpId);

	public void update(WytCorpUserAuthorityByRole wytCorpUserAuthority);
}
