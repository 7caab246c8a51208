/*
 * Produces client-action statistics for a Struts action: bar charts of counts per stable version,
 * and JSON time series of counts over a date range. Subclasses choose which action is counted
 * through getAction(). The request first sets startTime and overTime (and typeId for the time
 * series), then calls one of the two do* methods. Each method queries
 * IWytClientStatisticsBiz.getCount once per bucket. The chart is written as a PNG under the web
 * root and its URL returned, while the series is returned as hand-built JSON text through
 * sendJson.
 */
package cn.com.midelia.wyt.web.actions.statistics;

import cn.com.midelia.util.Server;
import cn.com.midelia.util.Time;
import cn.com.midelia.wyt.model.config.biz.IWytSysPCUpdateBiz;
import cn.com.midelia.wyt.model.po.enumtype.ClientActionType;
import cn.com.midelia.wyt.model.po.enumtype.VersionType;
import cn.com.midelia.wyt.model.po.std.WytSysPcupdate;
import cn.com.midelia.wyt.model.statistics.biz.IWytClientStatisticsBiz;
import cn.com.midelia.wyt.web.actions.sys.SysBaseAction;

import java.awt.Color;
import java.awt.Font;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.annotation.Resource;

import org.apache.struts2.ServletActionContext;
import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartUtilities;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.CategoryAxis;
import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.labels.StandardCategoryItemLabelGenerator;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.renderer.category.BarRenderer;
import org.jfree.chart.title.TextTitle;
import org.jfree.data.category.DefaultCategoryDataset;

public abstract class AbstractClientStatisticsAction extends SysBaseAction {

	private static final long serialVersionUID = 7433895317919429530L;
 
	/**
	 * Chinese labels for months one to twelve at indexes 0 to 11, next to similar labels for
	 * week-of-month and day-of-week.
	 */
	protected String[] months = new String[] { "一月份", "二月份", "三月份", "四月份",
			"五月份", "六月份", "七月份", "八月份", "九月份", "十月份", "十一月份", "十二月份" };
	
	protected String[] weeks = new String[]{"第一周","第二周","第三周","第四周","第五周"};
	
	protected String[] bigNumber = new String[]{"一","二","三","四","五","六","日"};
	
	/**
	 * Source of every count here; getCount takes the subclass's action type, a start and an end
	 * timestamp string, and an id filter.
	 */
	@Resource
	IWytClientStatisticsBiz wytDownloadStatisticsBiz;
	
	@Resource
	IWytSysPCUpdateBiz wytSysPCUpdateBiz;
	
	
	/**
	 * Both bounds are read by fixed substring positions: 0–4 year, 5–7 month, 8–10 day, so they
	 * must start with a yyyy-MM-dd date.
	 */
	private String startTime;
	private String overTime;
	/**
	 * Id filter passed to getCount by doGetCountByDate; doGetStableStatistics passes each
	 * version's id instead.
	 */
	private Integer typeId; 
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


	
	public Integer getTypeId() {
		return typeId;
	}


	
	public void setTypeId(Integer typeId) {
		this.typeId = typeId;
	}
	
	
	
	


	
	/**
	 * Action type being counted; its type name also fills the chart title and y-axis label.
	 */
	protected abstract  ClientActionType getAction();

