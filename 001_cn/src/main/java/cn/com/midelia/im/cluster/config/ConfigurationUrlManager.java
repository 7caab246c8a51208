/*
 * Holds configuration URL entries in the Hazelcast map "cluster-configUrls", keyed by the
 * lower-cased configuration name, and publishes them as three versioned JSON snapshots in
 * DataInfoManager, one each for entries flagged pc, mobile or web. put stores one entry and
 * immediately runs refreshCluster, which increments the version read from the PcServer snapshot,
 * publishes it through GlobalTopicManager and rebuilds all three snapshots. init loads a full
 * list, and the versioned init also builds the snapshots. Snapshot building reads the Domain
 * setting from ConfigurationManager to complete default URLs.
 */
package cn.com.midelia.im.cluster.config;

import cn.com.midelia.im.cluster.HazelcastObject;
import cn.com.midelia.im.cluster.cache.data.DataInfo;
import cn.com.midelia.im.cluster.cache.data.DataInfoManager;
import cn.com.midelia.im.cluster.database.SqlDataBase;
import cn.com.midelia.im.cluster.dto.config.ConfigurationUrlDto;
import cn.com.midelia.im.cluster.topic.GlobalTopicManager;
import cn.com.midelia.wyt.model.po.std.WytSysConfigurationUrl;

import com.hazelcast.core.IMap;
import com.hazelcast.query.SqlPredicate;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;
import net.sf.json.JsonConfig;
import net.sf.json.processors.JsonBeanProcessor;
import net.sf.json.processors.PropertyNameProcessor;

import org.apache.commons.lang.StringUtils;

/**
 * 系统配置地址管理器
 */
public class ConfigurationUrlManager {
	private static ConfigurationUrlManager configurationUrlManager;
	private IMap<String,ConfigurationUrlDto> configUrls = null;
	
	private ConfigurationUrlManager(){
		configUrls = HazelcastObject.getHazelcastInstance().getMap("cluster-configUrls");
	}
	
	public static ConfigurationUrlManager getInstance(){
		if(configurationUrlManager == null){
			// The lock taken is ConfigurationManager's class object, the same one that class's own
			// getInstance locks on.
			synchronized (ConfigurationManager.class){
				if(configurationUrlManager==null){
					configurationUrlManager=new ConfigurationUrlManager();
				}
			}
		}
		return configurationUrlManager;
	}
	
	public ConfigurationUrlDto getConfig(String key){
		if(StringUtils.isBlank(key))
			return null;
		
		return configUrls.get(key.toLowerCase());
	}
	
	public List<ConfigurationUrlDto> getAll(){
		List<ConfigurationUrlDto> configUrlList = new ArrayList<ConfigurationUrlDto>();
		
		Iterator<String> keys = configUrls.keySet().iterator();
		while(keys.hasNext()){
			configUrlList.add(configUrls.get(keys.next()));
		}
		
		return configUrlList;
	}
	
	public DataInfo getCacheDataForPcServer(){
		return DataInfoManager.getInstance().getDataInfo(ConfigurationUrlDto.class.getSimpleName()+"-PcServer");
	}
	
	public DataInfo getCacheDataForMobileServer(){
		return DataInfoManager.getInstance().getDataInfo(ConfigurationUrlDto.class.getSimpleName()+"-MobileServer");
	}
	
	public DataInfo getCacheDataForWebServer(){
		return DataInfoManager.getInstance().getDataInfo(ConfigurationUrlDto.class.getSimpleName()+"-WebServer");
	}
	
	public void put(ConfigurationUrlDto configUrl){
		if(configUrl != null){
			configUrls.put(configUrl.getConfiguration().toLowerCase(), configUrl);
			// Each stored entry triggers a full refresh, so putAll with three entries raises the
			// version by three and rebuilds the snapshots three times.
			refreshCluster();
		}
	}
	
	public void putAll(List<ConfigurationUrlDto> configUrls){
		if(configUrls != null)
			for(ConfigurationUrlDto configUrl : configUrls)
				put(configUrl);
	}
	
	public void init(List<ConfigurationUrlDto> configUrls){
		if(configUrls != null){
			// Only a non-null list clears the map, so init(null, v) in refreshCluster keeps the
			// current entries.
			this.configUrls.clear();
			for(ConfigurationUrlDto configUrl : configUrls){
				if(configUrl != null)
					this.configUrls.put(configUrl.getConfiguration().toLowerCase(), configUrl);
			}
		}
	}
	
