/*
 * Manages industry categories on top of BaseBiz, which receives the industry DAO through
 * getBaseDao. The listing, insert, delete, paged listing, update and name check all go straight to
 * that one DAO. The list and paged reads suspend transactions, insert and delete use REQUIRED, and
 * update and the name check fall back to the class-level default.
 */
package cn.com.midelia.wyt.model.dic.biz.support;

import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.model.biz.BaseBiz;
import cn.com.midelia.wyt.model.dao.IBaseDao;
import cn.com.midelia.wyt.model.dic.biz.IWytBaseIndustryBiz;
import cn.com.midelia.wyt.model.dic.dao.IWytBaseIndustryDao;
import cn.com.midelia.wyt.model.po.std.WytBaseIndustry;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * functional:行业分类业务
 */
@Transactional
@Service
public class WytBaseIndustryBiz extends BaseBiz<WytBaseIndustry,Integer> implements IWytBaseIndustryBiz {

	@Resource
	private IWytBaseIndustryDao wytBaseIndustryDao;

	@Override
	@Transactional(readOnly = true, propagation = Propagation.NOT_SUPPORTED)
	public List<WytBaseIndustry> getAllIndustryList() {
		return wytBaseIndustryDao.getAlList();
	}

	/** 
	 * 增加行业
	 * @param industry
	 */
	@Override
	@Transactional(propagation = Propagation.REQUIRED)
	public void addIndustry(WytBaseIndustry industry) {
		wytBaseIndustryDao.insert(industry);
	}
	
	/**
	 * 根据id删除
	 * @param ids
	 */
	@Override
	@Transactional(propagation = Propagation.REQUIRED)
	public void delIndustry(String[] ids) {
		// Each id string is converted with Integer.valueOf before it is deleted. A non-numeric
		// string throws and rolls back this call's deletes.
		for(String idString : ids){
			Integer id = Integer.valueOf(idString);
			wytBaseIndustryDao.delete(id);
		}
	}
	
	/**
	 * 行业列表
	 * @param pageResult
	 */
	@Override
	@Transactional(readOnly = true, propagation = Propagation.NOT_SUPPORTED)
	public void listPage(PageResult pageResult) {
		wytBaseIndustryDao.listPage(pageResult);
	}

	@Override
	public void modifyIndustry(WytBaseIndustry industry) {
		wytBaseIndustryDao.update(industry);
	}

	@Override
	public boolean validIndustryName(Integer industryId, String industryName) {
		// True when the name is unused or belongs to industryId. industryId must be non-null
		// whenever a match exists, because it is unboxed for the comparison.
		WytBaseIndustry industry = wytBaseIndustryDao.getIndustryByName(industryName);
		if(industry == null){
			return true;
		}else if(industry.getId().intValue() == industryId.intValue()){
			return true;
		}else{
			return false;
		}
	}

	@Override
	public IBaseDao<WytBaseIndustry, Integer> getBaseDao() {
		return wytBaseIndustryDao;
	}
}
