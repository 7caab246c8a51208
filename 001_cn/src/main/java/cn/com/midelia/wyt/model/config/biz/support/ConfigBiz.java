/*
 * Serves global configuration settings. Reads come from the ConfigurationManager singleton cache,
 * while writes go to both that cache and the database through IConfigDao. The typed readers is and
 * number parse the cached string form, whereas loadAll and getConfig read the database directly.
 */
package cn.com.midelia.wyt.model.config.biz.support;

import cn.com.midelia.im.cluster.config.ConfigurationManager;
import cn.com.midelia.util.Version;
import cn.com.midelia.wyt.model.config.biz.IConfigBiz;
import cn.com.midelia.wyt.model.config.dao.IConfigDao;
import cn.com.midelia.wyt.model.config.dao.IWytDataVersionDao;
import cn.com.midelia.wyt.model.po.std.WytSysConfiguration;

import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import net.sf.json.JSONObject;

import org.apache.commons.lang.StringUtils;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * 全局配置项
 * 
 */
@Transactional
@Service
public class ConfigBiz implements IConfigBiz {

    @Resource
    IConfigDao configDao;

    @Resource
    IWytDataVersionDao wytDataVersionDao;

    @Override
    @Transactional(readOnly = true, propagation = Propagation.NOT_SUPPORTED)
    public Map<String, WytSysConfiguration> loadAll() {
        List<WytSysConfiguration> configs = configDao.select();
        // Hashtable rejects null keys and values, so every row needs a non-null name. When rows
        // share a name, only the last one read is kept.
        Map<String, WytSysConfiguration> cfs = new Hashtable<String, WytSysConfiguration>();
        for (WytSysConfiguration cf : configs) {
            cfs.put(cf.getName(), cf);
        }
        return cfs;
    }

    @Override
    @Transactional(readOnly = true, propagation = Propagation.NOT_SUPPORTED)
    public String get(String key) {
        return ConfigurationManager.getInstance().getString(key);
    }

    @Override
    @Transactional(readOnly = true, propagation = Propagation.NOT_SUPPORTED)
    public Boolean is(String key) {
        return this.is(key, false);
    }

    @Override
    public Boolean is(String key, boolean def) {
        String v = this.get(key);
        if (StringUtils.isBlank(v)) {
            return def;
        }
        // Any text other than true, in any letter case, gives false, so yes or 1 read as false.
        return Boolean.parseBoolean(v);
    }

    /**
     * 取配置项的整型数字 形式
     * @param key
     * @return
     */
    @Override
    @Transactional(readOnly = true, propagation = Propagation.NOT_SUPPORTED)
    public Integer number(String key) {
        // A missing key gives null, but a blank or non-numeric value makes parseInt throw
        // NumberFormatException.
        if(this.get(key)==null){
            return null;
        }
        return Integer.parseInt(this.get(key));
    }

    @Override
    @Transactional(readOnly = true, propagation = Propagation.NOT_SUPPORTED)
    public Version getVersion() {
        // The Version entry holds a JSON object, which is parsed and handed to Version.parse. A
        // blank or missing entry gives null.
        String version = this.get("Version");
        if (StringUtils.isNotBlank(version)) {
            JSONObject o = JSONObject.fromObject(version);
            return Version.parse(o);
        }
        return null;
    }

	/**
	 * 修改配置项
	 * @param config
	 */
	@Override
	public void change(WytSysConfiguration config) {
		// Updates the cache before the row is saved, so readers using get see the new value at
		// once, even before the transaction commits.
		ConfigurationManager.getInstance().put(config.getName(), config);
        configDao.saveOrUpdate(config);
    }

    /**
     * 批量修改配置项
     * @param configs
     */
    @Override
    public void batchUpdate(final List<WytSysConfiguration> configs) {
        // Calling change through this bypasses Spring's proxy, so every item runs inside
        // batchUpdate's single transaction.
        for (WytSysConfiguration cfg : configs) {
            this.change(cfg);
        }
    }

    @Override
    @Transactional(readOnly = true)
    public WytSysConfiguration getConfig(String key) {
        return configDao.selectPk(key);
    }
}
