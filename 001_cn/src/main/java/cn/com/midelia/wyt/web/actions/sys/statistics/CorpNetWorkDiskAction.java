/*
 * Builds enterprise network-disk statistics for the admin side. It lists enterprises as JSON for a
 * selector, draws bar charts of planned capacity against used space, and reports the total demand
 * against the real filesystem. Capacities come from multiplying a per-user or per-enterprise quota
 * in bytes by a head count, and the sums stay in bytes. They are divided by 1073741824 (2^30) only
 * to make whole-GB labels. The chart endpoints write a PNG under CHART_PATH through createBarChart
 * and answer with a URL under res/report/. corpheadcount hands id 0 to allCorpNetWorkDisk.
 */
package cn.com.midelia.wyt.web.actions.sys.statistics;

import cn.com.midelia.util.Server;
import cn.com.midelia.wyt.model.corp.dao.IWytCorpInfoDao;
import cn.com.midelia.wyt.model.corp.dao.IWytCorpLevelDao;
import cn.com.midelia.wyt.model.disk.network.biz.IWytNetworkDiskDirectoryBiz;
import cn.com.midelia.wyt.model.disk.network.dao.IWytNetworkDiskDirectoryDao;
import cn.com.midelia.wyt.model.group.biz.IWytGroupsBiz;
import cn.com.midelia.wyt.model.po.std.WytCorpInfo;
import cn.com.midelia.wyt.model.po.std.WytCorpLevel;
import cn.com.midelia.wyt.model.po.std.WytGroupsLevel;
import cn.com.midelia.wyt.model.po.std.WytLevelAuthority;
import cn.com.midelia.wyt.web.actions.sys.SysBaseAction;

import java.awt.Color;
import java.awt.Font;
import java.io.File;
import java.io.FileOutputStream;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.List;

import javax.annotation.Resource;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.apache.commons.lang.StringUtils;
import org.apache.struts2.ServletActionContext;
import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartUtilities;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.CategoryAxis;
import org.jfree.chart.axis.CategoryLabelPositions;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.labels.StandardCategoryItemLabelGenerator;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.renderer.category.BarRenderer;
import org.jfree.chart.title.LegendTitle;
import org.jfree.chart.title.TextTitle;
import org.jfree.data.category.CategoryDataset;
import org.jfree.data.category.DefaultCategoryDataset;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

@Scope("prototype")
@Controller
public class CorpNetWorkDiskAction extends SysBaseAction {

	/**
	 * Resolved once, when the class is initialised, from the servlet context's real path for
	 * /res/report. Both chart writers save here, and allUserNetworkDisk measures the partition
	 * that holds this path.
	 */
	private static final String CHART_PATH = ServletActionContext
			.getServletContext().getRealPath("/res/report");
	private static final long serialVersionUID = 2323773323532573078L;
	
	@Resource
	private IWytNetworkDiskDirectoryBiz wytNetworkDiskDirectoryBiz;
	@Resource
	private IWytGroupsBiz wytGroupsBiz;
	@Resource
	IWytCorpInfoDao wytCorpinfoDao ;
	@Resource
	IWytCorpLevelDao wytCorplevelDao ;
	@Resource
	IWytNetworkDiskDirectoryDao wytNetworkDiskdirDao ;

	/**
	 * The first entry has id 0 and stands for the all-enterprises overview; corpheadcount treats
	 * id 0 the same way. One {id, qiyename} entry follows for each enterprise, and the array is
	 * sent as {"data":[...]}.
	 */
	public String getAllCorp(){
		List<WytCorpInfo> result = wytCorpinfoDao.getAllCorp();//获得所有的企业
		JSONObject jo=new JSONObject();
		JSONArray ja=new JSONArray();
		JSONObject o= new JSONObject();
		o.put("id", 0);
		o.put("qiyename", "所有企业网络磁盘概况");
		ja.add(o);
		for (WytCorpInfo wytCorpInfo : result) {
			int id = wytCorpInfo.getId();//得到企业的ID
			WytCorpLevel dengji = wytCorpInfo.getLevel();//得到企业的等级
			int level = dengji.getId();//得到企业等级的ID
			String qiyename = wytCorpInfo.getCorpName();//得到企业的名称
			
			JSONObject jn=new JSONObject();
			jn.put("id", id);
			jn.put("qiyename", qiyename);
			ja.add(jn);
		}
		jo.put("data", ja);
		return sendJson(jo.toString());
	}
	
