/*
 * Serves advertisement click and impression counts as JSON tables and as a downloadable Excel
 * sheet. Request parameters bound to the fields give a date range, either as startTime/overTime or
 * through the timeTemp selector that getStartAndOver turns into a range, plus the ad id and
 * whether clicks or shows are counted. Each handler splits the range into year, month, day or hour
 * buckets, asks the statistics biz for one count per bucket and formats the list. exportData
 * instead writes both counts per bucket into a jxl sheet, streams it through output and deletes
 * the file. Handlers that call getStartAndOver overwrite startTime and overTime, so each instance
 * holds per-request state; the class is prototype-scoped.
 */
package cn.com.midelia.wyt.web.actions.sys;

import cn.com.midelia.util.Time;
import cn.com.midelia.wyt.model.adver.biz.IWytSysAdverStatisticsBiz;
import cn.com.midelia.wyt.model.po.enumtype.WytSysAdverStatisticsType;
import cn.com.midelia.wyt.web.actions.fileoperator.FileDownloadBaseAction;

import com.opensymphony.xwork2.ActionContext;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.URLEncoder;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.annotation.Resource;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletResponse;

import jxl.Workbook;
import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import jxl.write.WriteException;
import jxl.write.biff.RowsExceededException;

import org.apache.commons.lang.time.DateFormatUtils;
import org.apache.struts2.ServletActionContext;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

/**
 * ============================= 
 * Statement：广告统计.
 */
@Scope("prototype")
@Controller
public class AdverStatisticsAction extends FileDownloadBaseAction {

	private static final long serialVersionUID = -7656716945051336422L;
	
	/**
	 * Source of every count: getCount(id, from, to, kind) is called once per bucket and per kind.
	 */
	@Resource
	private IWytSysAdverStatisticsBiz wytSysAdverStatisticsBiz;
	
	/**
	 * Start date; the parsers here read year, month and day from fixed offsets 0-4, 5-7 and 8-10,
	 * so it must begin with a zero-padded yyyy-MM-dd.
	 */
	private String startTime;
	
	/**
	 * End date, read with the same fixed offsets as startTime.
	 */
	private String overTime;
	
	/**
	 * Ad id passed unchanged as the first argument to each getCount call.
	 */
	private Integer cid;
	
	/**
	 * 1 selects click counts and any other value show counts; it is unboxed in each comparison, so
	 * a null value throws NullPointerException in the handlers that test it.
	 */
	private Integer type;
	
	/**
	 * Range selector for getStartAndOver: 1 today, 2 yesterday, 3 this week, 4 this month, 5 keep
	 * the given dates, anything else yesterday.
	 */
	private Integer timeTemp;
	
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
	
	public Integer getCid() {
		return cid;
	}

	public void setCid(Integer cid) {
		this.cid = cid;
	}

	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public Integer getTimeTemp() {
		return timeTemp;
	}

	public void setTimeTemp(Integer timeTemp) {
		this.timeTemp = timeTemp;
	}

