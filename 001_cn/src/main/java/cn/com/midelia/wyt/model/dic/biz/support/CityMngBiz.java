/*
 * Manages city records through the city DAO and publishes them to the shared cache. Inserts,
 * updates and deletes join or start a REQUIRED transaction, and most reads suspend any caller's
 * transaction with NOT_SUPPORTED. loadDataToCache reads the version row keyed by the class's
 * simple name, turns every city into a small JSON object and hands the result to the
 * DataInfoManager singleton. The cached entry's version therefore comes from the version table,
 * not from the city rows themselves.
 */
package cn.com.midelia.wyt.model.dic.biz.support;

import cn.com.midelia.im.cluster.cache.data.DataInfo;
import cn.com.midelia.im.cluster.cache.data.DataInfoManager;
import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.model.config.dao.IWytDataVersionDao;
import cn.com.midelia.wyt.model.dic.biz.ICityMngBiz;
import cn.com.midelia.wyt.model.dic.dao.ICityDao;
import cn.com.midelia.wyt.model.po.std.WytBaseCity;
import cn.com.midelia.wyt.model.po.std.WytDataVersion;

import java.util.List;

import javax.annotation.Resource;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Transactional
@Service
public class CityMngBiz implements ICityMngBiz {

	@Resource
	private ICityDao cityDao;
	
	@Resource
	IWytDataVersionDao wytDataVersionDao;
	
	@Override
	@Transactional(propagation = Propagation.REQUIRED)
	public void addCity(WytBaseCity city) {
		cityDao.insert(city);
	}

	@Override
	@Transactional(propagation = Propagation.REQUIRED)
	public void change(WytBaseCity city) {
		cityDao.update(city);

	}

	@Override
	@Transactional(propagation = Propagation.REQUIRED)
	public void delCity(String[] cityIds) {
		// Each id is parsed with Integer.valueOf. A non-numeric entry throws a runtime exception,
		// so Spring rolls back the deletes already issued in this call.
		for (String cityId : cityIds) {
			cityDao.delete(Integer.valueOf(cityId));
		}

	}

	@Override
	@Transactional(readOnly = true, propagation = Propagation.NOT_SUPPORTED)
	public void listPage(PageResult pageResult) {
		cityDao.listPage(new WytBaseCity(), pageResult);

	}

	/**
	 * functional:验证市区名称
	 * 
	 * @param cityName
	 * @param cityId
	 * @return
	 */
	@Override
	@Transactional(readOnly = true, propagation = Propagation.NOT_SUPPORTED)
	public boolean valiCityName(String cityName, int cityId) {
		boolean isVali = false;
		// True when no city has this name, or when the city that has it is the one being edited.
		// For example, editing id 7 and finding id 7 gives true, while finding id 3 gives false.
		WytBaseCity city = cityDao.getCityByName(cityName);
		if (city == null) {
			isVali = true;
		} else if (city.getId().intValue() == cityId) {
			isVali = true;
		} else {
			isVali = false;
		}
		return isVali;
	}

	@Override
	public List<WytBaseCity> getCityByDid(Integer districtId) {
		return cityDao.getCityByDid(districtId);
	}

	@Override
	@Transactional(readOnly = true, propagation = Propagation.NOT_SUPPORTED)
	public List<WytBaseCity> getCityByHaveGroup(Integer districtId) {
		return cityDao.getCityByHaveGroup(districtId);
	}

	@Override
	@Transactional(readOnly = true)
	public void loadDataToCache() {
		// The simple name "WytBaseCity" is both the version-table key and the cache entry id, so
		// renaming the class changes both.
		String className = WytBaseCity.class.getSimpleName();
		WytDataVersion dataVersion = wytDataVersionDao.getDataVersion(className);
		int version = dataVersion.getVersion();
		DataInfo dataInfo = new DataInfo();
		dataInfo.setId(className);
		dataInfo.setVersion(version);
		List<WytBaseCity>cites = cityDao.select();
		JSONArray gtArray = new JSONArray();
		for(int i=0;i<cites.size();i++){
			WytBaseCity city = cites.get(i);
			JSONObject ptObject = new JSONObject();
			// Each entry has the form {pid: district id, id, name}; a city with id 12 in district
			// 5 gives {"pid":5,"id":12,"name":...}. Every city needs its district loaded, since
			// getDistrict() is dereferenced here.
			ptObject.put("pid", city.getDistrict().getId());
			ptObject.put("id", city.getId());
			ptObject.put("name", city.getCityName());
			gtArray.add(ptObject);
		}
		dataInfo.setData(gtArray.toString());
		DataInfoManager.getInstance().init(dataInfo);		
	}

	@Override
	@Transactional(readOnly = true)
	public Integer getIdByName(Integer districtId, String cityName) {
		return cityDao.getIdByName(districtId,cityName);
	}
}
