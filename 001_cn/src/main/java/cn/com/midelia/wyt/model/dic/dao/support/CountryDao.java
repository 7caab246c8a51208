/*
 * Implements ICountryDao by running fixed queries over WytBaseCountry through the commonDao
 * inherited from BaseDao.
 */
package cn.com.midelia.wyt.model.dic.dao.support;

import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.model.dao.support.BaseDao;
import cn.com.midelia.wyt.model.dic.dao.ICountryDao;
import cn.com.midelia.wyt.model.po.std.WytBaseCountry;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public class CountryDao extends BaseDao<WytBaseCountry, Integer> implements ICountryDao {

	@Override
	public void listPage(WytBaseCountry country, PageResult pageResult) {
		// Pages every country into pageResult; the query has no where clause.
		getCommonDao().listPage("from WytBaseCountry", pageResult);
		
	}

	@Override
	public List<WytBaseCountry> getAll() {
		// The query has no order by, so countries come back in whatever order the store yields.
		return getCommonDao().find("from WytBaseCountry");
	}

	@Override
	public WytBaseCountry getCountryByName(String countryName) {
		// Exact match on countryName, bound positionally; the single matching row is cast to
		// WytBaseCountry.
		return (WytBaseCountry) getCommonDao().uniqueResult("from WytBaseCountry where countryName=?", new Object[]{countryName});
	}

	@Override
	protected Class<WytBaseCountry> getEntityClass() {
		return WytBaseCountry.class;
	}



	
}
