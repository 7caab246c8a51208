/*
 * Backs the group administration screens: paged group and member queries, group create, modify and
 * delete, member assignment, bulk approval flags, group-number checks and pie-chart statistics.
 * Request parameters are bound into fields such as wytGroup, ispass, isOtherWatch, cateID, keyWord
 * and searchContent before an action runs. Each action passes them to the injected group services
 * or group logic and answers with JSON or a success response. Paged actions fill a page result
 * with start and limit, let the service populate it, then serialise it through the group JSON
 * factory. The chart actions count groups per category or level, draw a 3D pie with JFreeChart
 * into a fixed PNG under res/report, and return its URL.
 */
package cn.com.midelia.wyt.web.actions.group;

import cn.com.midelia.im.cluster.cache.CacheManager;
import cn.com.midelia.im.cluster.logic.IGroupLogic;
import cn.com.midelia.util.PageResult;
import cn.com.midelia.util.Server;
import cn.com.midelia.wyt.model.group.biz.IWytGroupsBiz;
import cn.com.midelia.wyt.model.group.biz.IWytGroupsUserBiz;
import cn.com.midelia.wyt.model.po.std.WytGroups;
import cn.com.midelia.wyt.model.po.std.WytGroupsCategory;
import cn.com.midelia.wyt.model.po.std.WytGroupsLevel;
import cn.com.midelia.wyt.model.po.std.WytUser;
import cn.com.midelia.wyt.web.actions.corp.CorpBaseAction;
import cn.com.midelia.wyt.web.actions.jsonfactory.CountryJsonFactory;
import cn.com.midelia.wyt.web.actions.jsonfactory.WytGroupJsonFactory;

import java.awt.Color;
import java.awt.Font;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.lang.StringUtils;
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

@Controller
@Scope("prototype")
public class GroupMngAction extends CorpBaseAction {
	
	private static final long serialVersionUID = 1053167270343551523L;
	
	/**
	 * Tri-state filters: null means the request gave a blank or missing value; otherwise the field
	 * holds the parsed true or false.
	 */
	private Boolean ispass = null;
	private Boolean isOtherWatch = null;
	/**
	 * Category filter. It stays 0 when the request does not bind it, and that 0 is passed on to
	 * the service unchanged.
	 */
	private int cateID;
	private String keyWord;
	/**
	 * Group bound from the request; the bulk flag actions also overwrite it with groups loaded by
	 * id.
	 */
	private WytGroups wytGroup;
	@Resource
	private IWytGroupsBiz wytGroupsBiz;
	@Resource
	private IWytGroupsUserBiz wytGroupsUserBiz;
	@Resource
	private IGroupLogic groupLogic;
	private String searchContent;

	
	public String getKeyWord() {
		return keyWord;
	}

	public void setKeyWord(String keyWord) {
		this.keyWord = keyWord;
	}

	public int getCateID() {
		return cateID;
	}

	public void setCateID(int cateID) {
		this.cateID = cateID;
	}

	public Boolean getIspass() {
		return ispass;
	}
	public void setIspass(String ispass) {
		// Boolean.parseBoolean ignores case and yields false for anything other than "true", so
		// "yes" becomes false, not null.
		this.ispass = StringUtils.isNotBlank(ispass) ? Boolean.parseBoolean(ispass) : null;
	}

	public Boolean getIsOtherWatch() {
		return isOtherWatch;
	}
	public void setIsOtherWatch(String isOtherWatch) {
		this.isOtherWatch = StringUtils.isNotBlank(isOtherWatch) ? Boolean.parseBoolean(isOtherWatch) : null;
	}
	
	public String getSearchContent() {
		return searchContent;
	}
	public void setSearchContent(String searchContent) {
		this.searchContent = searchContent;
	}