	//获取搜索数据
	@SuppressWarnings("unchecked")
	public String getCountBySearch() throws Exception{
		// Without both dates nothing is counted and a plain success reply is sent.
		if(getStartTime()!=null&&getOverTime()!=null){			
			String sTime=this.getStartTime();
			String oTime=this.getOverTime();

			Integer startYear=Integer.parseInt(sTime.substring(0, 4));
			Integer overYear=Integer.parseInt(oTime.substring(0, 4));
			
			Integer startMonth=Integer.parseInt(sTime.substring(5, 7));
			Integer overMonth=Integer.parseInt(oTime.substring(5, 7));
			
			Integer startDay=Integer.parseInt(sTime.substring(8, 10));
			Integer overDay=Integer.parseInt(oTime.substring(8, 10));
			// The first field that grows from start to end picks the bucket size: year, else
			// month, else day, else the 24 hours of the start date. Only that one field is
			// compared, so start month 3 day 20 and end month 5 day 2 in one year give month
			// buckets.
			if(startYear<overYear){
				//计算相差年份
				Integer yearSize=overYear-startYear;
				List<Long> listTotal=new ArrayList<Long>();
				// Bucket i covers year startYear+i: the first starts at the start date, the last
				// ends at the end date and those between run the whole year. yearSize is at least
				// 1 here, so the first and last bucket are never the same one.
				for (int i = 0; i <= yearSize; i++) {
					int record=Time.days(startYear+i, 12);
					//开始时间
					String start=(startYear+i)+"-01-01";
					//结束时间
					String end=(startYear+i)+"-12-"+record;
					//如果循环第一次
					if(i==0){
						start=(startYear+i)+"-"+startMonth+"-"+startDay;
						end=(startYear+i)+"-12-"+record;
					}
					//如果是最后一次循环
					if(i==yearSize){
						start=(startYear+i)+"-01-01";
						end=(startYear+i)+"-"+overMonth+"-"+overDay;
					}
					// Dates are widened to whole days, 00:00:00 to 23:59:59; the built month and
					// day parts are not zero-padded, so month 3 is written as 3.
					Long num=wytSysAdverStatisticsBiz.getCount(getCid(),start+" 00:00:00",end+" 23:59:59", ((getType()==1)?WytSysAdverStatisticsType.getForClick():WytSysAdverStatisticsType.getForShow()));
					listTotal.add(num);
				}

				StringBuffer sb = new StringBuffer();
				// Output is a JavaScript-style object with unquoted keys; id runs from 1 and time
				// is the label, the start year plus the index followed by 年.
				sb.append("{success:true,totalCount:" + listTotal.size()+ ",data:[");				
				for (int i = 0; i < listTotal.size(); i++) {
					sb.append((i == 0 ? "" : ",") + "{id:" + (i + 1)+ ",");
					sb.append(generatorJsondays(listTotal.get(i), i,startYear,"年") + "}");
				}
				sb.append("]}");
				return sendJson(sb.toString());
			}else if(startMonth<overMonth){
				//计算相差月份
				Integer monthSize=overMonth-startMonth;
				List<Long> listTotal=new ArrayList<Long>();
				// Same scheme by month inside startYear: months 3 to 5 give three buckets, month 3
				// from startDay to its last day, all of month 4, and month 5 from day 1 to
				// overDay.
				for (int i = 0; i <= monthSize; i++) {
					int record=Time.days(startYear, startMonth+i);
					//开始时间
					String start=startYear+"-"+(startMonth+i)+"-01";
					//结束时间
					String end=startYear+"-"+(startMonth+i)+"-"+record;
					//如果循环第一次
					if(i==0){
						start=startYear+"-"+(startMonth+i)+"-"+startDay;
						end=startYear+"-"+(startMonth+i)+"-"+record;
					}
					//如果是最后一次循环
					if(i==monthSize){
						start=startYear+"-"+(startMonth+i)+"-01";
						end=startYear+"-"+(startMonth+i)+"-"+overDay;
					}
					Long num=wytSysAdverStatisticsBiz.getCount(getCid(),start+" 00:00:00",end+" 23:59:59", ((getType()==1)?WytSysAdverStatisticsType.getForClick():WytSysAdverStatisticsType.getForShow()));
					listTotal.add(num);
				}

				StringBuffer sb = new StringBuffer();
				sb.append("{success:true,totalCount:" + listTotal.size()+ ",data:[");				
				for (int i = 0; i < listTotal.size(); i++) {
					sb.append((i == 0 ? "" : ",") + "{id:" + (i + 1)+ ",");
					sb.append(generatorJsondays(listTotal.get(i), i,startMonth,"月") + "}");
				}
				sb.append("]}");
				return sendJson(sb.toString());					
			}else if(startDay<overDay){
				//计算相差天数
				Integer daySize=overDay-startDay;
				List<Long> listTotal=new ArrayList<Long>();
				// One single-day bucket per day of startMonth from startDay to overDay inclusive,
				// so days 8 to 10 give three buckets.
				for (int i = 0; i <= daySize; i++) {
					//开始时间
					String start=startYear+"-"+startMonth+"-"+(startDay+i);
					//结束时间
					String end=startYear+"-"+startMonth+"-"+(startDay+i);
					//如果是最后一次循环
					if(i==daySize){
						start=startYear+"-"+startMonth+"-"+(startDay+i);
						end=startYear+"-"+startMonth+"-"+overDay;
					}
					Long num=wytSysAdverStatisticsBiz.getCount(getCid(),start+" 00:00:00",end+" 23:59:59", ((getType()==1)?WytSysAdverStatisticsType.getForClick():WytSysAdverStatisticsType.getForShow()));
					listTotal.add(num);
				}

				StringBuffer sb = new StringBuffer();
				sb.append("{success:true,totalCount:" + listTotal.size()+ ",data:[");				
				for (int i = 0; i < listTotal.size(); i++) {
					sb.append((i == 0 ? "" : ",") + "{id:" + (i + 1)+ ",");
					sb.append(generatorJsondays(listTotal.get(i), i,startDay,"号") + "}");
				}
				sb.append("]}");
				return sendJson(sb.toString());					
			}else{				
				StringBuffer sb = new StringBuffer();
				// Reached when no field grows, including equal dates; only the start date is used,
				// cut to its first 10 characters so any time part is dropped.
				sTime=sTime.substring(0, 10);
				sb.append("{success:true,totalCount:24,data:[");
				for (int i = 0; i < 24; i++) {
					// Hours are zero-padded to two digits, so each bucket runs HH:00:00 to
					// HH:59:59 of that day.
					Long num=wytSysAdverStatisticsBiz.getCount(getCid(),sTime+" "+((i<10)?"0"+i:i)+":00:00",sTime+" "+((i<10)?"0"+i:i)+":59:59", ((getType()==1)?WytSysAdverStatisticsType.getForClick():WytSysAdverStatisticsType.getForShow()));
					sb.append((i == 0 ? "" : ",") + "{id:" + (i+ 1)+ ",");
					sb.append("count:"+num+",time:'"+((i<10)?"0"+i:i)+":00'}");
				}
				sb.append("]}");
				return sendJson(sb.toString());
			}
		}
		
		return sendSuccess();
	}
	
