/*
 * Draws 3D pie charts of disk usage and returns the image URL as JSON. localDisk measures free and
 * used space of the filesystem holding the subclass's local path. netWorkDisk takes its byte
 * figures from the subclass's getCanUsable and getUsed. Both build a pie dataset and pass it to
 * report, which styles the chart and writes a PNG under /res/report before replying with its URL.
 */
package cn.com.midelia.wyt.web.actions.statistics;

import cn.com.midelia.util.Server;
import cn.com.midelia.wyt.web.actions.sys.SysBaseAction;

import java.awt.Color;
import java.awt.Font;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;

import org.apache.struts2.ServletActionContext;
import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartUtilities;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.labels.StandardPieSectionLabelGenerator;
import org.jfree.chart.plot.PiePlot3D;
import org.jfree.data.general.DefaultPieDataset;
import org.jfree.util.Rotation;

public abstract class AbstractNetworkDiskStatisticsAction extends SysBaseAction { 

	
	private static final long serialVersionUID = 6976450516290663080L;
	
	/**
	 * 本地容量
	 * @return
	 * @throws Exception
	 */
	public String localDisk() throws Exception{ 
		
		// Total and usable space are read from the filesystem holding this path; used bytes are
		// their difference.
		String path = getLocalDiskPath();
		DefaultPieDataset dataset = new DefaultPieDataset(); 
		
		long totalSize = new File(path).getTotalSpace(); // 总字节数
		double totalSizeGB = totalSize / 1024d / 1024d / 1024d; // 总 GB 
		
		long canUsableSize = new File(path).getUsableSpace(); // 空闲字节数
		
		long yysize = totalSize - canUsableSize; // 已用字节数
		
		// 转换空闲字节数为G
		double canUsableSizeGB = canUsableSize / 1024.d / 1024.d / 1024.d;
		
		// 磁盘已用空间G
		double usedSize = totalSizeGB - canUsableSizeGB;
		
		
		// Labels are rounded down for display: 12.3456 GB of free space shows as 12.3 and used
		// space as 12.34. The slices themselves use exact byte counts, so the proportions stay
		// exact.
		DecimalFormat df = new DecimalFormat("0.0");
		df.setRoundingMode(RoundingMode.FLOOR); // 向负无穷方向舍入
		double keyongsize = Double.valueOf(df.format(canUsableSizeGB)); // 保存一位小数的可用容量
		
		df = new DecimalFormat("0.00"); 
		df.setRoundingMode(RoundingMode.FLOOR); // 向负无穷方向舍入
		double yiyongsize = Double.valueOf(df.format(usedSize)); 
		
		
		dataset.setValue("磁盘可用空间("+keyongsize+"GB)", canUsableSize);
		dataset.setValue("磁盘已用空间("+yiyongsize+"GB)", yysize);
		// The image name includes the subclass's simple name, so each subclass keeps its own file.
		return report(dataset,"磁盘容量统计 "+path,"disksize_"+this.getClass().getSimpleName()+".png");
	}
	
	/**
	 * 生成图表
	 * @param dataset
	 * @param title
	 * @param imageName
	 * @return
	 */
	private String report(DefaultPieDataset dataset, String title, String imageName){
		
		// Section labels show the key and its share as a whole percent ("{0} {2}"). Legend entries
		// show the key and its raw value ("{0}({1})").
		JFreeChart chart = ChartFactory.createPieChart3D(title,  
                dataset, true, true, false);		// 创建 3D 饼图
		
		chart.getTitle().setFont(new Font("宋体", Font.ITALIC,18));// 设置标题字体
		PiePlot3D pieplot3d = (PiePlot3D) chart.getPlot();	// 产生 3D 饼图 
		pieplot3d.setStartAngle(15D);//饼图旋转角度          
		pieplot3d.setDirection(Rotation.CLOCKWISE);	// 顺时针
	    //设置透明度，0.5F为半透明，1为不透明，0为全透明     
	    pieplot3d.setForegroundAlpha(0.5F); 
	    
	    pieplot3d.setNoDataMessage("无数据显示");	// 设置无数据消息
	    
	    //设置背景色
	    chart.setBackgroundPaint(new Color(223, 232, 247));
	    //设置饼图显示的标签
	    pieplot3d.setLabelGenerator(new StandardPieSectionLabelGenerator(
	                     "{0} {2}", NumberFormat.getNumberInstance(), new DecimalFormat("0%")));
	    //图例标签
	    pieplot3d.setLegendLabelGenerator(new StandardPieSectionLabelGenerator("{0}({1})"));
	    
	    pieplot3d.setLabelFont(new Font("SansSerif", Font.PLAIN, 12));	// 设置标签字体
	    chart.getLegend().setItemFont(new Font("宋体",Font.PLAIN,12));	// 设置图例字体
	    
	    
	    // 路径末尾不带分隔符
	    String CHART_PATH = ServletActionContext.getServletContext().getRealPath("/res/report");
	    
		// The report folder is created if absent so the output stream can open.
		File file=new File(CHART_PATH );
    	if(!file.exists()){
    		file.mkdirs();
    	}
    	
		//新建立一个文件 
		String chartname =CHART_PATH +File.separatorChar+ imageName;
		//  chart,文件名，宽，高 
		FileOutputStream fos_png = null;
		// A failed write is only printed; the URL below is still returned, even if no image was
		// written.
		try { 
		    fos_png = new FileOutputStream(chartname);  
		     //创建报表输出  将图片流写入ChartName.png文件 
		    ChartUtilities.writeChartAsPNG(fos_png, chart, 1060, 480); //输出PNG图片
		} catch (IOException ex) { 
		   ex.printStackTrace(); 
		} finally{
			try {
				if (fos_png != null) {
					fos_png.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			} 
		}
		return sendJson("{\"imagePath\":\""+Server.getServerURL()+"res/report/"+imageName+"\"}");
	}
	
	/**
	 * 取得本地磁盘路径
	 * @return
	 */
	protected abstract String getLocalDiskPath();
	
	/**
	 * 磁盘提示
	 * @return
	 */
	protected abstract String getTips();
	
	/**
	 * 已用空间字节值
	 * @return
	 */
	protected abstract long getUsed();
	
	/**
	 * 可用空闲空间字节值
	 * @return
	 */
	protected abstract long getCanUsable();
	
	/**
	 * 网络硬盘容量
	 * @return
	 */
	public String netWorkDisk(){

		// The total comes from getCanUsable, and free space is that total minus getUsed.
		long totalSize = getCanUsable(); // 总字节数
		long used = getUsed(); // 已用字节数
		long freeSize = totalSize - used; // 空闲字节数

		// 转换已用字节数为GB
		double usedGB = used / 1024 / 1024 / 1024;
		// 转换空闲字节数为GB
		long freeSizeGB = freeSize / 1024 / 1024 / 1024;		
		// The GB figures use long division before any conversion, so labels show whole gigabytes:
		// 6,400,000,000 bytes shows as 5, and the used label as 5.0.
		DefaultPieDataset dataset = new DefaultPieDataset();  
		dataset.setValue(getTips()+"所需磁盘空间("+freeSizeGB+"GB)", freeSize); 
		dataset.setValue("已用空间("+usedGB+"GB)", used);
		return report(dataset,getTips()+"磁盘容量统计 ","networkdisksize_"+this.getClass().getSimpleName()+".png");
	}

}
