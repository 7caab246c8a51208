/*
 * Struts2 action for PC-client upgrade versions. It lists versions, stable versions and testers,
 * and builds JSON with target URLs and filesystem paths for new uploads. It also stores an
 * uploaded release package and unzips upgrade files into an unpack directory. Request parameters
 * bind into update, unpack, savePath, defaultPackageName and clearDir, and the uploaded file comes
 * from the inherited getUpload(). Paths resolve against the web application's real path, and
 * isInside checks each computed target against its base directory before anything is copied,
 * deleted or unzipped. Responses go out as JSON through the inherited send methods.
 */
package cn.com.midelia.wyt.web.actions.sys;

import cn.com.midelia.util.FileUtil;
import cn.com.midelia.util.Server;
import cn.com.midelia.util.zip.UnZip;
import cn.com.midelia.wyt.model.config.biz.IWytSysPCUpdateBiz;
import cn.com.midelia.wyt.model.po.enumtype.VersionType;
import cn.com.midelia.wyt.model.po.std.WytSysPcupdate;
import cn.com.midelia.wyt.web.actions.jsonfactory.SysUpgradeJsonFactory;

import java.io.File;
import java.io.IOException;
import java.util.Calendar;
import java.util.List;

import javax.annotation.Resource;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.apache.commons.lang.StringUtils;
import org.apache.struts2.ServletActionContext;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

@Scope(value = "prototype")
@Controller
public class UpgradeMngAction extends SysBaseAction {

	private static final long serialVersionUID = 950439148809108846L;
	
	@Resource
	private IWytSysPCUpdateBiz wytSysPCUpdateBiz;
	
	private WytSysPcupdate update;
	
	private String unpack;
	
	private String savePath;
	
	private String defaultPackageName;
	public WytSysPcupdate getUpdate() {
		return update;
	}
	public void setUpdate(WytSysPcupdate update) {
		this.update = update;
	}
	/**
	 * Extension appended to the default package name in showReleaseInfo; it stays "zip" unless
	 * set.
	 */
	private String defaultPackageExtesionName = "zip";
	/**
	 * True only when the bound parameter is exactly "on".
	 */
	private boolean clearDir;
	
	/**
	 * 默认升级包的扩展名
	 * @return
	 */
	public String getDefaultPackageExtesionName() {
		return defaultPackageExtesionName;
	}
	public void setDefaultPackageExtesionName(String defaultPackageExtesionName) {
		this.defaultPackageExtesionName = defaultPackageExtesionName;
	}
	public String getDefaultPackageName() {
		return defaultPackageName;
	}
	public void setDefaultPackageName(String defaultPackageName) {
		this.defaultPackageName = defaultPackageName;
	}
	public String getSavePath() {
		if (StringUtils.isNotBlank(this.savePath)) {
			Calendar c = Calendar.getInstance();
			// The placeholders take the current date. Calendar months count from zero, hence the
			// +1, and no padding is added, so the fifth day of the third month gives "3" and "5".
			// The replaced value is written back to the field, so later calls find no
			// placeholders.
			this.savePath = this.savePath.replace("${year}", c.get(Calendar.YEAR) + "")
					.replace("${month}", (c.get(Calendar.MONTH) + 1) + "")
					.replace("${day}", c.get(Calendar.DATE) + "");
		}
		return savePath;
	}
	public void setSavePath(String savePath) {
		this.savePath = savePath;
	}
	public String getUnpack() {
		return unpack;
	}
	public void setUnpack(String unpack) {
		this.unpack = unpack;
	}
	public void setClearDir(String clearDir) {
		this.clearDir = clearDir.equals("on");
	}
	public String doGetAll()throws Exception{
		return sendJson(SysUpgradeJsonFactory.doGetAll(this.wytSysPCUpdateBiz.getPage(this.getStart(), this.getLimit())));
	}
	
	public String showUpgradeInfo()throws Exception{
		int v = this.wytSysPCUpdateBiz.getMaxVersion();
		// The new version is one above the highest stored version.
		v = v+1;
		JSONObject json = new JSONObject();
		// For example, if the highest stored version is 4, the url ends in "/v5/WytUpdate.txt"
		// under the unpack folder.
		json.put("url", Server.getServerURL()+this.getUnpack()+"/v"+v+"/WytUpdate.txt");
		json.put("type",true); 
		json.put("version",v); 
		// The "unpack" entry is the absolute filesystem path of the same v<n> folder.
		json.put("unpack",ServletActionContext.getRequest().getRealPath("/" + this.getUnpack()) + File.separatorChar + "v" + v); 
		return sendSuccess(json.toString());
	}

	public String showReleaseInfo()throws Exception{
	
		JSONObject json = new JSONObject();
		json.put("url", Server.getServerURL()+this.getSavePath()+ "/");
		json.put("savePath", ServletActionContext.getRequest().getRealPath("/" + this.getSavePath()) + File.separatorChar);
		// For example, defaultPackageName "wyt" and version 5 give "wytv5.zip".
		json.put("defaultPackageName",this.getDefaultPackageName() + "v" + this.getUpdate().getVersion() + "." + defaultPackageExtesionName);
		return sendSuccess(json.toString());
	}
	