	// 获取今日点击量
	@SuppressWarnings("unchecked")
	public String getTodayCount() throws Exception {
		// Today's date in the default time zone, then 24 hourly counts labelled HH:00, in the same
		// shape as the hourly branch of getCountBySearch.
		Calendar c = Calendar.getInstance();
		String d = DateFormatUtils.format(c, "yyyy-MM-dd");
		StringBuffer sb = new StringBuffer();
		sb.append("{success:true,totalCount:24,data:[");
		for (int i = 0; i < 24; i++) {
			Long num=wytSysAdverStatisticsBiz.getCount(getCid(),d+" "+((i<10)?"0"+i:i)+":00:00",d+" "+((i<10)?"0"+i:i)+":59:59", ((getType()==1)?WytSysAdverStatisticsType.getForClick():WytSysAdverStatisticsType.getForShow()));
			sb.append((i == 0 ? "" : ",") + "{id:" + (i+ 1)+ ",");
			sb.append("count:"+num+",time:'"+((i<10)?"0"+i:i)+":00'}");
		}

		sb.append("]}");
		return sendJson(sb.toString());
	}
	
	//根据序号获取开始和结束时间
	public void getStartAndOver(Integer time){
		/*
		 * 1：今天;2:昨天;
		 */
		Calendar c=null;
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		// time is unboxed by the switch, so a null selector throws NullPointerException.
		switch (time) {
		case 1:
			c=Calendar.getInstance();
			this.setStartTime(DateFormatUtils.format(c, "yyyy-MM-dd"));
			this.setOverTime(DateFormatUtils.format(c, "yyyy-MM-dd"));
			break;
		case 2:
			c = Calendar.getInstance();
			c.add(Calendar.DATE, -1);
			this.setStartTime(DateFormatUtils.format(c, "yyyy-MM-dd"));
			this.setOverTime(DateFormatUtils.format(c, "yyyy-MM-dd"));
			break;
		case 3:
			c = Calendar.getInstance();
			//将请求时间设置为本星期第一天
			c.add(Calendar.DAY_OF_WEEK, -((c.get(Calendar.DAY_OF_WEEK)+5)%7));
			this.setStartTime(sdf.format(c.getTime()));
			
			//将请求时间设置为本周最后一天
			c = Calendar.getInstance();
			// Moves to the Sunday that closes the week. For a Wednesday (4) that adds (8-4)%7 = 4
			// days.
			c.add(Calendar.DAY_OF_WEEK, (8-c.get(Calendar.DAY_OF_WEEK))%7);
			this.setOverTime(sdf.format(c.getTime()));
			break;
		case 4:
			c = Calendar.getInstance();
			c.set(Calendar.DAY_OF_MONTH,1);
			this.setStartTime(sdf.format(c.getTime()));
			
			//将日期设置为月末
			c = Calendar.getInstance();
			c.set(Calendar.DAY_OF_MONTH,1);
			// roll changes the day without carrying into the month, so rolling day 1 back by one
			// wraps to the last day of the same month, such as 31 for a 31-day month.
			c.roll(Calendar.DATE, -1);
			this.setOverTime(sdf.format(c.getTime()));
			break;
		case 5:
			// Range 5 keeps whatever dates the request bound to startTime and overTime.
			this.setStartTime(this.getStartTime());
			this.setOverTime(this.getOverTime());
			break;
		default:
			// Values outside 1 to 5 behave like 2 and give yesterday.
			c = Calendar.getInstance();
			c.add(Calendar.DATE, -1);
			this.setStartTime(DateFormatUtils.format(c, "yyyy-MM-dd"));
			this.setOverTime(DateFormatUtils.format(c, "yyyy-MM-dd"));
			break;
		}
	}
	
