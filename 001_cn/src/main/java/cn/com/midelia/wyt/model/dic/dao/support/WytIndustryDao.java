/*
 * Implements IWytIndustryDao, listing WytIndustry rows whose industryBase association has a given
 * id.
 */
package cn.com.midelia.wyt.model.dic.dao.support;

import cn.com.midelia.wyt.model.dao.support.BaseDao;
import cn.com.midelia.wyt.model.dic.dao.IWytIndustryDao;
import cn.com.midelia.wyt.model.po.std.WytIndustry;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public class WytIndustryDao extends BaseDao<WytIndustry, Integer> implements
		IWytIndustryDao {

	@Override
	public List<WytIndustry> getBybaseId(Integer id) {
		// The id is appended to the query text instead of being bound as a parameter; a null id
		// produces WIDY.industryBase.id=null.
		return getCommonDao().find(
				"from WytIndustry WIDY where WIDY.industryBase.id=" + id);
	}

	@Override
	protected Class<WytIndustry> getEntityClass() {
		return WytIndustry.class;
	}

}
