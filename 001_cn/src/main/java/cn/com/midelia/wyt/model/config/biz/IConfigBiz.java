package cn.com.midelia.wyt.model.config.biz;

import cn.com.midelia.util.Version;
import cn.com.midelia.wyt.model.po.std.WytSysConfiguration;

import java.util.List;
import java.util.Map;

/**
 * Global configuration access; reads go through the cluster ConfigurationManager, writes update
 * both that cache and the database.
 */
public interface IConfigBiz {

	/**
	 * 加载所有配置项
	 * @return
	 */
	Map<String, WytSysConfiguration> loadAll();

	/**
	 * 取配置项的string形式
	 * @param key
	 * @return
	 */
	String get(String key);
	
	/**
	 * 取配置项的布尔形式
	 * @param key
	 * @return
	 */
	Boolean is(String key);

	
	/**
	 * 取配置项的布尔形式
	 * @param key
	 * @return
	 */
	Boolean is(String key, boolean def);
	
	/**
	 * 取配置项的整型数字 形式
	 * @param key
	 * @return
	 */
	Integer number(String key);
	
	/**
	 * 查询软件版本
	 * 
	 * @return
	 */
	Version getVersion();
	
	/**
	 * 修改配置项
	 * @param config
	 */
	void change(WytSysConfiguration config);

    /**
     * 批量修改配置项
     * @param configs
     */
    public void batchUpdate(final List<WytSysConfiguration> configs);

    /**
     * Looks up one configuration row by its key (the parameter is the key name).
     */
    WytSysConfiguration getConfig(String key);

}