	//获取点击量和展现量
	public String getCountNum() throws Exception{
		// Resolves the range from timeTemp first; both totals cover the whole range as one figure
		// and are sent as quoted strings in a standard JSON object.
		this.getStartAndOver(this.getTimeTemp());
		
		Long clickCount=wytSysAdverStatisticsBiz.getCount(getCid(),this.getStartTime()+" 00:00:00",this.getOverTime()+" 23:59:59", WytSysAdverStatisticsType.getForClick());
		Long showCount=wytSysAdverStatisticsBiz.getCount(getCid(),this.getStartTime()+" 00:00:00",this.getOverTime()+" 23:59:59", WytSysAdverStatisticsType.getForShow());
		
		return sendJson("{" + "\"clickCount\":" + "\"" + clickCount + "\"" + "," + "\"showCount\":" + "\"" + showCount + "\"" + "}");
	}
	
	// 获取昨日点击量
	@SuppressWarnings("unchecked")
	public String getYesterdayCount() throws Exception {
		// Same hourly breakdown as getTodayCount, shifted back one day.
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DATE, -1);
		String d = DateFormatUtils.format(c, "yyyy-MM-dd");
		StringBuffer sb = new StringBuffer();
		sb.append("{success:true,totalCount:24,data:[");
		for (int i = 0; i < 24; i++) {
			Long num=wytSysAdverStatisticsBiz.getCount(getCid(),d+" "+((i<10)?"0"+i:i)+":00:00",d+" "+((i<10)?"0"+i:i)+":59:59", ((getType()==1)?WytSysAdverStatisticsType.getForClick():WytSysAdverStatisticsType.getForShow()));
			sb.append((i == 0 ? "" : ",") + "{id:" + (i+ 1)+ ",");
			sb.append("count:"+num+",time:'"+((i<10)?"0"+i:i)+":00'}");
		}
		sb.append("]}");

