/*
 * DAO for visitor trail entities. Besides the IBaseDao methods, it fills a PageResult with the
 * trail records that match a VisitorLocus used as a filter.
 */
package cn.com.midelia.csm.model.dao;

import cn.com.midelia.csm.model.po.VisitorLocus;
import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.model.dao.IBaseDao;

public interface IVisitorLocusDao extends IBaseDao<VisitorLocus, Integer>{
	/**
	 * 按条件过滤，分页显示访客轨迹
	 * @param locus		VisitorLocus（查询条件）
	 * @param page		PageResult（分页信息）
	 */
	void listPage(VisitorLocus locus, PageResult page);
}
