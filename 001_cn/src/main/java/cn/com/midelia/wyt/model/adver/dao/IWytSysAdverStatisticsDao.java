/*
 * Declares one lookup that runs HQL and positional values given by the caller and returns the
 * count.
 */
package cn.com.midelia.wyt.model.adver.dao;

import cn.com.midelia.wyt.model.dao.IBaseDao;
import cn.com.midelia.wyt.model.po.std.WytSysAdverStatistics;

public interface IWytSysAdverStatisticsDao extends IBaseDao<WytSysAdverStatistics, Integer> {
	public Long getClickCount(String hql, Object[] values);
}
