/*
 * Backs the industry-application admin screens: paged listing, sort changes, add, modify and
 * delete, role and corporate-level permission lists, icon upload, and a report of three
 * configuration switches. Most handlers pass request-bound fields straight to one biz service and
 * answer with sendSuccess or with a JSON string built by concatenation. The icon upload takes its
 * target directory from the UploadAppsIcon URL configuration and the ResUseAbsolutePath switch. It
 * accepts each file by the configured content-type list and an image-extension check, and it
 * reports a result for each file in upload order.
 */
package cn.com.midelia.wyt.web.actions.sys;

import cn.com.midelia.im.cluster.config.ConfigurationManager;
import cn.com.midelia.util.FileUtil;
import cn.com.midelia.wyt.dto.AppDto;
import cn.com.midelia.wyt.model.config.biz.IConfigBiz;
import cn.com.midelia.wyt.model.config.biz.IConfigUrlBiz;
import cn.com.midelia.wyt.model.industryapps.biz.IWytIndustryApplicationsAuthorityByCorpLevelBiz;
import cn.com.midelia.wyt.model.industryapps.biz.IWytIndustryApplicationsAuthorityByRoleBiz;
import cn.com.midelia.wyt.model.industryapps.biz.IWytIndustryApplicationsBiz;
import cn.com.midelia.wyt.model.po.std.WytIndustryApplications;
import cn.com.midelia.wyt.model.po.std.WytSysConfigurationUrl;
import cn.com.midelia.wyt.web.actions.jsonfactory.AppsPowerJsonFactory;

import java.io.File;
import java.util.UUID;

import javax.annotation.Resource;

import net.sf.json.JSONArray;
import net.sf.json.JsonConfig;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts2.ServletActionContext;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

@Scope("prototype")
@Controller
public class AppsMngAction extends SysBaseAction {

	private static Log log = LogFactory.getLog(AppsMngAction.class);
	
	private static final long serialVersionUID = -2762382771405350123L;

	@Resource
	private IWytIndustryApplicationsBiz wytIndustryApplicationsBiz;

	/**
	 * doAdd and doModify hand this request-bound object to the biz unchanged.
	 */
	private WytIndustryApplications app;
	private WytIndustryApplications wytIndustryApplications; 
	@Resource
	private IWytIndustryApplicationsAuthorityByRoleBiz wytIndustryApplicationsAuthorityByRoleBiz;
	@Resource
	private IWytIndustryApplicationsAuthorityByCorpLevelBiz wytIndustryApplicationsAuthorityByCorpLevelBiz;
	@Resource
	private IConfigUrlBiz configUrlBiz;
	@Resource
	private IConfigBiz configBiz;
	
	public WytIndustryApplications getApp() {
		return app;
	}

	public void setApp(WytIndustryApplications app) {
		this.app = app;
	}

	public AppDto getAppDto() {
		return appDto;
	}

	public void setAppDto(AppDto appDto) {
		this.appDto = appDto;
	}

	private AppDto appDto;
	
	/**
	 * appDto is the listing filter, and "roles" is excluded from serialization. The reply uses
	 * unquoted keys, for example {totalCount:12,data:[...]} when 12 rows match.
	 */
	public String doGetAll() throws Exception{
		getPageResult().setCurrent(getStart());
		getPageResult().setPageSize(getLimit());
		wytIndustryApplicationsBiz.listPage(appDto, getPageResult());
		JsonConfig config = new JsonConfig();
		config.setExcludes(new String[]{"roles"});
		return this.sendJson("{totalCount:"
				+ getPageResult().getTotalRecord()+",data:"
				+ JSONArray.fromObject(getPageResult().getList(),
						config).toString() + "}");
	}

	public Integer[] getModifiedApps() {
		return modifiedApps;
	}

	public void setModifiedApps(Integer[] modifiedApps) {
		this.modifiedApps = modifiedApps;
	}

	public Integer[] getTargetSorts() {
		return targetSorts;
	}

	public void setTargetSorts(Integer[] targetSorts) {
		this.targetSorts = targetSorts;
	}

	/**
	 * Both arrays are bound from the request and handed together to modifySort.
	 */
	private Integer[] modifiedApps;
	private Integer[] targetSorts;

