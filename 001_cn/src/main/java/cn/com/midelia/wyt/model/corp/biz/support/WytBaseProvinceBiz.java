/*
 * Passes province lookups by country, existence checks and paging to IWytBaseProvinceDao. The
 * class extends BaseBiz and hands that DAO back from getBaseDao, so the generic operations it
 * inherits work on provinces. The query methods run outside a transaction and read-only. Any other
 * method falls back to the class-level @Transactional default.
 */
package cn.com.midelia.wyt.model.corp.biz.support;

import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.model.biz.BaseBiz;
import cn.com.midelia.wyt.model.corp.biz.IWytBaseProvinceBiz;
import cn.com.midelia.wyt.model.corp.dao.IWytBaseProvinceDao;
import cn.com.midelia.wyt.model.dao.IBaseDao;
import cn.com.midelia.wyt.model.po.std.WytBaseProvince;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Transactional
@Service
public class WytBaseProvinceBiz extends BaseBiz<WytBaseProvince, Integer> implements IWytBaseProvinceBiz {
	@Resource
	IWytBaseProvinceDao wytBaseProvinceDao;
	
	@Override
	@Transactional(propagation=Propagation.NOT_SUPPORTED, readOnly=true)
	public List<WytBaseProvince> getAllProvinceByCountryId(Integer id) {
		return wytBaseProvinceDao.getAllProvinceByCountryId(id);
	}
	
	@Override
	@Transactional(propagation=Propagation.NOT_SUPPORTED, readOnly=true)
	public Boolean isProvinceExists(WytBaseProvince wytBaseProvince) {
		return wytBaseProvinceDao.isProvinceExists(wytBaseProvince);
	}
	@Override
	@Transactional(propagation=Propagation.NOT_SUPPORTED, readOnly=true)
	public void listPage(WytBaseProvince t, PageResult pageResult) {
		wytBaseProvinceDao.listPage(t, pageResult);
	}

	/**
	 * BaseBiz's inherited operations obtain their DAO through this method.
	 */
	@Override
	public IBaseDao<WytBaseProvince, Integer> getBaseDao() {
		return wytBaseProvinceDao;
	}

}
