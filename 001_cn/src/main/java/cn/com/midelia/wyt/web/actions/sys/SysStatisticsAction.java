/*
 * Serves the admin statistics screens with hand-built, ExtJS-style JSON text: unquoted keys and a
 * success, totalCount and data envelope. The today, week, month, year and custom-range actions cut
 * a period into buckets and call wytEnrolmentStatisticsBiz.getMaxOnline once per bucket for its
 * peak online count. Each bucket is then labelled by one of the generatorUserJson* helpers or by
 * generatorJson. doGetOnlineTime pages users through wytUserBiz and adds each user's card name,
 * state and login-log frequencies. doGetRegionalOnlineNumber counts live users by IP location,
 * draws a 3D pie chart to a PNG under the web root and returns its URL. The request values
 * startTime, overTime, content and flag arrive through setters before an action method runs.
 */
package cn.com.midelia.wyt.web.actions.sys;

import cn.com.midelia.im.cluster.UserManager;
import cn.com.midelia.im.cluster.user.User;
import cn.com.midelia.util.Server;
import cn.com.midelia.util.Time;
import cn.com.midelia.wyt.model.config.biz.IWytSysPCUpdateBiz;
import cn.com.midelia.wyt.model.po.std.WytClientStatistics;
import cn.com.midelia.wyt.model.po.std.WytEnrolmentStatistics;
import cn.com.midelia.wyt.model.po.std.WytUser;
import cn.com.midelia.wyt.model.po.std.WytUserCard;
import cn.com.midelia.wyt.model.po.std.WytUserState;
import cn.com.midelia.wyt.model.statistics.biz.IWytClientStatisticsBiz;
import cn.com.midelia.wyt.model.statistics.biz.IWytEnrolmentStatisticsBiz;
import cn.com.midelia.wyt.model.user.biz.IWytUserBiz;
import cn.com.midelia.wyt.model.user.biz.IWytUserCardBiz;
import cn.com.midelia.wyt.model.user.biz.IWytUserLogBiz;
import cn.com.midelia.wyt.model.user.biz.IWytUserStateBiz;

import com.handsome.ip.IPSeeker;

import java.awt.Color;
import java.awt.Font;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.commons.lang.time.DateFormatUtils;
import org.apache.struts2.ServletActionContext;
import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartUtilities;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.labels.StandardPieSectionLabelGenerator;
import org.jfree.chart.plot.PiePlot3D;
import org.jfree.chart.title.TextTitle;
import org.jfree.data.general.DefaultPieDataset;
import org.jfree.util.Rotation;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

/**
 * 统计
 */
@Scope("prototype")  
@Controller
public class SysStatisticsAction extends SysBaseAction {
	private static final long serialVersionUID = -1406825452836013551L;

	@Resource
	IWytClientStatisticsBiz wytDownloadStatisticsBiz;

	@Resource
	IWytSysPCUpdateBiz wytSysPCUpdateBiz;
	@Autowired
	private IWytUserStateBiz wytUserStateBiz;
	@Autowired
	private IWytUserLogBiz wytUserLogBiz;
	/**
	 * doGetCountByDate reads characters 0-4 of these strings as the year, 5-7 as the month and
	 * 8-10 as the day, so a value must start with yyyy-MM-dd or substring/parseInt will throw.
	 */
	private String startTime;
	private String overTime;

	@Resource
	private IWytUserBiz wytUserBiz;

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getOverTime() {
		return overTime;
	}

	public void setOverTime(String overTime) {
		this.overTime = overTime;
	}



	/**
	 * 产生一条下载统计的Json字符串
	 * 
	 * @param download
	 * @return
	 */
	private String generatorUserJson(WytClientStatistics download) {
		// The time written is the moment of the call, not a field of the record, formatted with hh
		// (12-hour, no AM/PM marker); downloads carries the record's id.
		StringBuffer sb = new StringBuffer();
		sb.append("time:\""
				+ new SimpleDateFormat("yyyy-MM-dd hh:mm:ss").format(new Date())
				+'"' + ",downloads:" + '"' + download.getId() + '"');
		return sb.toString();
	}

	/**
	 * Returns the calendar's instant as epoch milliseconds.
	 */
	public static long getLong(Calendar ca) {
		return ca.getTimeInMillis();
	}