		return sendJson(sb.toString());
	}
	
	// 获取当前周点击量
	@SuppressWarnings("unchecked")
	public String getCurrentWeekCount() throws Exception {
		this.getStartAndOver(this.getTimeTemp());
		// cday is the number of days from start to end, so the loop runs cday+1 times; for range 3
		// that is Monday to Sunday, 7 days.
		int cday = compareDate(this.getStartTime(), this.getOverTime(),0);
		List<Long> listTotal=new ArrayList<Long>();
		Integer startYear=Integer.parseInt(this.getStartTime().substring(0, 4));
		
		Integer startMonth=Integer.parseInt(this.getStartTime().substring(5, 7));
		
		Integer startDay=Integer.parseInt(this.getStartTime().substring(8, 10));
		Integer overDay=Integer.parseInt(this.getOverTime().substring(8, 10));
		// Days are built by adding i days to the start date, so the range may cross a month end.
		Calendar dc = Calendar.getInstance();
		dc.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(this.getStartTime()));
		for (int i = 0;  i <= cday; i++) {
			//开始时间
			String start=DateFormatUtils.format(dc, "yyyy-MM-dd");
			//结束时间
			String end=start;
			//如果是最后一次循环
			if(i==cday){
				start=DateFormatUtils.format(dc, "yyyy-MM-dd");
				end=start;
			}
			// Advanced after start is taken, so the next pass counts the following day.
			dc.add(Calendar.DATE, 1);
			Long num=wytSysAdverStatisticsBiz.getCount(getCid(),start+" 00:00:00",end+" 23:59:59", ((getType()==1)?WytSysAdverStatisticsType.getForClick():WytSysAdverStatisticsType.getForShow()));
			listTotal.add(num);
		}
		
		StringBuffer sb = new StringBuffer();
		sb.append("{success:true,totalCount:" + listTotal.size() + ",data:[");
		for (int i = 0; i < listTotal.size(); i++) {
			sb.append((i == 0 ? "" : ",") + "{id:" + (i + 1) + ",");
			// Labels assume the first bucket is a Monday: index 0 to 5 give 星期1 to 星期6 and index 6
			// gives 星期日.
			sb.append(generatorUserJsonWeek(listTotal.get(i), i) + "}");
		}
		sb.append("]}");

		return sendJson(sb.toString());
	}

	// 获取当前一个月的点击量
	@SuppressWarnings("unchecked")
	public String getCurrentMonthCount() throws Exception {
		this.getStartAndOver(this.getTimeTemp());
		// Days are built as startDay+i inside startMonth with no month carry, which holds for
		// range 4, where start is day 1 and end the last day of that month.
		int cday = compareDate(this.getStartTime(),this.getOverTime(),0);
		Integer startYear=Integer.parseInt(this.getStartTime().substring(0, 4));
		
		Integer startMonth=Integer.parseInt(this.getStartTime().substring(5, 7));
		
		Integer startDay=Integer.parseInt(this.getStartTime().substring(8, 10));
		Integer overDay=Integer.parseInt(this.getOverTime().substring(8, 10));
		List<Long> listTotal=new ArrayList<Long>();
		for (int i = 0;  i <= cday; i++) {
			//开始时间
			String start=startYear+"-"+startMonth+"-"+(startDay+i);
			//结束时间
			String end=startYear+"-"+startMonth+"-"+(startDay+i);
			//如果是最后一次循环
			if(i==cday){
				start=startYear+"-"+startMonth+"-"+(startDay+i);
				end=startYear+"-"+startMonth+"-"+overDay;
			}
			Long num=wytSysAdverStatisticsBiz.getCount(getCid(),start+" 00:00:00",end+" 23:59:59", ((getType()==1)?WytSysAdverStatisticsType.getForClick():WytSysAdverStatisticsType.getForShow()));
			listTotal.add(num);
		}
		StringBuffer sb = new StringBuffer();
		sb.append("{success:true,totalCount:" + listTotal.size()+ ",data:[");
		for (int i = 0; i < listTotal.size(); i++) {
			sb.append((i == 0 ? "" : ",") + "{id:" + (i + 1)+ ",");
			sb.append(generatorJsondays(listTotal.get(i), i,startDay,"号") + "}");
		}
		sb.append("]}");

		return sendJson(sb.toString());
	}
	
	/**
	 * Rounds i/j up for positive values by comparing the exact quotient with the truncated one: 7
	 * and 2 give 3.5 > 3, so 4; 6 and 2 give 3. A zero j throws ArithmeticException at the integer
	 * division.
	 */
	public static int getInt(int i, int j){
		double result = (double)i/j;
	    if (result>i/j){
	    	return (i/j)+1;
	    }else {
	    	return i/j;
	    }
	}
	
	/**
	 * Builds the count and weekday fragment for bucket i; the caller adds id and the braces.
	 */
	private String generatorUserJsonWeek(Object value, int i) {
		String day = "星期" + (i + 1);
		if (i == 6) {
			day = "星期日";
		}
		StringBuffer sb = new StringBuffer();
		sb.append("count:" + value + ",time:" + '"' + day + '"');
		return sb.toString();
	}
	
	/**
	 * Label is the base number plus the bucket index with the unit appended: base 3, index 2 and
	 * unit 月 give 5月.
	 */
	private String generatorJsondays(Object value, int i ,Integer day,String unit) {
		
		String dayStr = (day+i) + unit;
		StringBuffer sb = new StringBuffer();
		sb.append("count:" + value + ",time:" + '"' + dayStr + '"');
		return sb.toString();
	}
	
	/***
	 * 导出当前展示的内容并提供下载;
	 */
	public void exportData() throws Exception{		
		// Resolves the range from timeTemp, so with timeTemp 5 the request dates are used as
		// given.
		this.getStartAndOver(this.getTimeTemp());
		// The year count is the difference between the calendar years. Spans within one year fall
		// through to the month, day or hour breakdown.
		int year = Integer.parseInt(this.getOverTime().substring(0, 4))-Integer.parseInt(this.getStartTime().substring(0, 4));
		
		Integer startYear=Integer.parseInt(this.getStartTime().substring(0, 4));
		
		Integer startMonth=Integer.parseInt(this.getStartTime().substring(5, 7));
		Integer overMonth=Integer.parseInt(this.getOverTime().substring(5, 7));
		
		Integer startDay=Integer.parseInt(this.getStartTime().substring(8, 10));
		Integer overDay=Integer.parseInt(this.getOverTime().substring(8, 10));
		// The file name carries the range; the canonical parent of the file must equal the export
		// folder, otherwise IllegalArgumentException is thrown before anything is written.
		String fName="广告报表("+this.getStartTime()+"-"+this.getOverTime()+").xls";
		String exportPath = this.getExportPath();
		File xlsFile = new File(exportPath + File.separatorChar + fName);
		File xlsParent = xlsFile.getCanonicalFile().getParentFile();
		if (xlsParent == null || !xlsParent.equals(new File(exportPath).getCanonicalFile())) {
			throw new IllegalArgumentException("Invalid export file name: " + fName);
		}
		WritableWorkbook wwb = Workbook.createWorkbook(xlsFile);
		WritableSheet ws = wwb.createSheet("Sheet1", 0);
		
		// Row 0 holds headers for time, clicks and shows; addCellData writes bucket i to row i+1.
		Label labelTime = new Label(0, 0, "时间");
		Label labelClick = new Label(1, 0, "点击量");
		Label labelShow = new Label(2, 0, "展现量");	
		
		ws.addCell(labelTime);
		ws.addCell(labelClick);
		ws.addCell(labelShow);
		
		boolean temp=true;
		// Buckets are chosen as in getCountBySearch: year when the end year is larger, then month,
		// then day, otherwise the 24 hours of the start date.
		if(year>0){//计算相差年份
			temp=false;
			
			for (int i = 0; i <= year; i++) {
				int record=Time.days(startYear+i, 12);
				//开始时间
				String start=(startYear+i)+"-01-01";
				//结束时间
				String end=(startYear+i)+"-12-"+record;
				//如果循环第一次
				if(i==0){
					start=(startYear+i)+"-"+startMonth+"-"+startDay;
					end=(startYear+i)+"-12-"+record;
				}
				//如果是最后一次循环
				if(i==year){
					start=(startYear+i)+"-01-01";
					end=(startYear+i)+"-"+overMonth+"-"+overDay;
				}
				
				addCellData(this.getCid(),start+" 00:00:00",end+" 23:59:59",(startYear+i)+"年",ws,i);
			}
		}else if(startMonth<overMonth&&temp){//计算相差月份
			temp=false;
			Integer monthSize=overMonth-startMonth;
			for (int i = 0; i <= monthSize; i++) {
				int record=Time.days(startYear, startMonth+i);
				//开始时间
				String start=startYear+"-"+(startMonth+i)+"-01";
				//结束时间
				String end=startYear+"-"+(startMonth+i)+"-"+record;
				//如果循环第一次
				if(i==0){
					start=startYear+"-"+(startMonth+i)+"-"+startDay;
					end=startYear+"-"+(startMonth+i)+"-"+record;
				}
				//如果是最后一次循环
				if(i==monthSize){
					start=startYear+"-"+(startMonth+i)+"-01";
					end=startYear+"-"+(startMonth+i)+"-"+overDay;
				}												
				addCellData(this.getCid(),start+" 00:00:00",end+" 23:59:59",(startMonth+i)+"月",ws,i);
			}
		}else if(startDay<overDay&&temp){//计算相差天数
			Integer daySize=(overDay-startDay);
			for (int i = 0; i <= daySize; i++) {
				//开始时间
				String start=startYear+"-"+startMonth+"-"+(startDay+i);
				//结束时间
				String end=startYear+"-"+startMonth+"-"+(startDay+i);
				//如果是最后一次循环
				if(i==daySize){
					start=startYear+"-"+startMonth+"-"+(startDay+i);
					end=startYear+"-"+startMonth+"-"+overDay;
				}			
				addCellData(this.getCid(),start+" 00:00:00",end+" 23:59:59",(startDay+i)+"号",ws,i);				
			}
		}else{				
			for (int i = 0; i < 24; i++) {				
				// Hour rows are labelled HH:00:00至HH:59:59 and append the hour directly to
				// startTime as the day.
				addCellData(this.getCid(),this.getStartTime()+" "+((i<10)?"0"+i:i)+":00:00",this.getStartTime()+" "+((i<10)?"0"+i:i)+":59:59",((i<10)?"0"+i:i)+":00:00至"+((i<10)?"0"+i:i)+":59:59",ws,i);
			}
		} 
		
		// The workbook must be written and closed before output reads the file back.
		wwb.write();
		wwb.close();
		output(fName,exportPath + File.separatorChar + fName);				
	}
	
	/**
	 * 通用的扩展文件下载
	 * @param fileName
	 * @param path
	 */
	public void output(String fileName,String path) {
    	// Streams the file as an Excel attachment to the current Struts response in 2 KB chunks.
    	int BUFFER_SIZE = 2 * 1024;
    	BufferedInputStream origin = null;
        ServletOutputStream out = null;
        HttpServletResponse response = (HttpServletResponse) ActionContext.getContext().get(ServletActionContext.HTTP_RESPONSE);
        try {
            byte data[] = null;
            data = new byte[BUFFER_SIZE];
            FileInputStream fi = new FileInputStream(path);
            origin = new BufferedInputStream(fi, BUFFER_SIZE);
            response.setContentType("application/vnd.ms-excel;charset=utf-8");
			// The name is URL-encoded as UTF-8 so non-ASCII characters survive in the header.
			response.setHeader("Content-Disposition","attachment; fileName=" + URLEncoder.encode(fileName,"utf-8"));
            out = response.getOutputStream();
            int count;
            while ((count = origin.read(data, 0, BUFFER_SIZE)) != -1) {
                out.write(data, 0, count);
            }
        } catch (Exception e) {
           // Failures are printed and not rethrown, so the caller returns normally even if nothing
           // was sent.
           e.printStackTrace();
        }finally{
        	
	        try {
			    // Closing the buffered stream also closes the FileInputStream beneath it.
			    if (origin != null) {
			        origin.close();
			    }
			
			    if (out != null) {
			        out.close();
			    }
		   } catch (IOException e) {
		          e.printStackTrace();
		   }
        }			
			// The export file is removed after the copy attempt, whether or not it succeeded.
			File f = new File(path);
			if(f.exists()){
				f.delete();
			}

			
		}
	
	/**
	 * Queries click and show counts for one range and writes row i+1: the label in column 0,
	 * clicks in column 1 and shows in column 2, the counts as numeric cells.
	 */
	@SuppressWarnings("unchecked")
	private void addCellData(Integer adverId, String start, String end,String startDay, WritableSheet ws,int i) throws WriteException, RowsExceededException {
		Long clickNum = wytSysAdverStatisticsBiz.getCount(adverId, start, end, WytSysAdverStatisticsType.getForClick());
		Long showNum = wytSysAdverStatisticsBiz.getCount(adverId, start, end, WytSysAdverStatisticsType.getForShow());
		
		Label labelTimeTemp = new Label(0, i + 1, startDay);
		ws.addCell(labelTimeTemp);
        
		jxl.write.Number labelC = new jxl.write.Number(1, i + 1, clickNum.longValue());
		ws.addCell(labelC);
		
        jxl.write.Number labelS = new jxl.write.Number(2, i + 1, showNum.longValue());
		ws.addCell(labelS);		
	}
	
	/**
	 * 导出文件存放的路径
	 * 
	 * @return
	 */
	public String getExportPath() {
		// The export folder is the xls subfolder of res/adver under the web application's real
		// path, created on first use.
		String tempPath = ServletActionContext.getServletContext().getRealPath(
				"res/adver");
		File exportDir = new File(tempPath + File.separatorChar + "xls");
		if (!exportDir.exists()) {
			exportDir.mkdirs();
		}
		return exportDir.getAbsolutePath();
	}
	
	/**
	 * 
	 * @param startDay ：开始日期
	 * @param endDay : 结束日期
	 * @return
	 */
	public int compareDate(String startDay, String endDay,int stype) {
		// Counts whole steps from startDay to endDay: months when stype is 1, otherwise days, with
		// stype 2 then dividing the days by 365. A null endDay means today.
		int n = 0;
		String formatStyle=stype==1?"yyyy-MM":"yyyy-MM-dd";		
		
		Calendar day = Calendar.getInstance();
	    day.add(Calendar.DATE, 0);
	    endDay = endDay == null ? new SimpleDateFormat("yyyy-MM-dd").format(day.getTime()) : endDay;
		
		DateFormat df = new SimpleDateFormat(formatStyle);
		Calendar c1 = Calendar.getInstance();
		Calendar c2 = Calendar.getInstance();
		// A parse failure is swallowed and leaves that calendar at the current time.
		try {
			c1.setTime(df.parse(startDay));
			c2.setTime(df.parse(endDay));
		} catch (Exception e) {
		}
		// n counts positions up to and including endDay, so the subtraction gives the gap: days 1
		// to 7 loop 7 times and return 6, equal dates return 0 and a start after the end returns
		// -1.
		while (!c1.after(c2)) {
			n++;
			if(stype==1){
				c1.add(Calendar.MONTH, 1);
			}else{
				c1.add(Calendar.DATE, 1);
			}
		}
		n = n - 1;
		if (stype == 2) {
			n = n / 365;
		}
		return n;
	}
}
