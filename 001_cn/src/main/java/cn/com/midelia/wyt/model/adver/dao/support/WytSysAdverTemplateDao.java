/*
 * DAO for advertisement templates that only tells the generic BaseDao which entity class it
 * handles. All of its operations come from BaseDao.
 */
package cn.com.midelia.wyt.model.adver.dao.support;

import cn.com.midelia.wyt.model.adver.dao.IWytSysAdverTemplateDao;
import cn.com.midelia.wyt.model.dao.support.BaseDao;
import cn.com.midelia.wyt.model.po.std.WytSysAdverTemplate;

import org.springframework.stereotype.Repository;

@Repository
public class WytSysAdverTemplateDao extends BaseDao<WytSysAdverTemplate, Integer> implements
		IWytSysAdverTemplateDao {

	@Override
	protected Class<WytSysAdverTemplate> getEntityClass() {
		return WytSysAdverTemplate.class;
	}
}