	//获得所有的企业网络磁盘信息
	public String allCorpNetWorkDisk(){
		
		// The first pass gives the theoretical capacity. For each level it multiplies the per-user
		// disk limit by the maximum head count. For example, a limit of 2147483648 bytes with 50
		// heads adds 107374182400 bytes, which is 100 GB.
		List<WytCorpLevel> resultlevel = wytCorplevelDao.getAllCorpLevel();//获得所有的企业等级
		long AllcorpSize=0;     //用来统计所有的企业磁盘
		long  activusersize=0;
		for (WytCorpLevel wytCorpLevel : resultlevel) {
			int leveid = wytCorpLevel.getId();
			String levename =wytCorpLevel.getLevelName();
			WytLevelAuthority wa=wytCorpinfoDao.CorpNetWorkDiskPerson(leveid);//根据等级获得对应的权限
			long maxdisksize = wa.getMaxDiskSize();//估计每个等级公司最大的磁盘空间
			Integer maxcorphead = wa.getMaxcorpHead();//每个公司最大的人数
			AllcorpSize+=maxdisksize*maxcorphead;  
		}
		// Integer division truncates, so 1610612736 bytes shows as 1 GB and anything under 1 GB
		// shows as 0.
		long sizeGb=AllcorpSize/1073741824;
		long renshu=0; 
		long hesize=0;
		long tousespace=0;
		List<WytCorpInfo> result1 = wytCorpinfoDao.getAllCorp();

		// The second pass works per enterprise. It adds quota × persisted user count to hesize,
		// the count to renshu, and the directory-reported used space to tousespace.
		for (WytCorpInfo wytCorpInfo : result1) {
			int corpid = wytCorpInfo.getId();//得到企业的ID
			WytCorpLevel corplevel=wytCorpInfo.getLevel();//得到企业的等级
			int level = corplevel.getId();	//得到企业等级的ID
			String corpname = wytCorpInfo.getCorpName();//得到企业的名称
			long maxdisksize1=wytCorpinfoDao.CorpNetworkDiskSize(corpid);
			tousespace+=wytNetworkDiskdirDao.TouseSpace(corpid);
			long qiyerenshu =wytCorpinfoDao.getCorpPerson(corpid);//根据企业ID得到企业的持久化人数
			renshu+=qiyerenshu;
			hesize+=maxdisksize1*qiyerenshu;
		}
		long userGB=hesize/1073741824;
		long yingyong=tousespace/1073741824;
		long corpnumber  = wytCorpinfoDao.CountCorpnumber();
		// Each category has its own series, so each of the three bars takes its own colour from
		// series slots 0–2 in createBarChart. Bar heights are raw bytes, while the category labels
		// carry the GB figures.
		DefaultCategoryDataset dataset = new DefaultCategoryDataset();      
		dataset.setValue(AllcorpSize, "所有企业", "所有企业" + corpnumber + "个(" + sizeGb + "GB)");		
		dataset.setValue(hesize, "所有用户", "所有用户" + renshu + "人需(" + userGB + "GB)");
		dataset.setValue(tousespace,"已用空","已用空间("+yingyong+"GB)");
		// The file name is fixed, so each call overwrites the same image. The returned path is not
		// used, and the URL is sent whether or not writing succeeded.
		String chartName = "allCorpNetworkDisk.png";
		String path = this.createBarChart(dataset, "", "磁盘大小","企业用户网络硬盘统计", chartName);
		return this.sendJson("{\"imagePath\":\"" + Server.getServerURL() + "res/report/" + chartName + "\"}");
	}
	//显示单个企业的网络磁盘的大小
	public String corpheadcount(){
		// The id comes from the request JSON string, and blank means 0. Text that is not a number
		// makes parseInt throw NumberFormatException. A negative id matches neither branch, so no
		// chart is drawn but the URL of CorpNetworkDisk.png is still returned.
		Integer id=0;
		String chartName ="CorpNetworkDisk.png";
		if(StringUtils.isNotBlank(getJson())){
		   id = Integer.parseInt(getJson());
		}
		if(id==0){
			chartName ="allCorpNetworkDisk.png";
			// Regenerates the shared all-enterprises image; chartName was switched above so that
			// the reply points to it.
			this.allCorpNetWorkDisk();
		}else if(id>=1){
			List<WytCorpInfo> result = wytCorpinfoDao.getAllCorp();
			WytCorpInfo resultnoe = wytCorpinfoDao.getCorpInfoById(id);
			String corpname = resultnoe.getCorpName();//得到企业的名称
			int corpid = resultnoe.getId();//得到企业的ID
			WytCorpLevel corplevel= resultnoe.getLevel();//得到企业的等级
			int level = corplevel.getId();//得到企业等级的ID
			// Two counts are used here. CorpHeadcount feeds the all-users bar and getCorpPerson
			// feeds the existing-users bar. With a quota of 1073741824 bytes, 20 and 12 users give
			// 20 GB and 12 GB.
			long corpperson = wytCorpinfoDao.CorpHeadcount(id);//得到此企业的所有用户的人数
			long maxdisksize=wytCorpinfoDao.CorpNetworkDiskSize(id);  //该企业最大的使用磁盘
			long qiyerenshu =wytCorpinfoDao.getCorpPerson(id);//根据企业ID得到企业的持久化人数
			long UserSize=maxdisksize*qiyerenshu;  //该企业现有的用户所占的磁盘大小
			long yiyouuserSize=UserSize/1073741824;
			long CorpSize=corpperson*maxdisksize;
			long daxiao=CorpSize/1073741824;  //该企业所有用户的空间所需的磁盘的大小
			long tousespace=wytNetworkDiskdirDao.TouseSpace(corpid);
			long SizeGB=tousespace/1073741824;
			//实例化数据集
			DefaultCategoryDataset dataset = new DefaultCategoryDataset();
			// The three series names match the colour slots 0–2 of the chart. The enterprise name
			// is used both in a category label and in the title.
			dataset.setValue(CorpSize, "企业所有用户所需空间", corpname+"需("+daxiao+"GB)");
			dataset.setValue(UserSize, "企业现有用户所需空间", "已有用户"+qiyerenshu+"人需("+yiyouuserSize+"GB)");
			dataset.setValue(tousespace,"已用空","已用空间("+SizeGB+"GB)");
			String path = this.createBarChart(dataset, "", "磁盘大小B",corpname+"网络硬盘统计", chartName);
		
	}
		return this.sendJson("{\"imagePath\":\"" + Server.getServerURL() + "res/report/" + chartName + "\"}");
			
	}
/**
 * 显示所有用户的网络磁盘信息
 */
	public String allUserNetworkDisk(){
		List<WytCorpLevel> resultlevel = wytCorplevelDao.getAllCorpLevel();//获得所有的企业等级
		long AllcorpSize=0;     //用来统计所有的企业磁盘
		long  activusersize=0;
		for (WytCorpLevel wytCorpLevel : resultlevel) {
			int leveid = wytCorpLevel.getId();
			String levename =wytCorpLevel.getLevelName();
			WytLevelAuthority wa=wytCorpinfoDao.CorpNetWorkDiskPerson(leveid);//根据等级获得对应的权限
			long maxdisksize = wa.getMaxDiskSize();//估计每个等级公司最大的磁盘空间
			Integer maxcorphead = wa.getMaxcorpHead();//每个公司最大的人数
			AllcorpSize+=maxdisksize*maxcorphead;  
		}
		long sizeGb=AllcorpSize/1073741824;
		long renshu=0; 
		long hesize=0;
		long corptousespace=0;
		List<WytCorpInfo> result1 = wytCorpinfoDao.getAllCorp();

		for (WytCorpInfo wytCorpInfo : result1) {
			int corpid = wytCorpInfo.getId();//得到企业的ID
			WytCorpLevel corplevel=wytCorpInfo.getLevel();//得到企业的等级
			int level = corplevel.getId();	//得到企业等级的ID
			String corpname = wytCorpInfo.getCorpName();//得到企业的名称
			long maxdisksize1=wytCorpinfoDao.CorpNetworkDiskSize(corpid);
			corptousespace+=wytNetworkDiskdirDao.TouseSpace(corpid);
			long qiyerenshu =wytCorpinfoDao.getCorpPerson(corpid);//根据企业ID得到企业的持久化人数
			renshu+=qiyerenshu;
			hesize+=maxdisksize1*qiyerenshu;
		}
		long userGB=hesize/1073741824;
		long yingyong=corptousespace/1073741824;
		long ausersize = wytNetworkDiskDirectoryBiz.getPersonalDiskSize();
		long usergb=ausersize/1073741824;
		long yysize = wytNetworkDiskDirectoryBiz.getPersonalDiskUsedSize();
		long useryygb=yysize/1073741824;
		long allqunhe=0;
		// Group capacity is each group level's disk size multiplied by the count that
		// getGroupLeveList returns for that level. For example, 536870912 bytes × 4 adds 2 GB.
		List<WytGroupsLevel> resultqun= wytGroupsBiz.getAllGroupLeveList();
		for (WytGroupsLevel wytGroupsLevel : resultqun) {
			Integer groupID =  wytGroupsLevel.getId();
			long size =  wytGroupsLevel.getDiskSize();
			Long resultqun1 = wytGroupsBiz.getGroupLeveList(groupID);
			long disksize=size*resultqun1;
			allqunhe += disksize;
		}
		long qunhesize = allqunhe/1073741824;
		long allquntousespace = wytNetworkDiskDirectoryBiz.getGroupShareDiskUsedSize();
		long qunyiyonggb=allquntousespace/1073741824;	
		 double usesize;
		 // getTotalSpace and getUsableSpace measure the partition holding CHART_PATH; both return
		 // 0 if the path names no partition.
		 long totalSize  = new File(CHART_PATH).getTotalSpace();  
		 double totalSizeGB= totalSize/1073741824.0;  //（GB）
		 long canUsableSize = new File(CHART_PATH).getUsableSpace();
		 usesize =canUsableSize/1073741824.0;//(GB)
		 // FLOOR with pattern 0.0 truncates to one decimal, so 465.76 GB becomes 465.7 rather than
		 // 465.8.
		 DecimalFormat df = new DecimalFormat("0.0");
		 df.setRoundingMode(RoundingMode.FLOOR);
		double zonggongsize =  Double.valueOf(df.format(totalSizeGB));//总共磁盘空间
		double keyongsize=   Double.valueOf(df.format(usesize));//可用空间
		long yiyong = totalSize-canUsableSize;
		// The long division runs before the result is widened to double. The value is therefore a
		// whole number of GB: 5905580032 bytes gives 5.0.
		double yiyongkoangjian=yiyong/1073741824;
		double shengyusize= Double.valueOf(df.format(yiyongkoangjian));
		// Personal and group terms match in kind: the total adds personal capacity and group
		// capacity allqunhe.
		long zonghe = AllcorpSize+ausersize+allqunhe;
		// Used space is summed across the same three sources as the capacity total above.
		long yiyongzonghe =corptousespace+yysize+allquntousespace;
		// currntstill is the capacity still promised but not yet used, and lack is how far free
		// disk space falls short of it. For example, 500 GB planned and 120 GB used leave 380 GB;
		// with 300 GB free, lack is 80 GB.
		long currntstill=zonghe-yiyongzonghe;
		long lack=currntstill-canUsableSize;
		long lackGB=lack/1073741824;
		String tishi=null;
		// Equality takes this branch, so the message then reports a shortfall of 0 GB.
		if(canUsableSize<=currntstill){
			tishi ="当前磁盘可用容量"+keyongsize+"(GB)比所需空间少了"+lackGB+"(GB)";
		}else if(canUsableSize>=currntstill){
			long keyongkongjian =canUsableSize-currntstill;
			long spaceavailable=keyongkongjian/1073741824;
			tishi ="当前磁盘可用容量还剩"+spaceavailable+"GB";
			
		}
		StringBuffer sb = new StringBuffer();
		// The object is built by hand with unquoted keys. Every value, including numbers, is
		// written as a quoted string, so the client has to parse it leniently and convert the
		// numbers.
		sb.append("{tishi:\""+tishi+'"'+",totalSize"+":"+'"'+totalSize+'"'+",yiyong"+":"+'"'+yiyong+'"'+",canUsableSize"+":"+'"'+canUsableSize+'"'+",AllcorpSize"+":"+'"'+AllcorpSize+'"'+",corptousespace"+":"+'"'+corptousespace+'"'+",hesize"+":"+'"'+hesize+'"'+",yysize"+":"+'"'+yysize+'"'+",allqunhe"+":"+'"'+allqunhe+'"'+",allquntousespace"+":"+'"'+allquntousespace+'"'+",sizeGb"+":"+'"'+sizeGb+'"'+",zonggongsize"+":"+'"'+zonggongsize+'"'+",shengyusize"+":"+'"'+shengyusize+'"'+",keyongsize"+":"+'"'+keyongsize+'"'+",yingyong"+":"+'"'+yingyong+'"'+",usergb"+":"+'"'+usergb+'"'+",useryygb"+":"+'"'+useryygb+'"'+",qunyiyonggb"+":"+'"'+qunyiyonggb+'"'+",qunhesize"+":"+'"'+qunhesize+'"'+"}");
		return this.sendJson(sb.toString());
	}
	
