/*
 * Struts action that lists user reports and charts report counts by type. getAll pages reports
 * through reportBiz and rewrites each report's stored chat evidence into a JSON object of
 * converted chat logs before sending the page as JSON. doGetCount turns the startTime and overTime
 * request strings into whole-day bounds and a chart title, counts reports per type, and writes a
 * bar chart PNG under the web root. It then returns the image URL as JSON.
 */
package cn.com.midelia.wyt.web.actions.sys;

import cn.com.midelia.util.FacesConverter;
import cn.com.midelia.util.Server;
import cn.com.midelia.wyt.model.po.std.WytChatLogs;
import cn.com.midelia.wyt.model.po.std.WytReport;
import cn.com.midelia.wyt.model.report.biz.IWytReportBiz;
import cn.com.midelia.wyt.web.actions.base.BaseAction;
import cn.com.midelia.wyt.web.actions.jsonfactory.WytReportJsonFactory;

import java.awt.Color;
import java.awt.Font;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Date;
import java.util.List;

import javax.annotation.Resource;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;
import net.sf.json.JsonConfig;

import org.apache.struts2.ServletActionContext;
import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartUtilities;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.CategoryAxis;
import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.title.TextTitle;
import org.jfree.data.category.DefaultCategoryDataset;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

/**
 * Prototype scope gives each request its own instance, so the bound report, startTime and overTime
 * fields are not shared between requests.
 */
@Scope("prototype")
@Controller
public class WytSysReportAction extends BaseAction {
	@Resource
	private IWytReportBiz reportBiz;
	private static final long serialVersionUID = 1714131683536033L;
	@Resource
	private FacesConverter convert;
	/**
	 * Pre-built so request parameters can bind into it; getAll uses it as the query filter and
	 * changeState passes it to reportBiz.
	 */
	private WytReport report=new WytReport();
	public WytReport getReport() {
		return report;
	}
	public void setReport(WytReport report) {
		this.report = report;
	}
	/**
	 * Raw request values; doGetCount rewrites them in place to day-start and day-end timestamps.
	 */
	private String startTime;
	private String overTime;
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
	 * Reads the current page and page size from the base action, so those must be set before
	 * calling.
	 */
	public String getAll() throws Exception {
		getPageResult().setCurrent(getStart());
		getPageResult().setPageSize(getLimit());
		reportBiz.getAll(getReport(),getPageResult());
		List<WytReport> list=getPageResult().getList();
		WytChatLogs chatLog = null;
		JsonConfig config=new JsonConfig();
		config.setExcludes(new String[]{"sendTime"});
		JSONArray jsonarray=null;
		String ev=null;
		JSONObject o=new JSONObject();
		List<WytChatLogs> chatList=null;
		for (WytReport report : list) {
			ev=report.getEvidence();
			// Drops the first eight characters and the last one and parses the rest as a JSON
			// array; for a 20-character string, characters 8 to 18 remain. A null or shorter
			// evidence string throws here.
			ev=ev.substring(8,ev.length()-1);
			jsonarray=JSONArray.fromObject(ev,config);
			chatList=(List)JSONArray.toCollection(jsonarray,WytChatLogs.class);
			for (int i = 0; i < chatList.size(); i++) {
				chatLog = chatList.get(i);
				if(chatLog.getContent()!=null){
					chatLog.setContent(convert.converter(chatLog.getContent()));
				}
				
			}
			// The same object is reused across reports; put replaces the previous "data", so each
			// report gets only its own logs.
			o.put("data", JSONArray.fromObject(chatList));
			report.setEvidence(o.toString());
		}
		return sendJson(WytReportJsonFactory.getAll(getPageResult()));
	}
	