	public String getAllGroups() throws Exception{ 
		this.getPageResult().setCurrent(this.getStart());
		this.getPageResult().setPageSize( this.getLimit());
	
		// The tri-state getters are passed through, so a null flag reaches the service as null.
		wytGroupsBiz.listPage(getIspass(),getIsOtherWatch(),getCateID(),this.getPageResult());
	
		return sendJson(WytGroupJsonFactory.getGroupsJson(this.getPageResult()));
	}
	
	public String getGroupsByCorp() throws Exception{
		this.getPageResult().setCurrent(this.getStart());
		this.getPageResult().setPageSize( this.getLimit());
		WytUser user = this.getCurrentUser();
		// Groups are scoped by the logged-in user's id, not by any request parameter.
		wytGroupsBiz.listPageByCorp(user.getId(),this.getPageResult());
		return sendJson(WytGroupJsonFactory.getGroupsJson(this.getPageResult()));
		
	}
	public String getCorpGroupCount() throws Exception{
		WytUser user = this.getCurrentUser();
		// The group level id is the whole JSON body, for example "2"; a non-integer body makes
		// Integer.valueOf throw.
		Integer groupLevelId = Integer.valueOf(this.getJson());
		int count = wytGroupsBiz.getCorpGroupCountByGroupLevel(user.getId(),groupLevelId);
		
		// The count is sent as bare text such as 5, turned into a string by concatenation with an
		// empty string.
		return sendJson(count+"");
		
	}
	
	public String getTotalCountBylevelId() throws Exception{
		Integer userId = this.getCurrentUser().getId();
		Integer levelId = Integer.valueOf(this.getJson());
		int count=wytGroupsBiz.getTotalCountByLevelId(levelId, userId);
		// Unlike getCorpGroupCount, the count is wrapped by sendSuccess rather than sent through
		// sendJson.
		return sendSuccess(count+"");
	}
	
	public String getIsEnterPrise() throws Exception{
		 
		// The inherited version's enterprise flag is sent back as the text "true" or "false".
		boolean isEnterPrise = this.getVersion().isEnterprise();
		
		return sendSuccess(isEnterPrise+"");
	}
	
	public String doDel() throws Exception {
		// Each entry has the form createUserId-groupId. For example "12-40" splits into creator 12
		// and group 40. An entry without a dash fails at index 1 with
		// ArrayIndexOutOfBoundsException.
		String[] ids = this.getJson().split(",");
		
		for(String id:ids){
			Integer createUserId = Integer.valueOf(id.split("-")[0]);
			Integer groupId = Integer.valueOf(id.split("-")[1]);
			
			// Deletion goes through group logic with the creator id, not through the group
			// service, with one call per entry in input order.
			groupLogic.deleteGroup(createUserId, groupId);
		}
		return sendSuccess();
	}
	public String getGroupUserByGroupID() throws Exception {

		// A fresh PageResult is used here instead of the inherited one, so this listing does not
		// change the shared page result.
		PageResult pageResult = new PageResult();
		pageResult.setCurrent(this.getStart());
		pageResult.setPageSize( this.getLimit());
		// wytGroup must be bound from the request with at least its id. getUserByGroupId and
		// saveGroupUsers read wytGroup.getId() in the same way.
		wytGroupsUserBiz.listPageByGroupId(wytGroup.getId(), pageResult);
		return sendJson(WytGroupJsonFactory.getGroupUserJson(pageResult));
		
	}