	/**
	 * content and flag are passed unchanged to FuzzQueryUser1 as its search text and mode.
	 */
	private String content;

	private int flag;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public int getFlag() {
		return flag;
	}

	public void setFlag(int flag) {
		this.flag = flag;
	}

	// 得到用户在线时间总量
	public String doGetOnlineTime() throws Exception {

		// start and limit set the page, and FuzzQueryUser1 fills the shared page result's list and
		// total; totalCount reports all matching records, not just this page.
		getPageResult().setCurrent(getStart());
		getPageResult().setPageSize(getLimit());
		wytUserBiz.FuzzQueryUser1(content, flag, getPageResult());
		List<WytUser> list = getPageResult().getList();
		StringBuffer sb = new StringBuffer();

		sb.append("{success:true,totalCount:" + getPageResult().getTotalRecord()
				+ ",data:[");
		for (int i = 0; i < list.size(); i++) {

			// Looks up the user's card with the extra argument 1; the card's true name is shown,
			// or "无" when no card is found.
			WytUserCard wy = wytUserCardBiz.findByUserId(list.get(i).getId(),1);
			String treeName = null;
			if (wy == null) {
				treeName = "无";
			} else {
				treeName = wy.getTrueName();
			}

			// Every entry except the first is preceded by a comma, so the array stays well formed,
			// including when it is empty.
			sb.append(((i == 0) ? "" : ",") + "{"
					+ generatorUserJson(list.get(i), treeName) + "}");
		}
		sb.append("]}");
		return sendJson(sb.toString());
	}

	@Resource
	private IWytUserCardBiz wytUserCardBiz;

	/**
	 * 产生一条用户的Json字符串
	 * 
	 * @param wytUser
	 * @param treeName
	 * @return
	 */
	private String generatorUserJson(WytUser wytUser, String treeName) {

		/**
		 * 当周 1，当月 2，半年 3，一年 4
		 */
		WytUserState wytUserState = wytUserStateBiz.get(wytUser.getId());
		// Users without a state record keep a login count of 0, which also skips the averaging
		// below.
		int loginFrequency = 0;
		if (wytUserState != null) {
			loginFrequency = wytUserState.getLoginFrequency();
		}
		Long[] frequencies = new Long[4];
		// The returned array replaces the freshly allocated one; indices 0 to 3 are printed as the
		// week, month, half-year and year counts, and a null element prints as null.
		frequencies = wytUserLogBiz.getLoginFrequency(wytUser.getId());
		long onlineTime = 0;
		long avgFrequency = 0;
		String totalOnline = "";
		String avgOnline = "";
		// The loginFrequency guard prevents division by zero; avgFrequency is whole minutes per
		// login, so 7 minutes over 2 logins gives 3.
		if (loginFrequency > 0) {
			onlineTime = Math.round(wytUserState.getOnlineTimeTicks() / 60000);
			avgFrequency = Math.round(onlineTime / loginFrequency);
		}
		// Zero minutes, including users with no state, is shown as the text "不到一分钟" instead of a
		// number, which is why these two values are emitted in quotes.
		if (onlineTime <= 0) {
			totalOnline = "不到一分钟";
		} else {
			totalOnline = onlineTime + "";
		}
		if (avgFrequency <= 0) {
			avgOnline = "不到一分钟";
		} else {
			avgOnline = avgFrequency + "";
		}

		StringBuffer sb = new StringBuffer();
		// Account and display names are JavaScript-escaped because they sit inside double-quoted
		// literals; a quote in a name would otherwise end the string early.
		sb.append("id:\"" + wytUser.getId() + '"' + ",loginName:" + '"'
				+ StringEscapeUtils.escapeJavaScript(wytUser.getDisplayAccount())
				+ '"' + ",displayName:" + '"'
				+ StringEscapeUtils.escapeJavaScript(wytUser.getDisplayName())
				+ '"' + ",onlineTime:'" + totalOnline
				+ "',loginFrequency:" + loginFrequency + ",avgOnlineTime:'"
				+ avgOnline  + "',weekFreqency:"
				+ frequencies[0] + ",monthFreqency:" + frequencies[1]
				+ ",halfyearFreqency:" + frequencies[2] + ",yearFrqency:"
				+ frequencies[3]);

		return sb.toString();
	}