	public String changeState() throws Exception{
		reportBiz.changeState(report);
		return sendSuccess();
	}
	public String doGetCount() throws Exception {
		String[] types={ "色情", "广告", "冒充好友骗钱", "恶意骚扰", "反动","其他" };
		String title="";
		// The start must be exactly empty, not null, for this case; the end is widened to 23:59:59
		// of its day. Both values must have at least ten characters.
		if("".equals(startTime)&&overTime!=null&&!"".equals(overTime)){//当前到截至时间的分析
			overTime=overTime.substring(0, 10)+" 23:59:59";
			title="截止到"+overTime.substring(0, 10);
		}
		if("".equals(overTime)&&startTime!=null&&!"".equals(startTime)){
			startTime=startTime.substring(0, 10)+" 00:00:00";
			title="从"+startTime.substring(0,10)+"起";
		}
		// When both bounds are set, this overrides either single-bound title; with neither set,
		// the title stays empty and the raw values go to getCount.
		if(overTime!=null&&!"".equals(overTime)&&startTime!=null&&!"".equals(startTime)){
			startTime=startTime.substring(0, 10)+" 00:00:00";
			overTime=overTime.substring(0, 10)+" 23:59:59";
			title=startTime.substring(0, 10)+"至"+overTime.substring(0, 10);
		}
		
		Long num;
		Long[] count=new Long[types.length];
		// One count query per report type, in the order of types.
		for (int i = 0; i < types.length; i++) {
			num=reportBiz.getCount(startTime, overTime, types[i]);
			count[i]=num;
		}
		DefaultCategoryDataset dataset=new DefaultCategoryDataset();
		for (int i = 0; i < types.length; i++) {
			// The column key carries the count, so each bar's axis label shows it, for example a
			// type with 3 reports reads "type(3)".
			dataset.addValue(count[i],types[i],types[i]+"("+count[i]+")");
		}

		JFreeChart freeChat=ChartFactory.createBarChart(
				title+"所有举报统计",
				"举报类型", 
				"举报数目", 
				dataset, 
				PlotOrientation.VERTICAL, 
				true, //显示注释
				false, //显示提示
				false); //是否产生URL链接
		//设置显示宋体
		Font xfont = new Font("宋体", Font.PLAIN, 15);// X轴  
        Font yfont = new Font("宋体", Font.PLAIN, 15);// Y轴  
        Font kfont = new Font("宋体", Font.PLAIN, 15);// 底部  
        Font titleFont = new Font("隶书", Font.BOLD, 25); // 图片标题 
        CategoryPlot plot = (CategoryPlot) freeChat.getCategoryPlot();  
        // 图片标题  
        freeChat.setTitle(new TextTitle(freeChat.getTitle().getText(), titleFont));  
        // 底部（下标）  
        freeChat.getLegend().setItemFont(kfont);  
        CategoryAxis domainAxis = plot.getDomainAxis();  
        domainAxis.setLabelFont(xfont);// 轴标题  
        domainAxis.setTickLabelFont(xfont);// 轴数值  
        domainAxis.setTickLabelPaint(Color.BLUE);// 字体颜色  
        ValueAxis rangeAxis = plot.getRangeAxis();  
        rangeAxis.setLabelFont(yfont);  
        rangeAxis.setLabelPaint(Color.BLUE);  
        rangeAxis.setTickLabelFont(yfont);  
        
        
		FileOutputStream out=null;
		String imgPath=null;
		String result="";
		// Fixed file name, so each call overwrites the previous chart.
		imgPath="res/report/report_statistics-bar.png";

		String fileP=ServletActionContext.getServletContext().getRealPath(imgPath);
		try {
			File outFile = new File(fileP);
			outFile.getParentFile().mkdirs();
			
			out=new FileOutputStream(outFile);
			
			ChartUtilities.writeChartAsPNG(out, freeChat, 1215,635);
			out.flush();
			
			// The timestamp query parameter makes each returned URL distinct, so clients fetch the
			// new image rather than a cached one.
			result=Server.getServerURL()+File.separatorChar+imgPath+"?t="+new Date().getTime();
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			if(out!=null) out.close();
		}
		// If writing failed, result is still empty and the JSON carries an empty string.
		return sendJson("{\"result\":\"" + result + "\"}");
	}
	
}
