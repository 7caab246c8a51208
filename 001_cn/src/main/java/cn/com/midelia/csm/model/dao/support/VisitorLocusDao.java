/*
 * Data access for visitor footprint records, adding a paged listing of one visitor's records.
 */
package cn.com.midelia.csm.model.dao.support;

import cn.com.midelia.csm.model.dao.IVisitorLocusDao;
import cn.com.midelia.csm.model.po.VisitorLocus;
import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.model.dao.support.BaseDao;

import org.springframework.stereotype.Repository;

/**
 * 
 * @className: VisitorLocusDao.java
 * @classDescription: 访客足迹信息DAO接口实现类
 */
@Repository
public class VisitorLocusDao extends BaseDao<VisitorLocus, Integer> implements IVisitorLocusDao {

	@Override
	protected Class<VisitorLocus> getEntityClass() {
		return VisitorLocus.class;
	}

	@Override
	public void listPage(VisitorLocus visitorLocus, PageResult pageResult) {
		// Needs visitorLocus and its visitor to be non-null; the visitor id is written into the
		// HQL text, and results go into pageResult with the newest id first.
		getCommonDao().listPage("from VisitorLocus vl where vl.visitor.id=" + visitorLocus.getVisitor().getId()+" order by id desc", pageResult);
	}

}