	/**
	 * Builds 24 hourly buckets for today, from HH:00:00.000 to HH:59:59.999, with hours below 10
	 * zero-padded, so hour 7 covers 07:00:00.000 to 07:59:59.999.
	 */
	public String doGetUTodayData() throws Exception {
		Calendar c = Calendar.getInstance();
		String d = DateFormatUtils.format(c, "yyyy-MM-dd");
		StringBuffer sb = new StringBuffer();
		sb.append("{success:true," + "totalCount:" + 24 + ",data:[");
		for (int i = 0; i < 24; i++) {
			Integer num = wytEnrolmentStatisticsBiz.getMaxOnline(d + ' '
					+ ((i < 10) ? ("0" + i) : i) + ":00:00.000",
					d + ' ' + ((i < 10) ? ("0" + i) : i) + ":59:59.999");
			sb.append(((i == 0) ? "" : ",") + "{id:" + (i + 1) + "," + "online:"
					+ num + ",time:'" + ((i < 10) ? ("0" + i) : i) + ":00'}");
		}
		sb.append("]}");
		return sendJson(sb.toString());
	}

	public String doGetUWeekData() throws Exception {
		Time t = new Time();

		Calendar cd=Calendar.getInstance();
		String oneDay = "";
		oneDay = t.getMondayOFWeek();
		// DAY_OF_WEEK counts Sunday as 1, so subtracting 1 gives Monday 1 through Saturday 6 and
		// Sunday 0. Sunday is remapped to 7 with a start from getPreviousWeekday, so a full week
		// ending today is covered.
		int dayOfWeek=cd.get(Calendar.DAY_OF_WEEK)-1;
		if(dayOfWeek==0){
			dayOfWeek=7;
			oneDay=t.getPreviousWeekday();
		}
		Integer num = null;
		List<Integer> listTotal = new ArrayList<Integer>();
		// Days are taken as fixed 86400000 ms steps from the start date. On a Wednesday the loop
		// runs three times: Monday, Tuesday and Wednesday. The largest product, 6 × 86400000,
		// still fits in an int.
		long Times = Time.TimeChange(oneDay, "yyyy-MM-dd");
		for (int i = 0; i < dayOfWeek; i++){ // 七天
			String time = new SimpleDateFormat("yyyy-MM-dd")
					.format(Times + 86400000 * i);
			num = wytEnrolmentStatisticsBiz.getMaxOnline(time + " 00:00:00",
					time + " 23:59:59");
			listTotal.add(num);
		}

		StringBuffer sb = new StringBuffer();
		sb.append("{success:true," + "totalCount:" + listTotal.size()
				+ ",data:[");
		// Bucket i is labelled by generatorUserJsonWeek with index 0 as Monday.
		for (int i = 0; i < listTotal.size(); i++) {
			sb.append(((i == 0) ? "" : ",") + "{id:" + (i + 1) + ","
					+ generatorUserJsonWeek(listTotal.get(i), i) + "}");
		}
		sb.append("]}");
		return sendJson(sb.toString());
	}

	/**
	 * 
	 * @param a
	 *            int 被除数
	 * @param b
	 *            除数
	 * @return 相除后向上取整所得整数
	 */
	public static int getInt(int a, int b) {
		// Ceiling division: for 30 and 7, div is 4.285… while per is the truncated 4, so 5 is
		// returned; for 28 and 7 both are 4 and 4 is returned. A divisor of 0 throws
		// ArithmeticException at the int division.
		double a1 = a;
		double b1 = b;
		double div;
		div = a1 / b1;
		double per = a / b;
		if (div > per) {
			return (int) (div) + 1;
		}
		return a / b;
	}

