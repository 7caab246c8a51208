/*
 * Reads dictionary data through the inherited operator call and keeps the region tree in static
 * caches that all instances share. regions() fetches the nested region JSON, and parseChild builds
 * it into a RegionCategory tree. initializeRegionData stores that tree and indexes it into three
 * maps keyed by parent id, one map per level below the top. The region lookups run that
 * initialization on first use and then answer from the maps. Industries and configs are fetched
 * again on every call.
 */
package cn.com.midelia.im.client.service.dic;

import cn.com.midelia.im.client.annotation.Operator;
import cn.com.midelia.im.client.service.ServiceOperator;
import cn.com.midelia.im.client.service.dic.entity.Config;
import cn.com.midelia.im.client.service.dic.entity.IndustryCategory;
import cn.com.midelia.im.client.service.dic.entity.RegionCategory;
import cn.com.midelia.im.client.service.exception.InvokeServiceException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

/**
 * 字典服务，如：地域、行业、配置信息
 */
@Operator("dic")
public final class DictionaryOperator extends ServiceOperator {
	private static HashMap<String, DictionaryOperator> operators = new HashMap<String, DictionaryOperator>();
	private DictionaryOperator(String code){
		super(code);
	}
	private static class DictionaryOperatorHolder{
		static DictionaryOperator ado  = new DictionaryOperator(null);
	}
	public static DictionaryOperator getInstance(){
		return DictionaryOperatorHolder.ado;
	}
	private static Object syncHelper = new Object();
	public static DictionaryOperator getInstance(String code){
		synchronized (syncHelper) {
			if (!operators.containsKey(code))
				operators.put(code, new DictionaryOperator(code));
			return operators.get(code);
		}
	}
	/**
	 * Monitor held around the first region load in initializeRegionData.
	 */
	private Object singletonHelper = new Object();
	/** 
	 * 地域信息缓存，获取后按多级关系梳理到各级缓存中。
	 */
	private static List<RegionCategory> CAHCED_DATA = null;
	/**
	 * Maps a country id to its provinces. The next two maps key districts by province id and
	 * cities by district id, as filled in initializeRegionData.
	 */
	private static Map<Integer, List<RegionCategory>> CAHCED_PROVINCES = new HashMap<Integer, List<RegionCategory>>();
	private static Map<Integer, List<RegionCategory>> CAHCED_DISTRICTS = new HashMap<Integer, List<RegionCategory>>();
	private static Map<Integer, List<RegionCategory>> CAHCED_CITIES = new HashMap<Integer, List<RegionCategory>>();
	
	/**
	 * 在地域数据尚未初始化时进行初始化
	 * @throws InvokeServiceException
	 */
	public void initializeRegionData() throws InvokeServiceException {
		initializeRegionData(false);
	}
	/**
	 * 初始化地域服务
	 * @param refreshCache		是否强制刷新缓存？
	 * @throws InvokeServiceException
	 */
	public void initializeRegionData(boolean refreshCache) throws InvokeServiceException {
		// Clearing first drops entries for ids that are absent from the new data, which put alone
		// would leave behind.
		if (refreshCache) {
			CAHCED_DATA = null;
			CAHCED_PROVINCES.clear();
			CAHCED_DISTRICTS.clear();
			CAHCED_CITIES.clear();
		}
		// The outer test skips the lock once data is loaded. The inner test stops a second fetch
		// by a thread that was waiting on the lock.
		if (CAHCED_DATA == null) {
			synchronized(singletonHelper){
				if (CAHCED_DATA == null) {
					CAHCED_DATA = regions();
				}
			}
		}
		// regions() returns null when the response has no regions key. The maps then stay empty,
		// and the next lookup tries the fetch again.
		if (CAHCED_DATA == null) return ;
		// Only non-empty child lists are stored. For example, country 1 with provinces 2 and 3,
		// where province 2 has district 20, gives provinces {1:[2,3]} and districts {2:[20]};
		// province 3 gets no entry. Calling again without a refresh puts the same keys again.
		for (RegionCategory country : CAHCED_DATA) {
			if (country.getChildren() != null && country.getChildren().size() > 0){
				CAHCED_PROVINCES.put(country.getId(), country.getChildren());
				for (RegionCategory province : country.getChildren()) {
					if (province.getChildren() != null && province.getChildren().size() > 0) {
						CAHCED_DISTRICTS.put(province.getId(), province.getChildren());
						for (RegionCategory district : province.getChildren()) {
							if (district.getChildren() != null && district.getChildren().size() > 0){
								CAHCED_CITIES.put(district.getId(), district.getChildren());
							}
						}
					}
				}
			}
		}
	}
	/**
	 * 获取地区表
	 * @return
	 * @throws InvokeServiceException 
	 */
	public List<RegionCategory> regions() throws InvokeServiceException {
		// Sent with neither an operator nor an argument. The nested tree is read from the regions
		// key.
		JSONObject regionsJSON = operator(null, null);
		if (regionsJSON.has("regions")) {
			JSONArray array = regionsJSON.getJSONArray("regions");
			return parseChild(array);
		}
		return null;
	}
	/**
	 * 获取国家列表
	 * @return
	 * @throws InvokeServiceException
	 */
	public List<RegionCategory> getCountries() throws InvokeServiceException {
		if (CAHCED_DATA == null) initializeRegionData(); 
		return CAHCED_DATA;
	}
	/**
	 * 获取省份列表
	 * @return
	 * @throws InvokeServiceException
	 */
	public List<RegionCategory> getProvinces(Integer countryId) throws InvokeServiceException {
		if (CAHCED_DATA == null) initializeRegionData(); 
		// Returns null when the id is unknown or that country had no provinces listed.
		return CAHCED_PROVINCES.get(countryId);
	}