	public void init(List<ConfigurationUrlDto> configUrls,int version){
		init(configUrls);
		cachedData("-PcServer", "pc=true",version);
		cachedData("-MobileServer", "mobile=true",version);
		cachedData("-WebServer", "web=true",version);
	}
	
	//修改集群中系统配置地址数据
	public void refreshCluster(){
		int v=DataInfoManager.getInstance().getDataInfo(ConfigurationUrlDto.class.getSimpleName()+"-PcServer").getVersion();
		v++;
		//全局更新
		GlobalTopicManager.publish(new SqlDataBase("update WytDataVersion set version=? where oname=?",v,ConfigurationUrlDto.class.getSimpleName()));
		//刷新数据缓存
		init(null,v);
	}
	
	/**
	 * Filters by the given flag and writes a JSON array with lower-cased property names, stored as
	 * "ConfigurationUrlDto" plus the suffix with the given version.
	 */
	private void cachedData(String cachedKey,String filterSql,int version){
		Collection<ConfigurationUrlDto> configUrlses = configUrls.values(new SqlPredicate(filterSql));
        //数据封装（通过JSON）
        DataInfo dataInfo = new DataInfo();
        JsonConfig jconfig = new JsonConfig();
        //数据排除字段
        jconfig.setExcludes(new String[]{"savePath","types","isDefault","descn","pc","mobile","web"});
        //将属性名转换为小写
        PropertyNameProcessor pnp = new PropertyNameProcessor() {  
            public String processPropertyName(Class clazz, String name) {  
                return name.toLowerCase();
            }  
        };
        jconfig.registerJsonPropertyNameProcessor(ConfigurationUrlDto.class, pnp);
        jconfig.registerJsonPropertyNameProcessor(WytSysConfigurationUrl.class, pnp);
        //数据过滤
        JsonBeanProcessor jbp = new JsonBeanProcessor(){
            // Each bean becomes an object with exactly six keys: configuration, height, width,
            // url, parameters and visitmethod.
            public JSONObject processBean(Object bean, JsonConfig jconf) {
            	ConfigurationUrlDto configUrlDto=(ConfigurationUrlDto)bean;
            	// 判断是否默认的
            	if(configUrlDto.getIsDefault() && !StringUtils.isBlank(configUrlDto.getUrl()))
            	{
            		// A default entry with a non-blank url gets the Domain setting prefixed, e.g.
            		// Domain "D" and url "/x" give "D/x"; the url is set on the bean itself before
            		// it is written.
            		String domain=ConfigurationManager.getInstance().getString("Domain");
            		configUrlDto.setUrl(domain+configUrlDto.getUrl());
            	}
                JSONObject json=new JSONObject();
                json.put("configuration", configUrlDto.getConfiguration());
                json.put("height", configUrlDto.getHeight());
                json.put("width", configUrlDto.getWidth());
                json.put("url", configUrlDto.getUrl());
                json.put("parameters", configUrlDto.getParameters());
                json.put("visitmethod", configUrlDto.getVisitMethod());
                return json;
            }
        };
        // The same bean processor and name mapping apply to beans of either class.
        jconfig.registerJsonBeanProcessor(ConfigurationUrlDto.class, jbp);
        jconfig.registerJsonBeanProcessor(WytSysConfigurationUrl.class,jbp);
        
        dataInfo.setData(JSONArray.fromObject(configUrlses, jconfig).toString());
        dataInfo.setVersion(version);
        dataInfo.setId(ConfigurationUrlDto.class.getSimpleName()+cachedKey);
        //刷新数据缓存
		DataInfoManager.getInstance().init(dataInfo);
	}
	
	/**
	 * Copies the map as given: keys are not lower-cased and no refresh or snapshot rebuild
	 * follows, so getConfig finds these entries only under keys already in lower case.
	 */
	public void putAll(Map<String, ConfigurationUrlDto> configUrls){
		if(configUrls != null)
			this.configUrls.putAll(configUrls);
	}
	
	/**
	 * Prints null, since getConfig returns null for a blank key before the map is read;
	 * getInstance still creates the manager and its map first.
	 */
	public static void main(String[] args){
		System.out.println(ConfigurationUrlManager.getInstance().getConfig(null));
	}
}
