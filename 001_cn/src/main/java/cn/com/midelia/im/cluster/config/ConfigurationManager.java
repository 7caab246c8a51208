/*
 * Holds system configuration entries in the Hazelcast map "cluster-configs", keyed by lower-cased
 * name so every lookup ignores case, and reads them back as strings, booleans, integers or longs
 * with defaults. Besides the raw map it maintains three JSON snapshots in DataInfoManager, one
 * each for entries flagged pc, mobile or web, all stamped with the same version. put(name, config)
 * changes one entry; refreshCluster then bumps the version, publishes the new number through
 * GlobalTopicManager and rebuilds the snapshots, after which ConfigurationUrlManager is refreshed
 * too.
 */
package cn.com.midelia.im.cluster.config;

import cn.com.midelia.im.cluster.HazelcastObject;
import cn.com.midelia.im.cluster.cache.data.DataInfo;
import cn.com.midelia.im.cluster.cache.data.DataInfoManager;
import cn.com.midelia.im.cluster.database.SqlDataBase;
import cn.com.midelia.im.cluster.dto.config.ConfigurationDto;
import cn.com.midelia.im.cluster.topic.GlobalTopicManager;

import com.hazelcast.core.IMap;
import com.hazelcast.query.SqlPredicate;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import net.sf.json.JSONArray;
import net.sf.json.JsonConfig;

import org.apache.commons.lang.StringUtils;

/**
 * 系统配置项管理器
 */
public class ConfigurationManager {
	private IMap<String,ConfigurationDto> configs = null;
	private static ConfigurationManager configurationManager;
	
	private ConfigurationManager(){
		configs = HazelcastObject.getHazelcastInstance().getMap("cluster-configs");
	}
	
	public static ConfigurationManager getInstance(){
		if(configurationManager==null){
			synchronized (ConfigurationManager.class){
				if(configurationManager==null){
					configurationManager=new ConfigurationManager();
				}
			}
		}
		return configurationManager;
	}
	
	/**
	 * Goes through put for each element, so a null element is skipped and no refresh or snapshot
	 * rebuild follows.
	 */
	public void putAll(List<ConfigurationDto> configs){
		if(configs != null)
		for(ConfigurationDto cfg : configs)
			put(cfg);
	}
	
	public void put(ConfigurationDto config){
		if(config != null)
			configs.put(config.getName().toLowerCase(), config);
	}
	
	/**
	 * A null list leaves the map untouched; otherwise the map is cleared first, so entries missing
	 * from the list are dropped.
	 */
	public void init(List<ConfigurationDto> configs){
		if(configs != null){
			this.configs.clear();
			for(ConfigurationDto config : configs){
				if(config != null){
					this.configs.put(config.getName().toLowerCase(), config);
				}
			}
		}
	}
	
	public void init(List<ConfigurationDto> configs, int version){
		init(configs);
		cachedData("-PcServer", "pc=true",version);
		cachedData("-MobileServer", "mobile=true",version);
		cachedData("-WebServer", "web=true",version);
	}
	
	/**
	 * Selects the entries whose given flag is true, serialises them to a JSON array without the
	 * listed fields, and stores it under "ConfigurationDto" plus the suffix, e.g.
	 * "ConfigurationDto-PcServer".
	 */
	private void cachedData(String cachedKey,String filterSql,int version){
		Collection<ConfigurationDto> configses = configs.values(new SqlPredicate(filterSql));
        //数据封装（通过JSON）
		DataInfo dataInfo = new DataInfo();
		JsonConfig jconfig = new JsonConfig();
		//数据排除字段
        jconfig.setExcludes(new String[]{"type","descn","pc","mobile","web"});
		dataInfo.setData(JSONArray.fromObject(configses, jconfig).toString());
		dataInfo.setVersion(version);
		dataInfo.setId(ConfigurationDto.class.getSimpleName()+cachedKey);
		//刷新数据缓存
		DataInfoManager.getInstance().init(dataInfo);
	}

	
	public DataInfo getCacheDataForPcServer(){
		return DataInfoManager.getInstance().getDataInfo(ConfigurationDto.class.getSimpleName()+"-PcServer");
	}
	
	public DataInfo getCacheDataForMobileServer(){
		return DataInfoManager.getInstance().getDataInfo(ConfigurationDto.class.getSimpleName()+"-MobileServer");
	}
	
	public DataInfo getCacheDataForWebServer(){
		return DataInfoManager.getInstance().getDataInfo(ConfigurationDto.class.getSimpleName()+"-WebServer");
	}
	
	public void put(String name, ConfigurationDto config){
		if(StringUtils.isNotBlank(name) && config != null){
			configs.put(name.toLowerCase(), config);
			refreshCluster();
			//同步刷新 系统配置地址缓存数据
			ConfigurationUrlManager.getInstance().refreshCluster();
		}
	}
	//修改集群中系统配置数据
	public void refreshCluster(){
		// The version comes only from the PcServer snapshot, so that snapshot must already exist,
		// and the incremented value is applied to all three; e.g. 7 becomes 8.
		int v=DataInfoManager.getInstance().getDataInfo(ConfigurationDto.class.getSimpleName()+"-PcServer").getVersion();
		// The later init(null, v) keeps the map as it is and only rebuilds the three snapshots at
		// this new number.
		v++;
		//全局更新
		GlobalTopicManager.publish(new SqlDataBase("update WytDataVersion set version=? where oname=?",v,ConfigurationDto.class.getSimpleName()));
		//刷新数据缓存
		init(null,v);
	}
	
	public List<ConfigurationDto> getAll(){
		List<ConfigurationDto> configList = new ArrayList<ConfigurationDto>();
		
		Iterator<String> keys = configs.keySet().iterator();
		while(keys.hasNext()){
			configList.add(configs.get(keys.next()));
		}
		
		return configList;
	}
	
	public ConfigurationDto getConfig(String key){
		if(StringUtils.isBlank(key))
			return null;
		
		return configs.get(key.toLowerCase());
	}
	public String getString(String key){
		ConfigurationDto cfg = getConfig(key);
		if(cfg == null)
			return null;
		return cfg.getValue();
	}
	
	public Boolean is(String key){
		return is(key, false);
	}
	
	public Boolean is(String key, Boolean defVal){
		String val = getString(key);
		if(StringUtils.isNotBlank(val)){
			// Boolean.parseBoolean yields true only for "true" in any letter case, so a value such
			// as "yes" gives false rather than the default, which applies only to a missing or
			// blank value.
			return Boolean.parseBoolean(val);
		}
		return defVal;
	}
	
	public Integer integer(String key){
		return integer(key, 0);
	}
	
	public Integer integer(String key, Integer defVal){
		String val = getString(key);
		if(StringUtils.isNotBlank(val)){
			// A non-numeric value such as "12a" throws NumberFormatException instead of falling
			// back to the default.
			return Integer.parseInt(val);
		}
		return defVal;
	}
	
	public Long longVal(String key){
		return longVal(key, 0L);
	}
	
	public Long longVal(String key, Long defVal){
		String val = getString(key);
		if(StringUtils.isNotBlank(val)){
			return Long.parseLong(val);
		}
		return defVal;
	}
}
