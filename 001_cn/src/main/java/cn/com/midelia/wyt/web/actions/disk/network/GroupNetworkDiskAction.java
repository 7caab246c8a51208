/*
 * Serves a group's shared network disk as request actions that return JSON or result names. Each
 * public action first runs baseValidate on groupId and returns "error" if it fails. It then calls
 * the directory or file biz objects with the request fields (groupId, id, newName, md5key,
 * totalSize, permanent, icons) and writes the result with sendJson, sendSuccess or sendErrorJson.
 * The id field means something different per action: the opened folder, the parent folder, or the
 * target file or folder. The prototype scope gives each request its own instance, so these fields
 * are not shared between requests.
 */
package cn.com.midelia.wyt.web.actions.disk.network;

import cn.com.midelia.im.cluster.config.ConfigurationManager;
import cn.com.midelia.invoke.error.SysProcessError;
import cn.com.midelia.invoke.error.UploadNetworkDiskFileError;
import cn.com.midelia.util.RulesException;
import cn.com.midelia.util.UploadFileUtil;
import cn.com.midelia.wyt.model.disk.network.biz.IWytNetworkDiskDirectoryBiz;
import cn.com.midelia.wyt.model.disk.network.biz.IWytNetworkDiskFileBiz;
import cn.com.midelia.wyt.model.group.biz.IWytGroupsBiz;
import cn.com.midelia.wyt.model.po.std.WytNetworkDiskDirectory;
import cn.com.midelia.wyt.model.po.std.WytNetworkDiskDirectoryGroup;
import cn.com.midelia.wyt.model.po.std.WytNetworkDiskFile;
import cn.com.midelia.wyt.web.actions.base.BaseAction;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import net.sf.json.JSONArray;
import net.sf.json.JSONException;
import net.sf.json.JSONObject;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

/**
 * <p>
 * <strong>GroupNetworkDiskAction.java</strong>- 群硬盘控制层
 * </p>
 */
@Scope("prototype")
@Controller
public class GroupNetworkDiskAction extends BaseAction {
	private static final long serialVersionUID = -3825026220785165342L;
	private static Log log = LogFactory.getLog(GroupNetworkDiskAction.class);

	private Integer groupId;
	private String md5key;// md5
	
	public Integer getGroupId() {
		return groupId;
	}

	public void setGroupId(Integer groupId) {
		this.groupId = groupId;
	}

	/**
	 * Only checks that the group is valid; it returns the result name "error" or "success" and
	 * loads no disk data.
	 */
	public String show() throws Exception {
		String r = baseValidate();
		if(StringUtils.isNotBlank(r)){
			return "error";
		}
		return "success";
	}

	public String getMd5key() {
		return md5key;
	}

