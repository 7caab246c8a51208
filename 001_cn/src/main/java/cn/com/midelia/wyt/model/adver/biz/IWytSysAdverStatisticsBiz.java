package cn.com.midelia.wyt.model.adver.biz;

import cn.com.midelia.wyt.model.biz.IBaseBiz;
import cn.com.midelia.wyt.model.po.enumtype.WytSysAdverStatisticsType;
import cn.com.midelia.wyt.model.po.std.WytSysAdverStatistics;

/**
 * Display and click counters for advert slots.
 */
public interface IWytSysAdverStatisticsBiz extends IBaseBiz<WytSysAdverStatistics,Integer>{

	/**
	 * 統計 一個广告位上一项广告域的展示次数 或 点击次数
	 * @param wytSysAdverLeanth
	 * @return
	 */
	public Integer subjoinFrequency(Integer wytSysAdverLeanth,WytSysAdverStatisticsType wytSysAdverStatisticsType);
	
	/**
	 * Counts statistics of the given type for one id between the start and end times.
	 */
	public Long getCount(Integer id,String startTime,String overTime,WytSysAdverStatisticsType type);
	
	/**
	 * 按照按照动态或联系人或输入广告的类型来对点击次数进行记录
	 * @param id
	 * @param type
	 * @param time
	 * @return 条数
	 */
	public Integer subjoinFrequencyByClient(Integer id,Integer type,String time);
}