	/**
	 * 柱状图
	 * 
	 * @param dataset
	 *            用来保存数据
	 * @param xName
	 *            X轴代表的名称
	 * @param yName
	 *            Y轴代表的名称
	 * @param chartTitle
	 *            图形的总名称
	 */

	public String createBarChart(CategoryDataset dataset, String xName, String yName, String chartTitle, String charName) {

		// Builds a vertical bar chart with a legend but no tooltips or URLs. It applies fonts,
		// colours and margins, writes a 1060×480 PNG to CHART_PATH/charName, and returns that full
		// path, or null if anything fails.
		JFreeChart chart = ChartFactory.createBarChart(chartTitle, // 图形的总名称
				xName, // X轴
				yName, // Y轴
				dataset, // 数据集
				PlotOrientation.VERTICAL, true, false, false);

		Font labelFont = new Font("SansSerif", Font.PLAIN, 12);
		TextTitle t = chart.getTitle();
		t.setFont(new Font("宋体", Font.ITALIC, 18));
		LegendTitle chartLegend = chart.getLegend();
		chartLegend.setItemFont(new Font("宋体", Font.ITALIC, 18));
		// 取消字体渐变,会更清晰
		chart.setTextAntiAlias(false);
		chart.setBackgroundPaint(Color.white);

		// 图表区域
		// ------------------------------------------------------------------------
		CategoryPlot plot = chart.getCategoryPlot();
		plot.setRangeGridlinesVisible(true);
		// 网格线颜色
		plot.setRangeGridlinePaint(Color.gray);
		
		// 设置y轴显示数字格式
		NumberAxis vn = (NumberAxis) plot.getRangeAxis();
		// Tick labels get two decimals, and the values plotted by the callers here are byte
		// counts.
		DecimalFormat df = new DecimalFormat("#0.00");
		vn.setNumberFormatOverride(df); 
			
		// 下面这些是对X轴(我这里使用的是横向文字)的设置
		CategoryAxis domainAxis = plot.getDomainAxis();
		domainAxis.setLabelFont(labelFont);
		domainAxis.setTickLabelFont(labelFont);
		// 横轴上的
		// Lable
		domainAxis.setMaximumCategoryLabelWidthRatio(0.6f);
		// The 10% margins on each side keep the outer bars off the plot edges.
		domainAxis.setLowerMargin(0.1);// 左边距 边框距离
		domainAxis.setUpperMargin(0.1);// 右边距 边框距离,防止最大的一个数据靠近了坐标轴。
		plot.setDomainAxis(domainAxis);

		plot.setBackgroundPaint(new Color(255, 255, 204));

		// （这里是对Y轴的设置）
		ValueAxis rangeAxis = plot.getRangeAxis();
		rangeAxis.setLabelFont(new Font("黑体", Font.PLAIN, 20));
		rangeAxis.setTickLabelFont(labelFont);
		// Leaving 15% headroom above and below stops the largest bar and its value label from
		// touching the frame.
		rangeAxis.setUpperMargin(0.15);// 最大值显示位置百分比(最大值与进框顶部距离)
		rangeAxis.setLowerMargin(0.15);// 最小值显示位置百分比(最小值与进框底部距离)
		plot.setRangeAxis(rangeAxis);

		// A fresh renderer replaces the default one. Colours are set only for series 0–2, which
		// matches the three series the dataset builders here add.
		BarRenderer renderer = new BarRenderer();

		// 设置柱子寬度
		renderer.setMaximumBarWidth(0.05);
		// 设置柱子高度
		renderer.setMinimumBarLength(0.2);

		// 设置柱子边框颜色
		renderer.setBaseOutlinePaint(Color.BLACK);
		// 设置柱子边框可见
		renderer.setDrawBarOutline(true);

		// 设置柱的颜色
		renderer.setSeriesPaint(0, new Color(204, 255, 255));
		renderer.setSeriesPaint(1, new Color(153, 204, 255));
		renderer.setSeriesPaint(2, new Color(51, 204, 204));

		// Keeps zero inside the range axis, so bar heights stay proportional instead of being
		// measured from the smallest value.
		renderer.setIncludeBaseInRange(true);

		// 显示折点数据
		renderer.setBaseItemLabelGenerator(new StandardCategoryItemLabelGenerator());
		// Each bar carries its raw value as a label, in bytes for the charts in this class.
		renderer.setBaseItemLabelsVisible(true);

		plot.setRenderer(renderer);

		// 设置柱的透明度
		plot.setForegroundAlpha(1.0f);

		FileOutputStream allCorpNetworkDisk_jpg = null;
		try {
			// 将报表保存为文件
			isChartPathExist(CHART_PATH);
			// The file name is joined with the platform separator. isChartPathExist runs first so
			// that the directory exists before the stream opens.
			String chartName = CHART_PATH + File.separatorChar + charName;
			allCorpNetworkDisk_jpg = new FileOutputStream(chartName);
			ChartUtilities.writeChartAsPNG(allCorpNetworkDisk_jpg, chart, 1060, 480, true, 10);
			return chartName;
		} catch (Exception e) {
			// Errors are only printed. The caller gets null, and the callers here ignore the
			// result.
			e.printStackTrace();
		} finally {
			try {
				// The finally block runs after the return above, so the stream is closed before
				// the path reaches the caller.
				allCorpNetworkDisk_jpg.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return null;

	}

	/**
	 * 柱状图
	 * 
	 * @param dataset
	 *            用来保存数据
	 * @param xName
	 *            X轴代表的名称
	 * @param yName
	 *            Y轴代表的名称
	 * @param chartTitle
	 *            图形的总名称
	 * @param charName
	 *            保存报表的名称
	 */

	public String createHorizontalBarChart(CategoryDataset dataset, String xName, String yName, String chartTitle, String charName) {

		// Uses the same VERTICAL orientation as createBarChart. It differs in having 45° category
		// labels, two series colours, no gap between bars in a category, a minimum bar length of
		// 30 and 60% foreground alpha.
		JFreeChart chart = ChartFactory.createBarChart(chartTitle, // 图形的总名称
				xName, // X轴
				yName, // Y轴
				dataset, // 数据集
				PlotOrientation.VERTICAL, true, false, false);

		// 图表区域
		// ------------------------------------------------------------------------
		CategoryPlot plot = chart.getCategoryPlot();

		// 设置y轴显示数字格式
		NumberAxis vn = (NumberAxis) plot.getRangeAxis();
		DecimalFormat df = new DecimalFormat("#0.00");
		vn.setNumberFormatOverride(df); 
		
		// 下面这些是对X轴(我这里使用的是横向文字)的设置
		CategoryAxis domainAxis = plot.getDomainAxis();
		// Tilting labels by 45° lets long category names fit under narrow bars.
		domainAxis.setCategoryLabelPositions(CategoryLabelPositions.UP_45);
		Font labelFont = new Font("SansSerif", Font.PLAIN, 12);

		domainAxis.setLabelFont(labelFont);
		domainAxis.setTickLabelFont(labelFont);

		domainAxis.setMaximumCategoryLabelWidthRatio(0.8f);
		plot.setDomainAxis(domainAxis);

		// （这里是对Y轴的设置）
		ValueAxis rangeAxis = plot.getRangeAxis();
		rangeAxis.setUpperMargin(0.15);// 最大值显示位置百分比(最大值与进框顶部距离)
		rangeAxis.setLowerMargin(0.15);// 最小值显示位置百分比(最小值与进框底部距离)
		plot.setRangeAxis(rangeAxis);

		BarRenderer renderer = new BarRenderer();

		// 设置柱子寬度
		renderer.setMaximumBarWidth(0.03);
		// 设置柱子高度
		renderer.setMinimumBarLength(30);

		// 设置柱子边框颜色
		renderer.setBaseOutlinePaint(Color.BLACK);

		// 设置柱的颜色
		renderer.setSeriesPaint(0, Color.GREEN);

		renderer.setSeriesPaint(1, new Color(0, 0, 255));

		// 设置每个地区所包含的平行柱的之间距离
		renderer.setItemMargin(0.0);

		// 显示折点数据
		renderer.setBaseItemLabelGenerator(new StandardCategoryItemLabelGenerator());
		renderer.setBaseItemLabelsVisible(true);

		plot.setRenderer(renderer);

		// 设置柱的透明度
		plot.setForegroundAlpha(0.6f);

		FileOutputStream fos_jpg = null;
		try {
			// 将报表保存为文件
			isChartPathExist(CHART_PATH);
			String chartName = CHART_PATH + File.separatorChar + charName;
			// Writes over any chart already saved under the same name.
			fos_jpg = new FileOutputStream(chartName);
			ChartUtilities.writeChartAsPNG(fos_jpg, chart, 1060, 480, true, 10);
			return chartName;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				fos_jpg.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return null;
	}
	//判断目录是否存在
	private void isChartPathExist(String chartPath) {
		// Creates the directory and any missing parents. The mkdirs result is not checked, so a
		// failure only shows when the output stream is opened.
		File file = new File(chartPath);
		if (!file.exists()) {
			file.mkdirs();
		}
	}
	
	

}
