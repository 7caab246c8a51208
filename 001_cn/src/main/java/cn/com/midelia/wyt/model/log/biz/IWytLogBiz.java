/*
 * Contract for saving a log entry and for a filtered, paged log listing that is written into a
 * PageResult.
 */
package cn.com.midelia.wyt.model.log.biz;

import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.model.po.std.WytLog;

public interface IWytLogBiz {

	public void saveOrUpdate(WytLog t);

	public void listPage(String beginTime,String endTime,WytLog wytLog,PageResult pageResult);
}
