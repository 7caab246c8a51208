/*
 * Serves online statistics and member search for the logged-in corporation as JSON strings sent
 * through sendJson. getOnlineUser pages a fuzzy member search. getYears, getMonth and getWeek each
 * split a calendar period into date ranges and ask getMaxOnline for the peak online count of each
 * range. Each then hand-builds a {success,totalCount,data} object whose entries hold a 1-based id
 * plus the online/time fragment from the matching generatorUserJson helper. Those helpers turn the
 * entry index into a period label, so the order of listTotal must match the order the ranges were
 * built in.
 */
package cn.com.midelia.wyt.web.actions.corp;

import cn.com.midelia.util.Server;
import cn.com.midelia.util.Time;
import cn.com.midelia.wyt.model.corp.biz.IWytCorpUserBiz;
import cn.com.midelia.wyt.model.po.std.WytCorpInfo;
import cn.com.midelia.wyt.model.statistics.biz.IWytClientStatisticsBiz;
import cn.com.midelia.wyt.model.statistics.biz.IWytEnrolmentStatisticsBiz;
import cn.com.midelia.wyt.model.user.biz.IWytUserCardBiz;
import cn.com.midelia.wyt.web.actions.jsonfactory.CorpUserJsonFactory;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

@Scope("prototype")
@Controller
public class CorpOnlineAction extends CorpBaseAction {
	private static final long serialVersionUID = 1L;

	@Resource
	IWytCorpUserBiz wytCorpUserBiz;

	@Resource
	IWytUserCardBiz wytUserCardBiz;

	@Resource
	IWytEnrolmentStatisticsBiz wytEnrolmentStatisticsBiz;

	//成员内容
	public String content;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	//查询类型
	public int flag;

	public int getFlag() {
		return flag;
	}

	public void setFlag(int flag) {
		this.flag = flag;
	}

	public String getOnlineUser() {
		// The corp comes from the current login, and its id is passed so the search is made for
		// that corp.
		WytCorpInfo wytCorpInfo = Server.currentLoginUserInCorp();
		// Paging is set on the shared page result before the query, because FuzzQueryUser receives
		// that same object and the JSON factory then serializes it.
		this.getPageResult().setCurrent(this.getStart());
		this.getPageResult().setPageSize(this.getLimit());
		// content is the search text and flag the query type, both bound to the action before the
		// call; FuzzQueryUser decides how they are used.
		wytCorpUserBiz.FuzzQueryUser(content, flag, wytCorpInfo.getId(), this.getPageResult());
		return sendJson(CorpUserJsonFactory.getCorpDetailUserJson(this.getPageResult()));
	}

	@Resource
	IWytClientStatisticsBiz wytDownloadStatisticsBiz;

	// 获取在线用户按年
	public String getYears() {
		// The year is read from the current time, so the twelve months are always those of the
		// current year.
		Time t = new Time();
		int year = Integer.parseInt(t.getNowTime("yyyy")); // 得到年
		List<Integer> l = new ArrayList<Integer>();
		// Collects twelve day counts, where index i holds month i+1; each count becomes the last
		// day of that month's range below.
		for (int i = 0; i < 12; i++) {
			int record = Time.days(year, (i + 1));
			l.add(record); // 得到每个月的天数
		}
		// 查询每个月的最多在线人数
		List<Integer> listTotal = new ArrayList<Integer>();
		for (int i = 0; i < l.size(); i++) {
			String start = "";
			String end = "";
			// Indexes 9 to 11 are months 10 to 12, which already have two digits; earlier months
			// get a leading zero so the strings read yyyy-MM-dd, e.g. i=1 gives yyyy-02-01 to
			// yyyy-02-(day count of month 2).
			if (i >= 9) {
				start = year + "-" + (i + 1) + "-01";
				end = year + "-" + (i + 1) + "-" + l.get(i);
			}
			else {
				start = year + "-" + "0" + (i + 1) + "-01";
				end = year + "-" + "0" + (i + 1) + "-" + l.get(i);
			}
			// 当前最大在线人数
			int num = wytEnrolmentStatisticsBiz.getMaxOnline(start + " 00:00:00", end + " 23:59:59");
			listTotal.add(num);
		}

		//多个对象实体转换成JSON
		StringBuffer sb = new StringBuffer();
		sb.append("{success:true,");
		sb.append("totalCount:" + listTotal.size() + ",data:[");
		for (int i = 0; i < listTotal.size(); i++) {
			// A comma goes before every entry but the first; ids run 1 to 12, and the same index i
			// picks the month label.
			sb.append((i == 0 ? "" : ",") + "{id:" + (i + 1) + "," + generatorUserJsonYear(listTotal.get(i), i) + "}");
		}
		sb.append("]}");
		return sendJson(sb.toString());
	}

