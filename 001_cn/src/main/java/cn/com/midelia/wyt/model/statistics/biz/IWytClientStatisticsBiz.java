package cn.com.midelia.wyt.model.statistics.biz;

import cn.com.midelia.wyt.model.po.enumtype.ClientActionType;
import cn.com.midelia.wyt.model.po.std.WytClientStatistics;

import java.util.List;

/**
 * Business operations for client event statistics.
 */
public interface IWytClientStatisticsBiz {
	public void save(WytClientStatistics wdst);
	
	public void saveBatch(List<WytClientStatistics> statistics);
	
	/**
	 * 查询记录数
	 * @param action	客户端事件类型
	 * @param startTime 开始时间
	 * @param overTime  结束时间
	 * @param vid
	 * @return
	 */
	public Long getCount(ClientActionType action,String startTime,String overTime,Integer vid);
}