	/**
	 * 取出所有的稳定版下载量
	 * @return
	 * @throws Exception 
	 */
	public String doGetStableStatistics() throws Exception {
		//取出所有的稳定版本
		List<WytSysPcupdate> list = wytSysPCUpdateBiz.getVersionsByType(VersionType.getStable());
		// Parallel arrays: vers[i] and vids[i] describe the same stable version, so their order
		// must stay in step with count[i].
		String[] vers = new String[list.size()];
		Integer vids[]=new Integer[list.size()];
		for (int i = 0; i < list.size(); i++) {
			vers[i] = list.get(i).getPackageName();
			vids[i]=list.get(i).getId();
		}
		
		Long[] count = new Long[vers.length];
		// Needs both bounds set and at least 10 characters long; a null or shorter value throws
		// here.
		String startTime =getStartTime().substring(0,10);
		String endTime = getOverTime().substring(0,10);
		for (int i = 0; i < vers.length; i++) {
			// Each version gets one query covering whole days, from the start date at 00:00:00 to
			// the end date at 23:59:59.
			Long num = wytDownloadStatisticsBiz.getCount(getAction(),
					startTime + " 00:00:00", endTime + " 23:59:59",vids[i]);
			count[i] = num;
		}
		
		DefaultCategoryDataset dataset = new DefaultCategoryDataset();
		for (int i = 0; i < vers.length; i++) {
			// Versions with no hits are left out. When all are zero the dataset is empty, and the
			// plot shows its no-data message instead of bars.
			if(count[i]>=1)
			dataset.addValue(count[i], vers[i], vers[i]+"("+count[i]+")");  
			
		}
		
		
		
		// Legend on, tooltips and URLs off. The column key carries the count, e.g. version "A"
		// with 12 hits is labelled "A(12)".
		JFreeChart freeChat = ChartFactory.createBarChart(
				getStartTime().substring(0,10) + "至" + getOverTime().substring(0,10) + "各稳定版本"+getAction().getTypeName()+"统计",
				"版本名称",
				getAction().getTypeName()+"量", 
				dataset, 
				PlotOrientation.VERTICAL, 
				true, false, false);
		Font xfont = new Font("宋体", Font.PLAIN, 15);
		Font yfont = new Font("宋体", Font.PLAIN, 15);
		Font kfont = new Font("宋体", Font.PLAIN, 15);
		Font titleFont = new Font("隶书", Font.BOLD, 25); // 创建字体
		// 得到显示的列表
		CategoryPlot plot = freeChat.getCategoryPlot();
		// The title is rebuilt from its own text only so the larger bold font can be applied.
		freeChat.setTitle(new TextTitle(freeChat.getTitle().getText(), titleFont));
		freeChat.getLegend().setItemFont(kfont); // 设置底部字体
		// 获得x轴的上标题
		CategoryAxis domainAxis = plot.getDomainAxis();
		domainAxis.setLabelFont(xfont); // 设置x轴的标题文字
		domainAxis.setTickLabelFont(xfont); // 设置x轴下面点的文字
		domainAxis.setTickLabelPaint(Color.BLUE);
		//设置数据轴
		BarRenderer renderer=(BarRenderer) plot.getRenderer();
		// Draws each bar's value above it; the maximum bar width of 0.1 is a fraction of the axis
		// length, which keeps a single bar from filling the plot.
		renderer.setItemLabelGenerator(new StandardCategoryItemLabelGenerator());
		renderer.setItemLabelsVisible(true);
		renderer.setMaximumBarWidth(0.1);  
		plot.setRenderer(renderer);   
		plot.setForegroundAlpha(0.6f);
		plot.setNoDataMessage("暂时没数据显示");
		
		ValueAxis rangeAxis = plot.getRangeAxis();// 获得y轴
		rangeAxis.setLabelFont(yfont);
		rangeAxis.setLabelPaint(Color.BLUE);
		rangeAxis.setTickLabelFont(yfont);
		plot.setRangeZeroBaselineVisible(false);
		FileOutputStream out = null;
		
		String result="";
		// The path is fixed, so every call from any subclass overwrites the same image file.
		String imgPath="res/report/download_statistics-bar.png";
		String fileP=ServletActionContext.getServletContext().getRealPath(imgPath);
		// 生成PNG文件
		
		try {
			File outFile = new File(fileP);
			// Creates res/report under the web root on first use, so the stream can open.
			outFile.getParentFile().mkdirs();
			out = new FileOutputStream(outFile);

			// Written at 1215×600 pixels; the stream is flushed before the URL is built.
			ChartUtilities.writeChartAsPNG(out, freeChat, 1215, 600);

			out.flush();
			// The millisecond timestamp makes each returned URL unique, so a cached copy of the
			// earlier image is not shown. If writing fails, result stays empty and the JSON
			// carries "".
			result =  Server.getServerURL() + imgPath+"?t="+new Date().getTime();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (out != null) {
				out.close();
			}
		}
		return sendJson("{\"result\":\""+result+"\"}");
	}

