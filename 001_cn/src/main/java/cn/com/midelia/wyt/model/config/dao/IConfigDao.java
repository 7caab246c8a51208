/*
 * Declares the data-access contract for global configuration rows, adding a lookup of one row by
 * its key to the base operations.
 */
package cn.com.midelia.wyt.model.config.dao;

import cn.com.midelia.wyt.model.dao.IBaseDao;
import cn.com.midelia.wyt.model.po.std.WytSysConfiguration;

public interface IConfigDao extends IBaseDao<WytSysConfiguration, String> {

	/**
	 * 获取全局配置表中的数据内容
	 * @param adversKey 获取的关键字
	 * @return
	 */
	public WytSysConfiguration getConfig(String adversKey);
}
