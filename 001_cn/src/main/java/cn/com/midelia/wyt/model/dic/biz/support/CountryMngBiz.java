/*
 * Manages country records through the country DAO and publishes them to the shared cache. Writes,
 * the name check and the full listing run in a REQUIRED transaction. The paged listing suspends
 * transactions, and the cache loader is read-only. loadDataToCache reads the version row keyed by
 * "WytBaseCountry", builds a JSON array of {id, name} objects and passes it to DataInfoManager.
 */
package cn.com.midelia.wyt.model.dic.biz.support;

import cn.com.midelia.im.cluster.cache.data.DataInfo;
import cn.com.midelia.im.cluster.cache.data.DataInfoManager;
import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.model.config.dao.IWytDataVersionDao;
import cn.com.midelia.wyt.model.dic.biz.ICountryMngBiz;
import cn.com.midelia.wyt.model.dic.dao.ICountryDao;
import cn.com.midelia.wyt.model.po.std.WytBaseCountry;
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
public class CountryMngBiz implements ICountryMngBiz {

	@Resource
	private ICountryDao countryDao;
	@Resource
	IWytDataVersionDao wytDataVersionDao;

	@Override
	@Transactional(readOnly = true, propagation = Propagation.NOT_SUPPORTED)
	public void listPage(PageResult pageResult) {
		countryDao.listPage(new WytBaseCountry(), pageResult);
	}

	@Override
	@Transactional(propagation = Propagation.REQUIRED)
	public void addCountry(WytBaseCountry country) {
		countryDao.insert(country);
	}

	@Override
	@Transactional(propagation = Propagation.REQUIRED)
	public void change(WytBaseCountry country) {
		countryDao.update(country);
	}

	@Override
	@Transactional(propagation = Propagation.REQUIRED)
	public void delCountry(String[] ids) {
		// These are country ids. Each one is parsed as an Integer, and
		// a bad value aborts and rolls back the whole batch.
		for (String countryId : ids) {
			countryDao.delete(Integer.valueOf(countryId));
		}
	}

	@Override
	@Transactional(propagation = Propagation.REQUIRED)
	public boolean valiCountryName(String countryName, int countryId) {
		boolean isVali = false;
		// A name is valid if it is unused, or used only by the country with the given id. For
		// example, a lookup that returns id 2 while editing id 2 passes, and one that returns id 9
		// fails.
		WytBaseCountry country = countryDao.getCountryByName(countryName);
		if (country == null) {
			isVali = true;
		} else if (country.getId().intValue() == countryId) {
			isVali = true;
		} else {
			isVali = false;
		}
		return isVali;
	}

	@Override
	@Transactional(propagation = Propagation.REQUIRED)
	public List<WytBaseCountry> getAllCountry() {
		return countryDao.getAll();
	}
	
	@Override
	@Transactional(readOnly = true)
	public void loadDataToCache() {
		// The simple class name keys both the version lookup and the cached DataInfo, which ties
		// the cached payload to that version number.
		String className = WytBaseCountry.class.getSimpleName();
		WytDataVersion dataVersion = wytDataVersionDao.getDataVersion(className);
		int version = dataVersion.getVersion();
		DataInfo dataInfo = new DataInfo();
		dataInfo.setId(className);
		dataInfo.setVersion(version);
		List<WytBaseCountry>countries = countryDao.select();
		JSONArray gtArray = new JSONArray();
		for(int i=0;i<countries.size();i++){
			WytBaseCountry country = countries.get(i);
			JSONObject ptObject = new JSONObject();
			// Unlike the city, district and province loaders, there is no "pid" key here: a
			// country with id 1 yields {"id":1,"name":...}.
			ptObject.put("id", country.getId());
			ptObject.put("name", country.getCountryName());
			gtArray.add(ptObject);
		}
		dataInfo.setData(gtArray.toString());
		DataInfoManager.getInstance().init(dataInfo);		
	}
}