	/**
	 * 按时间取出下载量
	 * @return
	 * @throws Exception 
	 */
	public String doGetCountByDate() throws Exception {
		// Chooses the bucket size from the first date field that differs: years, then months, then
		// days, else the 24 hours of one day.
		String sTime = getStartTime();
		String oTime = getOverTime();
		// 为空直接返回成功
		if (sTime == null || "".equals(sTime) || oTime == null
				|| "".equals(oTime)) {
			// A missing bound gives a plain success reply instead of a series.
			return sendSuccess();
		}
		// 先拆分年，不同年
		if (Integer.parseInt(sTime.substring(0, 4)) < Integer.parseInt(oTime
				.substring(0, 4))) {
			// Reached when the start year is earlier. There is one bucket per calendar year, and
			// the first and last buckets are cut to the given start and end dates.
			Integer startYear = Integer
					.parseInt(sTime.substring(0, 4));// 开始年
			Integer overYear = Integer.parseInt(oTime.substring(0, 4));// 结束年
			String startMonth = sTime.substring(5, 7);// 开始月
			String overMonth = oTime.substring(5, 7);// 结束月
			String startDay = sTime.substring(8, 10);
			String overDay = oTime.substring(8, 10);
			Integer yearSize = overYear - startYear;// 年之间的相差值
			List<Long> listTotal = new ArrayList<Long>();// 总数集合
			// Example: 2019-11-05 to 2021-02-10 gives yearSize 2 and buckets
			// 2019-11-05..2019-12-end, all of 2020, and 2021-01-01..2021-02-10. They are labelled
			// 2019年, 2020年 and 2021年.
			for (int i = 0; i <= yearSize; i++) {
				int record = Time.days(startYear + i, 12);// 最后一个月的天数
				String start = (startYear + i) + "-01-01";
				String end = (startYear + i) + "-12-" + record;
				if (i == 0) {
					start = (startYear + i) + "-" + startMonth
							+ "-" + startDay;
					end = (startYear + i) + "-12-" + record;
				}
				if (i == yearSize) {
					start = (startYear + i) + "-01-01";
					end = (startYear + i) + "-"
							+ overMonth + "-" + overDay;
				}
				Long num = wytDownloadStatisticsBiz.getCount(getAction(),
						start + " 00:00:000", end + " 23:59:59",typeId);
				listTotal.add(num);
			}
			StringBuffer sb = new StringBuffer();
			// The reply is a JavaScript-style literal with unquoted keys; totalCount equals the
			// number of buckets and ids run from 1.
			sb.append("{success:true,totalCount:" + listTotal.size() + ",data:[");
			for (int i = 0; i < listTotal.size(); i++) {
				sb.append((i == 0 ? "" : ",") + "{id:" + (i + 1) + "," + generatorJson("年",
						listTotal.get(i), i, startYear,0) + "}");
			}
			sb.append("]}");
			return sendJson(sb.toString());
		}
		// 再比较月份，不同月
		else if (Integer.parseInt(sTime.substring(5, 7)) < Integer
				.parseInt(oTime.substring(5, 7))) {
			// Reached when the years do not differ in the earlier direction and the start month is
			// lower. All buckets use the start year.
			String startYear = sTime.substring(0, 4);// 同在1年

			Integer startMonth = Integer
					.parseInt(sTime.substring(5, 7));
			Integer overMonth = Integer.parseInt(oTime.substring(5, 7));
			String startDay = sTime.substring(8, 10);
			String overDay = oTime.substring(8, 10);
			Integer monthSize = overMonth - startMonth;
			List<Long> listTotal = new ArrayList<Long>();// 总数集合
			// Example: 2020-03-15 to 2020-05-10 gives monthSize 2 and buckets March 15 to month
			// end, all of April, and May 1 to 10. They are labelled 3月, 4月 and 5月.
			for (int i = 0; i <= monthSize; i++) {
				int record = Time.days(Integer.parseInt(startYear), startMonth + i);// 当月的天数
				String start = startYear + "-" + (startMonth + i)
						+ "-" + "01";
				String end = startYear + "-" + (startMonth + i) + "-"
						+ record;
				if (i == 0) {
					start = startYear + "-" + (startMonth + i)
							+ "-" + startDay;
					end = startYear + "-" + (startMonth + i) + "-"
							+ record;
				}
				if (i == monthSize) {
					start = startYear + "-" + (startMonth + i)
							+ "-" + "01";
					end = startYear + "-" + (startMonth + i) + "-"
							+ overDay;
				}
				Long num = wytDownloadStatisticsBiz.getCount(getAction(),
						start + " 00:00:00", end + " 23:59:59",typeId);
				listTotal.add(num);
			}
			StringBuffer sb = new StringBuffer();
			sb.append("{success:true,totalCount:" + listTotal.size() + ",data:[");
			for (int i = 0; i < listTotal.size(); i++) {
				sb.append((i == 0 ? "" : ",") + "{id:" + (i + 1) + "," + generatorJson("月",
						listTotal.get(i), i, startMonth,0) + "}");
			}
			sb.append("]}");
			return sendJson(sb.toString());
		}

		// 比较天数，不同天
		else if (Integer.parseInt(sTime.substring(8, 10)) < Integer
				.parseInt(oTime.substring(8, 10))) {
			// Reached when only the day field is lower. There is one bucket per day, and the
			// labels run from startDay upward, e.g. 8号, 9号, 10号 for days 08 to 10.
			String startYear = sTime.substring(0, 4);// 同在1年
			String startMonth = sTime.substring(5, 7);
			Integer startDay = Integer.parseInt(sTime.substring(8, 10));
			Integer overDay = Integer.parseInt(oTime.substring(8, 10));
			Integer daySize = overDay - startDay;
			List<Long> listTotal = new ArrayList<Long>();// 总数集合
			for (int i = 0; i <= daySize; i++) {
				String start = startYear + "-" + startMonth + "-"
						+ (startDay + i);
				String end = startYear + "-" + startMonth + "-"
						+ (startDay + i);
				if (i == daySize) {
					start = startYear + "-" + startMonth + "-"
							+ (startDay + i);
					end = startYear + "-" + startMonth + "-"
							+ overDay;
				}
				Long num = wytDownloadStatisticsBiz.getCount(getAction(),
						start + " 00:00:00", end + " 23:59:59",typeId);
				listTotal.add(num);
			}
			StringBuffer sb = new StringBuffer();
			sb.append("{success:true,totalCount:" + listTotal.size() + ",data:[");
			for (int i = 0; i < listTotal.size(); i++) {
				sb.append((i == 0 ? "" : ",") + "{id:" + (i + 1) + "," + generatorJson("号",
						listTotal.get(i), i, startDay,0) + "}");
			}
			sb.append("]}");
			return sendJson(sb.toString());
		}
		// 同在一天
		else {
			// Remaining case, including equal dates. There are 24 hourly buckets of the start
			// date, with hours zero-padded, e.g. 05:00:00–05:59:59 labelled '05:00'.
			StringBuffer sb = new StringBuffer();
			sTime = sTime.substring(0, 10);
			sb.append("{success:true,totalCount:24,data:[");
			for (int i = 0; i < 24; i++) {
				Long num = wytDownloadStatisticsBiz.getCount(getAction(),
						sTime + " " + (i < 10 ? "0" + i : i)+":00:00",
						sTime + " " + (i < 10 ? "0" + i : i)+":59:59",typeId);
				sb.append((i == 0 ? "" : ",") + "{id:" + (i + 1) + "," + "counts:"
						+ num + "," + "time:'" + (i<10?"0"+i:i)+":00'}");
			}
			sb.append("]}");
			return sendJson(sb.toString());
		}
	}
	/**
	 * 输出JSON值
	 * @param unit
	 * @param object
	 * @param i
	 * @param year
	 * @return
	 */
	private String generatorJson(String unit, Object object, int i, int year, Integer type) {
		// Label is base plus offset plus unit, e.g. year 2019, i 1, unit 年 gives "2020年". A type
		// of 0, which every caller passes, names the value counts; any other type names it online.
		String yearStr = (year + i) + unit;
		StringBuffer sb = new StringBuffer();
		if (type == 0) {
			sb.append("counts:" + object + "," + "time:" + '"' + yearStr + '"');
		}else {
			sb.append("online:" + object + "," + "time:" + '"' + yearStr + '"');
		}
		return sb.toString();
	}
}
