/*
 * Implements the configuration lookup on BaseDao's common DAO by matching a row's name in HQL.
 */
package cn.com.midelia.wyt.model.config.dao.support;

import cn.com.midelia.wyt.model.config.dao.IConfigDao;
import cn.com.midelia.wyt.model.dao.support.BaseDao;
import cn.com.midelia.wyt.model.po.std.WytSysConfiguration;

import org.springframework.stereotype.Repository;

@Repository
public class ConfigDao extends BaseDao<WytSysConfiguration, String> implements
		IConfigDao {

	@Override
	public WytSysConfiguration getConfig(String adversKey) {

		// Both sides are lowercased, so "domain" also finds a row named "Domain"; uniqueResult
		// expects at most one matching row.
		String hql = "from WytSysConfiguration where lower(name)=lower(?)";
		return getCommonDao().uniqueResult(hql, adversKey);
	}

	@Override
	protected Class<WytSysConfiguration> getEntityClass() {
		return WytSysConfiguration.class;
	}

}
