/*
 * Declares typed reads of system configuration values by key, each returning the caller's default
 * when no usable value exists.
 */
package cn.com.midelia.wyt.model.config.dao;

import cn.com.midelia.wyt.model.dao.IBaseDao;
import cn.com.midelia.wyt.model.po.std.WytSysConfiguration;

public interface IWytSysConfigurationDao extends IBaseDao<WytSysConfiguration, String>{
	  Boolean getBoolean(String key, Boolean defaultValue);
	  String getString(String key, String defaultValue);
	  Long getLong(String key, Long defaultValue);
}
