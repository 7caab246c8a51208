/*
 * Reads industries and their base categories. getIndustry lists the industries under a base id,
 * and getIndustryBase lists all base categories through the same DAO call that WytBaseIndustryBiz
 * uses. No method has its own annotation, so each runs under the class-level default transaction.
 */
package cn.com.midelia.wyt.model.dic.biz.support;

import cn.com.midelia.wyt.model.biz.BaseBiz;
import cn.com.midelia.wyt.model.dao.IBaseDao;
import cn.com.midelia.wyt.model.dic.biz.IWytIndustryBiz;
import cn.com.midelia.wyt.model.dic.dao.IWytBaseIndustryDao;
import cn.com.midelia.wyt.model.dic.dao.IWytIndustryDao;
import cn.com.midelia.wyt.model.po.std.WytBaseIndustry;
import cn.com.midelia.wyt.model.po.std.WytIndustry;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * functional:行业分类业务
 */
@Transactional
@Service
public class WytIndustryBiz extends BaseBiz<WytIndustry,Integer> implements IWytIndustryBiz {

	@Resource
	private IWytBaseIndustryDao industryBaseDao;
	
	@Resource
	private IWytIndustryDao industryDao;

	@Override
	public List<WytIndustry> getIndustry(Integer baseId){
		return industryDao.getBybaseId(baseId);
	}

	@Override
	public List<WytBaseIndustry> getIndustryBase() {
		return industryBaseDao.getAlList();
	}

    /**
     * @return the baseDao
     */
    @Override
    public IBaseDao<WytIndustry,Integer> getBaseDao() {
        // BaseBiz is given the industry DAO here, not the base-category DAO.
        return industryDao;
    }
}