	public String doGetUMonthData() throws Exception {
		Time t = new Time();

		String endTime = null;
			
		// endTime holds the month's first day despite its name; endMonthDay is the other end of
		// the span.
		endTime = t.getFirstDayOfMonth();
		String endMonthDay = t.getDefaultDay();

		// The day gap from getTwoDay, rounded up to whole weeks, sets how many boundaries are
		// built: if the gap is 30, week is 5 and the loop makes six boundaries, giving five
		// buckets.
		int dayNum1 = Integer.parseInt(Time.getTwoDay(endMonthDay, endTime));
		int week = getInt(dayNum1, 7);
		long tick = Time.TimeChange(endTime, "yyyy-MM-dd");
		// weeks is the Chinese weekday name of the first day, which picks the offset to boundary
		// 1.
		String weeks = Time.getWeek(endTime);
		long getWeek = 0;
		List<String> l = new ArrayList<String>();
		Integer num = null;
		List<Integer> listTotal = new ArrayList<Integer>();

		// Boundary 0 is the first day. Boundary 1 is the next Monday: a first day on Tuesday adds
		// 6 days (518400000 ms) and one on Sunday adds 1. getWeek keeps that Monday's milliseconds
		// for the later boundaries.
		for (int i = 0; i < week + 1; i++) {
			String date = "";
			if (weeks.equals("星期一") && i==1) {
				date = new SimpleDateFormat("yyyy-MM-dd")
						.format(tick + 604800000 * i);
				getWeek = Time.TimeChange(date, "yyyy-MM-dd");
			} else if (weeks.equals("星期二") && i==1) {
				date = new SimpleDateFormat("yyyy-MM-dd")
						.format(tick + 518400000 * i);
				getWeek = Time.TimeChange(date, "yyyy-MM-dd");
			} else if (weeks.equals("星期三") && i==1) {
				date = new SimpleDateFormat("yyyy-MM-dd").format(tick
						+ 432000000 * i);
				getWeek = Time.TimeChange(date, "yyyy-MM-dd");
			} else if (weeks.equals("星期四") && i==1) {
				date = new SimpleDateFormat("yyyy-MM-dd").format(tick
						+ 345600000 * i);
				getWeek = Time.TimeChange(date, "yyyy-MM-dd");
			} else if (weeks.equals("星期五") && i==1) {
				date = new SimpleDateFormat("yyyy-MM-dd").format(tick
						+ 259200000 * i);
				getWeek = Time.TimeChange(date, "yyyy-MM-dd");
			} else if (weeks.equals("星期六") && i==1) {
				date = new SimpleDateFormat("yyyy-MM-dd").format(tick
						+ 172800000 * i);
				getWeek = Time.TimeChange(date, "yyyy-MM-dd");
			} else if (weeks.equals("星期日") && i==1) {
				date = new SimpleDateFormat("yyyy-MM-dd").format(tick
						+ 86400000 * i);
				getWeek = Time.TimeChange(date, "yyyy-MM-dd");
			} else {
				if (i == 0) {
					date = new SimpleDateFormat("yyyy-MM-dd").format(tick
							+ 604800000 * i);
				} else if (i > 1) {
					if (i == 2) {
						// Boundaries 2 to 4 are getWeek plus 7, 14 and 21 days, except that the last
						// boundary is the month end. 1814400000 (21 days) still fits in an int.
						date=new SimpleDateFormat("yyyy-MM-dd").format(getWeek+604800000);

					}else if (i == 3) {
						date=new SimpleDateFormat("yyyy-MM-dd").format(getWeek+1209600000);

					}else if (i == 4 && i != week) {
						date=new SimpleDateFormat("yyyy-MM-dd").format(getWeek+1814400000);

					}else if (i == week) {
						// The last boundary, at index week, is the month's last day. Any index above 5
						// leaves the date as an empty string.
						date = endMonthDay;
					}
				}
			
			}
			l.add(date);
		}

		// Consecutive boundaries form a bucket from boundary i at 00:00:00 to boundary i+1 at
		// 23:59:59, so neighbouring buckets both include their shared boundary day.
		for (int i = 0; i < l.size() - 1; i++) {

			num = wytEnrolmentStatisticsBiz.getMaxOnline(
					l.get(i) + " 00:00:00", l.get(i + 1) + " 23:59:59");
			listTotal.add(num);

		}

		StringBuffer sb = new StringBuffer();
		sb.append("{success:true," + "totalCount:" + listTotal.size()
				+ ",data:[");
		// Bucket i is labelled 第(i+1)周 by generatorUserJsonMonth.
		for (int i = 0; i < listTotal.size(); i++) {
			sb.append(((i == 0) ? "" : ",") + "{id:" + (i + 1) + ","
					+ generatorUserJsonMonth(listTotal.get(i), i) + "}");
		}
		sb.append("]}");
		return sendJson(sb.toString());
	}

