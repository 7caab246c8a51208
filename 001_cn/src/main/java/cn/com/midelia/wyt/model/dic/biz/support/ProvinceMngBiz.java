/*
 * Manages province records through the province DAO and publishes them to the shared cache.
 * Inserts, updates and deletes join or start a REQUIRED transaction, most reads run with
 * NOT_SUPPORTED, and the cache loader and id lookup are read-only. loadDataToCache reads the
 * version row for "WytBaseProvince" and stores each province as {pid: country id, id, name}. This
 * is the same shape the district and city loaders use one level down, so pid links province to
 * country, district to province and city to district.
 */
package cn.com.midelia.wyt.model.dic.biz.support;

import cn.com.midelia.im.cluster.cache.data.DataInfo;
import cn.com.midelia.im.cluster.cache.data.DataInfoManager;
import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.model.config.dao.IWytDataVersionDao;
import cn.com.midelia.wyt.model.dic.biz.IProvinceMngBiz;
import cn.com.midelia.wyt.model.dic.dao.IProvinceDao;
import cn.com.midelia.wyt.model.po.std.WytBaseProvince;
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
public class ProvinceMngBiz implements IProvinceMngBiz {

	@Resource
	private IProvinceDao provinceDao;

	@Resource
	IWytDataVersionDao wytDataVersionDao;
	
	@Override
	@Transactional(propagation = Propagation.REQUIRED)
	public void addProvince(WytBaseProvince province) {
		provinceDao.insert(province);
	}

	@Override
	@Transactional(propagation = Propagation.REQUIRED)
	public void change(WytBaseProvince province) {
		provinceDao.update(province);
	}

	@Override
	@Transactional(propagation = Propagation.REQUIRED)
	public void delProvince(String[] pIds) {
		// Ids are parsed one at a time. A bad entry throws, and the REQUIRED transaction undoes
		// any earlier deletes from this call.
		for (String pId : pIds) {
			provinceDao.delete(Integer.valueOf(pId));
		}
	}

	@Override
	@Transactional(readOnly = true, propagation = Propagation.NOT_SUPPORTED)
	public void listPage(PageResult pageResult) {
		provinceDao.listPage(new WytBaseProvince(), pageResult);
	}

	@Override
	@Transactional(readOnly = true, propagation = Propagation.NOT_SUPPORTED)
	public List<WytBaseProvince> getAllProvince(int countryId) {
		// Filters by country id, unlike the no-argument getAllProvince below.
		return provinceDao.getAll(countryId);
	}

	/**
	 * functional:验证省份名称是否存在
	 * 
	 * @param provinceName
	 * @param provinceId
	 * @return
	 */
	@Override
	@Transactional(readOnly = true, propagation = Propagation.NOT_SUPPORTED)
	public boolean valiProvinceName(String provinceName, int provinceId) {
		boolean isVali = false;
		// Valid when no province has the name, or when the match is the province with provinceId.
		// For example, editing id 11 and matching id 11 returns true.
		WytBaseProvince province = provinceDao.getProvinceByName(provinceName);
		if (province == null) {
			isVali = true;
		} else if (province.getId().intValue() == provinceId) {
			isVali = true;
		} else {
			isVali = false;
		}
		return isVali;
	}

	@Override
	public List<WytBaseProvince> getAllProvince() {
		return provinceDao.getAll();
	}

	@Override
	@Transactional(readOnly = true, propagation = Propagation.NOT_SUPPORTED)
	public List<WytBaseProvince> getProvinceByHaveGroup() {
		return provinceDao.getProvinceByHaveGroup();
	}

	@Override
	@Transactional(readOnly = true)
	public void loadDataToCache() {
		String className = WytBaseProvince.class.getSimpleName();
		WytDataVersion dataVersion = wytDataVersionDao.getDataVersion(className);
		int version = dataVersion.getVersion();
		DataInfo dataInfo = new DataInfo();
		dataInfo.setId(className);
		dataInfo.setVersion(version);
		List<WytBaseProvince>provinces = provinceDao.select();
		JSONArray gtArray = new JSONArray();
		for(int i=0;i<provinces.size();i++){
			WytBaseProvince province = provinces.get(i);
			JSONObject ptObject = new JSONObject();
			// A province with id 11 in country 1 yields {"pid":1,"id":11,"name":...}. The country
			// must be loaded for this line to succeed.
			ptObject.put("pid", province.getWytBaseCountry().getId());
			ptObject.put("id", province.getId());
			ptObject.put("name", province.getProvinceName());
			gtArray.add(ptObject);
		}
		dataInfo.setData(gtArray.toString());
		DataInfoManager.getInstance().init(dataInfo);		
	}

	@Override
	@Transactional(readOnly = true)
	public Integer getIdByName(String provinceName) {
		// Looks up by the provinceName property and returns 0, not null, when no province matches,
		// so callers must test for 0.
		WytBaseProvince province = provinceDao.findUniqueByProperty("provinceName", provinceName);
		if(province != null){
			return province.getId();
		}else{
			return 0;
		}
	}
}