	public String release() throws Exception {
		if (this.getUpload() != null && this.getUpload().size() > 0) {
			// Only the first uploaded file is used.
			String fileName = this.getUpload().get(0).getAbsolutePath();
			String filePath = ServletActionContext.getRequest().getRealPath("/" + this.getSavePath());
			File saveDir = new File(filePath);
			String dist = filePath + File.separatorChar + this.update.getPackageName();
			File distFile = new File(dist);
			// A package name that leaves the save directory (such as "../x") or resolves to the
			// directory itself (such as ".") returns error code 1 before anything is written.
			if (!isInside(saveDir, distFile)
					|| distFile.getCanonicalPath().equals(saveDir.getCanonicalPath())) {
				return sendErrorJson(1);
			}
			if (!saveDir.exists())
				saveDir.mkdirs();
			
			// The file is copied first. The release record then stores the download URL, the
			// package name and the web-relative path of the copy.
			FileUtil.copy(new File(fileName), distFile);
			this.wytSysPCUpdateBiz.release(update.getId(), this.update.getDownloadUrl(),this.update.getPackageName(),"/" + this.getSavePath() +"/" +this.update.getPackageName());
		}else{
			return sendErrorJson(1);
		}
		return sendSuccess();
	}
	
	public String editUpgradeInfo()throws Exception{
		// The version data is saved before the upload is examined, so it is stored even when the
		// upload is rejected or missing.
		this.wytSysPCUpdateBiz.saveOrUpdate(this.update);
		if (this.getUpload() != null && this.getUpload().size() > 0) {
			String fileName = this.getUpload().get(0).getAbsolutePath();
			// Here unpack is used as a filesystem path directly. It must lie within the web root,
			// and when clearDir is set it must not be the root itself, so the deletion below never
			// targets the whole root.
			String filePath = this.getUnpack();
			String root = ServletActionContext.getRequest().getRealPath("/");
			if (root == null || filePath == null || !isInside(new File(root), new File(filePath))
					|| (this.clearDir && new File(filePath).getCanonicalPath().equals(new File(root).getCanonicalPath()))) {
				return sendErrorJson(1);
			}
			if (this.clearDir) {
				// Existing contents are deleted only after the checks above pass.
				new FileUtil().deleteFiles(filePath);
			}
			File f = new File(filePath);
			if(!f.exists())f.mkdirs();
			
			// Directories are created first, so the archive always unpacks into an existing
			// folder.
			UnZip.unzip(fileName, filePath);
		}
		return sendSuccess();
	}
	
	/**
	 * 获得测试员
	 * @return
	 * @throws Exception
	 */
	public String doGetAllTester()throws Exception{
		return sendJson(SysUpgradeJsonFactory.doGetAllTester(this.wytSysPCUpdateBiz.getPageForTester(this.getStart(), this.getLimit())));
	}
	
	/**
	 * 增加测试员
	 * @return
	 * @throws Exception
	 */
	public String doAddTester()throws Exception{
		Integer[] testers = convertToIntArray();
		this.wytSysPCUpdateBiz.addTester(testers);
		return sendSuccess();
	}
	
	
	/**
	 * 删除测试员
	 * @return
	 * @throws Exception
	 */
	public String doDelTester()throws Exception{
		Integer[] testers = convertToIntArray();
		this.wytSysPCUpdateBiz.deleteTester(testers);
		return sendSuccess();
	}
	
	public String doDelTesterVersion()throws Exception{
		String[] idStrings = this.getJson().split(",");
		Integer[] idsIntegers = new Integer[idStrings.length];
		// Each id is parsed and deleted one at a time. A non-numeric entry throws
		// NumberFormatException after the earlier ids have already been deleted.
		for(int i = 0 ;i<idStrings.length ;i++){
			idsIntegers[i] = Integer.valueOf(idStrings[i]);
			this.wytSysPCUpdateBiz.delete(Integer.valueOf(idStrings[i]));
		}
		return sendSuccess();
	}
	
	private static boolean isInside(File base, File target) throws IOException {
		String basePath = base.getCanonicalPath();
		String targetPath = target.getCanonicalPath();
		// The separator is appended so that "/data/up" does not count "/data/upload" as inside.
		// Canonical paths have ".." and symbolic links already resolved.
		String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
		return targetPath.equals(basePath) || targetPath.startsWith(prefix);
	}
	
	public String doGetStables()throws Exception{
		// For each stable version the JSON holds only id and packageName, and totalCount equals
		// the list size.
		List<WytSysPcupdate> versions = this.wytSysPCUpdateBiz.getVersionsByType(VersionType.getStable());
		JSONObject r = new JSONObject();
		r.put("totalCount",versions.size());
		JSONArray array = new JSONArray();
		for(WytSysPcupdate update:versions){
			JSONObject job = new JSONObject();
			job.put("id",update.getId());
			job.put("packageName",update.getPackageName());
			array.add(job);
		}
		r.put("data", array);
		return sendJson(r.toString());
	}
}
