/*
 * Manages application URL configuration rows, keeping the ConfigurationUrlManager singleton cache
 * and the IConfigUrlDao table in step where it writes. Reads of single rows and lists go to the
 * database, and only getMiniUrlByIsEnable reads the cache. loadAdvers joins rows with display
 * names held as JSON in the global AdversKey setting. The update paths differ: change and
 * batchUpdate write the cache and then the database, changeMiniPage and doModifyIsEnable edit the
 * loaded row and put a fresh copy into the cache, and modifyAdvertising edits the row and a click
 * record without touching the cache.
 */
package cn.com.midelia.wyt.model.config.biz.support;

import cn.com.midelia.im.cluster.config.ConfigurationUrlManager;
import cn.com.midelia.im.cluster.dto.config.ConfigurationUrlDto;
import cn.com.midelia.wyt.model.adver.dao.IWytSysAdvertisingClickDao;
import cn.com.midelia.wyt.model.biz.BaseBiz;
import cn.com.midelia.wyt.model.config.biz.IConfigUrlBiz;
import cn.com.midelia.wyt.model.config.dao.IConfigDao;
import cn.com.midelia.wyt.model.config.dao.IConfigUrlDao;
import cn.com.midelia.wyt.model.dao.IBaseDao;
import cn.com.midelia.wyt.model.po.std.WytSysAdvertisingClick;
import cn.com.midelia.wyt.model.po.std.WytSysConfiguration;
import cn.com.midelia.wyt.model.po.std.WytSysConfigurationUrl;

import java.util.List;

import javax.annotation.Resource;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * 应用配置项
 */
@Transactional
@Service
public class ConfigUrlBiz extends BaseBiz<WytSysConfigurationUrl, String> implements IConfigUrlBiz {

    /**
     * 应用配置管理
     */
    @Resource
    private IConfigUrlDao configUrlDao;

    /**
     * 广告点击管理
     */
    @Resource
    private IWytSysAdvertisingClickDao wytSysAdvertisingClickDao;

    /**
     * 全局配置管理
     */
    @Resource
    private IConfigDao configDao;

    /**
     * @描述：加载左边侧栏广告配置
     * @return 返回类型：List<WytSysConfigurationUrl>
     */
    @Override
    @Transactional(readOnly = true, propagation = Propagation.NOT_SUPPORTED)
    public List<WytSysConfigurationUrl> loadAdvers() {
        // The AdversKey setting must exist, and its value is a JSON array of objects that each
        // carry key and name.
        WytSysConfiguration config = configDao
                .getConfig("AdversKey");
        JSONArray jo = JSONArray.fromObject(config.getValue());
        // Collects the keys in array order; for example
        // [{"key":"a1","name":"Top"},{"key":"a2","name":"Side"}] gives keys a1 and a2.
        String keys[] = new String[jo.size()];
        for (int i = 0; i < keys.length; i++) {

            JSONObject j = (JSONObject) jo.get(i);
            keys[i] = j.getString("key");

        }
        List<WytSysConfigurationUrl> advers = configUrlDao.loadAdvers(keys);
        // Each loaded row takes, as its description, the name of the first JSON entry whose key
        // equals its configuration; with the array above, row a2 gets descn Side. Rows with no
        // matching entry keep their stored description.
        for (int i = 0; i < advers.size(); i++) {
            WytSysConfigurationUrl curl = advers.get(i);
            for (int j = 0; j < keys.length; j++) {
                JSONObject jos = (JSONObject) jo.get(j);
                if (jos.getString("key").equals(curl.getConfiguration())) {
                    curl.setDescn(jos.getString("name"));
                    break;
                }
            }
        }

        return advers;
    }

    /**
     * @描述：修改应用配置
     * @param configUrl
     *            应用配置信息 返回类型：void
     */
    @Override
    @Transactional(propagation = Propagation.REQUIRED)
    public void change(WytSysConfigurationUrl configUrl) {
        // Puts the entry into the cache first and then saves to the database, so readers of the
        // cache see the change before the save runs.
        ConfigurationUrlManager.getInstance().put(configUrl);
        configUrlDao.saveOrUpdate(configUrl);
    }

    @Override
    @Transactional(readOnly = true, propagation = Propagation.NOT_SUPPORTED)
    public WytSysConfigurationUrl get(String config) {
        return configUrlDao.selectPk(config);
    }

    @Override
    public IBaseDao<WytSysConfigurationUrl, String> getBaseDao() {
        // Supplies configUrlDao to BaseBiz so that its inherited generic operations work on this
        // table.
        return configUrlDao;
    }

    /**
     * @描述：加载所有配置项
     * @return 返回类型：List<WytSysConfigurationUrl>
     */
    @Override
    @Transactional(readOnly = true, propagation = Propagation.NOT_SUPPORTED)
    public List<WytSysConfigurationUrl> getAll() {
        return configUrlDao.select();
    }

    /**
     * 取得所有应用配置路径
     * 
     * @return
     */
    @Override
    public List<WytSysConfigurationUrl> getList() {
        return configUrlDao.getList();
    }