	public String getUserByGroupId() throws Exception {
		this.getPageResult().setCurrent(this.getStart());
		this.getPageResult().setPageSize( this.getLimit());
		// Same member query as above, but narrowed by searchContent, written to the inherited page
		// result, and serialised with a different JSON builder.
		wytGroupsUserBiz.listPageByGroupId(wytGroup.getId(),getSearchContent(), this.getPageResult());
		return sendJson(WytGroupJsonFactory.getUserJson(this.getPageResult()));
		
	}
	public String doModify() throws Exception {
		wytGroupsBiz.modifyGroup(wytGroup);
		return sendSuccess();
	}
	public String doAdd() throws Exception {
		// Before saving, the chat-log visibility flag is overwritten with the cache manager's
		// default, so any value sent in the request is replaced.
		wytGroup.setChatLogsPublic(CacheManager.getInstance().getGroupChatLogsPublicDefault());
		wytGroupsBiz.addGroup(wytGroup);
		// The id is read after addGroup, and that value is sent back as the success payload.
		return sendSuccess(wytGroup.getId()+"");
	}
	public String saveGroupUsers() throws Exception {
		// Member ids from the comma-separated body are attached to the group whose id was bound
		// into wytGroup.
		String[] ids = this.getJson().split(",");
		wytGroupsUserBiz.saveGroupUsers(wytGroup.getId(),ids);
		return sendSuccess();
	}
	public String deleteGroupUsers() throws Exception {
		String[] ids = this.getJson().split(",");
		// Only the ids are passed; no group id goes with them.
		wytGroupsUserBiz.deleteGroupUser(ids);
		return sendSuccess();
	}
	public WytGroups getWytGroup() {
		return wytGroup;
	}

	public void setWytGroup(WytGroups wytGroup) {
		this.wytGroup = wytGroup;
	}

	public String getGroups() throws Exception {
		this.getPageResult().setCurrent(this.getStart());
		this.getPageResult().setPageSize( this.getLimit());

		// getGroups and getGroupsByChatLog share paging and serialisation and differ only in which
		// service query they run with searchContent.
		wytGroupsBiz.getGroups(searchContent,this.getPageResult());
		return sendJson(WytGroupJsonFactory.getGroups(this.getPageResult()));
	}
	
	public String getGroupsByChatLog() throws Exception {
		this.getPageResult().setCurrent(this.getStart());
		this.getPageResult().setPageSize( this.getLimit());

		wytGroupsBiz.getGroupsByChatLog(searchContent,this.getPageResult());
		return sendJson(WytGroupJsonFactory.getGroups(this.getPageResult()));
	}
	
	public String makeAllGroupPass() throws Exception{
		String[] ids = this.getJson().split(",");
		for(String idStr:ids){
			// Each id is parsed with Integer.parseInt, and its group is loaded into the wytGroup
			// field before the pass flag is set. doModify then hands wytGroup to the service.
			wytGroup=wytGroupsBiz.get(Integer.parseInt(idStr));
			wytGroup.setGroupIsPass(true);
		}
		return doModify();
	}
	