	public void setMd5key(String md5key) {
		this.md5key = md5key;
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
	 * Byte size the client declares for a new upload; getFileDetailInfo passes it to canUploadFile
	 * as the quota check.
	 */
	private long totalSize = 0;// 文件大小
	/**
	 * Target of the action: the folder to open or delete, the parent for new folders, or the file
	 * to rename, delete or inspect; null or 0 in getDirectories opens the group disk itself.
	 */
	private Long id;// 主键id
	private String newName;// 重命名的新名字
	/**
	 * Passed unchanged to deleteFile to choose between a permanent delete and the default virtual
	 * delete.
	 */
	private boolean permanent;// 删除标识
	private String icons;// 图标

	@Resource
	private IWytGroupsBiz wytGroupsBiz;
	@Resource
	private IWytNetworkDiskDirectoryBiz wytNetworkDiskDirectoryBiz;
	@Resource
	private IWytNetworkDiskFileBiz wytNetworkDiskFileBiz;

	public long getTotalSize() {
		return totalSize;
	}

	public void setTotalSize(long totalSize) {
		this.totalSize = totalSize;
	}

	public boolean isPermanent() {
		return permanent;
	}

	public void setPermanent(boolean permanent) {
		this.permanent = permanent;
	}

	public String getIcons() {
		return icons;
	}

	public void setIcons(String icons) {
		this.icons = icons;
	}

	/**
	 * <p>
	 * <strong>baseValidate</strong>-基本验证(群编号不能为空，群编号给定的群必须存在)
	 * </p>
	 * 
	 * @return
	 */
	private String baseValidate() {
		// Rejects both null and 0; returns the non-blank marker "error" on failure and null on
		// success, so callers test it with isNotBlank.
		if (groupId == null || groupId.equals(0)) {
			return "error";
		}
		if (!wytGroupsBiz.isGroupExists(groupId)) {
			return "error";
		}
		return null;
	}

	/**
	 * <p>
	 * <strong>getDirectories</strong>-获取群硬盘某个文件夹的文件列表
	 * </p>
	 * 
	 * @return 群硬盘某个文件夹的文件列表
	 */
	public String getDirectories() {
		WytNetworkDiskDirectory dir = null;
		String r = baseValidate();
		if(StringUtils.isNotBlank(r)){
			return "error";
		}
		// A missing or zero id opens the group's root via openNetworkDisk; any other id loads that
		// folder scoped to this group.
		if (id == null || id == 0) {
			dir = wytNetworkDiskDirectoryBiz
					.openNetworkDisk(groupId, false);
		} else {
			dir = wytNetworkDiskDirectoryBiz
					.getDirectories(new WytNetworkDiskDirectoryGroup(id, groupId));
		}
		List<WytNetworkDiskDirectory> dirs = dir.getDirectories();
		// JSON is built by hand: the dirs array holds sub-folders first and then files, followed
		// by the folder's own info and path.
		StringBuffer sb = new StringBuffer();
		sb.append("{success:true,totalCount:" + dirs.size() + ",dirs:[");
		for (int i = 0; i < dirs.size(); i++) {
			WytNetworkDiskDirectory d = dirs.get(i);
			sb.append((i == 0 ? "" : ",") + UploadFileUtil.getNDDJson(d));
		}
		List<WytNetworkDiskFile> files = dir.getFiles();
		// A file gets a leading comma only if a folder or an earlier file came before it; with 2
		// folders and 1 file the array reads "d0,d1,f0", and with 0 folders it starts cleanly with
		// "f0".
		boolean hasDir = dirs.size() > 0;
		boolean added = false;
		for (int i = 0; i < files.size(); i++) {
			if (hasDir || added) {
				sb.append(",");
			}
			sb.append(UploadFileUtil.getNDFJson(icons, files.get(i)));
			added = true;
		}
		sb.append("],dirInfo:" + UploadFileUtil.getNDDJson(dir)
				+ ",loadType:\"D\",path:\"" + dir.getPath() + "\"}");
		return sendJson(sb.toString());
	}

	public String getNetworkDiskProperties() {
		String r = baseValidate();
		if(StringUtils.isNotBlank(r)){
			return "error";
		}
		// Reports the group quota and current usage in bytes, plus a configuration flag that tells
		// the client whether folder upload is allowed.
		long maxSize = wytNetworkDiskDirectoryBiz
				.getGroupDiskSize(groupId);
		long used = wytNetworkDiskDirectoryBiz.getGroupUsedDiskSize(groupId);
		boolean canUploadDir = ConfigurationManager.getInstance().is(
				"GROUP_SHARE_IS_CAN_UPLOAD_DIR");
		JSONObject result = new JSONObject();
		result.put("success", true);
		result.put("canUploadDir", canUploadDir);
		result.put("maxDiskSize", maxSize);
		result.put("usedDiskSize", used);
		return sendJson(result);
	}

	/**
	 * <p>
	 * <strong>newDirectory</strong>-新增文件夹
	 * </p>
	 * 
	 * @see IWytNetworkDiskDirectoryBiz#createDirectory(WytNetworkDiskDirectory)
	 * @return 新建好的文件夹的JSON
	 */
	public String newDirectory() throws Exception {
		String r = baseValidate();
		if(StringUtils.isNotBlank(r)){
			return "error";
		}
		// 新增文件夹操作
		WytNetworkDiskDirectory groupDir = wytNetworkDiskDirectoryBiz
				.createDirectory(new WytNetworkDiskDirectoryGroup(null,
						getCurrentUser().getId(), id, groupId));
		return sendJson("{success:true,dir:" + UploadFileUtil.getNDDJson(groupDir) + "}");
	}

	/**
	 * <p>
	 * <strong>deleteDirectories</strong>-删除群硬盘文件夹(虚拟删除)
	 * </p>
	 * 
	 * @see IWytNetworkDiskDirectoryBiz#deleteDirectory(WytNetworkDiskDirectory,
	 *      Long, Integer, boolean)
	 * @return 成功则删除文件夹,返回标识,否则返回错误消息
	 */
	public String deleteDirectories() throws Exception {
		String r = baseValidate();
		if(StringUtils.isNotBlank(r)){
			return "error";
		}
		try {
			// The true flag is passed on as given; the id echoed back with an NDD_ prefix (id 42
			// gives "NDD_42") lets the client find the folder node to remove.
			wytNetworkDiskDirectoryBiz.deleteDirectory(
					new WytNetworkDiskDirectoryGroup(), id, groupId, true);
		return sendJson("{success:true,deleted:\"NDD_" + id + "\"}");
		}catch (RulesException e) {
			return sendErrorJson(e.getErrorID());
		}

	}

	/**
	 * <p>
	 * <strong>renameDirectory</strong>-重命名群硬盘文件夹
	 * </p>
	 * 
	 * @see IWytNetworkDiskDirectoryBiz#rename(Long, String, Long)
	 * @return 成功时返回标识,否则返回错误消息
	 */
	public String renameDirectory() throws Exception {
		String r = baseValidate();
		if(StringUtils.isNotBlank(r)){
			return "error";
		}
		try{
			// A RulesException raised by the biz layer, for example from a rule on the name,
			// becomes an error JSON with its error ID.
			wytNetworkDiskDirectoryBiz.rename(id, newName, getCurrentUser().getId());
			return sendSuccess();
		}catch(RulesException e){
			return sendErrorJson(e.getErrorID());
		}
	}

	/**
	 * <p>
	 * <strong>renameFile</strong>-群硬盘文件重命名
	 * </p>
	 * 
	 * @see IWytNetworkDiskFileBiz#rename(Long, Long, String)
	 * @return 成功时返回标识,否则返回错误消息
	 */
	public String renameFile() throws Exception {
		String r = baseValidate();
		if(StringUtils.isNotBlank(r)){
			return "error";
		}
		try {
			wytNetworkDiskFileBiz
					.rename(getCurrentUser().getId(), id, newName);
			return sendSuccess();
		} catch (RulesException e) {
			return sendErrorJson(e.getErrorID());
		}
	}

	/**
	 * 
	 * <strong>说明：</strong>上传群硬盘文件夹<br>
	 * <strong>功能：</strong><br>
	 * <strong>示例：</strong>
	 * 
	 * @return
	 */
	public String newDirectories() {
		String r = baseValidate();
		if(StringUtils.isNotBlank(r)){
			return "error";
		}
		JSONObject jsonObject = null;
		try {
			// 转换数据用json
			jsonObject = JSONObject.fromObject(this.getJson());
			WytNetworkDiskDirectory directory = generateDirectories(jsonObject,
					id, null);
			wytNetworkDiskDirectoryBiz.pasteDirectory(directory);
			// Must run after pasteDirectory so that the ids copied into the JSON are read from the
			// saved tree.
			generateDirectories(jsonObject, directory);
			jsonObject.put("parentDir", directory.getParentDir());
		} catch (JSONException e) {
			log.error("群硬盘上传文件夹时的JSON字符串格式有误!JSONString:" + this.getJson());
			return this.sendErrorJson(0);
		} catch (RulesException e) {
			log.error("群硬盘上传文件夹,创建文件夹出错!错误码:" + e.getErrorID());
			return this.sendErrorJson(e.getErrorID());
		} catch (Exception e) {
			log.error("群硬盘上传文件夹,系统错误," + e.getMessage());
			return this.sendErrorJson(2000200001);
		}

		return sendJson(jsonObject.toString());
	}

	/**
	 * 
	 * <strong>说明：</strong>生成创建的Directory<br>
	 * <strong>功能：</strong><br>
	 * <strong>示例：</strong>
	 * 
	 * @param dirObject
	 *            JSON对象
	 * @param parentId
	 *            父节点ID号
	 * @param directory
	 *            父对象
	 * @return 该创建的对象
	 * @throws JSONException
	 * @throws UnsupportedEncodingException
	 */
	private WytNetworkDiskDirectory generateDirectories(JSONObject dirObject,
			long parentId, WytNetworkDiskDirectory directory)
			throws JSONException, UnsupportedEncodingException {
		// Both keys must exist on every node, or getJSONArray and getString throw a JSONException
		// that newDirectories reports as error 0.
		JSONArray subDirectories = dirObject.getJSONArray("SubDirectories");
		String dirName = dirObject.getString("DirName");
		// Folder names arrive URL-encoded and are decoded as UTF-8, so "a%20b" becomes "a b".
		dirName = URLDecoder.decode(dirName, "utf-8");
		directory = new WytNetworkDiskDirectoryGroup(dirName,
				getCurrentUser().getId(), parentId,groupId);
		if (subDirectories.size() > 0) {// 如果有子目录记录
			List<WytNetworkDiskDirectory> dirs = new ArrayList<WytNetworkDiskDirectory>();
			for (int i = 0; i < subDirectories.size(); i++) {
				dirObject = subDirectories.getJSONObject(i);
				// Each child is built recursively from its own JSON node, with the same parentId
				// argument this call received, and the children are attached in the order of the
				// JSON array.
				dirs.add(generateDirectories(dirObject, parentId, directory));
			}
			directory.setDirectories(dirs);
		} else {
			return directory;
		}

		return directory;
	}

	/**
	 * 
	 * <strong>说明：</strong>遍历创建目录<br>
	 * <strong>功能：</strong><br>
	 * <strong>示例：</strong>
	 * 
	 * @param dirObject
	 * @param directory
	 * @throws JSONException
	 * @throws UnsupportedEncodingException
	 */
	private void generateDirectories(JSONObject dirObject,
			WytNetworkDiskDirectory directory) throws JSONException,
			UnsupportedEncodingException {
		// Walks the JSON tree and the saved directory tree together, writing each saved id into
		// the matching JSON node.
		dirObject.put("id", directory.getId());
		JSONArray subDirectories = dirObject.getJSONArray("SubDirectories");
		if (subDirectories.size() > 0
				&& directory.getDirectories() != null
				&& directory.getDirectories().size() > 0) {
			// Children are matched by index, so the saved directory list must keep the JSON order
			// and hold at least as many entries as SubDirectories; the walk stops at any level
			// where either side has no children.
			for (int i = 0; i < subDirectories.size(); i++) {
				dirObject = subDirectories.getJSONObject(i);
				WytNetworkDiskDirectory d = directory.getDirectories().get(i);
				generateDirectories(dirObject, d);
			}
		} else {
			return;
		}
	}

	/**
	 * 
	 * <strong>说明：</strong>获取文件详细信息<br>
	 * <strong>功能：</strong><br>
	 * <strong>示例：</strong>
	 * 
	 * @return
	 */
	public String getFileDetailInfo() {
		String v = baseValidate();
		if(StringUtils.isNotBlank(v)){
			return "error";
		}
		try {
			//判断当前名字的文件记录是否存在
			WytNetworkDiskFile file = wytNetworkDiskFileBiz.getProperties(
					getNewName(), md5key, id);

			if (file != null) {// 表示文件存在 有断点续传的存在
				boolean overwrite = false;
				// A record whose uploaded size equals its total size is complete: the reply says
				// not to upload and carries the already-exists error code.
				if (file.getUploadSize().equals(file.getTotalSize())) {
					overwrite = true;
				}
				if (overwrite) {
					JSONObject r = new JSONObject();
					r.put("fileId", file.getId());
					r.put("uploadSize", file.getUploadSize());
					r.put("upload", false);
					r.put("overwrite", overwrite);
					r.put("error", UploadNetworkDiskFileError.Server_Aready_Exists_File_Error);
					JSONObject result = new JSONObject();
					result.put("result", r);
					result.put("success", true);
					return sendJson(result);
				} else {
					// Partial record: the client should resume from uploadSize, so 512 of 1024
					// bytes uploaded means it sends the remaining 512 bytes to fileId.
					JSONObject r = new JSONObject();
					r.put("fileId", file.getId());
					r.put("uploadSize", file.getUploadSize());
					r.put("upload", true);
					r.put("overwrite", overwrite);
					JSONObject result = new JSONObject();
					result.put("result", r);
					result.put("success", true);
					return sendJson(result);
				}
			} else {
				/**
				 * 当用户上传新的文件时
				 */
				try {
					// canUploadFile checks the declared totalSize against the group disk; the name
					// clash check runs only when the upload is allowed.
					boolean canUpload = wytNetworkDiskFileBiz.canUploadFile(
							getCurrentUser().getId(), totalSize, groupId);
					boolean overwrite = false;
					if (canUpload) {
						overwrite = wytNetworkDiskFileBiz.isFileNameExists(
								getNewName(), id);
					}
					JSONObject r = new JSONObject();
					r.put("fileId", 0);
					r.put("upload", true);
					r.put("overwrite", overwrite);
					JSONObject result = new JSONObject();
					result.put("result", r);
					result.put("success", true);
					return sendJson(result);
				} catch (RulesException e) {
					// A rule failure, such as an exceeded quota, is still sent with success:true;
					// the failure shows in upload:false and the error code inside result.
					JSONObject r = new JSONObject();
					r.put("fileId", 0);
					r.put("upload", false);
					r.put("overwrite", false);
					r.put("error", e.getErrorID());
					JSONObject result = new JSONObject();
					result.put("result", r);
					result.put("success", true);
					return sendJson(result);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			return this.sendErrorJson(2000200001);
		}
	}

	/**
	 * 
	 * <strong>说明：</strong>获取当前目录的详细信息<br>
	 * <strong>功能：</strong><br>
	 * <strong>示例：</strong>
	 * 
	 * @return
	 */
	public String getDirDetailInfo(){
		String r = baseValidate();
		if(StringUtils.isNotBlank(r)){
			return "error";
		}
		try{
			//获取该目录的结构列表
			WytNetworkDiskDirectory dir = wytNetworkDiskDirectoryBiz.getDirStruct(id);
			if(dir.getDirectories() != null && dir.getDirectories().size() > 0){
				// Every entry gets its children from the flat list before the root's own list is
				// replaced, because this loop still needs the full flat list.
				for(WytNetworkDiskDirectory directory:dir.getDirectories()){
					directory.setDirectories(getSubDirectories(dir.getDirectories(),directory.getId()));
				}
				// Only entries whose parent is the root stay as its direct children; deeper
				// entries remain reachable through the child lists set above.
				dir.setDirectories(getSubDirectories(dir.getDirectories(),dir.getId()));
			}
			JSONObject jsonDir = this.generatorJSON(dir);
			return this.sendSuccess(jsonDir.toString());
		}catch(RulesException e){
			return this.sendErrorJson(e.getErrorID());
		}catch(JSONException e){
			e.printStackTrace();
			return this.sendErrorJson(SysProcessError.Sys_Process_JSON_Error);//JSONException错误
		}
		
	}
	
	/**
	 * Recursively turns a directory tree into nested JSON holding name, id, size, subDirectories
	 * and subFiles, with empty arrays when there are no children or files.
	 */
	private JSONObject generatorJSON(WytNetworkDiskDirectory dir) throws JSONException{
		JSONObject jsonObj = new JSONObject();
		jsonObj.put("dirName", dir.getDirName());
		jsonObj.put("id", dir.getId());
		jsonObj.put("size", dir.getTotalSize());
		JSONArray dirArray = new JSONArray();
		//如果存在子目录
		if(dir.getDirectories() != null && dir.getDirectories().size() > 0){
			for(WytNetworkDiskDirectory directory:dir.getDirectories()){
				dirArray.add(this.generatorJSON(directory));
			}
		}
		JSONArray fileArray = new JSONArray();
		//如果存在子文件
		if(dir.getFiles() != null && dir.getFiles().size() > 0){
			for(WytNetworkDiskFile file:dir.getFiles()){
				JSONObject fileO = new JSONObject();
				fileO.put("id", file.getId());
				fileO.put("fileName", file.getFileName());
				fileO.put("size", file.getTotalSize());
				fileArray.add(fileO);
			}
		}
		jsonObj.put("subDirectories",dirArray);
		jsonObj.put("subFiles",fileArray);
		return jsonObj;
	}
	
	/**
	 * 
	 * <strong>说明：</strong>获取某个id号的在这个集合的子目录<br>
	 * <strong>功能：</strong><br>
	 * <strong>示例：</strong>
	 * 
	 * @param dirs
	 * @param parentId
	 * @return
	 */
	private List<WytNetworkDiskDirectory> getSubDirectories(List<WytNetworkDiskDirectory> dirs,Long parentId){
		List<WytNetworkDiskDirectory> directories = new ArrayList<WytNetworkDiskDirectory>();
		for(WytNetworkDiskDirectory dir:dirs){
			// Every entry must have a non-null parentDir, or equals throws a NullPointerException;
			// a null parentId matches nothing.
			if(dir.getParentDir().equals(parentId)){
				directories.add(dir);
			}
		}
		return directories;
	}

	/**
	 * <p>
	 * <strong>deleteFiles</strong>-删除群硬盘文件(虚拟删除)
	 * </p>
	 * 
	 * @see IWytNetworkDiskFileBiz#deleteFile(Long, Class, Long, boolean)
	 * @return 成功时返回标识,否则返回错误消息
	 */
	public String deleteFiles() throws Exception {
		String r = baseValidate();
		if(StringUtils.isNotBlank(r)){
			return "error";
		}
		try {
			wytNetworkDiskFileBiz.deleteFile(getCurrentUser().getId(),
					WytNetworkDiskFile.class, id, permanent);
			return sendJson("{success:true,deleted:\"NDF_" + id + "\"}");
		} catch (RulesException e) {
			return sendErrorJson(e.getErrorID());
		}
	}
	
	 /**
	  * <p>
	  * <strong>toSimple</strong>-转简版
	  * </p>
	  */
	 public String toSimple() throws Exception{
		// Returns only a result name for the simple view; it does not check the group first.
		return "toSimple";
	 }
	 /**
	  * <p>
	  * <strong>toAndroid</strong>-转Android
	  * </p>
	  */
	 public String toAndroid() throws Exception{
		 // Returns only a result name for the Android view, also without checking the group.
		 return "toAndroid";
	 }
}