    /**
     * @描述：修改广告配置
     * @param configUrl
     *            配置信息
     * @param id
     *            广告点击主键 返回类型：void
     */
    @Override
    @Transactional(propagation = Propagation.REQUIRED)
    public void modifyAdvertising(WytSysConfigurationUrl configUrl, int id) {
        // Loads the stored row by the key carried in configUrl and copies across only url, height,
        // width, parameters and isEnable. Other fields keep their stored values, and no save call
        // or cache update happens here.
        WytSysConfigurationUrl config = configUrlDao.selectPk(configUrl.getConfiguration());
        config.setUrl(configUrl.getUrl());
        config.setHeight(configUrl.getHeight());
        config.setWidth(configUrl.getWidth());
        config.setParameters(configUrl.getParameters());
        config.setIsEnable(configUrl.getIsEnable());

        // Marks the click record with the given id as displayed and writes it through
        // updateIsDisplay.
        WytSysAdvertisingClick c = wytSysAdvertisingClickDao.selectPk(id);
        c.setIsDisplay(true);

        wytSysAdvertisingClickDao.updateIsDisplay(c);
    }

    /**
     * 获取迷你版网址
     * @描述：getMiniPage
     * @return 返回类型：WytSysConfigurationUrl
     */
    @Override
    @Transactional(readOnly = true, propagation = Propagation.NOT_SUPPORTED)
    public WytSysConfigurationUrl getMiniPage() {
        // The mini page is the row whose key is minipage.
        return configUrlDao.selectPk("minipage");
    }

    /**
     * @描述：修改迷你版网址
     * @param configUrl
     *            配置信息 返回类型：void
     */
    @Override
    @Transactional(propagation = Propagation.REQUIRED)
    public void changeMiniPage(WytSysConfigurationUrl configUrl) {
        // Performs the same five-field copy as modifyAdvertising, but the result goes to the cache
        // instead of to a click record.
        WytSysConfigurationUrl config = configUrlDao.selectPk(configUrl.getConfiguration());
        config.setUrl(configUrl.getUrl());
        config.setHeight(configUrl.getHeight());
        config.setWidth(configUrl.getWidth());
        config.setParameters(configUrl.getParameters());
        config.setIsEnable(configUrl.getIsEnable());
        // Caches a new object built from the edited row, so the cache does not share the instance
        // returned by the DAO.
        WytSysConfigurationUrl configura = this.getConfigurationUrlEntity(config);
        ConfigurationUrlManager.getInstance().put(configura);
    }

    /**
     * @描述：获取当前配置
     * @param configUrl
     * @return 返回类型：WytSysConfigurationUrl
     */
    @Override
    @Transactional(readOnly = true, propagation = Propagation.NOT_SUPPORTED)
    public WytSysConfigurationUrl getConfiguration(WytSysConfigurationUrl configUrl) {
        return configUrlDao.selectPk(configUrl.getConfiguration());
    }

    @Override
    public void batchUpdate(final List<WytSysConfigurationUrl> configs) {
        for (WytSysConfigurationUrl configUrl : configs) {
            // Sends each item through change, so every one is cached and saved; an empty list does
            // nothing.
            this.change(configUrl);
        }
    }

    @Override
    public void doModifyIsEnable(String configuration, Boolean isEnable) {
        // Only isEnable changes. The configuration key must exist, and the rebuilt copy is put
        // into the cache.
        WytSysConfigurationUrl config = configUrlDao.selectPk(configuration);
        config.setIsEnable(isEnable);
        WytSysConfigurationUrl configura = this.getConfigurationUrlEntity(config);
        ConfigurationUrlManager.getInstance().put(configura);
    }

    /**
     * Builds a new object with fifteen properties copied one by one from config. The property
     * values themselves are assigned, not duplicated.
     */
    public WytSysConfigurationUrl getConfigurationUrlEntity(WytSysConfigurationUrl config) {
        WytSysConfigurationUrl configura = new WytSysConfigurationUrl();
        configura.setAllow(config.getAllow());
        configura.setConfiguration(config.getConfiguration());
        configura.setDescn(config.getDescn());
        configura.setHeight(config.getHeight());
        configura.setIsDefault(config.getIsDefault());
        configura.setIsEnable(config.getIsEnable());
        configura.setMobile(config.isMobile());
        configura.setParameters(config.getParameters());
        configura.setPc(config.isPc());
        configura.setSavePath(config.getSavePath());
        configura.setTypes(config.getTypes());
        configura.setUrl(config.getUrl());
        configura.setVisitMethod(config.getVisitMethod());
        configura.setWeb(config.isWeb());
        configura.setWidth(config.getWidth());
        return configura;
    }

    @Override
    public WytSysConfigurationUrl getMiniUrlByIsEnable() {
        WytSysConfigurationUrl configurl = null;
        ConfigurationUrlDto config = ConfigurationUrlManager.getInstance().getConfig("minipage");
        // When the cached minipage entry is disabled, the method returns null. When it is enabled,
        // it returns a new object with only url, width and height set, where url /mini with
        // parameters ?u=1 gives /mini?u=1.
        if (config.getIsEnable()) {
            configurl = new WytSysConfigurationUrl();
            // 地址为空时不拼接参数
            configurl.setUrl(config.getUrl() == null || "".equals(config.getUrl()) ? ""
                    : config.getUrl() + config.getParameters());
            configurl.setWidth(config.getWidth());
            configurl.setHeight(config.getHeight());
        }
        return configurl;
    }
}