	public String doGetUYearData() throws Exception {
		Time t = new Time();
		// Builds twelve monthly buckets for the current year; Time.days supplies the day used as
		// each month's end date.
		int year = Integer.parseInt((t.getNowTime("yyyy")));
		List<Integer> l = new ArrayList<Integer>();
		for (int i = 0; i < 12; i++){	
			int record = Time.days(year, i + 1);
			l.add(record);
		}
		Integer num = null;
		List<Integer> listTotal = new ArrayList<Integer>();
		String start = "";
		String end = "";
		for(int i=0;
				i<l.size();i++){
			// Indices 9 to 11 (October to December) already have two digits. Earlier months get a
			// leading zero, so i = 1 queries year-02-01 00:00:00 to year-02-<days> 23:59:59.
			if(i>=9){
			start=year+"-"+(i+1)+"-01";
			end=year+"-"+(i+1)+"-"+l.get(i);
			}else{
				start=year+"-"+"0"+(i+1)+"-01";
				end=year+"-"+"0"+(i+1)+"-"+l.get(i);
			}
			num=wytEnrolmentStatisticsBiz.getMaxOnline(start+" 00:00:00", end+" 23:59:59");
			listTotal.add(num);
		}

		StringBuffer sb = new StringBuffer();
		sb.append("{success:true," + "totalCount:" + listTotal.size()
				+ ",data:[");
		for (int i = 0; i < listTotal.size(); i++) {
			sb.append(((i == 0) ? "" : ",") + "{id:" + (i + 1) + ","
					+ generatorUserJsonYear(listTotal.get(i), i) + "}");
		}
		sb.append("]}");
		return sendJson(sb.toString());
	}

