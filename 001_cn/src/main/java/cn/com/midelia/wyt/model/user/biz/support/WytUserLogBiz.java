/*
 * Serves login-log data for users. It finds the last login, which depends on whether the user is
 * present in the cluster `UserManager`. It also deletes and saves logs, lists them page by page,
 * reports the largest log id and total online time, and counts logins over four trailing periods.
 * Lookup methods marked NOT_SUPPORTED run with any caller transaction suspended. Methods marked
 * REQUIRED, or left at the class default, join the caller's transaction or start one.
 */
package cn.com.midelia.wyt.model.user.biz.support;

import cn.com.midelia.im.cluster.UserManager;
import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.model.biz.BaseBiz;
import cn.com.midelia.wyt.model.dao.IBaseDao;
import cn.com.midelia.wyt.model.po.std.WytUserLog;
import cn.com.midelia.wyt.model.user.biz.IWytUserLogBiz;
import cn.com.midelia.wyt.model.user.dao.IWytUserLogDao;

import java.sql.Timestamp;
import java.util.Calendar;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * <code>WytUserLog</code> 数据实体操作接口实现类
 * 
 */
@Transactional
@Service 
public class WytUserLogBiz extends BaseBiz<WytUserLog, Long> implements IWytUserLogBiz {

	@Resource
	private IWytUserLogDao wytUserLogDao;

	/**
	 * 如果上次离线或第一次登陆没有记录 则返回为空
	 */
	@Override
	@Transactional(propagation=Propagation.NOT_SUPPORTED,readOnly=true)
	public WytUserLog getLastLoginInfo(Integer userId) {
		// A null from `UserManager.getUser` means the user is not present in the cluster, and the
		// plain last-login query is used. Otherwise the DAO's last-two-logs query is used instead.
		// The result can still be null when no earlier record exists.
		if(UserManager.getUser(userId)==null){
		return this.wytUserLogDao.getLastLoginInfo(userId);
		}else{
			return this.wytUserLogDao.getLastTwoUserLog(userId);
		}
		
	}

	/**
	 * 删除登陆日志信息
	 */
	@Override
	@Transactional(propagation=Propagation.REQUIRED)
	public void deluserLog(int userID) {
		// REQUIRED joins the caller's transaction, so the delete commits or rolls back together
		// with the caller's other work.
		this.wytUserLogDao.deluserLog(userID);
	}


	/**
	 * 保存和更新
	 * @see cn.com.midelia.wyt.model.user.biz.IWytUserLogBiz#saveOrUpdate(cn.com.midelia.wyt.model.po.std.WytUserLog)
	 */
	@Override
	public void saveOrUpdate(WytUserLog wytUserLog) {
		wytUserLogDao.saveOrUpdate(wytUserLog);
	}

	/**
	 * 日志分页列表
	 * @see cn.com.midelia.wyt.model.user.biz.IWytUserLogBiz#doList(cn.com.midelia.wyt.model.po.std.WytUserLog, cn.com.midelia.util.PageResult)
	 */
	@Override
	@Transactional(propagation=Propagation.NOT_SUPPORTED,readOnly=true)
	public void doList(WytUserLog userLog, PageResult pageResult) {
		wytUserLogDao.doList(userLog, pageResult);
		
	}
	/**
     * 获取实体dao
     * 
     * @return
     */
	@Override
    public IBaseDao<WytUserLog, Long> getBaseDao(){
        return wytUserLogDao;
    }

	/**
	 * 根据用户id获得历史日志
	 * @param userId
	 * @return
	 */
	@Override
	public WytUserLog getUserLogByUserID(Integer userId) {
		return this.wytUserLogDao.getUserLogByUserID(userId);
	}

	/**
	 * 获取最大日志ID
	 */
	@Override
	@Transactional(propagation=Propagation.NOT_SUPPORTED,readOnly=true)
	public Long getMaxLogId() {
		
		return this.wytUserLogDao.getMaxLogId();
	}

	
	
	/**
	 * 计算出用户在最近一周、一月、半年、一年内登录的总次数
	 * @see cn.com.midelia.wyt.model.user.biz.IWytUserLogBiz#getLoginFrequency(java.lang.Integer)
	 */
	@Override
	@Transactional (readOnly=true)
	public Long [] getLoginFrequency(Integer userId) {
		// Slots in order: index 0 past week, 1 past month, 2 past half year, 3 past year.
		Long [] frequencies=new Long[4];
		
		// One "now" instant is taken and cloned for every window, so all four ranges share exactly
		// the same end point.
		Calendar c=Calendar.getInstance();
		
		//一周前
		Calendar weekAgoC=(Calendar)c.clone();
		// Adding -1 to WEEK_OF_MONTH moves the clone back seven days.
		weekAgoC.add(Calendar.WEEK_OF_MONTH, -1);
		Timestamp weekAgo=new Timestamp(weekAgoC.getTimeInMillis());
		//一月前
		Calendar monthAgoC=(Calendar)c.clone();
		// Month arithmetic on Calendar clamps the day of month when the earlier month is shorter,
		// so the start of the range is not always the same day number.
		monthAgoC.add(Calendar.MONTH, -1);
		Timestamp monthAgo=new Timestamp(monthAgoC.getTimeInMillis());
		//半年前
		Calendar halfYearAgoC=(Calendar)c.clone();
		halfYearAgoC.add(Calendar.MONTH, -6);
		Timestamp halfYearAgo=new Timestamp(halfYearAgoC.getTimeInMillis());
		//一年前
		Calendar yearAgoC=(Calendar)c.clone();
		yearAgoC.add(Calendar.YEAR, -1);
		Timestamp yearAgo=new Timestamp(yearAgoC.getTimeInMillis());
		
		Timestamp today=new Timestamp(c.getTimeInMillis());
		
		
		// Four separate DAO queries, each counting from its own start timestamp up to `today`.
		frequencies[0]= wytUserLogDao.getByDate(userId,weekAgo,today);
		frequencies[1]= wytUserLogDao.getByDate(userId,monthAgo,today);
		frequencies[2]= wytUserLogDao.getByDate(userId,halfYearAgo,today);
		frequencies[3]= wytUserLogDao.getByDate(userId,yearAgo,today);
				
		return frequencies;
	}

	@Override
	@Transactional(readOnly=true)
	public Long getOnlineTimeByUserId(Integer userId) {
		
		return wytUserLogDao.getOnlineTimeByUserId(userId);
	}
}
