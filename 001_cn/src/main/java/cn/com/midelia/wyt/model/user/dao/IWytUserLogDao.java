package cn.com.midelia.wyt.model.user.dao;

import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.model.dao.IBaseDao;
import cn.com.midelia.wyt.model.po.std.WytUserLog;

import java.sql.Timestamp;
import java.util.List;

/**
 * 用户日志Dao接口
 */
public interface IWytUserLogDao extends IBaseDao<WytUserLog, Long> {
	
	/**
	 * 获得用户最后一次登陆的相关信息
	 * @param userId 用户Id
	 * @return 最后一次登陆信息
	 */
	public WytUserLog getLastLoginInfo( Integer userId);
	
	/**
	 * 获得用户最后一次登陆和登出的相关信息
	 * @param userId 用户Id
	 * @return 最后一次登陆和登出信息
	 */
	public WytUserLog getLastTwoUserLog( Integer userId);
	
	/**
	 * Returns a log entry for the given user id.
	 */
	public WytUserLog getUserLogByUserID(Integer userId);
	
	/**
	 * Deletes log entries for the given user id.
	 */
	public void deluserLog(int userId);

	/**
	 * Fills the page result with log entries matching the given example object.
	 */
	public void doList(WytUserLog wytUserLog,PageResult pageInfo);
	

	/**
	 * Returns the largest log id, typed Long like the entity key.
	 */
	public  Long getMaxLogId();
	
	/**
	 * 获取用户在指定时间段内的日志统计值
	 * @param userId
	 * @param startTime
	 * @param end_time
	 */
	public Long getByDate(Integer userId,Timestamp startTime,Timestamp end_time);
    
	/**
	 * 获取用户的在线时长
	 * @param userId
	 */
	public Long getOnlineTimeByUserId(Integer userId);
	
	/**
	 * 获取所有的登陆用户信息
	 * @return List<WytUserLog>
	 */
	public List<WytUserLog> getip();
	
}
