/*
 * Serves a user's personal network disk to the web client as JSON: it lists a directory, reports
 * quota, creates, deletes and renames directories and files, and checks upload state. Request
 * parameters such as id, newName, permanent, icons, md5key and totalSize are bound through setters
 * before an action method runs, and each method reads them as shared state. Batch folder creation
 * reads the posted JSON tree twice. The first pass builds unsaved directory objects, and the
 * second, run after pasteDirectory, writes their ids back into the same JSON that is returned.
 */
package cn.com.midelia.wyt.web.actions.disk.network;

import cn.com.midelia.im.cluster.cache.corp.CorpUserInfoManager;
import cn.com.midelia.im.cluster.config.ConfigurationManager;
import cn.com.midelia.invoke.error.SysProcessError;
import cn.com.midelia.invoke.error.UploadNetworkDiskFileError;
import cn.com.midelia.util.RulesException;
import cn.com.midelia.util.UploadFileUtil;
import cn.com.midelia.wyt.model.corp.biz.IWytCorpInfoBiz;
import cn.com.midelia.wyt.model.corp.biz.IWytLevelAuthorityBiz;
import cn.com.midelia.wyt.model.disk.network.biz.IWytNetworkDiskDirectoryBiz;
import cn.com.midelia.wyt.model.disk.network.biz.IWytNetworkDiskFileBiz;
import cn.com.midelia.wyt.model.po.std.WytLevelAuthority;
import cn.com.midelia.wyt.model.po.std.WytNetworkDiskDirectory;
import cn.com.midelia.wyt.model.po.std.WytNetworkDiskDirectoryPersonal;
import cn.com.midelia.wyt.model.po.std.WytNetworkDiskFile;
import cn.com.midelia.wyt.model.user.biz.IRoleLevelRightMngBiz;
import cn.com.midelia.wyt.web.actions.base.BaseAction;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import net.sf.json.JSONArray;
import net.sf.json.JSONException;
import net.sf.json.JSONObject;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public abstract class AbstractNetworkDiskAction extends BaseAction {
	private static final long serialVersionUID = 4243735733145357776L;
	
	private static Log log = LogFactory.getLog(AbstractNetworkDiskAction.class);
	

	/**
	 * The meaning depends on the action: a directory id for listing, creating under, deleting or
	 * renaming directories, a file id for file delete and rename, and the parent directory id for
	 * newDirectories.
	 */
	private Long id;
	
	private String newName;
	
	/**
	 * Passed only to deleteFile in deleteFiles.
	 */
	private boolean permanent;

	public boolean isPermanent() {
		return permanent;
	}

	public void setPermanent(boolean permanent) {
		this.permanent = permanent;
	}

	@Resource private IWytNetworkDiskDirectoryBiz wytNetworkDiskDirectoryBiz;	
	@Resource private IWytNetworkDiskFileBiz wytNetworkDiskFileBiz;
	
	public String getDirectories() throws Exception{		
		WytNetworkDiskDirectory dir = null;
		// A null or 0 id opens the current user's root disk. Any other id is loaded and rejected
		// with RulesException 2000220002 unless the current user created it.
		if(id == null || id == 0){
			dir = wytNetworkDiskDirectoryBiz.openNetworkDisk(getCurrentUser().getId(), true);
		}else{
			dir = wytNetworkDiskDirectoryBiz.getDirectories(new WytNetworkDiskDirectoryPersonal(id));		
			if (!getCurrentUser().getId().equals(dir.getCreater().getId()))
				throw new RulesException(2000220002);
		}
		
		List<WytNetworkDiskDirectory> dirs = dir.getDirectories();
	
		StringBuffer sb = new StringBuffer();
		// The JSON is assembled by hand, and subdirectories and files share the single dirs array.
		sb.append("{success:true,totalCount:"+dirs.size()+",dirs:[");
        for(int i = 0; i < dirs.size(); i++){
        	WytNetworkDiskDirectory d = dirs.get(i);
        	sb.append((i == 0?"":",") + UploadFileUtil.getNDDJson(d));
        }
        
	    List<WytNetworkDiskFile> files = dir.getFiles();
        
        
        // A comma goes before each file once any directory or earlier file is written. For
        // example, 2 dirs and 1 file give dir,dir,file, and 0 dirs and 2 files give file,file.
        boolean hasDir = dirs.size() > 0;
        boolean added = false;
        for(int i = 0; i < files.size(); i++){	           
          if(hasDir||added) sb.append(",");
          sb.append(UploadFileUtil.getNDFJson(icons, files.get(i)));	           	              
          added = true;
        }
 
        sb.append("],dirInfo:"+UploadFileUtil.getNDDJson(dir)+",loadType:\"D\",path:\""+dir.getPath()+"\"}");

		return sendJson(sb.toString());
	}
		
	/**
	 * Passed to getNDFJson for every file entry in getDirectories.
	 */
	private String icons;


	public String getIcons() {
		return icons;
	}

	public void setIcons(String icons) {
		this.icons = icons;
	}
	@Resource IRoleLevelRightMngBiz roleLevelRightMngBiz;
	@Resource IWytLevelAuthorityBiz wytLevelAuthorityBiz;
	@Resource IWytCorpInfoBiz wytCorpInfoBiz;
	public String getNetworkDiskProperties() throws Exception{
		long maxSize =0;
		// Corporate users take the maximum from their corporation's level authority. Everyone else
		// takes it from the role level right for their user id.
		if(getCurrentUser().isCorpUser()){
			//判断是否为企业用户.是的话
			WytLevelAuthority authority = wytLevelAuthorityBiz.getByLevelId(wytCorpInfoBiz.getById(CorpUserInfoManager.getInstance().getCorpUserAndDB(getCurrentUser().getId()).getCorpId()).getLevel().getId());
			maxSize = authority.getMaxDiskSize();
		}else{
			maxSize = roleLevelRightMngBiz.getNetworkDiskSize(getCurrentUser().getId());
		}
		
		long used = wytNetworkDiskDirectoryBiz.getCurrentUseDiskSize(getCurrentUser().getId());
		// Tells the client whether whole folders may be uploaded, read from a configuration flag.
		boolean canUploadDir = ConfigurationManager.getInstance().is("PERSONAL_DISK_IS_CAN_UPLOAD_DIR");
		JSONObject result = new JSONObject();
		result.put("success", true);
		result.put("canUploadDir", canUploadDir);
		result.put("maxDiskSize", maxSize);
		result.put("usedDiskSize", used);
		return sendJson(result);
	}
	public String newDirectory() throws Exception{
		WytNetworkDiskDirectory personalDir = wytNetworkDiskDirectoryBiz.createDirectory(new WytNetworkDiskDirectoryPersonal(null,getCurrentUser().getId(),id));
		return sendJson("{success:true,dir:"+UploadFileUtil.getNDDJson(personalDir)+"}");
	}
/*
 *  批量创建文件夹
 *  原文
 * {
 * 	DirName:%@,
 * 	SubDirectories:[
 * 		{DirName:%@,SubDirectories:[...]},
 * 		{...}
 * 	]
 * }
 */
	public String newDirectories() {
		JSONObject jsonObject = null;
		try {
			// getJson holds the nested DirName/SubDirectories tree described above. A malformed
			// string lands in the JSONException branch and returns error code 0.
			jsonObject = JSONObject.fromObject(getJson());
			// Every node, at any depth, is built with the request id as its parent id. Nesting is
			// carried only by each object's directories list.
			WytNetworkDiskDirectory directory = generateDirectories(jsonObject,id,null);

			// generateDirectories(jsonObject, directory) reads ids from the tree, so it must run
			// after this call.
			wytNetworkDiskDirectoryBiz.pasteDirectory(directory);
			
			generateDirectories(jsonObject,directory);
			
			// Only the root JSON object receives parentDir.
			jsonObject.put("parentDir", directory.getParentDir());

		} catch (JSONException e) {
			log.error("网络硬盘上传文件夹时的JSON字符串格式有误!JSONString:" + getJson());
			return sendErrorJson(0);
		} catch (RulesException e) {
			log.error("网络硬盘上传文件夹,创建文件夹出错!错误码:" + e.getErrorID());
			return sendErrorJson(e.getErrorID());
		} catch (Exception e) {
			log.error("网络硬盘上传文件夹,系统错误," + e.getMessage());
			return sendErrorJson(2000200001);
		}
		return sendJson(jsonObject.toString());
	}

	/**
	 * Recursively turns one DirName/SubDirectories node into an unsaved personal directory owned
	 * by the current user. Children are collected in the JSON array's order.
	 */
	private WytNetworkDiskDirectory generateDirectories(JSONObject dirObject,long parentId,WytNetworkDiskDirectory directory) throws JSONException,UnsupportedEncodingException {
		JSONArray subDirectories = dirObject.getJSONArray("SubDirectories");
		String dirName = dirObject.getString("DirName");
		// Names arrive URL-encoded and are decoded as UTF-8, so "a%20b" becomes "a b".
		dirName = URLDecoder.decode(dirName, "utf-8");
		directory = new WytNetworkDiskDirectoryPersonal(dirName,getCurrentUser().getId(),parentId);
		if(subDirectories.size() > 0) {
			List<WytNetworkDiskDirectory> dirs = new ArrayList<WytNetworkDiskDirectory>();
			for (int i = 0; i < subDirectories.size(); i++) {
				dirObject = subDirectories.getJSONObject(i);
				dirs.add(generateDirectories(dirObject,parentId,directory));
			}
			directory.setDirectories(dirs);
			return directory;
		} else {
			return directory;
		}
	}
	
	/**
	 * Copies each directory's id into its matching JSON node. JSON entries and child directories
	 * are paired by index, so their order must still match the order built by the first pass.
	 * Descent stops at a node when either list is empty.
	 */
	private void generateDirectories(JSONObject dirObject,WytNetworkDiskDirectory directory) throws JSONException, UnsupportedEncodingException {
		dirObject.put("id", directory.getId());
		JSONArray subDirectories = dirObject.getJSONArray("SubDirectories");
		if(subDirectories.size() > 0 && directory.getDirectories() != null && directory.getDirectories().size() > 0) {
			for (int i = 0; i < subDirectories.size(); i++) {
				dirObject = subDirectories.getJSONObject(i);
				WytNetworkDiskDirectory d = directory.getDirectories().get(i);
				generateDirectories(dirObject,d);
			}
		} else {
			return;
		}
	}
	
	public String deleteDirectories() throws Exception{
		try {
			wytNetworkDiskDirectoryBiz.deleteDirectory(new WytNetworkDiskDirectoryPersonal(), id,getCurrentUser().getId(), true);
			// The returned key is the id prefixed with NDD_ for directories and NDF_ for files
			// (see deleteFiles), for example NDD_15.
			return sendJson("{success:true,deleted:\"NDD_"+id+"\"}");
		} catch (RulesException e) {
			return sendErrorJson(e.getErrorID());
		}
	}
	
	public String deleteFiles() throws Exception{
		try {
			wytNetworkDiskFileBiz.deleteFile(getCurrentUser().getId(),WytNetworkDiskFile.class, id,permanent);
			return sendJson("{success:true,deleted:\"NDF_"+id+"\"}");
		} catch (RulesException e) {
			return sendErrorJson(e.getErrorID());
		}				
	}
	
	public String renameDirectory() throws Exception{	
		try {
			wytNetworkDiskDirectoryBiz.rename(id,newName,getCurrentUser().getId());
			return this.sendSuccess();
		} catch (RulesException e) {
			return sendErrorJson(e.getErrorID());
		}		
	}
	
	public String renameFile() throws Exception{	
		try {
			wytNetworkDiskFileBiz.rename(getCurrentUser().getId(),id,newName);
			return this.sendSuccess();
		} catch (RulesException e) {
			return sendErrorJson(e.getErrorID());
		}		
	}

	private String md5key;


	public String getMd5key() {
		return md5key;
	}

	public void setMd5key(String md5key) {
		this.md5key = md5key;
	}

	/**
	 * Looks up an existing upload record by newName, md5key and id, and answers whether the client
	 * should send data and whether the name collides. Rule failures inside the no-record branch
	 * still reply with success true, carrying the error code inside result.
	 */
	public String getFileDetailInfo(){	
		try{	
			
			
			WytNetworkDiskFile file = wytNetworkDiskFileBiz.getProperties(getNewName(),md5key,id);
			if(file != null){ 				
				boolean overwrite = false;				
				// A record counts as complete when uploadSize equals totalSize, for example 1024
				// of 1024. The reply then refuses the upload and reports that the file already
				// exists.
				if(file.getUploadSize().longValue() == file.getTotalSize().longValue()) overwrite = true;				
				if(overwrite){	
					JSONObject r = new JSONObject();
					r.put("fileId", file.getId());r.put("uploadSize", file.getUploadSize());
					r.put("upload", false);
					r.put("overwrite",overwrite);					
					r.put("error", UploadNetworkDiskFileError.Server_Aready_Exists_File_Error);
					JSONObject result = new JSONObject();
					result.put("result", r);result.put("success", true);
					return sendJson(result);
				}else{
					// An incomplete record returns its id and the bytes already stored, with
					// upload allowed.
					JSONObject r = new JSONObject();
					r.put("fileId", file.getId());r.put("uploadSize", file.getUploadSize());
					r.put("upload", true);
					r.put("overwrite",overwrite);					
					
					JSONObject result = new JSONObject();
					result.put("result", r);
					result.put("success", true);
					return sendJson(result);
				}
			}else{ 				
				try {
					// With no record, the quota check uses the totalSize request parameter.
					// Overwrite is looked up only if the check passes and otherwise stays false.
					boolean canUpload = wytNetworkDiskFileBiz.canUploadFile(getCurrentUser(), totalSize);
					boolean overwrite = false;
					if(canUpload){
						overwrite = wytNetworkDiskFileBiz.isFileNameExists(getNewName(), id);
					}
					JSONObject r = new JSONObject();
					r.put("fileId", 0);r.put("upload", true);r.put("overwrite",overwrite);					
					
					JSONObject result = new JSONObject();
					result.put("result", r);result.put("success", true);
					return sendJson(result);
				} catch (RulesException e) {
					JSONObject r = new JSONObject();
					r.put("fileId", 0);r.put("upload", false);
					r.put("overwrite",false);					
					r.put("error", e.getErrorID());
					JSONObject result = new JSONObject();
					result.put("result", r);result.put("success", true);
					return sendJson(result);
				} 
			}		
		}catch(Exception e){
			// Any other failure gives the generic error code 2000200001.
			return sendErrorJson(2000200001);
		}
	}
	
	public String getDirDetailInfo(){
		try {
			// The loaded directory's directories list is treated as a flat list of descendants and
			// regrouped below by parentDir.
			WytNetworkDiskDirectory dir = wytNetworkDiskDirectoryBiz.getDirStruct(id);
			if (!getCurrentUser().getId().equals(dir.getCreater().getId()))
				throw new RulesException(2000220002);
			if(dir.getDirectories() != null && dir.getDirectories().size() > 0){
				// Children's lists are filled from the full flat list before the root's list is
				// narrowed, since narrowing first would drop deeper levels. For example, with flat
				// [A(parent root), B(parent A)], A gets [B], B gets [], and then the root gets
				// [A].
				for (WytNetworkDiskDirectory childDir : dir.getDirectories()) {
					childDir.setDirectories(this.getSubDirectories(dir.getDirectories(), childDir.getId()));
				}
				dir.setDirectories(this.getSubDirectories(dir.getDirectories(), dir.getId()));
			}			
			JSONObject jsonDir = this.generatorJSON(dir);
			return sendSuccess(jsonDir.toString());
		} catch (RulesException e) {
			return sendErrorJson(e.getErrorID());
		} catch (JSONException e) {
			e.printStackTrace();
			return sendErrorJson(SysProcessError.Sys_Process_JSON_Error);
		}
	}
	
	/**
	 * Recursively builds dirName, id, size, subDirectories and subFiles. A null or empty list
	 * yields an empty array, and files carry only id, fileName and size.
	 */
	private JSONObject generatorJSON(WytNetworkDiskDirectory dir)
			throws JSONException { 
		JSONObject jsonObj = new JSONObject();		
		jsonObj.put("dirName", dir.getDirName());
		jsonObj.put("id", dir.getId());
		jsonObj.put("size", dir.getTotalSize());
		
		JSONArray dirArray = new JSONArray();		
		if(dir.getDirectories() != null && dir.getDirectories().size() > 0){
			for (WytNetworkDiskDirectory directory : dir.getDirectories()) {
				dirArray.add(generatorJSON(directory));
			}
		}
		
		JSONArray fileArray = new JSONArray();		
		if(dir.getFiles() != null && dir.getFiles().size() > 0){
			for (WytNetworkDiskFile file : dir.getFiles()) {
				JSONObject fileO = new JSONObject();	
				fileO.put("id", file.getId());
				fileO.put("fileName", file.getFileName());
				fileO.put("size", file.getTotalSize());
				fileArray.add(fileO);
			}
		}	
		
		jsonObj.put("subDirectories", dirArray);		
		jsonObj.put("subFiles", fileArray);			
		return jsonObj;
	}

	/**
	 * Returns, in input order, the entries whose parentDir equals parentId, or an empty list when
	 * none match.
	 */
	public List<WytNetworkDiskDirectory> getSubDirectories(List<WytNetworkDiskDirectory> dirs,Long parentId){
		List<WytNetworkDiskDirectory> directories = new ArrayList<WytNetworkDiskDirectory>();
		for (WytNetworkDiskDirectory dir : dirs) {
			if(dir.getParentDir().equals(parentId)){
				directories.add(dir);
			}
		}
		return directories;
	}
	
	public String copyFile() throws Exception{

		return sendSuccess();
	}
	
	public void setId(Long id) {
		this.id = id;
	}

	public String getNewName() {
		return newName;
	}

	public void setNewName(String newName) {
		this.newName = newName;
	}

	public Long getId() {
		return id;
	}
	
	/**
	 * The size of the file about to be uploaded, used only by the quota check in
	 * getFileDetailInfo. It defaults to 0.
	 */
	private long totalSize =0;

	public long getTotalSize() {
		return totalSize;
	}

	public void setTotalSize(long totalSize) {
		this.totalSize = totalSize;
	} 
}
