/*
 * Manages pending-item applications and the pending items under each one for a JSON client. Paged
 * lists of apps, and of one app's items, are written as a totalCount plus a data array. Add,
 * modify and delete calls go straight to the two pending services. doUploadIcon stores uploaded
 * icons in a directory chosen from configuration and reports one result per file. doGetSecureKey
 * hands out a fresh random key.
 */
package cn.com.midelia.wyt.web.actions.sys;

import cn.com.midelia.commons.ssh.page.Pagination;
import cn.com.midelia.util.FileUtil;
import cn.com.midelia.wyt.model.config.biz.IConfigBiz;
import cn.com.midelia.wyt.model.config.biz.IConfigUrlBiz;
import cn.com.midelia.wyt.model.pendingapps.biz.IWytPendingAppBiz;
import cn.com.midelia.wyt.model.pendingapps.biz.IWytPendingBiz;
import cn.com.midelia.wyt.model.po.std.WytPending;
import cn.com.midelia.wyt.model.po.std.WytPendingApp;
import cn.com.midelia.wyt.model.po.std.WytSysConfigurationUrl;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import javax.annotation.Resource;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;
import net.sf.json.JsonConfig;

import org.apache.commons.lang.StringUtils;
import org.apache.struts2.ServletActionContext;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

@Scope("prototype")
@Controller
public class PendingAppAction extends SysBaseAction{

	private static final long serialVersionUID = -4512200255130021L;

	@Resource
	private IWytPendingAppBiz wytPendingAppBiz;
	
	@Resource
	private IWytPendingBiz wytPendingBiz;
	
	private WytPendingApp app;
	
	private WytPending pending;
	
	/**
	 * Overrides the parent's accessor. doUploadIcon sets this to the configured web path plus
	 * "/sys" and builds the returned URLs from it.
	 */
	private String savePath;
	
	@Resource
	private IConfigUrlBiz configUrlBiz;
	
	@Resource
	private IConfigBiz configBiz;
	
	public WytPendingApp getApp() {
		return app;
	}

	public void setApp(WytPendingApp app) {
		this.app = app;
	}

	public WytPending getPending() {
		return pending;
	}

	public void setPending(WytPending pending) {
		this.pending = pending;
	}
	
	@Override
	public String getSavePath() {
		return savePath;
	}

	@Override
	public void setSavePath(String savePath) {
		this.savePath = savePath;
	}
	
	public String doGetAll()throws Exception{
		this.getPageResult().setCurrent(getStart());
		this.getPageResult().setPageSize(getLimit());
		Pagination page = this.wytPendingAppBiz.listPage(getStart(), getLimit());
		JsonConfig config = new JsonConfig();
		// The "roles" property is left out of each serialized app.
		config.setExcludes(new String[]{"roles"});
		return this.sendJson("{totalCount:"+page.getTotalCount()+",data:"+JSONArray.fromObject(page.getList(), config).toString()+"}");
	}
	
	public String doAdd()throws Exception{
		this.wytPendingAppBiz.add(app);
		return this.sendSuccess();
	}
	
	public String doModify()throws Exception{
		this.wytPendingAppBiz.modify(app);
		return this.sendSuccess();
	}

	public String doDel()throws Exception{
		String[] ids = this.getJson().split(",");
		this.wytPendingAppBiz.delApps(ids);
		return this.sendSuccess();
	}
	
	public String doValAppName()throws Exception{
		// exists gets both the app's id and its name. A true result is answered as a failure and
		// false as success.
		boolean isValid = wytPendingAppBiz.exists(app.getId(), app.getAppName());
		if(isValid){
			return this.sendFailure();
		}else{
			return this.sendSuccess();
		}
	}
	
