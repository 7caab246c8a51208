/*
 * Manages role grants held as WytCorpUserAuthorityByRole rows, whose composite id pairs a role
 * with a user and whose grantUser is the user who granted them. getByUserId asks
 * IWytUserDao.compareUser about the operator and each grantor to set the role's corpLevel flag.
 * The bulk deletes clear either one user's grants or a whole corp's grants, and update keeps the
 * stored grantor.
 */
package cn.com.midelia.wyt.model.corp.dao.support;

import cn.com.midelia.wyt.model.corp.dao.IWytCorpUserAuthorityByRoleDao;
import cn.com.midelia.wyt.model.dao.support.BaseDao;
import cn.com.midelia.wyt.model.po.std.WytCorpUserAuthorityByRole;
import cn.com.midelia.wyt.model.po.std.WytCorpUserAuthorityByRoleId;
import cn.com.midelia.wyt.model.po.std.WytUser;
import cn.com.midelia.wyt.model.user.dao.IWytUserDao;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Repository;

@Repository
public class WytCorpUserAuthorityByRoleDao
		extends
		BaseDao<WytCorpUserAuthorityByRole, WytCorpUserAuthorityByRoleId>
		implements IWytCorpUserAuthorityByRoleDao {

	@Resource
	IWytUserDao wytUserDao;

	/**
	 * Returns the grants for every role the user holds in WytCorpUserRole. currentUser must be
	 * non-null.
	 */
	@Override
	public List<WytCorpUserAuthorityByRole> get(WytUser currentUser) {
		return this
				.getCommonDao()
				.find(
						"from WytCorpUserAuthorityByRole where id.roleId in (select id.roleId from WytCorpUserRole where id.userId=?)",
						new Object[] { currentUser.getId() });
	}

	@Override
	public List<WytCorpUserAuthorityByRole> getByUserId(Integer opId,
			Integer uid) {
		@SuppressWarnings("unchecked")
		List<WytCorpUserAuthorityByRole> uroles = getCommonDao()
				.find("from WytCorpUserAuthorityByRole wcuabr left join fetch wcuabr.wytCorpRole where wcuabr.id.id=?",
						new Object[] { uid });
		for (int i = 0; i < uroles.size(); i++) {
			WytCorpUserAuthorityByRole urole = uroles.get(i);
			// corpLevel is false for any compareUser result other than -1 and true only for -1.
			// The flag is set on the role fetched with each row by the join above.
			if (wytUserDao.compareUser(opId, urole.getGrantUser().getId()) != -1) {
				urole.getWytCorpRole().setCorpLevel(false);
			} else {
				urole.getWytCorpRole().setCorpLevel(true);
			}
		}
		return uroles;
	}

	@Override
	public void revokeAll(Integer uid) {
		// Drops grants where uid is either the grantee or the grantor. uid is bound once for each
		// placeholder.
		getCommonDao()
				.executeUpdate(
						"delete from WytCorpUserAuthorityByRole where id.id=? or grantUser.id=?",
						uid, uid);
	}

	@Override
	public void clean(Integer corp) {
		// Removes grants whose role belongs to the given corp id.
		getCommonDao()
				.executeUpdate(
						"delete from WytCorpUserAuthorityByRole where id.roleId in (select id from WytCorpRole where wytCorpInfo.id=?)",
						corp);
	}

	@Override
	public void update(WytCorpUserAuthorityByRole t) {
		// Reads the grantor already stored for this role and user, so the merge keeps it whatever
		// grantUser id the caller set. t and its grantUser must be non-null.
		Integer grantId = (Integer) getCommonDao()
				.uniqueResult(
						"select urole.grantUser.id from WytCorpUserAuthorityByRole urole where urole.id.roleId=? and urole.id.id=?",
						new Object[] { t.getId().getRoleId(), t.getId().getId() });
		t.getGrantUser().setId(grantId);
		super.merge(t);
	}

	@Override
	protected Class<WytCorpUserAuthorityByRole> getEntityClass() {
		return WytCorpUserAuthorityByRole.class;
	}

}