	/**
	 * 获取区县列表
	 * @return
	 * @throws InvokeServiceException
	 */
	public List<RegionCategory> getDistricts(Integer provinceId) throws InvokeServiceException {
		if (CAHCED_DATA == null) initializeRegionData(); 
		return CAHCED_DISTRICTS.get(provinceId);
	}
	/**
	 * 获取城市列表
	 * @return
	 * @throws InvokeServiceException
	 */
	public List<RegionCategory> getCities(Integer districtId) throws InvokeServiceException {
		if (CAHCED_DATA == null) initializeRegionData(); 
		return CAHCED_CITIES.get(districtId);
	}
	/**
	 * Recursive. Each object must have an id and a name. A children array, when present, is parsed
	 * the same way to any depth; without one, setChildren is not called.
	 */
	private List<RegionCategory> parseChild(JSONArray array){
		List<RegionCategory> regions = new ArrayList<RegionCategory>();
		for (int i = 0; i < array.size(); i++) {
			JSONObject o = array.getJSONObject(i);
			Integer id = o.getInt("id");
			String name = o.getString("name");
			RegionCategory region = new RegionCategory();
			region.setId(id);
			region.setName(name);
			regions.add(region);
			if (o.has("children")){
				JSONArray oArray = o.getJSONArray("children");
				region.setChildren(parseChild(oArray));
			}
		}
		return regions;
	}
	/**
	 * 获取行业表
	 * @return
	 * @throws InvokeServiceException 
	 */
	public List<IndustryCategory> industries() throws InvokeServiceException{
		// Flat list: only the id and name are read from each entry, and nothing is cached.
		JSONArray array = operator(null, null).getJSONArray("list");
		List<IndustryCategory> industries = new ArrayList<IndustryCategory>();
		for (int i = 0; i < array.size(); i++) {
			JSONObject o = array.getJSONObject(i);
			Integer id = o.getInt("id");
			String name = o.getString("name");
			IndustryCategory industry = new IndustryCategory();
			industry.setId(id);
			industry.setName(name);
			industries.add(industry);
		}
		return industries;
	}
	/**
	 * 获取配置信息
	 * @return
	 * @throws InvokeServiceException 
	 */
	public JSONArray configs() throws InvokeServiceException{
		// Returned as raw JSON, not mapped onto Config.
		return operator(null, null).getJSONArray("list");
	}
	/**
	 * 修改配置信息
	 * @param config
	 * @throws InvokeServiceException 
	 */
	public void changeConfig(String operator, Config config) throws InvokeServiceException{
		operator(operator, config);
	}
}
