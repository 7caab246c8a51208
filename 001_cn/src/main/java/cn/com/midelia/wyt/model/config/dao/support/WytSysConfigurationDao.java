/*
 * Reads system configuration values by name and returns them as Boolean, Long or String. Each
 * public getter runs the same name lookup, ignoring case, through the private get. A getter falls
 * back to the caller's default when no row exists or its value is blank.
 */
package cn.com.midelia.wyt.model.config.dao.support;

import cn.com.midelia.wyt.model.config.dao.IWytSysConfigurationDao;
import cn.com.midelia.wyt.model.dao.support.BaseDao;
import cn.com.midelia.wyt.model.po.std.WytSysConfiguration;

import org.apache.commons.lang.StringUtils;
import org.springframework.stereotype.Repository;

@Repository
public class WytSysConfigurationDao extends BaseDao<WytSysConfiguration, String> implements IWytSysConfigurationDao{

	@Override
	public Boolean getBoolean(String key, Boolean defaultValue) {
		WytSysConfiguration config = get(key);
		// Boolean.parseBoolean gives true only for "true" in any letter case; other non-blank text
		// such as "yes" or "1" gives false, not the default.
		if(config!=null && StringUtils.isNotBlank(config.getValue()))
			return Boolean.parseBoolean(config.getValue());
		else
			return defaultValue;
	}
	
	/**
	 * Uses the same HQL name match as ConfigDao.getConfig, lowercasing both sides.
	 */
	private WytSysConfiguration get(String key) {		
		String hql = "from WytSysConfiguration where lower(name)=lower(?)";
		return getCommonDao().uniqueResult(hql, key);
	}

	@Override
	public Long getLong(String key, Long defaultValue) {
		WytSysConfiguration config = get(key);
		// Non-blank text that is not a whole number, including one with surrounding spaces, makes
		// Long.parseLong throw NumberFormatException instead of returning the default.
		if(config!=null && StringUtils.isNotBlank(config.getValue()))
			return Long.parseLong(config.getValue());
		else
			return defaultValue;
	}

	@Override
	public String getString(String key, String defaultValue) {
		WytSysConfiguration config = get(key);
		// A value of only whitespace counts as missing and yields the default.
		if(config!=null && StringUtils.isNotBlank(config.getValue()))
			return config.getValue();
		else
			return defaultValue;
	}

	@Override
	protected Class<WytSysConfiguration> getEntityClass() {
		return WytSysConfiguration.class;
	}

}
