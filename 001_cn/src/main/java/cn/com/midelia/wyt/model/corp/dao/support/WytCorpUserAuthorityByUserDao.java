/*
 * Manages user-to-user grants held as WytCorpUserAuthorityByUser rows, where grantUser is the user
 * who granted each one. getByUserId asks IWytUserDao.compareUser about the operator and each
 * grantor to set a corpLevel flag on each row, and update keeps the stored grantor when merging.
 */
package cn.com.midelia.wyt.model.corp.dao.support;

import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.model.corp.dao.IWytCorpUserAuthorityByUserDao;
import cn.com.midelia.wyt.model.dao.support.BaseDao;
import cn.com.midelia.wyt.model.po.std.WytCorpUserAuthorityByUser;
import cn.com.midelia.wyt.model.po.std.WytCorpUserAuthorityByUserId;
import cn.com.midelia.wyt.model.po.std.WytUser;
import cn.com.midelia.wyt.model.user.dao.IWytUserDao;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Repository;

@Repository
public class WytCorpUserAuthorityByUserDao
		extends
		BaseDao<WytCorpUserAuthorityByUser, WytCorpUserAuthorityByUserId>
		implements IWytCorpUserAuthorityByUserDao {

	@Resource
	IWytUserDao wytUserDao;

	@Override
	public List<WytCorpUserAuthorityByUser> get(WytUser currentUser) {
		// Matches rows on id.userId, not on id.id, which is the field getByUserId filters on.
		return this.getCommonDao().find(
				"from WytCorpUserAuthorityByUser where id.userId=?",
				new Object[] { currentUser.getId() });
	}

	@Override
	public List<WytCorpUserAuthorityByUser> getByUserId(Integer opId,
			Integer uid) {
		@SuppressWarnings("unchecked")
		List<WytCorpUserAuthorityByUser> uusers = getCommonDao()
				.find("from WytCorpUserAuthorityByUser wcuabu left join fetch wcuabu.wytUserByUserId where wcuabu.id.id=?",
						new Object[] { uid });
		for (int i = 0; i < uusers.size(); i++) {
			WytCorpUserAuthorityByUser uuser = uusers.get(i);
			// corpLevel is set on the grant row itself: false for any compareUser result other
			// than -1, and true only for -1.
			if (wytUserDao.compareUser(opId, uuser.getGrantUser().getId()) != -1) {
				uuser.setCorpLevel(false);
			} else {
				uuser.setCorpLevel(true);
			}
		}
		return uusers;
	}

	@Override
	public void listPage(WytCorpUserAuthorityByUser wytCorpUserAuthorityByUser,
			PageResult pageResult) {
		// The query has no conditions, so the page spans every row of the entity.
		getCommonDao().listPage("from WytCorpUserAuthorityByUser", pageResult);
	}

	@Override
	public void save(WytCorpUserAuthorityByUser wytCorpUserAuthorityByUser) {
		getCommonDao().save(wytCorpUserAuthorityByUser);
	}

	@Override
	public void revokeAll(Integer uid) {
		// Removes rows where uid appears in any of the three user fields, binding it once for each
		// placeholder.
		getCommonDao()
				.executeUpdate(
						"delete from WytCorpUserAuthorityByUser where id.id=? or id.userId=? or grantUser.id=?",
						uid, uid, uid);
	}

	@Override
	public void update(WytCorpUserAuthorityByUser t) {
		// Looks up the stored grantor by userId and id, then copies it onto t before merging, so
		// the merge keeps the stored grantor. t.getGrantUser() must be non-null.
		Integer grantId = (Integer) getCommonDao()
				.uniqueResult(
						"select uuser.grantUser.id from WytCorpUserAuthorityByUser uuser where uuser.id.userId=? and uuser.id.id=?",
						new Object[] { t.getId().getUserId(), t.getId().getId() });
		t.getGrantUser().setId(grantId);
		super.merge(t);
	}

	@Override
	protected Class<WytCorpUserAuthorityByUser> getEntityClass() {
		return WytCorpUserAuthorityByUser.class;
	}
}
