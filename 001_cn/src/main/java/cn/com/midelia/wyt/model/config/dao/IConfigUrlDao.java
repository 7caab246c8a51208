/*
 * Declares data access for configuration URL rows: selecting rows by a set of configuration keys,
 * and listing all rows with the domain applied.
 */
package cn.com.midelia.wyt.model.config.dao;

import cn.com.midelia.wyt.model.dao.IBaseDao;
import cn.com.midelia.wyt.model.po.std.WytSysConfigurationUrl;

import java.util.List;

public interface IConfigUrlDao extends IBaseDao<WytSysConfigurationUrl, String> {

	public List<WytSysConfigurationUrl> loadAdvers(String[] keys);

	/**
	 * 返回包含域名的集合
	 * @return
	 */
	public List<WytSysConfigurationUrl> getList();
	
}
