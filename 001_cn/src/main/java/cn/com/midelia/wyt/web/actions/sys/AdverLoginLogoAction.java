/*
 * Serves the admin screens for login-logo adverts: paged listing, create or update with an
 * optional uploaded image, deletion by a list of ids, and cache refresh. Struts binds request
 * parameters onto the fields through their setters before an action method runs, and prototype
 * scope gives each lookup its own instance. Uploads are kept only if ImageIO can read their
 * suffix. Each kept upload is copied into a per-day folder under res/adver/images, and its URL is
 * saved into the record with the parsed start and end dates.
 */
package cn.com.midelia.wyt.web.actions.sys;

import cn.com.midelia.im.cluster.cache.data.DataInfoManager;
import cn.com.midelia.wyt.model.adver.biz.IWytSysAdverLoginLogoBiz;
import cn.com.midelia.wyt.model.config.biz.IWytDataVersionBiz;
import cn.com.midelia.wyt.model.po.std.WytSysAdverLoginLogo;
import cn.com.midelia.wyt.web.actions.fileoperator.FileUploadAction;
import cn.com.midelia.wyt.web.actions.jsonfactory.AdverJsonFactory;

import java.io.File;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import javax.annotation.Resource;
import javax.imageio.ImageIO;

import net.sf.json.JSONObject;

import org.apache.struts2.ServletActionContext;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

@Scope("prototype")
@Controller
public class AdverLoginLogoAction extends FileUploadAction {

	private static final long serialVersionUID = 4310111261564541339L;
	
	@Resource
	private IWytSysAdverLoginLogoBiz loginLogoAdverBiz;
	
	/**
	 * Null means a new record is created; when bound, only its id is reused and every other column
	 * comes from startTime, overTime, linkurl and the upload.
	 */
	private WytSysAdverLoginLogo logoAdver;
	private String startTime;
	private String overTime;
	private String linkurl;
	
	@Resource
	IWytDataVersionBiz wytDataVersionBiz;

	public WytSysAdverLoginLogo getLogoAdver() {
		return logoAdver;
	}
	public void setLogoAdver(WytSysAdverLoginLogo logoAdver) {
		this.logoAdver = logoAdver;
	}

	/**
	 * listPage fills the shared page result, using logoAdver as the filter, and the JSON factory
	 * then reads that same object.
	 */
	public String getLoginLogoList() throws Exception{
		getPageResult().setCurrent(getStart());
		getPageResult().setPageSize(getLimit());
		loginLogoAdverBiz.listPage(logoAdver, getPageResult());
		return this.sendJson(AdverJsonFactory.getLoginLogoList(getPageResult()));
	}
	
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
	public String getLinkurl() {
		return linkurl;
	}
	public void setLinkurl(String linkurl) {
		this.linkurl = linkurl;
	}
	public String addOrUpdateLoginLogo() throws Exception{
		List<File> flist = super.getUpload();
		File file = null;
		String fileName = "";
		String directory = "";
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		if(flist!=null){
			for (int i = 0; i < flist.size(); i++) {
				file = flist.get(i);
				// Upload names are index-aligned with getUpload, so entry i names file i.
				String uploadName = this.getUploadFileName().get(i);
				// Names without a dot are skipped, and their files are not copied.
				if(uploadName.lastIndexOf(".") < 0){
					continue;
				}
				// The suffix keeps its dot: for example, "a.b.PNG" gives ".PNG", and the check
				// receives "PNG".
				String s = (String) uploadName.subSequence(uploadName.lastIndexOf("."), uploadName.length());
				if(!isImageSuffix(s.substring(1))){
					continue;
				}
				String serverPath = ServletActionContext.getServletContext().getRealPath("res/adver/images/"); 
				// Files are copied only when mkdir returns true for today's folder; otherwise the
				// file is dropped and directory keeps its previous value.
				if(mkdir(serverPath+File.separatorChar+sdf.format(new Date()))){
					directory =  getCurrentURL()+"res/adver/images/"+sdf.format(new Date());
					// The stored name is a random UUID plus the original suffix. When several
					// files pass, only the last one's directory and name reach the record.
					fileName = UUID.randomUUID()+ s;
					File target = new File(serverPath+File.separatorChar+sdf.format(new Date()), fileName);
					FileUploadAction.copy(file, target);
				}
			}	
		}
		// Both dates must match yyyy-MM-dd, or parse throws ParseException before saveorupdate
		// runs.
		Timestamp startDate=new Timestamp(sdf.parse(startTime).getTime());
		Timestamp overDate=new Timestamp(sdf.parse(overTime).getTime());
		if(logoAdver!=null){
			// An update with no accepted image writes an empty image path instead of keeping the
			// stored one.
			if(!"".equals(directory)){
				logoAdver=new WytSysAdverLoginLogo(logoAdver.getId(),startDate,overDate,directory+"/"+fileName,linkurl);
			}else{
				logoAdver=new WytSysAdverLoginLogo(logoAdver.getId(),startDate,overDate,"",linkurl);
			}
		}else{
			logoAdver=new WytSysAdverLoginLogo(startDate,overDate,directory+"/"+fileName,linkurl);
		}
		loginLogoAdverBiz.saveorupdate(logoAdver);
		return this.sendSuccess();
	}
	
	/**
	 * The comparison ignores case and uses the suffixes of the image readers registered with
	 * ImageIO at run time.
	 */
	private static boolean isImageSuffix(String suffix) {
		for (String known : ImageIO.getReaderFileSuffixes()) {
			if (known.equalsIgnoreCase(suffix)) {
				return true;
			}
		}
		return false;
	}
	
	public String delLoginLogo() throws Exception{
		// Ids arrive as one comma-separated string, so "3,4" gives [3,4]; "3, 4" throws
		// NumberFormatException on " 4".
		String[] idsStr =  getJson().split(",");
		Integer[] idsInt = new Integer[idsStr.length];
		for (int i = 0; i < idsStr.length; i++) {
			idsInt[i] = Integer.valueOf(idsStr[i]);
		}
		loginLogoAdverBiz.delLoginLogo(idsInt);
		
		return this.sendSuccess();
	}
	
	/**
	 * The data version is raised first, then the cache is reloaded, and the reply is the same
	 * content that getCache returns.
	 */
	public String loadCache() throws Exception{
		wytDataVersionBiz.upgrade(WytSysAdverLoginLogo.class.getSimpleName()) ;
		loginLogoAdverBiz.loadDataToCache();
		return getCache();
	}
	
	public String getCache() throws Exception{
		// The cache entry is looked up by the simple class name, "WytSysAdverLoginLogo".
		return this.sendSuccess(JSONObject.fromObject(DataInfoManager.getInstance().getDataInfo(WytSysAdverLoginLogo.class.getSimpleName())).toString()) ;
	}
}
