/*
 * Declares queries on client event statistics: rows in a time range, and a count from caller-built
 * HQL.
 */
package cn.com.midelia.wyt.model.statistics.dao;

import cn.com.midelia.wyt.model.dao.IBaseDao;
import cn.com.midelia.wyt.model.po.std.WytClientStatistics;

import java.util.List;

public interface IWytClientStatisticsDao extends IBaseDao<WytClientStatistics, Integer>{
	List<WytClientStatistics> getDownloadData(String startTime,String endTime);
	public Long getCount(String hql,Object[]params);
}
