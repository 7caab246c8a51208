/*
 * Loads configuration URL rows through BaseDao's common DAO: by a set of configuration keys, by
 * one key ignoring case, or all rows. The full listing reads the "Domain" setting through the
 * injected IConfigDao. For each row flagged as default, it returns a copy whose url has that
 * domain in front. Rows not flagged are returned as queried, in query order.
 */
package cn.com.midelia.wyt.model.config.dao.support;

import cn.com.midelia.wyt.model.config.dao.IConfigDao;
import cn.com.midelia.wyt.model.config.dao.IConfigUrlDao;
import cn.com.midelia.wyt.model.dao.support.BaseDao;
import cn.com.midelia.wyt.model.po.std.WytSysConfigurationUrl;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.lang.StringUtils;
import org.springframework.stereotype.Repository;

@Repository
public class ConfigUrlDao extends BaseDao<WytSysConfigurationUrl, String>
		implements IConfigUrlDao {
	@Resource
	IConfigDao configDao;

	@Override
	public List<WytSysConfigurationUrl> loadAdvers(String[] keys) {

		// A null or empty key array becomes a single blank parameter, so the IN clause still has
		// one placeholder and stays valid HQL.
		Object[] values = (keys == null || keys.length == 0) ? new Object[] { "" }
				: keys;
		StringBuilder k = new StringBuilder();
		// Builds one placeholder per value; three keys give "?,?,?", matching the parameter array
		// passed to find.
		for (int i = 0; i < values.length; i++) {
			k.append(i > 0 ? ",?" : "?");
		}
		return getCommonDao().find(
				"from WytSysConfigurationUrl where configuration in ("
						+ k + ")", values);
	}

	@Override
	public List<WytSysConfigurationUrl> getList() {
		String hql = "from WytSysConfigurationUrl ";
		List<WytSysConfigurationUrl> configs = getCommonDao().find(hql);
		// Read once before the loop, so every default row gets the same prefix.
		String domain = configDao.getConfig("Domain").getValue();
		// 对集合中的数据进行处理
		List<WytSysConfigurationUrl> configs2 = new ArrayList<WytSysConfigurationUrl>();
		for (int i = 0; i < configs.size(); i++) {
			WytSysConfigurationUrl url = configs.get(i);
			if (configs.get(i).getIsDefault()) { // 判断是否需要添加默认域名
				// The prefix is set on a new copy, not on the entity returned by the query.
				url = new WytSysConfigurationUrl();
				try {// 复制数据
					BeanUtils.copyProperties(url, configs.get(i));
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				} catch (InvocationTargetException e) {
					e.printStackTrace();
				}
				// A domain value D and a stored url U give the url D followed directly by U, with
				// no separator added.
				url.setUrl(domain + configs.get(i).getUrl()); // 域名加地址
			}
			configs2.add(url);
		}
		return configs2;
	}

	/**
	 * Matches a single configuration key regardless of case; it is not part of IConfigUrlDao, so
	 * callers need the concrete type to reach it.
	 */
	public List<WytSysConfigurationUrl> getWytAdvers(String configuration) {
		String hql = "from WytSysConfigurationUrl wa where lower(wa.configuration)=lower(?)";
		return getCommonDao().find(hql, configuration);
	}

	@Override
	protected Class<WytSysConfigurationUrl> getEntityClass() {
		return WytSysConfigurationUrl.class;
	}
}
