/*
 * Passes city lookups, existence checks and paging straight to IWytBaseCityDao. The class extends
 * BaseBiz and returns that DAO from getBaseDao, so the generic operations it inherits run against
 * it. The three query methods run outside a transaction and read-only. Any other method falls back
 * to the class-level @Transactional default.
 */
package cn.com.midelia.wyt.model.corp.biz.support;

import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.model.biz.BaseBiz;
import cn.com.midelia.wyt.model.corp.biz.IWytBaseCityBiz;
import cn.com.midelia.wyt.model.corp.dao.IWytBaseCityDao;
import cn.com.midelia.wyt.model.dao.IBaseDao;
import cn.com.midelia.wyt.model.po.std.WytBaseCity;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Transactional
@Service
public class WytBaseCityBiz extends BaseBiz<WytBaseCity, Integer> implements IWytBaseCityBiz {
	@Resource
	IWytBaseCityDao wytBaseCityDao ;
	
	@Override
	@Transactional(propagation=Propagation.NOT_SUPPORTED, readOnly=true)
	public List<WytBaseCity> getAllCitiesByDistrictId(Integer id) {
		return wytBaseCityDao.getAllCitiesByDistrictId(id);
		
	}
	
	@Override
	@Transactional(propagation=Propagation.NOT_SUPPORTED, readOnly=true)
	public Boolean isCityExists(WytBaseCity city) {
		return wytBaseCityDao.isCityExists(city);
	}
	
	@Override
	@Transactional(propagation=Propagation.NOT_SUPPORTED, readOnly=true)
	public void listPage(Object object, PageResult pageResult) {
		wytBaseCityDao.listPage(object, pageResult);
	}
	
	/**
	 * BaseBiz's inherited operations obtain their DAO through this method.
	 */
	@Override
	public IBaseDao<WytBaseCity, Integer> getBaseDao() {
		return wytBaseCityDao;
	}

}