	public String makeGroupAllOtherWatch()throws Exception{
		String[] ids = this.getJson().split(",");
		for(String idStr:ids){
			wytGroup=wytGroupsBiz.get(Integer.parseInt(idStr));
			// Same pattern as makeAllGroupPass, but it sets anonymous access instead of the pass
			// flag.
			wytGroup.setAllowAnonymousAccess(true);
		}
		return doModify();
	}
	public String getAllGroupsByFilter() throws Exception{ 
		this.getPageResult().setCurrent(this.getStart());
		this.getPageResult().setPageSize( this.getLimit());
	
		// Unlike getAllGroups, the keyWord text is passed as an extra filter.
		wytGroupsBiz.listPage(getIspass(),getIsOtherWatch(),cateID,keyWord,this.getPageResult());
		return sendJson(WytGroupJsonFactory.getGroupsJson(this.getPageResult()));
		
	}
	//饼状图统计
	public String groupOfStatics() throws Exception{
		
		// Each group category becomes one pie slice, keyed by category name, with the count the
		// service returns for that category id as its value. DefaultPieDataset.setValue replaces
		// an existing key, so two categories with the same name share one slice and the later
		// count wins.
		List<WytGroupsCategory> groupscategory=wytGroupsBiz.getid();
        
        //创建一个数据集  
        DefaultPieDataset dataset = new DefaultPieDataset();  
      
        //循环添加数据到数据集
        for(WytGroupsCategory wytGroupsCategory:groupscategory){
        		String  catename=wytGroupsCategory.getCateName();//分类名名称
        		Integer id=wytGroupsCategory.getId();//群分类id
        		long  lvsize=this.wytGroupsBiz.getGroupLevel(id);
        		 //添加某个群分类的数量
       		 	dataset.setValue(catename,lvsize);
        }
       
     
        //利用工厂创建一个饼图  
        JFreeChart chart = ChartFactory.createPieChart3D("所有群",  dataset, true, true, false); 
        //饼图标题的设置
        chart.getTitle().setFont(new Font("宋体", Font.ITALIC,18));  
         
        // The cast holds because createPieChart3D builds its chart on a PiePlot3D.
        PiePlot3D pieplot3d = (PiePlot3D) chart.getPlot(); 
         
         
        pieplot3d.setStartAngle(15D);  //饼图起始角度
        //开始的角度，0位置代表的是3点钟，90是12点钟，180是9点钟，270代表是6点钟
        pieplot3d.setDirection(Rotation.CLOCKWISE);  //饼图方向
        pieplot3d.setForegroundAlpha(0.5F);  //前景透明度
        // This message appears in place of the pie when the dataset holds no categories.
        pieplot3d.setNoDataMessage("无数据显示");
          
         //背景颜色
        chart.setBackgroundPaint(new Color(223,232,247));
         
       //饼图标签提示设置  
        pieplot3d.setLabelGenerator(new StandardPieSectionLabelGenerator("{0}  {2}",NumberFormat.getNumberInstance(),new DecimalFormat("0%")));  
        // Slice labels use "{0}  {2}", the name plus a percentage formatted as 0%, so a category
        // with 25 of 100 groups reads "name  25%". The legend uses "{0}({1})" and shows the raw
        // count, for example "name(25)".
        pieplot3d.setLegendLabelGenerator(new StandardPieSectionLabelGenerator("{0}({1})"));  
         pieplot3d.setLabelFont(new Font("SansSerif",Font.PLAIN,12));     
         // The report directory under the web app's real root is created on first use, together
         // with any missing parent directories.
         String CHART_PATH = ServletActionContext.getRequest().getRealPath("/") + "res/report";
    	 File file = new File(CHART_PATH);
    	 if (!file.exists())
    	 {
    		 file.mkdirs();
    	 }
    	 int num = (int) Math.round(Math.random() * 10000);
    	//图例设置
    	 chart.getLegend().setItemFont(new Font("宋体", Font.PLAIN, 12)); 
    	 String graphURL = ServletActionContext.getRequest().getRealPath("/")+"res/report/"; 
		 // The file name is fixed, so each call overwrites the chart written by the previous call.
		 String charname="JfreechartGroupscategroy.png";
    	 String chartname=graphURL+charname; 
    	    FileOutputStream fos_png = null; 
    	    try { 
    	      fos_png = new FileOutputStream(chartname); 
    	         // The PNG is 1060 by 480 pixels. An IOException is only printed, so the JSON with
    	         // the image path is returned even if writing failed.
    	         ChartUtilities.writeChartAsPNG(fos_png, chart, 1060, 480); 
    	       } catch (IOException e) { 
    	       e.printStackTrace(); 
    	       }finally { 
    	      try { 
    	    	  // The null check covers the case where the FileOutputStream constructor failed
    	    	  // and nothing was opened.
    	    	  if (fos_png != null)
    	    		  fos_png.close(); 
    	      } catch (IOException e) { 
    	        e.printStackTrace(); 
    	        } 
    	   } 
         
        
        // The JSON holds a single imagePath key, built by appending res/report/ and the same file
        // name to Server.getServerURL().
        return sendJson("{\"imagePath\":\""+Server.getServerURL()+"res/report/"+charname+"\"}");
	}
	
	
	//普通群饼状图统计
	public String ordinarygroup() throws Exception{
		
        
        //创建一个数据集  
        DefaultPieDataset dataset = new DefaultPieDataset();  
        // Each group level becomes one slice, keyed by level name, with the count the service
        // returns for that level's id. Duplicate names merge into one slice, as in groupOfStatics.
        List<WytGroupsLevel>  result=wytGroupsBiz.getAllGroupLeveList();
        for(WytGroupsLevel wytGroupsLevel:result)
        {
        	Integer groupID=wytGroupsLevel.getId();
        	String  Lvname=wytGroupsLevel.getLvName();
        	
        	long lvCount= wytGroupsBiz.getGroupLeveList(groupID);
        	
        	 //添加某个群等级的数量
        	
	 
			 dataset.setValue(Lvname,lvCount);  
        }
        
     
        //利用工厂创建一个饼图  
        JFreeChart chart = ChartFactory.createPieChart3D("普通群统计",  dataset, true, true, false);  
        //饼图标题的设置
        chart.getTitle().setFont(new Font("宋体", Font.ITALIC,18));  
         
        PiePlot3D pieplot3d = (PiePlot3D) chart.getPlot(); 
         
         
        pieplot3d.setStartAngle(15D);  //饼图起始角度
        //开始的角度，0位置代表的是3点钟，90是12点钟，180是9点钟，270代表是6点钟
        pieplot3d.setDirection(Rotation.CLOCKWISE);  //饼图方向
        pieplot3d.setForegroundAlpha(0.5F);  //前景透明度
        pieplot3d.setNoDataMessage("无数据显示");
          
         //背景颜色
        chart.setBackgroundPaint(new Color(223,232,247));
         
       //饼图标签提示设置  
        pieplot3d.setLabelGenerator(new StandardPieSectionLabelGenerator("{0} {2}",NumberFormat.getNumberInstance(),new DecimalFormat("0%")));  
        pieplot3d.setLegendLabelGenerator(new StandardPieSectionLabelGenerator("{0}({1})"));  
         pieplot3d.setLabelFont(new Font("SansSerif",Font.PLAIN,12));  
        
        //图例设置
        chart.getLegend().setItemFont(new Font("宋体", Font.PLAIN, 12)); 
  	   // Here the directory path is built from getRealPath("") plus the platform separator, unlike
  	   // groupOfStatics, which uses getRealPath("/"). The directory is created when missing.
  	   String CHART_PATH = ServletActionContext.getRequest().getRealPath("") + File.separatorChar
  		+"res/report";
  		File file = new File(CHART_PATH);

  		if (!file.exists()) {
  			file.mkdirs();
  		 }
  		
   	 
       	 String graphURL = ServletActionContext.getRequest().getRealPath("")+ File.separatorChar+"res/report/"; 
   		 // This file name differs from the category chart's, so the two charts do not overwrite
   		 // each other.
   		 String charname="JfreechartaGropsLevels.png";
       	 String chartname=graphURL+charname;
       	 
       	    FileOutputStream fos_png = null; 
       	    try { 
       	      fos_png = new FileOutputStream(chartname); 
       	         ChartUtilities.writeChartAsPNG(fos_png, chart, 1060, 480); 
       	       } catch (IOException e) { 
       	       e.printStackTrace(); 
       	       }finally { 
       	      try { 
       	    	  if (fos_png != null)
       	    		  fos_png.close(); 
       	      } catch (IOException e) { 
       	        e.printStackTrace(); 
       	        } 
       	   }
        
        return sendJson("{\"imagePath\":\""+Server.getServerURL()+"res/report/"+charname+"\"}");
	}
	/**
	 * 创建群时验证群号是否已存在
	 * @return
	 * @throws Exception
	 */
	public String valiGroupNumber() throws Exception {
		// The service gets both the group number and the group's id. A false result yields the
		// failure JSON built by the country factory instead of a success response.
		boolean isVali=wytGroupsBiz.valiGroupNumber(wytGroup.getGroupNumber(),wytGroup.getId());
		if (!isVali) {
			return  sendJson(CountryJsonFactory.valiFail());
		}
		return sendSuccess();
	}
	public String repairData() throws Exception {
		wytGroupsBiz.repairData();
		return sendSuccess();
	}
}
