package cn.com.midelia.wyt.model.config.biz;

import cn.com.midelia.wyt.model.biz.IBaseBiz;
import cn.com.midelia.wyt.model.po.std.WytSysConfigurationUrl;

import java.util.List;

/**
 * Application URL configuration, keyed by configuration name string.
 */
public interface IConfigUrlBiz extends IBaseBiz<WytSysConfigurationUrl, String> {

	/**
	 * 加载左边侧栏广告配置
	 * @return
	 */
	List<WytSysConfigurationUrl> loadAdvers();
	
	/**
	 * 取得配置
	 * @param config
	 * @return
	 */
	WytSysConfigurationUrl get(String config);
	
	/**
	 * 修改应用配置
	 * @param configUrl
	 */
	void change(WytSysConfigurationUrl configUrl);
	
	
	/**
	 * 加载所有配置项
	 * @return
	 */
	List<WytSysConfigurationUrl> getAll();
	
	/**
	 * 取得所有应用配置路径
	 * @return
	 */
    List<WytSysConfigurationUrl> getList();
    
    /**
     * 取得迷你版网址
     * @return
     */
    WytSysConfigurationUrl getMiniPage();
    
    /**
     * 修改迷你版网址
     * @param configUrl
     */
    void changeMiniPage(WytSysConfigurationUrl configUrl);
    
    
    /**
     * 修改应用配置
     * @param configUrl
     * @param id
     */
    void modifyAdvertising(WytSysConfigurationUrl configUrl,int id);

    /**
	 * 获取当前配置
	 * @param configUrl
	 * @return
	 */
    WytSysConfigurationUrl getConfiguration(WytSysConfigurationUrl configUrl);
    
    /**
     * 批量修改配置项
     * @param configs
     */
    void batchUpdate(List<WytSysConfigurationUrl> configs);
    
    /**
     * 修改客户端是否使用默认配置项或者自定义配置项
     * @param configuration
     * @param isEnable
     */
    public void doModifyIsEnable(String configuration,Boolean isEnable);
    
    /**
     * 根据启用属性返回mini地址
     */
    public WytSysConfigurationUrl getMiniUrlByIsEnable();
}
