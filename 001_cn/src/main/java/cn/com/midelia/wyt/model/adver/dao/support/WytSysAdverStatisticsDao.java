/*
 * DAO for advertisement click statistics. Its only query of its own runs HQL and values from the
 * caller and casts the single result to Long, so that HQL must select one long value such as a
 * count.
 */
package cn.com.midelia.wyt.model.adver.dao.support;

import cn.com.midelia.wyt.model.adver.dao.IWytSysAdverStatisticsDao;
import cn.com.midelia.wyt.model.dao.support.BaseDao;
import cn.com.midelia.wyt.model.po.std.WytSysAdverStatistics;

import org.springframework.stereotype.Repository;

@Repository
public class WytSysAdverStatisticsDao extends BaseDao<WytSysAdverStatistics, Integer> implements
		IWytSysAdverStatisticsDao {

	@Override
	protected Class<WytSysAdverStatistics> getEntityClass() {
		return WytSysAdverStatistics.class;
	}

	public Long getClickCount(String hql, Object[] values) {
		return (Long) getCommonDao().uniqueResult(hql, values);
	}
}
