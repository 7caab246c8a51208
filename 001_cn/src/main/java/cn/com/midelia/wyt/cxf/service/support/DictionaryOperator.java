/*
 * Read-only lookups over the location dictionary: countries, the provinces of a country, the
 * districts of a province and the cities of a district. Each method asks its DAO for entity rows
 * and maps every row to a JSON object with "id" and "name", then returns the array as text, so an
 * empty result gives "[]". The class-level @Transactional is narrowed to read-only on each method,
 * and the four DAOs are injected by @Resource.
 */
package cn.com.midelia.wyt.cxf.service.support;

import cn.com.midelia.wyt.cxf.service.IDictionaryOperator;
import cn.com.midelia.wyt.model.dic.dao.ICityDao;
import cn.com.midelia.wyt.model.dic.dao.ICountryDao;
import cn.com.midelia.wyt.model.dic.dao.IDistrictDao;
import cn.com.midelia.wyt.model.dic.dao.IProvinceDao;
import cn.com.midelia.wyt.model.po.std.WytBaseCity;
import cn.com.midelia.wyt.model.po.std.WytBaseCountry;
import cn.com.midelia.wyt.model.po.std.WytBaseDistrict;
import cn.com.midelia.wyt.model.po.std.WytBaseProvince;

import java.util.List;

import javax.annotation.Resource;
import javax.jws.WebService;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.springframework.transaction.annotation.Transactional;

@Transactional
@WebService(endpointInterface = "cn.com.midelia.wyt.cxf.service.IDictionaryOperator")
public class DictionaryOperator extends BaseOperator implements IDictionaryOperator {

	@Resource
	ICityDao cityDao;
	
	@Resource
	IProvinceDao provinceDao;
	
	@Resource
	ICountryDao countryDao;
	
	@Resource
	IDistrictDao districtDao;
	
	@Override
	@Transactional(readOnly=true)
	public String getCity(Integer districtId) {
		// Only the id and city name are copied; any other columns of WytBaseCity stay out of the
		// reply.
		List<WytBaseCity> cities = cityDao.getCityByDid(districtId);
		JSONArray citiesArray = new JSONArray();
		for (WytBaseCity wytBaseCity : cities) {
			JSONObject city = new JSONObject();
			city.put("id", wytBaseCity.getId());
			city.put("name", wytBaseCity.getCityName());
			citiesArray.add(city);
		}
		return citiesArray.toString();
	}

	@Override
	@Transactional(readOnly=true)
	public String getCountry() {
		// No filter is applied: every country row the DAO returns is included.
		List<WytBaseCountry> countries = countryDao.select();
		JSONArray countryArray = new JSONArray();
		for (WytBaseCountry wytBaseCountry : countries) {
			JSONObject country = new JSONObject();
			country.put("id", wytBaseCountry.getId());
			country.put("name", wytBaseCountry.getCountryName());
			countryArray.add(country);
		}
		return countryArray.toString();
	}

	@Override
	@Transactional(readOnly=true)
	public String getDistrict(Integer provinceId) {
		List<WytBaseDistrict> districts = districtDao.getDistrictByPId(provinceId);
		// Despite its name, this array holds district objects; the JSON shape is the same as for
		// the other levels.
		JSONArray countryArray = new JSONArray();
		for (WytBaseDistrict district : districts) {
			JSONObject country = new JSONObject();
			country.put("id", district.getId());
			country.put("name", district.getDistrictName());
			countryArray.add(country);
		}
		return countryArray.toString();
	}

	@Override
	@Transactional(readOnly=true)
	public String getProvince(Integer countryId) {
		// countryId is unboxed here, so a null argument throws NullPointerException before the DAO
		// is reached.
		List<WytBaseProvince> provinces = provinceDao.getAll(countryId.intValue());
		JSONArray provinceArray = new JSONArray();
		for (WytBaseProvince province : provinces) {
			JSONObject provinceObject = new JSONObject();
			provinceObject.put("id", province.getId());
			provinceObject.put("name", province.getProvinceName());
			provinceArray.add(provinceObject);
		}
		return provinceArray.toString();
	}



}
