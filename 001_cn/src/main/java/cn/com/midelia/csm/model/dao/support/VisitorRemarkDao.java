/*
 * Data access for VisitorRemark entities, adding a lookup of the remark attached to a visitor.
 */
package cn.com.midelia.csm.model.dao.support;

import cn.com.midelia.csm.model.dao.IVisitorRemarkDao;
import cn.com.midelia.csm.model.po.VisitorRemark;
import cn.com.midelia.wyt.model.dao.support.BaseDao;

import org.springframework.stereotype.Repository;

@Repository
public class VisitorRemarkDao extends BaseDao<VisitorRemark, Integer> implements IVisitorRemarkDao {

	@Override
	protected Class<VisitorRemark> getEntityClass() {
		return VisitorRemark.class;
	}


	@Override
	public VisitorRemark getById(int id) {
		// The argument is matched against visitor.id, not the remark's own id, and is written into
		// the HQL text.
		return (VisitorRemark) getCommonDao().uniqueResult("from VisitorRemark vl where vl.visitor.id=" + id);
	}

}
