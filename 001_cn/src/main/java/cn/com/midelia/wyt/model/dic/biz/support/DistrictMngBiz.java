/*
 * Manages district records through the district DAO and publishes them to the shared cache. Writes
 * use REQUIRED transactions. Every read here, including the cache loader, runs with NOT_SUPPORTED,
 * so it executes outside any transaction and suspends a caller's. loadDataToCache reads the
 * version for "WytBaseDistrict" and publishes each district as {pid: province id, id, name}
 * through DataInfoManager.
 */
package cn.com.midelia.wyt.model.dic.biz.support;

import cn.com.midelia.im.cluster.cache.data.DataInfo;
import cn.com.midelia.im.cluster.cache.data.DataInfoManager;
import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.model.config.dao.IWytDataVersionDao;
import cn.com.midelia.wyt.model.dic.biz.IDistrictMngBiz;
import cn.com.midelia.wyt.model.dic.dao.IDistrictDao;
import cn.com.midelia.wyt.model.po.std.WytBaseDistrict;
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
public class DistrictMngBiz implements IDistrictMngBiz {

	@Resource
	private IDistrictDao districtDao;

	@Resource
	IWytDataVersionDao wytDataVersionDao;
	
	@Override
	@Transactional(propagation = Propagation.REQUIRED)
	public void addCity(WytBaseDistrict district) {
		// Inserts the given district through the district DAO.
		districtDao.insert(district);
	}

	@Override
	@Transactional(propagation = Propagation.REQUIRED)
	public void change(WytBaseDistrict district) {
		districtDao.update(district);

	}

	@Override
	@Transactional(propagation = Propagation.REQUIRED)
	public void delDistricts(String[] districtIds) {
		// A non-numeric id throws NumberFormatException partway through the loop, and the REQUIRED
		// transaction rolls back any deletes already issued in this call.
		for (String districtId : districtIds) {
			districtDao.delete(Integer.valueOf(districtId));
		}

	}

	@Override
	@Transactional(readOnly = true, propagation = Propagation.NOT_SUPPORTED)
	public void listPage(PageResult pageResult) {
		districtDao.listPage(new WytBaseDistrict(), pageResult);

	}

	/**
	 * functional:验证区县名称
	 * 
	 * @param districtName
	 * @param districtId
	 * @return
	 */
	@Override
	@Transactional(readOnly = true, propagation = Propagation.NOT_SUPPORTED)
	public boolean valiDistrictName(String districtName, int districtId) {
		boolean isVali = false;
		// Looks up by name only. The result is valid when no district has the name or when the
		// match's id equals districtId. For example, editing id 4 and finding id 4 passes, while
		// finding id 6 fails.
		WytBaseDistrict city = districtDao.getDistrictByName(districtName);
		if (city == null) {
			isVali = true;
		} else if (city.getId() == districtId) {
			isVali = true;
		} else {
			isVali = false;
		}
		return isVali;
	}

	@Override
	@Transactional(readOnly = true, propagation = Propagation.NOT_SUPPORTED)
	public List<WytBaseDistrict> getDistrictByPId(Integer provinceId) {
		return districtDao.getDistrictByPId(provinceId);
	}

	@Override
	@Transactional(readOnly = true, propagation = Propagation.NOT_SUPPORTED)
	public List<WytBaseDistrict> getDistrictByHaveGroup(Integer provinceId){
		return districtDao.getDistrictByHaveGroup(provinceId);
	}

	@Override
	@Transactional(readOnly = true, propagation = Propagation.NOT_SUPPORTED)
	public void loadDataToCache() {
		String className = WytBaseDistrict.class.getSimpleName();
		WytDataVersion dataVersion = wytDataVersionDao.getDataVersion(className);
		int version = dataVersion.getVersion();
		DataInfo dataInfo = new DataInfo();
		dataInfo.setId(className);
		dataInfo.setVersion(version);
		// Because of NOT_SUPPORTED, this select and the version read above both run outside any
		// transaction.
		List<WytBaseDistrict>districts = districtDao.select();
		JSONArray gtArray = new JSONArray();
		for(int i=0;i<districts.size();i++){
			WytBaseDistrict district = districts.get(i);
			JSONObject ptObject = new JSONObject();
			// Each district must have its province loaded. A district with id 30 under province 4
			// becomes {"pid":4,"id":30,"name":...}.
			ptObject.put("pid", district.getWytBaseProvince().getId());
			ptObject.put("id", district.getId());
			ptObject.put("name", district.getDistrictName());
			gtArray.add(ptObject);
		}
		dataInfo.setData(gtArray.toString());
		DataInfoManager.getInstance().init(dataInfo);		
	}

	@Override
	@Transactional(readOnly = true, propagation = Propagation.NOT_SUPPORTED)
	public Integer getIdByName(Integer provinceId, String districtName) {
		// Returns whatever id the DAO finds for the name within the province. What it returns when
		// nothing matches is left to the DAO.
		return districtDao.getIdByName(provinceId,districtName);
	}
}