	public String doGetRegionalOnlineNumber() {

		String slash = "/";
		String fileslash = "/";

		// Resolves WEB-INF/res in the web application, the folder IPSeeker reads QQWry.Dat from.
		String path = ServletActionContext.getServletContext().getRealPath(
				slash + "WEB-INF" + slash + "res" + slash);
		
		IPSeeker ipSeeker = new IPSeeker("QQWry.Dat",path);
		// Each live user's IP is resolved, and its location's country text is split on spaces.
		// Every piece is counted separately, so one user located as "A B" adds one to both A and
		// B, and slice totals can exceed the user count.
		List<Integer> users = UserManager.getAll();
		Map<String, Integer> map = new HashMap<String, Integer>();
		for (Integer uid : users) {
			User u = UserManager.getUser(uid);
			String cityname=ipSeeker.getIPLocation(u.getUserState().getIp()).getCountry();
			String[] sz=cityname.split(" ");
			for(String ss:sz){
				Integer cishu=map.get(ss);
				if(cishu==null){
					map.put(ss, 1);
				}else{
					map.put(ss,cishu+1);
				}
			}
		}
		// Copies the counts into the pie dataset; slice order follows HashMap iteration and is not
		// sorted.
		Iterator it = map.entrySet().iterator();

		/**
		 * 生成饼状图
		 */
		DefaultPieDataset dbset = new DefaultPieDataset();

		while (it.hasNext()) {
			Map.Entry m = (Map.Entry) it.next();

			dbset.setValue((Comparable) m.getKey(), (Number) m.getValue());

		}

		// The arguments true, true and false turn on the legend and tooltips and turn off URLs;
		// the title embeds the current online count from UserManager.online().
		JFreeChart chart = ChartFactory.createPieChart3D("区域人数在线统计(在线人数:"
				+ UserManager.online() + ")", dbset, true, true, false);
		TextTitle textTitle = chart.getTitle();
		textTitle.setFont(new Font("宋体", Font.ITALIC, 18));// 设置标题样式.
		// 获取图表区域对象
		PiePlot3D pieplot3d = (PiePlot3D) chart.getPlot();
		pieplot3d.setStartAngle(10d);
		pieplot3d.setDirection(Rotation.CLOCKWISE);
		pieplot3d.setForegroundAlpha(0.5f);
		pieplot3d.setNoDataMessage("无数据显示"); // 没有数据的时候显示的内容
		chart.setBackgroundPaint(Color.WHITE); // 设置背景色
		chart.setBackgroundPaint(new Color(255, 255, 255)); // 设置背景色
		// 改变分区标签的内容显示，显示分区标签名和百分比
		pieplot3d.setLabelGenerator(new StandardPieSectionLabelGenerator(
				"{0} {1}", NumberFormat.getNumberInstance(), new DecimalFormat(
						"0.00%")));
		// 重新设置图注标题
		pieplot3d.setLegendLabelGenerator(new StandardPieSectionLabelGenerator(
				"{0}({2})"));
		// The section labels set above print {0} key and {1} count, with the count formatted by
		// the number format; the percent format only shows through {2}, which the legend generator
		// uses as "key(percent)".
		pieplot3d.setLabelFont(new Font("SansSerif", Font.PLAIN, 12));
		chart.getLegend().setItemFont(new Font("宋体", Font.PLAIN, 12));

		// Charts go to res/report under the web root, and the folder is created on first use.
		String CHART_PATH = ServletActionContext.getServletContext()
				.getRealPath(slash + "res" + slash + "report");
		File file = new File(CHART_PATH);
		if (!file.exists())
			file.mkdirs();

		// Every call writes the same file name, replacing the previous chart.
		String charname = "jfreechart.png";
		String chartname = (CHART_PATH + File.separatorChar + charname);
		FileOutputStream fos_png = null;
		try {
			fos_png = new FileOutputStream(chartname);
			// Writes a 1060 × 480 PNG. An IOException is only printed, and the image URL below is
			// still returned.
			ChartUtilities.writeChartAsPNG(fos_png, chart, 1060, 480);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if (fos_png != null) {
					fos_png.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		// Unlike the other responses, this reply uses double-quoted keys; the URL is the server
		// URL followed by res/report/jfreechart.png.
		return sendJson("{\"imagePath\":\"" + Server.getServerURL()+"res"
				+ fileslash + "report" + fileslash + charname + "\"}");

	}

	/**
	 * 
	 * @param value
	 * @param i
	 */
	private String generatorUserJsonMonth(Object value, int i) {
		// Maps bucket index 0 to 4 to the labels 第1周 to 第5周; any other index is labelled "无".
		String day = "";
		if (i == 0) {
			day = "第1周";
		} else if (i == 1) {
			day = "第2周";
		} else if (i == 2) {
			day = "第3周";
		} else if (i == 3) {
			day = "第4周";
		} else if (i == 4) {
			day = "第5周";
		} else {
			day = "无";
		}

		StringBuffer sb = new StringBuffer();
		sb.append("online:" + value + "," + "time:" + '"' + day + '"' + "");
		return sb.toString();
	}

	/**
	 * Index 0 is Monday through 6 for Sunday; doGetUWeekData produces at most seven buckets, so
	 * the fallback label is not reached from it.
	 */
	private String generatorUserJsonWeek(Object value, int i) {
		String day = "";
		if (i == 0) {
			day = "星期一";
		} else if (i == 1) {
			day = "星期二";
		} else if (i == 2) {
			day = "星期三";
		} else if (i == 3) {
			day = "星期四";
		} else if (i == 4) {
			day = "星期五";
		} else if (i == 5) {
			day = "星期六";
		} else if (i == 6) {
			day = "星期日";
		} else {
			day = "星期八";
		}

		StringBuffer sb = new StringBuffer();
		sb.append("online:" + value + "," + "time:" + '"' + day + '"' + "");
		return sb.toString();
	}

	/**
	 * Returns a bare success reply with no data.
	 */
	public String getUserOnline() {

		return sendSuccess();
	}

	@Resource
	private IWytEnrolmentStatisticsBiz wytEnrolmentStatisticsBiz;

	/**
	 * Writes the record's online count and its statistical time, formatted with the 12-hour hh
	 * pattern.
	 */
	private String generatorUserJson(WytEnrolmentStatistics enrolment) {
		StringBuffer sb = new StringBuffer();
		sb.append("online:"
				+ enrolment.getOnline()
				+ ","

				+ "time:"
				+ '"'
				+ new SimpleDateFormat("yyyy-MM-dd hh:mm:ss")
						.format(enrolment.getStatisticalTime()) + '"' + "");
		return sb.toString();
	}


	/**
	 * 产生一条按月份统计的Json字符串
	 * 
	 * @param value
	 * @param i
	 * @return
	 */
	private String generatorUserJsonYear(Object value, int i){
		// Indices 0 to 11 map to January through December; any other index leaves the label empty.
		String day = "";
		if (i == 0) {
			day = "一月份";
		} else if (i == 1) {
			day = "二月份";
		} else if (i == 2) {
			day = "三月份";
		} else if (i == 3) {
			day = "四月份";
		} else if (i == 4) {
			day = "五月份";
		} else if (i == 5) {
			day = "六月份";
		} else if (i == 6) {
			day = "七月份";
		} else if (i == 7) {
			day = "八月份";
		} else if (i == 8) {
			day = "九月份";
		} else if (i == 9) {
			day = "十月份";
		} else if (i == 10) {
			day = "十一月份";
		} else if (i == 11) {
			day = "十二月份";
		}

		StringBuffer sb = new StringBuffer();
			sb.append("online:" + value + "," + "time:" + '"' + day + '"' + "");
		return sb.toString();

	}


	/**
	 * 统计时间段内的最高在线人数
	 * @return
	 * @throws Exception
	 */
	public String doGetCountByDate() throws Exception {
		// Picks the bucket size from the first field where the start is smaller than the end:
		// year, then month, then day. Otherwise hourly buckets are built for the start date.
		String sTime = getStartTime();
		String oTime = getOverTime();
		// When either bound is missing, only a bare success reply is sent.
		if (sTime != null && oTime != null) {
			if (Integer.parseInt(sTime.substring(0, 4)) < Integer.parseInt(oTime
					.substring(0, 4))) {
				Integer startYear = Integer.parseInt(sTime.substring(0, 4));
				Integer overYear = Integer.parseInt(oTime.substring(0, 4));
				String startMonth = sTime.substring(5, 7);
				String overMonth = oTime.substring(5, 7);
				String startDay = sTime.substring(8, 10);
				String overDay = oTime.substring(8, 10);
				Integer yearSize = overYear - startYear;
				List<Integer> listTotal = new ArrayList<Integer>();
				// The first year runs from the start date to 31 December, the last from 1 January
				// to the end date, and the years between are whole. For example, 2019-03-05 to
				// 2021-02-10 gives three buckets labelled 2019年, 2020年 and 2021年.
				for (int i = 0; i <= yearSize; i++) {
					
					int record = Time.days(startYear + i, 12);
					String start = (startYear + i) + "-01-01";
					String end = (startYear + i) + "-12-" + record;
					if (i == 0) {
						start = (startYear + i) + "-" + startMonth + "-"
								+ startDay;
						end = (startYear + i) + "-12-" + record;
					}
					if (i == yearSize) {
						start = (startYear + i) + "-01-01";
						end = (startYear + i) + "-" + overMonth + "-" + overDay;
					}

					Integer num = wytEnrolmentStatisticsBiz.getMaxOnline(start+" 00:00:000",
							end+" 23:59:59");
					listTotal.add(num);

				}
				StringBuffer sb = new StringBuffer();
				sb.append("{success:true," + "totalCount:" + listTotal.size()
						+ ",data:[");
				for (int i = 0; i < listTotal.size(); i++) {
					sb.append(((i == 0) ? "" : ",")
							+ "{id:"
							+ (i + 1)
							+ ","
							+ generatorJson("年", listTotal.get(i), i,
									startYear, 1) + "}");
				}
				sb.append("]}");
				return sendJson(sb.toString());
			}else if (Integer.parseInt(sTime.substring(5, 7)) < Integer.parseInt(oTime
					.substring(5, 7))) {
				String startYear = sTime.substring(0, 4);
				Integer startMonth = Integer.parseInt(sTime.substring(5, 7));
				Integer overMonth = Integer.parseInt(oTime.substring(5, 7));
				String startDay = sTime.substring(8, 10);
				String overDay = oTime.substring(8, 10);
				Integer monthSize = overMonth - startMonth;
				List<Integer> listTotal = new ArrayList<Integer>();
				// Month numbers are not zero-padded here. 2020-03-15 to 2020-05-10 queries
				// 2020-3-15..2020-3-31, 2020-4-01..2020-4-30 and 2020-5-01..2020-5-10, and the
				// buckets are labelled 3月, 4月 and 5月.
				for (int i = 0; i <= monthSize; i++) {
					int record = Time.days(Integer.parseInt(startYear),  startMonth + i);
					String start = startYear + "-" + (startMonth + i) + "-"
							+ "01";
					String end = startYear + "-" + (startMonth + i) + "-"
							+ record;
					if (i == 0) {
						start = startYear + "-" + (startMonth + i) + "-"
								+ startDay;
						end = startYear + "-" + (startMonth + i) + "-" + record;
					}
					if (i == monthSize) {
						start = startYear + "-" + (startMonth + i) + "-"
								+ "01";
						end = startYear + "-" + (startMonth + i) + "-"
								+ overDay;
					}
					Integer num =wytEnrolmentStatisticsBiz.getMaxOnline(start + " 00:00:00",
							end + " 23:59:59");
					listTotal.add(num);

				}
				StringBuffer sb = new StringBuffer();
				sb.append("{success:true," + "totalCount:" + listTotal.size()
						+ ",data:[");
				for (int i = 0; i < listTotal.size(); i++) {
					sb.append(((i == 0) ? "" : ",")
							+ "{id:"
							+ (i + 1)
							+ ","
							+ generatorJson("月", listTotal.get(i), i,
									startMonth, 1) + "}");
				}
				sb.append("]}");
				return sendJson(sb.toString());
			}else if(Integer.parseInt(sTime.substring(8,10))<Integer.parseInt(oTime.substring(8,10))){
				// Each day is its own bucket, with an unpadded day number: 2020-05-03 to
				// 2020-05-05 queries 2020-05-3, 2020-05-4 and 2020-05-5, labelled 3号 to 5号.
				String startYear = sTime.substring(0, 4);
				String startMonth = sTime.substring(5, 7);
				Integer startDay = Integer.parseInt(sTime.substring(8, 10));
				Integer overDay = Integer.parseInt(oTime.substring(8, 10));
				Integer daySize=overDay-startDay;
				List<Integer> listTotal = new ArrayList<Integer>();
				for (int i = 0; i <= daySize; i++) {
					String start= startYear + "-" + startMonth + "-"
							+ (startDay+i);
					String end = startYear + "-" + startMonth + "-" + (startDay+i);
					if(i==daySize){
						start= startYear + "-" + startMonth + "-"
								+ (startDay+i);
						end = startYear + "-" + startMonth + "-" + overDay;
					}
					Integer num =wytEnrolmentStatisticsBiz.getMaxOnline(start + " 00:00:00",
							end + " 23:59:59");
					listTotal.add(num);
				}
				StringBuffer sb = new StringBuffer();
				sb.append("{success:true," + "totalCount:" + listTotal.size()
						+ ",data:[");
				for (int i = 0; i < listTotal.size(); i++) {
					sb.append(((i == 0) ? "" : ",")
							+ "{id:"
							+ (i + 1)
							+ ","
							+ generatorJson("号", listTotal.get(i), i, startDay, 1)
							+ "}");
				}
				sb.append("]}");
				return sendJson(sb.toString());
			}
			else {
				// Only the date part of sTime is kept, and 24 hourly buckets from HH:00:00 to
				// HH:59:59 are built for it, as in doGetUTodayData.
				StringBuffer sb = new StringBuffer();
				sTime = sTime.substring(0, 10);

				Integer num = null;
				sb.append("{success:true," + "totalCount:" + 24	+ ",data:[");
				for (int i = 0; i < 24; i++) {
					num = wytEnrolmentStatisticsBiz.getMaxOnline(sTime + ' '
							+ ((i < 10) ? ("0" + i) : i) + ":00:00",
							sTime + ' ' + ((i < 10) ? ("0" + i) : i) + ":59:59");
					sb.append(((i == 0) ? "" : ",") + "{id:" + (i + 1) + ","
							+ "online:" + num + ",time:'"
							+ ((i < 10) ? ("0" + i) : i) + ":00'}");
				}
				sb.append("]}");
				return sendJson(sb.toString());
			}
		} else {
			return sendSuccess();
		}
	}

	/**
	 * 产生一条按时间段统计的Json字符串，type 为 0 时输出下载量，否则输出在线人数
	 */
	private String generatorJson(String unit, Object value, int i, int year, Integer type) {
		// The label is the base value plus the bucket index plus unit, e.g. 2019 + 1 with 年 gives
		// "2020年". type is unboxed for the comparison, so null would throw; all three callers pass
		// 1, which yields the online key.
		String yearStr = (year + i) + unit;
		StringBuffer sb = new StringBuffer();
		if (type == 0) {
			sb.append("downloads:" + value + "," + "time:" + '"' + yearStr + '"');
		} else {
			sb.append("online:" + value + "," + "time:" + '"' + yearStr + '"');
		}
		return sb.toString();
	}

}
