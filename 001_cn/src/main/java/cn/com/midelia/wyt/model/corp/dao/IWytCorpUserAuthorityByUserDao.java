/*
 * Declares data access for per-user authority records with a composite key: lookups by operator
 * and user id or by a user, save and update, a paged listing that fills the PageResult passed in
 * rather than returning it, and revokeAll by user id.
 */
package cn.com.midelia.wyt.model.corp.dao;

import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.model.dao.IBaseDao;
import cn.com.midelia.wyt.model.po.std.WytCorpUserAuthorityByUser;
import cn.com.midelia.wyt.model.po.std.WytCorpUserAuthorityByUserId;
import cn.com.midelia.wyt.model.po.std.WytUser;

import java.util.List;

public interface IWytCorpUserAuthorityByUserDao
		extends
		IBaseDao<WytCorpUserAuthorityByUser, WytCorpUserAuthorityByUserId> {

	public List<WytCorpUserAuthorityByUser> getByUserId(Integer opId,
			Integer uid);

	public List<WytCorpUserAuthorityByUser> get(WytUser userID);

	public void save(WytCorpUserAuthorityByUser wytCorpUserAuthority);

	public void update(WytCorpUserAuthorityByUser wytCorpUserAuthority);

	public void listPage(WytCorpUserAuthorityByUser wytCorpUserAuthority,
			PageResult pageResult);

	public void revokeAll(Integer uid);

}