	public String doModifySort() throws Exception {
		wytIndustryApplicationsBiz.modifySort(modifiedApps, targetSorts);
		return this.sendSuccess();
	}
	
	public String doAdd() throws Exception{
		wytIndustryApplicationsBiz.savePc(app);
		return this.sendSuccess();
	}
	
	public String doModify() throws Exception{
		wytIndustryApplicationsBiz.update(app);
		return this.sendSuccess();
	}
	
	public String doDel() throws Exception{
		String[] ids = getJson().split(",");
		// The ids are passed as the split strings, with no numeric parsing here.
		wytIndustryApplicationsBiz.delApps(ids);
		return this.sendSuccess();
	}
	
	/**
	 * Each call returns a new random UUID as {success:true,result:'<uuid>'}; nothing is stored
	 * here.
	 */
	public String randomSecurityKey() throws Exception{
		return this.sendJson("{success:true,result:'" +UUID.randomUUID().toString() + "'}");
	}
	
	/**
	 * doUploadIcon sets this to the relative path and then reads it back both for the folder
	 * lookup and for building URLs.
	 */
	private String savePath;
	
	@Override
	public String getSavePath() {
		return savePath;
	}

	@Override
	public void setSavePath(String savePath) {
		this.savePath = savePath;
	}

	public String doUploadIcon(){
		String parentDir = "sys"; //TODO:配置路径
		WytSysConfigurationUrl wsc = configUrlBiz.get("UploadAppsIcon");
		Boolean useAbsolute = configBiz.is("ResUseAbsolutePath");
		String dstPath = null;
		// The relative path is the configured save path plus "/sys". It is used for the returned
		// URLs in both branches.
		this.setSavePath(wsc.getSavePath()+"/"+parentDir); //赋相对路径
		// In absolute mode the files go under the AppsIconRootDirectory setting plus "sys";
		// otherwise they go to the servlet real path of the relative path.
		if(useAbsolute){
			dstPath = configBiz.get("AppsIconRootDirectory")+File.separatorChar+parentDir; //TODO:配置路径
		} else {
			dstPath = ServletActionContext.getServletContext().getRealPath(getSavePath());
		}
		
		File f = new File(dstPath);
		String url = null;
		String sPath = null;
		// The target directory is created, along with any missing parents, before any file is
		// copied.
		if(!f.exists()){
			f.mkdirs();
		}
		StringBuffer urls = new StringBuffer();
		urls.append("{success:true,urls:[");
		if(this.getUpload() != null){
			for(int i = 0;i < this.getUpload().size(); ++i){
				
				// The new name is a random UUID plus the original extension with its dot. A name
				// without a dot gets no extension and then fails the image check below.
				UUID uuid = UUID.randomUUID();
				String fileName = this.getUploadFileName().get(i);
				int dot = fileName.lastIndexOf(".");
				String ext = dot < 0 ? "" : fileName.substring(dot); //获取扩展名
				String newFileName = uuid + ext;
				String fileSavePath = dstPath+File.separatorChar+newFileName; //目标目录 + 新文件名
				boolean flag = false;
				// When allow is true, the types string is a whitelist; otherwise it is a
				// blacklist. StringUtils.contains is a substring test, so "image/png" matches
				// types "image/png,image/gif".
				if(wsc.getAllow()){//白名单
					if(StringUtils.contains(wsc.getTypes(), this.getUploadContentType().get(i))){
						flag = true;
					} else {
						flag = false;
					}
				} else { //黑名单
					if(StringUtils.contains(wsc.getTypes(), this.getUploadContentType().get(i))){
						flag = false;
					} else {
						flag = true;
					}
				}
				// This check overrides the content-type result and ignores case: ".JPEG" passes,
				// while ".svg" and "" fail.
				if(!ext.matches("(?i)\\.(png|jpe?g|gif|bmp|ico)")){ //只保存图片扩展名
					flag = false;
				}
				log.debug("---------------------->>>uploadIcon<<<----------------------");
				log.debug("useAbsolute:"+useAbsolute);
				log.debug("absolutePath:"+fileSavePath);
				log.debug("contentType:"+this.getUploadContentType().get(i));
				log.debug("relativePath:"+this.getSavePath());
				log.debug("success:"+flag);
				if(flag){
					
					File dstFile = new File(fileSavePath);
					FileUtil.copy(this.getUpload().get(i), dstFile);
					// The first character is dropped: for example, savePath "/res/sys" gives the
					// url "res/sys/<uuid>.png".
					sPath = savePath.substring(1, savePath.length());
					url = sPath + "/" + newFileName;
					// A comma precedes every entry but the first, so entry i of the array
					// describes upload i whether it was accepted or rejected.
					urls.append(((i==0) ? "" : ",") + "{success:true,url:\"" + url + "\"}");
				} else {
					// A rejected file is not copied and gets error code 6000000 in its slot.
					urls.append(((i==0) ? "" : ",") + "{success:false,error:6000000}");
				}
			}
			urls.append("]}");
		}
		return this.sendJson(urls.toString());
	}

