/*
 * Runs client statistics queries through the shared common DAO, parsing text times with the
 * pattern yyyy-MM-dd HH:mm:ss.
 */
package cn.com.midelia.wyt.model.statistics.dao.support;

import cn.com.midelia.wyt.model.dao.support.BaseDao;
import cn.com.midelia.wyt.model.po.std.WytClientStatistics;
import cn.com.midelia.wyt.model.statistics.dao.IWytClientStatisticsDao;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public class WytClientStatisticsDao extends BaseDao<WytClientStatistics, Integer> implements IWytClientStatisticsDao{

	@Override
	public List<WytClientStatistics> getDownloadData(String startTime,
			String endTime) {
			
		String hql = "from WytClientStatistics wds where wds.execTime BETWEEN ? and ? ORDER BY wds.execTime ";
		try {
			return this.getCommonDao().find(hql,
					new Object[] { new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(startTime),new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(endTime) });
		} catch (ParseException e) {
			// If either time fails to parse, the method returns null rather than an empty list, so
			// callers must check for null.
			e.printStackTrace();
		}
		return null;
	}

	@Override
	protected Class<WytClientStatistics> getEntityClass() {
		return WytClientStatistics.class;
	}

	@Override
	public Long getCount(String hql, Object[] params) {
		// The cast assumes the HQL yields a single count value, as the service's select count(id)
		// query does.
		return (Long) this.getCommonDao().uniqueResult(hql, params);
	}

	

}
