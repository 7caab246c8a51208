/*
 * Hibernate DAO for user data version records, keyed by user id.
 */
package cn.com.midelia.wyt.model.user.dao.support;

import cn.com.midelia.wyt.model.dao.support.BaseDao;
import cn.com.midelia.wyt.model.po.std.WytUserDataVersion;
import cn.com.midelia.wyt.model.user.dao.IWytUserDataVersionDao;

import org.springframework.stereotype.Repository;

/**
 * 用户数据版本号
 */
@Repository
public class WytUserDataVersionDao extends BaseDao<WytUserDataVersion, Integer> implements
		IWytUserDataVersionDao {

	@Override
	protected Class<WytUserDataVersion> getEntityClass() {
		return WytUserDataVersion.class;
	}
	@Override
	public WytUserDataVersion getUserDataVersion(Integer userId) {
		// The user id is the primary key, so the inherited lookup by key is enough.
		return get(userId);
	}
	@Override
	public void save(WytUserDataVersion dataVersion) {
		// Writes through the current Hibernate session's save, which persists the record as a new
		// instance.
		getSession().save(dataVersion);
	}

}