	// 获取当月每周的最大在线人数
	public String getMonth() {
		// The current month is split at week boundaries: startTime is its first day, and endTime,
		// from getDefaultDay, is used as the last boundary.
		Time time = new Time();
		String startTime = time.getFirstDayOfMonth();
		String endTime = time.getDefaultDay();
		// getTwoDay gives the day difference as text, and ceiling division by 7 turns it into a
		// week count; e.g. a difference of 30 gives 5, so the loop builds 6 boundary dates and the
		// query loop makes 5 ranges.
		int dayNum1 = Integer.parseInt(Time.getTwoDay(endTime, startTime));
		int week = getInt(dayNum1, 7);
		long tick = Time.TimeChange(startTime, "yyyy-MM-dd");// 得到时间戳转为毫秒
		// The weekday name of the first day decides how far the second boundary jumps.
		String weeks = Time.getWeek(startTime);
		long weekBase = 0;// 为其他每周的基准,计算日期(对应一星期开始)
		// 保存所有日期
		List<String> dates = new ArrayList<String>();
		List<Integer> listTotal = new ArrayList<Integer>();
		// Boundary 0 is the first of the month, boundary 1 the next Monday, boundaries 2 to 4 lie
		// 7, 14 and 21 days after that Monday, and boundary 5 is endTime.
		for (int i = 0; i < week + 1; i++) {
			// 得到当天时间（第几周）
			System.out.println("第" + (i + 1) + "周");
			String date = "";
			// Adding 8 minus the weekday's position (Monday = 1) reaches the following Monday: a
			// Monday start jumps 7 days, a Tuesday 6, down to a Sunday 1. So a month starting on
			// Wednesday gets its second boundary five days later, and weekBase keeps that Monday.
			if (weeks.equals("星期一") && i == 1) {
				// 计算的起始周
				date = new SimpleDateFormat("yyyy-MM-dd").format(tick + 86400 * 1000 * 7 * i);
				weekBase = Time.TimeChange(date, "yyyy-MM-dd");
			}
			else if (weeks.equals("星期二") && i == 1) {
				// 计算的起始周
				date = new SimpleDateFormat("yyyy-MM-dd").format(tick + 86400 * 1000 * 6 * i);
				weekBase = Time.TimeChange(date, "yyyy-MM-dd");
			}
			else if (weeks.equals("星期三") && i == 1) {
				// 计算的起始周
				date = new SimpleDateFormat("yyyy-MM-dd").format(tick + 86400 * 1000 * 5 * i);
				weekBase = Time.TimeChange(date, "yyyy-MM-dd");
			}
			else if (weeks.equals("星期四") && i == 1) {
				// 计算的起始周
				date = new SimpleDateFormat("yyyy-MM-dd").format(tick + 86400 * 1000 * 4 * i);
				weekBase = Time.TimeChange(date, "yyyy-MM-dd");
			}
			else if (weeks.equals("星期五") && i == 1) {
				// 计算的起始周
				date = new SimpleDateFormat("yyyy-MM-dd").format(tick + 86400 * 1000 * 3 * i);
				weekBase = Time.TimeChange(date, "yyyy-MM-dd");
			}
			else if (weeks.equals("星期六") && i == 1) {
				// 计算的起始周
				date = new SimpleDateFormat("yyyy-MM-dd").format(tick + 86400 * 1000 * 2 * i);
				weekBase = Time.TimeChange(date, "yyyy-MM-dd");
			}
			else if (weeks.equals("星期日") && i == 1) {
				// 计算的起始周
				date = new SimpleDateFormat("yyyy-MM-dd").format(tick + 86400 * 1000 * i);
				weekBase = Time.TimeChange(date, "yyyy-MM-dd");
			}
			else if (i == 0) {
				// 自动计算星期
				date = new SimpleDateFormat("yyyy-MM-dd").format(tick + 86400 * 1000 * 7 * i);
			}
			else if (i > 1) {
				// 自动计算之后的星期
				if (i == 2) {
					// Later boundaries are whole weeks after weekBase, so they rely on the i == 1
					// branch having run earlier in this same loop.
					date = new SimpleDateFormat("yyyy-MM-dd").format(weekBase + 86400 * 1000 * 7);
				}
				else if (i == 3) {
					date = new SimpleDateFormat("yyyy-MM-dd").format(weekBase + 86400 * 1000 * 14);
				}
				else if (i == 4) {
					date = new SimpleDateFormat("yyyy-MM-dd").format(weekBase + 86400 * 1000 * 21);
				}
				else if (i == 5) {
					// The sixth boundary is endTime itself, so the last range closes at endTime
					// rather than on a Monday.
					date = endTime;
				}
			}
			// 所有时间
			dates.add(date);
		}
		// 遍历全部时间查询
		for (int i = 0; i < dates.size() - 1; i++) {
			// 当前最大在线人数
			int num = wytEnrolmentStatisticsBiz.getMaxOnline(dates.get(i) + " 00:00:00",
					dates.get(i + 1) + " 23:59:59");
			// Each value covers dates[i] 00:00:00 to dates[i+1] 23:59:59, so n boundaries yield
			// n-1 values, one per week label.
			listTotal.add(num);
		}
		//多个对象实体转换成JSON
		StringBuffer sb = new StringBuffer();
		sb.append("{success:true,");
		sb.append("totalCount:" + listTotal.size() + ",data:[");
		for (int i = 0; i < listTotal.size(); i++) {
			// Index i picks the week label, so the first range is always labelled as week 1.
			sb.append((i == 0 ? "" : ",") + "{id:" + (i + 1) + "," + generatorUserJsonMonth(listTotal.get(i), i) + "}");
		}
		sb.append("]}");
		return sendJson(sb.toString());
	}

