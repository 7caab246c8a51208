/*
 * Implements data-version lookups directly on HibernateBaseDao rather than BaseDao, delegating
 * both methods to its generic finders.
 */
package cn.com.midelia.wyt.model.config.dao.support;

import cn.com.midelia.commons.ssh.hibernate.HibernateBaseDao;
import cn.com.midelia.wyt.model.config.dao.IWytDataVersionDao;
import cn.com.midelia.wyt.model.po.std.WytDataVersion;

import org.springframework.stereotype.Repository;

@Repository
public class WytDataVersionDao extends HibernateBaseDao<WytDataVersion,Integer> implements IWytDataVersionDao{

	@Override
	protected Class<WytDataVersion> getEntityClass() {
		return WytDataVersion.class;
	}

	@Override
	public WytDataVersion getDataVersion(String oname) {
		// Expects at most one row per oname, since findUniqueByProperty yields a single entity.
		return findUniqueByProperty("oname", oname);
	}

	@Override
	public WytDataVersion getDataVersion(Integer id) {
		// Plain primary-key load through the inherited get.
		return get(id);
	}

}
