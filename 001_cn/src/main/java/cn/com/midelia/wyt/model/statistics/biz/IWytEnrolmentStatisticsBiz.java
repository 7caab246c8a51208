package cn.com.midelia.wyt.model.statistics.biz;

import cn.com.midelia.wyt.model.biz.IBaseBiz;
import cn.com.midelia.wyt.model.po.std.WytEnrolmentStatistics;

import java.sql.Date;

/**
 * Business operations for daily enrolment statistics.
 */
public interface IWytEnrolmentStatisticsBiz  extends IBaseBiz<WytEnrolmentStatistics,Integer>{
	/**
	 * 通过起始时间获得选定时间端内的数据
	 * @param startTime	开始时间
	 * @param endTime	结束时间
	 * @return
	 */
	public Integer getMaxOnline(String startTime,String endTime);
	/**
	 * 通过某天来判断当前数据是否存在
	 * @param dt
	 * @return
	 */
	public WytEnrolmentStatistics getWytEnrolmentstatisticsByDate(java.sql.Date dt);
	
	/**
	 * 保存或更新 Statistics
	 * @param statistics
	 */
	public void saveOrUpdate(WytEnrolmentStatistics statistics);

}