	/**
	 * Builds the online/time fragment for one week entry: indexes 0 to 4 map to weeks 1 to 5, and
	 * any other index gets the fallback label; the caller puts it inside braces after the id.
	 */
	private String generatorUserJsonMonth(Object object, int i) {
		String day = "";
		if (i == 0) {// 第一次循环
			day = "第1周";
		}
		else if (i == 1) {// 第二次循环
			day = "第2周";
		}
		else if (i == 2) {
			day = "第3周";
		}
		else if (i == 3) {
			day = "第4周";
		}
		else if (i == 4) {
			day = "第5周";
		}
		else {
			day = "无";
		}

		final StringBuffer sb = new StringBuffer();
		sb.append("online:" + (object) + "," + "time:" + '"' + day + '"');
		return sb.toString();
	}

	// 获取本周每天的最大在线人数
	public String getWeek() {
		// Covers Monday through today of the current week, with one entry per day.
		Time time = new Time();
		//实例化
		final Calendar cd = Calendar.getInstance();
		// 以星期一为第1天，星期日为第7天


		int dayOfWeek = cd.get(Calendar.DAY_OF_WEEK) - 1;
		// Calendar counts Sunday as 1 through Saturday as 7, so subtracting one gives Sunday 0,
		// which is remapped to 7; on a Thursday the value is 4, and Monday to Thursday are
		// queried.
		if (dayOfWeek == 0)
			dayOfWeek = 7;
		List<Integer> listTotal = new ArrayList<Integer>();
		String oneDay = time.getMondayOFWeek();
		// Monday's millisecond value is the base, and day i adds i times 86,400,000 ms to it.
		long Times = Time.TimeChange(oneDay, "yyyy-MM-dd");// 得到时间戳转为毫秒
		for (int i = 0; i < dayOfWeek; i++) {
			String time4 = new SimpleDateFormat("yyyy-MM-dd").format(Times + (86400 * 1000) * i);
			System.out.println(time4);
			// 当前最大在线人数
			int num = wytEnrolmentStatisticsBiz.getMaxOnline(time4 + " 00:00:00", time4 + " 23:59:59");

			listTotal.add(num);
		}
		//多个对象实体转换成JSON
		StringBuffer sb = new StringBuffer();
		sb.append("{success:true,");
		sb.append("totalCount:" + listTotal.size() + ",data:[");
		for (int i = 0; i < listTotal.size(); i++) {
			sb.append((i == 0 ? "" : ",") + "{id:" + (i + 1) + "," + generatorUserJsonWeek(listTotal.get(i), i) + "}");
		}
		sb.append("]}");
		return sendJson(sb.toString());
	}

