/*
 * Serves two admin requests on member levels. One returns all roles as JSON; the other renders a
 * 3D pie chart of member counts per level, writes it as a PNG under the web app's res/report
 * folder, and returns the image's URL as JSON. The chart request reads a role id from the posted
 * json value: a positive id narrows the counts to that role and names the chart and file after it,
 * while zero or less charts all roles.
 */
package cn.com.midelia.wyt.web.actions.sys.statistics;

import cn.com.midelia.util.Server;
import cn.com.midelia.wyt.dto.sys.statistics.UserGradeStatisticsDto;
import cn.com.midelia.wyt.model.po.std.WytRole;
import cn.com.midelia.wyt.model.user.biz.IRoleMngBiz;
import cn.com.midelia.wyt.web.actions.jsonfactory.RoleJsonFactory;
import cn.com.midelia.wyt.web.actions.sys.SysBaseAction;

import java.awt.Color;
import java.awt.Font;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.apache.struts2.ServletActionContext;
import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartUtilities;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.labels.StandardPieSectionLabelGenerator;
import org.jfree.chart.plot.PiePlot3D;
import org.jfree.data.general.DefaultPieDataset;
import org.jfree.util.Rotation;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

@SuppressWarnings("serial")
@Scope(value = "prototype")
@Controller
public class UserGradeStatisticsAction extends SysBaseAction {

	@Resource
	private IRoleMngBiz roleMngBiz;
	private UserGradeStatisticsDto userGradeStatisticsDto;

	public UserGradeStatisticsDto getUserGradeStatisticsDto() {
		return userGradeStatisticsDto;
	}

	public void setUserGradeStatisticsDto(UserGradeStatisticsDto userGradeStatisticsDto) {
		this.userGradeStatisticsDto = userGradeStatisticsDto;
	}

	public String getRoleName() {
		List<WytRole> roles = roleMngBiz.getAll();
		return sendJson(RoleJsonFactory.listPage(roles));
	}

	public String doGetUserDefinite() {
		DefaultPieDataset ds = new DefaultPieDataset();
		String title = "会员级别比例统计";
		// Throws NumberFormatException when the json value is absent or not an integer, before any
		// chart work starts.
		Integer jsonInteger = Integer.parseInt(getJson());
		Map<String, Integer> maps = null;
		if (jsonInteger > 0) {
			maps = roleMngBiz.getRoleCountByLevel(jsonInteger);
		} else {
			maps = roleMngBiz.getRoleCount();
		}
		// Each map entry becomes one pie section keyed by its label; an empty map leaves the
		// dataset empty, so the no-data message is drawn instead.
		Iterator iterator = maps.keySet().iterator();
		while (iterator.hasNext()) {
			String m = (String) iterator.next();
			ds.setValue(m, maps.get(m));
		}
		String imgName = "roleLevelstatistics.png";
		if (jsonInteger > 0) {
			title = roleMngBiz.getRoleById(jsonInteger.intValue()).getName() + "级别比例统计";
			// A per-id file name, such as roleLevelstatistics_7.png for id 7, keeps each role's
			// chart apart from the all-roles image and from other roles' images.
			imgName = "roleLevelstatistics_" + jsonInteger + ".png";
		}

		JFreeChart chart = ChartFactory.createPieChart3D(title, ds, true, true, false);
		chart.getTitle().setFont(new Font("宋体", Font.ITALIC, 18));

		// 图表的基本设置
		PiePlot3D pieplot3d = (PiePlot3D) chart.getPlot();

		pieplot3d.setStartAngle(15);
		pieplot3d.setDirection(Rotation.CLOCKWISE);
		pieplot3d.setForegroundAlpha(0.5f);
		pieplot3d.setExplodePercent("one", 0.1);

		pieplot3d.setBaseSectionPaint(new Color(223, 232, 247));
		pieplot3d.setNoDataMessage("无数据显示");

		chart.setBackgroundPaint(new Color(223, 232, 247));

		// Section labels show the name and its share as a percentage, so 0.2534 appears as 25.34%.
		// Legend entries show the name with the raw count in parentheses.
		pieplot3d.setLabelGenerator(new StandardPieSectionLabelGenerator("{0} {2}", NumberFormat.getNumberInstance(), new DecimalFormat("0.00%")));
		pieplot3d.setLegendLabelGenerator(new StandardPieSectionLabelGenerator("{0}({1})"));

		pieplot3d.setLabelFont(new Font("SansSerif", Font.PLAIN, 12));
		chart.getLegend().setItemFont(new Font("宋体", Font.PLAIN, 12));

		String graphURL = ServletActionContext.getServletContext().getRealPath("/res/report/");
		File f = new File(graphURL);
		// Creates the report folder on first use so the stream below can open its file.
		if (!f.exists()) {
			f.mkdirs();
		}
		String chartname = graphURL + File.separatorChar + imgName;
		FileOutputStream fos_png = null;
		try {
			fos_png = new FileOutputStream(chartname);
			ChartUtilities.writeChartAsPNG(fos_png, chart, 1050, 600);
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
		return sendJson("{\"imagePath\":\"" + Server.getServerURL() + "res/report/" + imgName + "\"}");
	}
}