	public String doUploadIcon(){
		String parentDir="sys";
		WytSysConfigurationUrl wsc = this.configUrlBiz.get("UploadAppsIcon");
		Boolean useAbsolute=configBiz.is("ResUseAbsolutePath");
		String dstPath=null;
		// Set before the branch because the returned URLs are always built from this relative
		// path, even when files are written under the absolute root.
		setSavePath(wsc.getSavePath()+"/"+parentDir);
		// When ResUseAbsolutePath is on, files go under AppsIconRootDirectory. Otherwise they go
		// under the servlet context's real path for savePath.
		if(useAbsolute){
			dstPath = configBiz.get("AppsIconRootDirectory")+File.separatorChar+parentDir;
		}else{
			dstPath = ServletActionContext.getServletContext().getRealPath(getSavePath());
		}
		File file = new File(dstPath);
		// Creates any missing directories so the copies below can be written.
		if(!file.exists()) file.mkdirs();
		boolean flag=false;
		StringBuffer urls = new StringBuffer();
		urls.append("{success:true,urls:[");
		if(getUpload()!=null){
			for(int i=0;i<getUpload().size();i++){
				UUID uuid = UUID.randomUUID();
				String fileName = getUploadFileName().get(i);
				// The extension keeps its dot and case, so "logo.PNG" gives ".PNG". A name with no
				// dot gives "", which the extension check later rejects.
				String ext = fileName.lastIndexOf(".")<0?"":fileName.substring(fileName.lastIndexOf("."));
				// A random UUID replaces the uploaded name, so the client's file name never
				// becomes part of the stored path.
				String newFileName = uuid+ext;
				String fileSavePath=dstPath+File.separatorChar+newFileName;
				// When getAllow is true the configured types act as an allow list, otherwise as a
				// deny list. StringUtils.contains is a substring test, so "image/png" matches a
				// types string such as "image/png,image/gif".
				if(wsc.getAllow()){
					if(StringUtils.contains(wsc.getTypes(), getUploadContentType().get(i))){
						flag=true;
					}else{
						flag=false;
					}
				}else{
					if(StringUtils.contains(wsc.getTypes(), getUploadContentType().get(i))){
						flag=false;
					}else{
						flag=true;
					}
				}
				// A file with an accepted content type must also carry one of the ICON_EXTS
				// extensions.
				if(flag && !isAllowedIconExt(ext)){
					flag=false;
				}
				log.debug("---------------------->>>uploadIcon<<<----------------------");
				log.debug("useAbsolute:"+useAbsolute);
				log.debug("absolutePath:"+fileSavePath);
				log.debug("contentType:"+getUploadContentType().get(i));
				log.debug("relativePath:"+getSavePath());
				log.debug("success:"+flag);
				if(flag){
					File dstFile = new File(fileSavePath);
					FileUtil.copy(getUpload().get(i), dstFile);
					// Drops the first character of savePath, so "/upload/sys" becomes "upload/sys"
					// and the URL is relative.
					String sPath = savePath.substring(1,savePath.length());
					String url = sPath+"/"+newFileName;
					// Results are joined by index, giving one JSON entry per uploaded file in
					// upload order.
					urls.append((i==0?"":",")+"{success:true,url:\""+url+"\"}");
				}else{
					urls.append((i==0?"":",")+"{success:false,error:6000000}");
				}
			}
			urls.append("]}");
		}
		return this.sendJson(urls.toString());
	}
	
	public String doGetPendingByAppId()throws Exception{
		this.getPageResult().setCurrent(getStart());
		this.getPageResult().setPageSize(getLimit());
		// The bound pending needs only its app's id, and the items of that app are paged.
		Pagination page=this.wytPendingBiz.listPageByAppId(pending.getWytPendingApp().getId(), getStart(), getLimit());
		List<WytPending> list=page.getList();
		SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		JSONArray pendArray=new JSONArray();
		for(WytPending wytPending:list){
			JSONObject pendObject=new JSONObject();
			pendObject.put("id", wytPending.getId());
			pendObject.put("content", wytPending.getContent());
			pendObject.put("title",wytPending.getTitle());
			pendObject.put("isDispose",wytPending.getIsDispose());
			pendObject.put("status",wytPending.getStatus());
			// Dates become "yyyy-MM-dd HH:mm:ss" text, and the owning app's secureKey is copied
			// into every item.
			pendObject.put("createTime",sdf.format(wytPending.getCreateTime()));
			pendObject.put("url",wytPending.getUrl());
			pendObject.put("appId",wytPending.getWytPendingApp().getId());
			pendObject.put("autoComplete",wytPending.getAutoComplete());
			pendObject.put("userId", wytPending.getWytUser().getId());
			pendObject.put("userName", wytPending.getWytUser().getLoginName());
			pendObject.put("secureKey", wytPending.getWytPendingApp().getSecureKey());
			// disposeTime is written only when it is set, so items without one have no such key.
			if(wytPending.getDisposeTime()!=null&&!"".equals(wytPending.getDisposeTime())){
				pendObject.put("disposeTime", sdf.format(wytPending.getDisposeTime()));
			}
			pendArray.add(pendObject);
		}
		JsonConfig config = new JsonConfig();
		config.setExcludes(new String[]{"roles"});
		return this.sendJson("{totalCount:"+page.getTotalCount()+",data:"+pendArray.toString()+"}");
	}
	
	public String doAddPending()throws Exception{
		// A missing createTime defaults to the current time before the item is saved.
		if(pending.getCreateTime()==null||pending.getCreateTime().equals("")){
			pending.setCreateTime(new Date());
		}
		this.wytPendingBiz.add(pending);
		return this.sendSuccess();
	}
	
	public String doModifyPending()throws Exception{
		this.wytPendingBiz.modify(pending);
		return this.sendSuccess();
	}
	
	public String doDelPending()throws Exception{
		String[] ids = this.getJson().split(",");
		this.wytPendingBiz.delPending(ids);
		return this.sendSuccess();
	}
	
	public String doGetSecureKey(){
		// This call only generates and returns the key; nothing here stores it.
		String str=UUID.randomUUID().toString();
		return this.sendSuccess("{secureKey:\""+str+"\"}");
	}
	
	/**
	 * Compared ignoring case, so ".JPG" passes as well.
	 */
	private static final String[] ICON_EXTS = {".png",".jpg",".jpeg",".gif",".bmp",".ico"};
	
	private boolean isAllowedIconExt(String ext){
		for(String allowed:ICON_EXTS){
			if(allowed.equalsIgnoreCase(ext)){
				return true;
			}
		}
		return false;
	}
}