	/**
	 * Maps indexes 0 to 6 to Monday through Sunday, matching getWeek, where index 0 is Monday;
	 * indexes above 6 get the fallback name.
	 */
	private String generatorUserJsonWeek(Object object, int i) {
		String day = "";
		if (i == 0) {// 第一次循环
			day = "星期一";
		}
		else if (i == 1) {// 第二次循环
			day = "星期二";
		}
		else if (i == 2) {
			day = "星期三";
		}
		else if (i == 3) {
			day = "星期四";
		}
		else if (i == 4) {
			day = "星期五";
		}
		else if (i == 5) {
			day = "星期六";
		}
		else if (i == 6) {
			day = "星期日";
		}
		else {
			day = "星期八";
		}

		final StringBuffer sb = new StringBuffer();
		sb.append("online:" + (object) + "," + "time:" + '"' + day + '"');
		return sb.toString();
	}

	/**
	 * Returns only the result name and loads no data.
	 */
	public String getUserOnline() {
		return "success";
	}

	/**
	 * Maps indexes 0 to 11 to the month names January to December; any other index leaves the
	 * label empty.
	 */
	private String generatorUserJsonYear(Object object, int i) {
		String day = "";
		if (i == 0) {// 第一次循环
			day = "一月份";
		}
		else if (i == 1) {// 第二次循环
			day = "二月份";
		}
		else if (i == 2) {
			day = "三月份";
		}
		else if (i == 3) {
			day = "四月份";
		}
		else if (i == 4) {
			day = "五月份";
		}
		else if (i == 5) {
			day = "六月份";
		}
		else if (i == 6) {
			day = "七月份";
		}
		else if (i == 7) {
			day = "八月份";
		}
		else if (i == 8) {
			day = "九月份";
		}
		else if (i == 9) {
			day = "十月份";
		}
		else if (i == 10) {
			day = "十一月份";
		}
		else if (i == 11) {
			day = "十二月份";
		}

		final StringBuffer sb = new StringBuffer();
		sb.append("online:" + (object) + "," + "time:" + '"' + day + '"');
		return sb.toString();
	}

	/**
	 * 计算时间戳
	 * @param ca
	 * @return
	 */
	public static long getLong(Calendar ca) {
		return ca.getTimeInMillis();
	}

	/**
	 * 向上取整的除法，用于计算每个月所有星期数
	 * @param count
	 * @param divisor
	 * @return
	 */
	public static int getInt(int count, int divisor) {
		double x = count;
		double y = divisor;
		// Compares the exact quotient with the truncated one and adds one when they differ: 30/7
		// is 4.29 against 4, giving 5, while 28/7 is 4.0 against 4, giving 4. A zero divisor
		// throws ArithmeticException from the integer division.
		return ((x / y) > (count / divisor) ? ((int) (x / y) + 1) : (count / divisor));
	}

}