	public WytIndustryApplications getWytIndustryApplications() {
		return wytIndustryApplications;
	}

	public void setWytIndustryApplications(WytIndustryApplications wytIndustryApplications) {
		this.wytIndustryApplications = wytIndustryApplications;
	}

	private Integer appId;
	public Integer getAppId() {
		return appId;
	}
	public void setAppId(Integer appId) {
		this.appId = appId;
	}
	/**
	 * This pages the roles that hold a permission for the request-bound appId.
	 */
	public String getWytIndustryAppsById() throws Exception {
		getPageResult().setCurrent(getStart());
		getPageResult().setPageSize(getLimit());
		wytIndustryApplicationsAuthorityByRoleBiz.listPageByAppsId(appId, getPageResult());
		return this.sendJson(AppsPowerJsonFactory.getRole(getPageResult()));
	}
	/**
	 * The role ids come comma-separated and are passed as strings, together with appId, which must
	 * be bound.
	 */
	public String addAppsPower() throws Exception{
		String[] ids =getJson().split(",");
		wytIndustryApplicationsAuthorityByRoleBiz.saveAppsRoles(appId,ids);
		return this.sendSuccess();
	}
	public String delAppsPower() throws Exception{
		String[] ids =getJson().split(",");
		wytIndustryApplicationsAuthorityByRoleBiz.deleteAppsRoles(ids);
		return this.sendSuccess();
	}
	/**
	 * This mirrors addAppsPower, but for corporate levels instead of roles.
	 */
	public String addCorpAppsPower() throws Exception{
		String[] ids =getJson().split(",");
		wytIndustryApplicationsAuthorityByCorpLevelBiz.saveAppsCorpLevel(appId,ids);
		return this.sendSuccess();
	}
	public String getWytIndustryAppsByCorp() throws Exception {
		getPageResult().setCurrent(getStart());
		getPageResult().setPageSize(getLimit());
		wytIndustryApplicationsAuthorityByCorpLevelBiz.listPageByAppsId(appId, getPageResult());
		return this.sendJson(AppsPowerJsonFactory.getCorpLevel(getPageResult()));
	}
	public String delCorpAppsPower() throws Exception{
		String[] ids =getJson().split(",");
		wytIndustryApplicationsAuthorityByCorpLevelBiz.deleteAppsCorpLevel(ids);
		return this.sendSuccess();
	}
	
	/**
	 * 返回的值分别代表3个值 。如：y_y_y 菜单，中心，用户聊天置顶
	 */
	public String isMenuOrCenterOrUserchattop() throws Exception{
		// Each switch is read separately. For example, menu on, center off and chat top on gives
		// "y_n_y", which is sent as raw text through sendJson.
		boolean isMenu = ConfigurationManager.getInstance().is("IS_MENU");
		boolean isCenter = ConfigurationManager.getInstance().is("IS_CENTER");
		boolean isUserChatTop = ConfigurationManager.getInstance().is("IS_USERCHATTOP");

		String flag = "";
		if(isMenu){
			flag+="y_";
		}else{
			flag+="n_";
		}
		if(isCenter){
			flag+="y_";
		}else{
			flag+="n_";
		}
		if(isUserChatTop){
			flag+="y";
		}else{
			flag+="n";
		}
		return this.sendJson(flag);
	}
	
}
