/*
 * Implements the SMS contract as a transactional Spring service over the injected IUserSMSDao,
 * which also serves as the base DAO. Saving and sender history pass straight through to the DAO.
 * Unread retrieval loads a receiver's status-0 messages and sets each to 1. The statistics method
 * builds day-aligned time windows from the current clock, asks the DAO for a count in each, and
 * returns the counts as strings.
 */
package cn.com.midelia.wyt.model.sms.biz.support;

import cn.com.midelia.commons.ssh.hibernate.Finder;
import cn.com.midelia.wyt.model.biz.BaseBiz;
import cn.com.midelia.wyt.model.dao.IBaseDao;
import cn.com.midelia.wyt.model.po.std.WytUserSMS;
import cn.com.midelia.wyt.model.sms.biz.IUserSMSBiz;
import cn.com.midelia.wyt.model.sms.dao.IUserSMSDao;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Transactional
@Service
public class UserSMSBiz extends BaseBiz<WytUserSMS, Integer> implements IUserSMSBiz {

	/**
	 * getBaseDao returns this same instance, so the inherited methods and this class's own methods
	 * share one DAO.
	 */
	@Resource
	IUserSMSDao userSMSDao;

	@Override
	public IBaseDao<WytUserSMS, Integer> getBaseDao() {
		return userSMSDao;
	}

	public boolean deductSMSNumber(int userId) {
		return false;
	}

	public void replyDeductSMSNumber(int userId) {
	}

	public void rechargeSMSNumber(int userId) {
	}

	@Override
	public void saveChatLog(WytUserSMS wytUserSms) {
		userSMSDao.saveSms(wytUserSms);
	}

	@Override
	public List<WytUserSMS> unread(int receiver) {
		// Status 0 selects unread messages, and each loaded one is set to status 1 before the list
		// goes back to the caller.
		List<WytUserSMS> smses=userSMSDao.find(Finder.create("from WytUserSMS where receiver=:receiver and status=0").setParam("receiver", receiver));
		for (WytUserSMS wytUserSMS : smses) {
			wytUserSMS.setStatus(1);
		}
		return smses;
	}

	@Override
	public List<WytUserSMS> getChatlogBySender(int sender,Timestamp beginTime,Timestamp endTime) {
		return userSMSDao.getUserSmses(sender, beginTime, endTime);
	}

	@Override
	public Map<String, String> getCountData(int userId) {
		
		try {
			Map<String, String> map=new HashMap<String, String>();
			//获取当前系统时间
			Date date=new Date();
			
			// sdf keeps only the date part. Appending a fixed clock time and reparsing with the
			// full pattern gives a day's bounds: a date plus " 00:00:00" becomes midnight of that
			// day.
			SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
			Timestamp beginTime=null;
			Timestamp endTime=null;
			//本日
			String beginDate=sdf.format(date)+" 00:00:00";
			String endDate=sdf.format(date)+" 23:59:59";
			beginTime=new Timestamp(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(beginDate).getTime());
			endTime=new Timestamp(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(endDate).getTime());
			//本日统计条数
			int day=userSMSDao.getCountData(userId, beginTime, endTime);
			
			//昨日
			Calendar cal=Calendar.getInstance();
			// Starts from the current time minus one day, so the same date-string step yields
			// yesterday's bounds. cal keeps holding yesterday for the week step below.
			cal.add(Calendar.DATE, -1);
			String beginYday=sdf.format(cal.getTime())+" 00:00:00";
			String endYday=sdf.format(cal.getTime())+" 23:59:59";
			beginTime=new Timestamp(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(beginYday).getTime());
			endTime=new Timestamp(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(endYday).getTime());
			//昨日统计条数
			int yday=userSMSDao.getCountData(userId, beginTime, endTime);
			
			//上周
			//设为所在周的周日  
			cal.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);  
			//上周最后一天结束的时间
			String endWeek=sdf.format(cal.getTime())+" 23:59:59";
			
			//获取上周星期一的日期
			cal.add(Calendar.WEEK_OF_MONTH, -1);
			// Before this, cal was moved to the Sunday of yesterday's calendar week, with week
			// boundaries following the default locale, to give the end bound. It was then stepped
			// back one week, and here it is set to Monday to give the start bound.
			cal.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
			
			//开始的时间
			String beginWeek=sdf.format(cal.getTime())+" 00:00:00";
			beginTime=new Timestamp(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(beginWeek).getTime());
			endTime=new Timestamp(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(endWeek).getTime());
			//上周统计条数
			int week=userSMSDao.getCountData(userId, beginTime, endTime);

			Calendar c=Calendar.getInstance();
			c.clear();  
			c.setTime(date); 
			//获得上月份  
			c.add(Calendar.MONTH, -1);  
			//获取上月第一天
			int firstDay = c.getActualMinimum(Calendar.DAY_OF_MONTH);
			//获取上月最后一天
			int lastDay = c.getActualMaximum(Calendar.DAY_OF_MONTH);
			int year=c.get(Calendar.YEAR);
			int month=c.get(Calendar.MONTH)+1;
			// Calendar months count from 0, hence the +1 above. The day parts are unpadded: for a
			// previous month of 30 days the range runs from day 1 at 00:00:00 to day 30 at
			// 23:59:59.
			String firstPrevM=year+"-"+month+"-"+firstDay+" 00:00:00";
			beginTime=new Timestamp(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(firstPrevM).getTime());
			
			String endPrevM=year+"-"+month+"-"+lastDay+" 23:59:59";
			endTime=new Timestamp(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(endPrevM).getTime());
			
			//上个月统计条数
			int pMonth=userSMSDao.getCountData(userId, beginTime, endTime);
			
			Calendar ca=Calendar.getInstance();
			ca.setTime(date);
			//本月第一天
			ca.set(Calendar.DAY_OF_MONTH, 1);
			String bMonth=sdf.format(ca.getTime())+" 00:00:00";
			beginTime=new Timestamp(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(bMonth).getTime());
			//本月最后一天
			ca.add(Calendar.MONTH, 1);    
			// The first day of next month minus one day is the last day of this month, so months
			// of any length work; from a 30-day month this lands on the 30th.
			ca.set(Calendar.DAY_OF_MONTH, 1);   
			ca.add(Calendar.DATE, -1);
			String eMotnh=sdf.format(ca.getTime())+" 23:59:59";
			endTime=new Timestamp(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(eMotnh).getTime());
			//本月统计条数
			int tMonth=userSMSDao.getCountData(userId, beginTime, endTime);
			
			//所有数据条数
			int count=userSMSDao.getCountData(userId, null,null);
			
			// All values are stored as decimal strings; count is the result of the call with null
			// bounds.
			map.put("day",day+"");
			map.put("yday",yday+"");
			map.put("pweek",week+"");
			map.put("pmonth",pMonth+"");
			map.put("tmonth",tMonth+"");
			map.put("count",count+"");
			// sum is count times 0.1 formatted to two decimals, so a count of 25 gives "2.50".
			map.put("sum",String.format("%.2f", count * 0.1)+"");
			
			return map;
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// This line is reached only when one of the built date strings fails to parse, and the
		// caller then receives null instead of a map.
		return null;
	}

}
