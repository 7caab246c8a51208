/*
 * Implements IWytBaseIndustryDao with fixed queries over WytBaseIndustry run through BaseDao's
 * commonDao: a full list, paging into the caller's PageResult, and a lookup by name.
 */
package cn.com.midelia.wyt.model.dic.dao.support;

import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.model.dao.support.BaseDao;
import cn.com.midelia.wyt.model.dic.dao.IWytBaseIndustryDao;
import cn.com.midelia.wyt.model.po.std.WytBaseIndustry;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public class WytBaseIndustryDao extends BaseDao<WytBaseIndustry, Integer>
		implements IWytBaseIndustryDao {

	@Override
	public List<WytBaseIndustry> getAlList() {
		return getCommonDao().find("from WytBaseIndustry");
	}

	@Override
	public void listPage(PageResult pageResult) {
		getCommonDao().listPage("from WytBaseIndustry", pageResult);
	}

	@Override
	public WytBaseIndustry getIndustryByName(String industryName) {
		// The argument is lower-cased before binding, so a call with "IT" searches for "it"; a
		// null name throws NullPointerException here, before any query runs.
		return (WytBaseIndustry) getCommonDao().uniqueResult(
				"from WytBaseIndustry where industryName=?",
				new Object[] { industryName.toLowerCase() });
	}

	@Override
	protected Class<WytBaseIndustry> getEntityClass() {
		return WytBaseIndustry.class;
	}

}
