package cn.com.midelia.wyt.model.statistics.dao;

import cn.com.midelia.wyt.model.dao.IBaseDao;
import cn.com.midelia.wyt.model.po.std.WytEnrolmentStatistics;

import java.util.Date;

public interface IWytEnrolmentStatisticsDao  extends IBaseDao<WytEnrolmentStatistics, Integer>{
	/**
	 * 通过起始时间获得选定时间端内的数据
	 * @param startTime	开始时间
	 * @param endTime	结束时间
	 * @return
	 */
	public Integer getMaxOnline(String startTime,String endTime);
	
	/**
	 * 通过某天来判断当前数据是否存在
	 * @param sqlDate
	 * @return
	 */
	public WytEnrolmentStatistics getWytEnrolmentstatisticsByDate(Date sqlDate);
	
	/**
	 * Runs a caller-built count query with positional parameters and returns the result as a Long.
	 */
	public Long getCount(String hql,Object[]params);
}
