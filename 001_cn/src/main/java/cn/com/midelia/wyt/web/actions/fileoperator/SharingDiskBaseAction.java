/*
 * Serves the shared-disk screens: shared disks (projects), their directories and files, project
 * roles and members, and per-role or per-user rights on directories and files. Request values are
 * bound to the fields (id, pid, newName, prjUsers, permanent, keywords, icons, md5key, totalSize).
 * Each public handler then calls the injected services and writes a reply with sendJson,
 * sendSuccess, sendErrorJson or sendError. Most replies are built by joining strings into
 * JSON-like text with unquoted keys, while TreeNode replies are serialized by json-lib. A
 * RulesException is answered with its own error id, and most other exceptions with a fixed code.
 */
package cn.com.midelia.wyt.web.actions.fileoperator;

import cn.com.midelia.im.cluster.cache.corp.CorpUserInfoManager;
import cn.com.midelia.invoke.error.SysProcessError;
import cn.com.midelia.invoke.error.UploadNetworkDiskFileError;
import cn.com.midelia.util.RulesException;
import cn.com.midelia.util.TreeNode;
import cn.com.midelia.util.UploadFileUtil;
import cn.com.midelia.wyt.model.corp.biz.IWytCorpInfoBiz;
import cn.com.midelia.wyt.model.corp.biz.IWytCorpUserBiz;
import cn.com.midelia.wyt.model.corp.biz.IWytLevelAuthorityBiz;
import cn.com.midelia.wyt.model.disk.sharing.biz.IWytSharingDiskBiz;
import cn.com.midelia.wyt.model.disk.sharing.biz.IWytSharingDiskDirectoryAuthorityByRoleBiz;
import cn.com.midelia.wyt.model.disk.sharing.biz.IWytSharingDiskDirectoryAuthorityByUserBiz;
import cn.com.midelia.wyt.model.disk.sharing.biz.IWytSharingDiskDirectoryBiz;
import cn.com.midelia.wyt.model.disk.sharing.biz.IWytSharingDiskFileAuthorityByRoleBiz;
import cn.com.midelia.wyt.model.disk.sharing.biz.IWytSharingDiskFileAuthorityByUserBiz;
import cn.com.midelia.wyt.model.disk.sharing.biz.IWytSharingDiskFileBiz;
import cn.com.midelia.wyt.model.disk.sharing.biz.IWytSharingDiskRoleBiz;
import cn.com.midelia.wyt.model.disk.sharing.biz.IWytSharingDiskUserRoleBiz;
import cn.com.midelia.wyt.model.po.std.SharingDiskDirectoryAuthority;
import cn.com.midelia.wyt.model.po.std.SharingDiskFileAuthority;
import cn.com.midelia.wyt.model.po.std.WytCorpUser;
import cn.com.midelia.wyt.model.po.std.WytGroupsUser;
import cn.com.midelia.wyt.model.po.std.WytLevelAuthority;
import cn.com.midelia.wyt.model.po.std.WytSharingDisk;
import cn.com.midelia.wyt.model.po.std.WytSharingDiskDirectory;
import cn.com.midelia.wyt.model.po.std.WytSharingDiskDirectoryAuthorityByRole;
import cn.com.midelia.wyt.model.po.std.WytSharingDiskDirectoryAuthorityByUser;
import cn.com.midelia.wyt.model.po.std.WytSharingDiskFile;
import cn.com.midelia.wyt.model.po.std.WytSharingDiskFileAuthorityByRole;
import cn.com.midelia.wyt.model.po.std.WytSharingDiskFileAuthorityByUser;
import cn.com.midelia.wyt.model.po.std.WytSharingDiskRole;
import cn.com.midelia.wyt.model.po.std.WytSharingDiskUserRole;
import cn.com.midelia.wyt.model.po.std.WytUser;
import cn.com.midelia.wyt.model.po.std.WytUserCard;
import cn.com.midelia.wyt.model.user.biz.IWytUserBiz;
import cn.com.midelia.wyt.model.user.biz.IWytUserCardBiz;
import cn.com.midelia.wyt.model.user.biz.IWytUserRelationsBiz;
import cn.com.midelia.wyt.web.actions.base.BaseAction;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.annotation.Resource;

import net.sf.json.JSONArray;
import net.sf.json.JSONException;
import net.sf.json.JSONObject;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * <p>
 * 标题：SharingDiskBaseAction
 * </p>
 * <p>
 * 功能：资源共享模块基础操作类
 * </p>
 */
public abstract class SharingDiskBaseAction extends BaseAction {
	
	/**
	 * The services injected below carry all storage and rule checks. Handlers catch RulesException
	 * from them and pass its error id to the client.
	 */
	@Resource
	IWytSharingDiskRoleBiz wytSharingDiskRoleBiz;
	
	@Resource
	IWytSharingDiskUserRoleBiz wytSharingDiskUserRoleBiz;
	
	@Resource
	IWytSharingDiskDirectoryAuthorityByRoleBiz wytSharingDiskDirectoryAuthorityByRoleBiz;
	
	@Resource
	IWytSharingDiskDirectoryAuthorityByUserBiz wytSharingDiskDirectoryAuthorityByUserBiz;
	
	@Resource
	IWytSharingDiskFileAuthorityByRoleBiz wytSharingDiskFileAuthorityByRoleBiz;
	
	@Resource
	IWytSharingDiskFileAuthorityByUserBiz wytSharingDiskFileAuthorityByUserBiz;
	
	@Resource
	IWytSharingDiskBiz wytSharingDiskBiz;
	
	@Resource
	IWytSharingDiskFileBiz wytSharingDiskFileBiz;
	
	@Resource
	IWytSharingDiskDirectoryBiz wytSharingDiskDirectoryBiz;
	
	@Resource
	IWytUserBiz wytUserBiz;
	
	@Resource
	IWytCorpUserBiz wytCorpUserBiz;
	
	@Resource
	IWytUserRelationsBiz wytUserRelationsBiz;
	
	@Resource
	IWytUserCardBiz wytUserCardBiz;

	private static final long serialVersionUID = -7098847194235702581L;

	private static Log log = LogFactory.getLog(SharingDiskBaseAction.class);

	/**
	 * The main target of a request, read differently by each handler. getDirectories,
	 * deleteDirectories, renameDirectory and the grant handlers for directories use it as a
	 * directory id. deleteProjects, renameProject and getPrjDetailInfo use it as a disk id,
	 * renameFile and deleteFiles as a file id, deleteProjectRole as a role id, and newDirectories
	 * as the parent of the uploaded tree.
	 */
	private Long id;

	/**
	 * The second request id. Most handlers use it as the disk id, for example getProjectStruct,
	 * getDirectories and getProjectUsers. addUserToProjectRole and addUserToRole use it as a role
	 * id, and addUserToDefaultRole overwrites it during the request.
	 */
	private Long pid;
	
	/**
	 * Passed unchanged to the directory, disk and file delete calls, which decide what a permanent
	 * delete means.
	 */
	private boolean permanent;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}
	
	/**
	 * Handed to UploadFileUtil.getSDFJson when getDirectories writes each file entry.
	 */
	private String icons;
	
	/**
	 * The new name for the rename handlers. getFileDetailInfo reads it as the name of the file
	 * about to be uploaded.
	 */
	private String newName;
	
	private WytSharingDisk wytSharingDisk;
	
	private WytSharingDiskRole wytSharingDiskRole;
	
	@Resource
	IWytLevelAuthorityBiz wytLevelAuthorityBiz;
	
	
	@Resource
	IWytCorpInfoBiz wytCorpInfoBiz;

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
	
	public String getNewName() {
		return newName;
	}

	public void setNewName(String newName) {
		this.newName = newName;
	}
	
	public WytSharingDisk getWytSharingDisk() {
		return wytSharingDisk;
	}

	public void setWytSharingDisk(WytSharingDisk wytSharingDisk) {
		this.wytSharingDisk = wytSharingDisk;
	}
	
	public WytSharingDiskRole getWytSharingDiskRole() {
		return wytSharingDiskRole;
	}

	public void setWytSharingDiskRole(WytSharingDiskRole wytSharingDiskRole) {
		this.wytSharingDiskRole = wytSharingDiskRole;
	}

	/**
	 * Reports quota and usage as {success:true,maxDiskSize:..,usedDiskSize:..}. A maximum is
	 * looked up only for corporate users, so for everyone else maxDiskSize is 0 while usedDiskSize
	 * is still filled in.
	 */
	public String getSharingDiskProperties() throws Exception {
		long maxSize = 0;		
        if (this.getCurrentUser().isCorpUser()) {
            // Walks from the user id to the corp record held by CorpUserInfoManager, then to the
            // corp info, its level id and that level's authority, which holds the maximum
            // shared-disk size.
            WytLevelAuthority authority = wytLevelAuthorityBiz.getByLevelId(wytCorpInfoBiz.getById(CorpUserInfoManager.getInstance().getCorpUserAndDB(getCurrentUser().getId()).getCorpId()).getLevel().getId());
            maxSize = authority.getMaxSharingDiskSize();
        }
        
        long used = wytSharingDiskBiz.getUsedDiskSize(getCurrentUser().getId());
        return sendJson("{success:true,maxDiskSize:" + maxSize + ",usedDiskSize:" + used + "}");
	}

	// 项目成员ID逗号隔开
	private String prjUsers;

	public String getPrjUsers() {
		return prjUsers;
	}

	public void setPrjUsers(String prjUsers) {
		this.prjUsers = prjUsers;
	}

	/**
	 * Creates a disk owned by the current user. Every id in prjUsers becomes a WytGroupsUser added
	 * to the disk's group before createSharingDisk stores it. A blank prjUsers adds no members.
	 * Pieces are parsed without trimming, so "3,5" works but "3, 5" throws NumberFormatException.
	 * Only RulesException is caught here, so that exception leaves the method.
	 */
	public String newProject() throws Exception {
		try {
			this.getWytSharingDisk().setCreater(this.getCurrentUser());
			if (StringUtils.isNotBlank(prjUsers)) {
				String[] ids = prjUsers.split(",");
				for (int i = 0; i < ids.length; i++) {
					// This local id hides the field id only inside the loop.
					Integer id = Integer.parseInt(ids[i]);
					WytGroupsUser gu = new WytGroupsUser();
					gu.getId().setUserId(id);
					this.getWytSharingDisk().getGroup().getWytGroupsUsers().add(gu);
				}
			}
			wytSharingDiskBiz.createSharingDisk(this.getWytSharingDisk());
			// The reply reuses the same disk object, so any id set on it by createSharingDisk
			// appears in the "SDP_" id.
			return sendJson("{success:true,prj:" + getJson(this.getWytSharingDisk()) + "}");
		} catch (RulesException e) {
			return sendErrorJson(e.getErrorID());
		}
	}

	/**
	 * Lists the disks visible to the current user. loadType "P" tells the client the entries are
	 * disks rather than directory contents. An empty list gives totalCount:0 and disks:[].
	 */
	public String getSharedProjects() throws Exception {
		List<WytSharingDisk> disks = wytSharingDiskBiz.getSharingDisksForUser(this.getCurrentUser().getId());
		StringBuffer sb = new StringBuffer();
		sb.append("{success:true,totalCount:" + disks.size() + ",disks:[");
		for (int i = 0; i < disks.size(); i++) {
			// Puts a comma before every entry except the first.
			sb.append((i == 0 ? "" : ",") + getJson(disks.get(i)));
		}
		sb.append("],loadType:\"P\"}");
		return sendJson(sb.toString());
	}

	/**
	 * Loads one directory's contents. A probe object carries the directory id and disk id, and the
	 * service returns the filled directory with its sub-directories and files. Directory entries
	 * come first, then file entries, all in the one "disks" array. The reply also carries dirInfo,
	 * path and prjInfo for the directory itself.
	 */
	public String getDirectories() throws Exception {
		try {
			// The probe's disk id is set to pid so the service knows which disk the directory
			// belongs to.
			WytSharingDiskDirectory dir = new WytSharingDiskDirectory(id);
			dir.getDisk().setId(pid);
			dir = wytSharingDiskDirectoryBiz.getDirectories(getCurrentUser().getId(),dir);
			List<WytSharingDiskDirectory> dirs = dir.getDirs();
			StringBuffer sb = new StringBuffer();
			sb.append("{success:true,totalCount:" + dirs.size() + ",disks:[");
			for (int i = 0; i < dirs.size(); i++) {
				WytSharingDiskDirectory d = dirs.get(i);
				sb.append((i == 0 ? "" : ",") + getJson(d));
			}
			List<WytSharingDiskFile> files = dir.getFiles();
			// A file entry needs a leading comma when directories were written before it or an
			// earlier file was written. With 2 directories and 1 file the array reads "d1,d2,f1".
			// With no directories and 2 files it reads "f1,f2".
			boolean hasDir = dirs.size() > 0 ? true : false;
			boolean added = false;
			for (int i = 0; i < files.size(); i++) {
				if (hasDir || added) {
					sb.append(",");
				}
				sb.append(UploadFileUtil.getSDFJson(icons, files.get(i)));
				added = true;
			}
			// dir.getPath() is written between double quotes without escaping.
			sb.append("],loadType:\"D\",dirInfo:" + getJson(dir) + ",path:\"" + dir.getPath() + "\",prjInfo:" + getJson(dir.getDisk()) + "}");
			return sendJson(sb.toString());
		} catch (RulesException e) {
			e.printStackTrace();
			return sendErrorJson(e.getErrorID());
		} catch (Exception e) {
			e.printStackTrace();
			return sendErrorJson(2000200001);
		}

	}

	/**
	 * Serializes a directory with id "SDD_<id>", so the client can tell it from disk ids ("SDP_")
	 * and file ids ("SDF_"). Only the name goes through escapeJavaScript. The pattern uses hh, a
	 * 12-hour clock with no AM/PM mark, so 14:05 is written as 02:05.
	 */
	private String getJson(WytSharingDiskDirectory d) {
		StringBuffer sb = new StringBuffer();
		sb.append("{id:\"SDD_");
		sb.append(d.getId());
		sb.append("\",name:");
		sb.append("\"" + StringEscapeUtils.escapeJavaScript(d.getDirName()) + "\"");
		sb.append(",parentDir:" + d.getParentDir());
		sb.append(",type:\"D\",icon:\"dir\",size:" + d.getTotalSize() + ",disk:\"" + d.getDisk().getId() + "\",createTime:\"" + formatDate(d.getCreateTime(),"yyyy年MM月dd日 hh:mm:ss") + "\",creater:" + d.getCreater().getId() + "}");
		return sb.toString();
	}

	/**
	 * Builds the new directory from the current user, id and pid, and replies with whatever object
	 * createDirectory returns.
	 */
	public String newDirectory() throws Exception {
		try {
			WytSharingDiskDirectory dir = wytSharingDiskDirectoryBiz.createDirectory(new WytSharingDiskDirectory(getCurrentUser().getId(),this.id, this.pid));
			return sendJson("{success:true,dir:" + getJson(dir) + "}");
		} catch (RulesException e) {
			return sendErrorJson(e.getErrorID());
		} catch (Exception e) {
			e.printStackTrace();
			return sendErrorJson(2000200001);
		}
	}

	/**
	 * Creates a whole uploaded folder tree under directory id. The request JSON holds DirName,
	 * which is URL-encoded UTF-8, and a SubDirectories array of the same shape. The first pass
	 * builds unsaved objects, and pasteDirectory stores them. The second pass copies the new ids
	 * into the same JSON, so it must run after pasteDirectory. The reply echoes that JSON with
	 * parentDir added. Malformed JSON is answered with error code 0.
	 */
	public String newDirectories() {
		JSONObject jsonObject = null;
		try {
			jsonObject = JSONObject.fromObject(getJson());
			WytSharingDiskDirectory directory = generateDirectories(jsonObject, id, null);
			wytSharingDiskDirectoryBiz.pasteDirectory(directory);
			generateDirectories(jsonObject, directory);
			jsonObject.put("parentDir", directory.getParentDir());
		} catch (JSONException e) {
			log.error("资源共享上传文件夹时的JSON字符串格式有误!JSONString:" + getJson());
			return sendErrorJson(0);
		} catch (RulesException e) {
			log.error("资源共享上传文件夹,创建文件夹出错!错误码:" + e.getErrorID());
			return sendErrorJson(e.getErrorID());
		} catch (Exception e) {
			log.error("资源共享上传文件夹,系统错误," + e.getMessage());
			return sendErrorJson(2000200001);
		}
		return sendJson(jsonObject.toString());
	}

	/**
	 * Recursively turns one JSON node into a WytSharingDiskDirectory with its decoded name, the
	 * current user and parentId. Nested nodes are built with the same parentId as the top node,
	 * and the nesting is carried only by each node's dirs list. For
	 * {"DirName":"a","SubDirectories":[{"DirName":"b","SubDirectories":[]}]} under 7, the result
	 * is a(parent 7) with dirs [b(parent 7)]. Leaf nodes are left with dirs unset.
	 */
	private WytSharingDiskDirectory generateDirectories(JSONObject dirObject, long parentId, WytSharingDiskDirectory directory) throws JSONException, UnsupportedEncodingException {
		JSONArray subDirectories = dirObject.getJSONArray("SubDirectories");
		String dirName = dirObject.getString("DirName");
		// A non-UTF-8 name cannot reach here, because "utf-8" is always supported. A malformed
		// percent sequence throws IllegalArgumentException, which falls to the generic catch.
		dirName = URLDecoder.decode(dirName, "utf-8");
		directory = new WytSharingDiskDirectory(dirName, getCurrentUser().getId(), parentId);
		if (subDirectories.size() > 0) {
			List<WytSharingDiskDirectory> dirs = new ArrayList<WytSharingDiskDirectory>();
			for (int i = 0; i < subDirectories.size(); i++) {
				dirObject = subDirectories.getJSONObject(i);
				dirs.add(generateDirectories(dirObject, parentId, directory));
			}
			directory.setDirs(dirs);
			return directory;
		} else {
			return directory;
		}
	}

	/**
	 * Walks the JSON and the stored tree together and writes each stored id into the matching JSON
	 * node's "id". JSON child i is paired with directory.getDirs().get(i), so this depends on
	 * pasteDirectory keeping the children in their order and count. The walk stops at a JSON node
	 * with no children or a directory whose dirs list is null or empty.
	 */
	private void generateDirectories(JSONObject dirObject, WytSharingDiskDirectory directory) throws JSONException, UnsupportedEncodingException {
		dirObject.put("id", directory.getId());
		JSONArray subDirectories = dirObject.getJSONArray("SubDirectories");
		if (subDirectories.size() > 0 && directory.getDirs() != null && directory.getDirs().size() > 0) {
			for (int i = 0; i < subDirectories.size(); i++) {
				dirObject = subDirectories.getJSONObject(i);
				WytSharingDiskDirectory d = directory.getDirs().get(i);
				generateDirectories(dirObject, d);
			}
		}
	}

	/**
	 * Deletes directory id for the current user, honouring permanent. The reply names the removed
	 * node as "SDD_<id>", the same id getJson gave it, so the client can drop it from its view.
	 */
	public String deleteDirectories() throws Exception {
		try {
			wytSharingDiskDirectoryBiz.deleteDirectory(new WytSharingDiskDirectory(), id, getCurrentUser().getId(), permanent);
			return sendJson("{success:true,deleted:\"SDD_" + id + "\"}");
		} catch (RulesException e) {
			return sendErrorJson(e.getErrorID());
		} catch (Exception e) {
			e.printStackTrace();
			return sendErrorJson(2000200001);
		}
	}

	/**
	 * Deletes disk id and replies with its "SDP_" node id. Only RulesException is turned into
	 * error JSON here. Other exceptions leave the method.
	 */
	public String deleteProjects() throws Exception {
		try {
			wytSharingDiskBiz.deleteSharingDisk(this.getCurrentUser().getId(), id, permanent);
			return sendJson("{success:true,deleted:\"SDP_" + id + "\"}");
		} catch (RulesException e) {
			return sendErrorJson(e.getErrorID());
		}
	}
	
	/**
	 * Renames directory id to newName through the service. The reply carries no data.
	 */
	public String renameDirectory() throws Exception {
		try {
			wytSharingDiskDirectoryBiz.rename(this.id, this.newName,this.getCurrentUser().getId());
			return sendJson("{success:true}");
		} catch (RulesException e) {
			return sendErrorJson(e.getErrorID());
		} catch (Exception e) {
			e.printStackTrace();
			return sendErrorJson(2000200001);
		}
	}

	/**
	 * Renames disk id to newName. Only RulesException is caught.
	 */
	public String renameProject() throws Exception {
		try {
			wytSharingDiskBiz.renameDisk(this.getCurrentUser().getId(), this.id, this.newName);
			return sendJson("{success:true}");
		} catch (RulesException e) {
			return sendErrorJson(e.getErrorID());
		}
	}

	/**
	 * Renames file id to newName. Only RulesException is caught.
	 */
	public String renameFile() throws Exception {
		try {
			wytSharingDiskFileBiz.rename(this.getCurrentUser().getId(), this.id, this.newName);
			return sendJson("{success:true}");
		} catch (RulesException e) {
			return sendErrorJson(e.getErrorID());
		}

	}
	
	/**
	 * Deletes file id, passing WytSharingDiskFile.class as the entity type, and replies with its
	 * "SDF_" node id.
	 */
	public String deleteFiles() throws Exception {
		try {
			wytSharingDiskFileBiz.deleteFile(this.getCurrentUser().getId(), WytSharingDiskFile.class, id, permanent);
			return sendJson("{success:true,deleted:\"SDF_" + id + "\"}");
		} catch (RulesException e) {
			return sendErrorJson(e.getErrorID());
		} catch (Exception e) {
			e.printStackTrace();
			return sendErrorJson(2000200001);
		}
	}

	/**
	 * Serializes a disk as a top-level node (parentDir:0, type "P"). The icon is "me_prj" when the
	 * creator is the current user and "prj" otherwise. The project name is placed between quotes
	 * without escaping.
	 */
	private String getJson(WytSharingDisk disk) {
		StringBuffer sb = new StringBuffer();
		sb.append("{id:\"SDP_" + disk.getId() + "\",");
		String icon = "prj";
		if(disk.getCreater().getId().equals(getCurrentUser().getId())){
			icon = "me_prj";
		}
		sb.append("name:\"" + disk.getProjectName() + "\",parentDir:0,type:\"P\",icon:\"" + icon + "\",");
		sb.append("size:" + disk.getTotalSize() + ",createTime:\"" + formatDate(disk.getCreateTime(), "yyyy年MM月dd日 hh:mm:ss") + "\",creater:" + disk.getCreater().getId() + "}");
		return sb.toString();
	}

	/**
	 * Returns the member tree of disk pid. Each role becomes a folder node, and each user-role
	 * link of that role becomes a leaf under it. json-lib serializes the TreeNode beans.
	 */
	public String getProjectStruct() throws Exception {
		List<WytSharingDiskRole> diskRoles = wytSharingDiskRoleBiz.getByPrjID(pid);
		List<TreeNode> nodes = new ArrayList<TreeNode>();
		for(WytSharingDiskRole diskRole : diskRoles){
			TreeNode node = generatorRoleNode(diskRole);
			nodes.add(node);
			for(WytSharingDiskUserRole urole :diskRole.getUserRoles()){				
				node.getChildren().add(genertaorUserNode(urole));
			}
		}
		return sendJson(JSONArray.fromObject(nodes).toString());
	}

	/**
	 * Builds a leaf with id "SDU_<roleId>_<userId>", for example "SDU_12_34". When the link has no
	 * user attached, the user is loaded by id and stored on the link before its display name and
	 * account are read.
	 */
	private TreeNode genertaorUserNode(WytSharingDiskUserRole urole) {
		TreeNode n = new TreeNode();
		n.setId("SDU_"+urole.getId().getRoleId()+"_"+ urole.getId().getUserId());
		if(urole.getUser() == null){
			urole.setUser(wytUserBiz.getById(urole.getId().getUserId()));
		}
		n.setText(urole.getUser().getDisplayName());
		n.setIconCls("prj-user");
		n.setLeaf(true);
		n.setQtip("帐号:"+urole.getUser().getDisplayAccount());
		return n;
	}

	/**
	 * Saves changes to the bound role and echoes its roleName from the request object without
	 * escaping.
	 */
	public String modifyProjectRole() throws Exception {		
		try {
			wytSharingDiskRoleBiz.modifyRole(this.getCurrentUser().getId(), this.getWytSharingDiskRole());
			return sendJson("{success:true,name:\"" + this.getWytSharingDiskRole().getRoleName() + "\"}");
		} catch (RulesException e) {
			return sendErrorJson(e.getErrorID());
		} catch (Exception e) {
			e.printStackTrace();
			return sendErrorJson(2000200001);
		}
	}

	/**
	 * Sets the current user as creator and saves the role. The reply node is built from the same
	 * object after save, so its "SDR_" id is whatever id the object holds at that point.
	 */
	public String newProjectRole() throws Exception {		
		try {
			this.getWytSharingDiskRole().setCreater(this.getCurrentUser());
			wytSharingDiskRoleBiz.save(this.getWytSharingDiskRole());
			return sendJson("{success:true,role:" + JSONObject.fromObject(generatorRoleNode(this.getWytSharingDiskRole())) + "}");
		} catch (RulesException e) {
			return sendErrorJson(e.getErrorID());
		} catch (Exception e) {
			e.printStackTrace();
			return sendErrorJson(2000200001);
		}
	}

	/**
	 * Role nodes are never leaves, so the tree shows them as folders even when they have no users.
	 */
	private TreeNode generatorRoleNode(WytSharingDiskRole diskRole) {
		TreeNode node = new TreeNode();
		node.setId("SDR_"+diskRole.getId());	
		node.setText(diskRole.getRoleName());
		node.setIconCls("prj-role");
		node.setQtip("角色名称:"+diskRole.getRoleName());
		node.setLeaf(false);
		return node;
	}

	/**
	 * Lists users from the current user's branches for disk pid as rows of [userId,"label"]. The
	 * service is the two-argument overload, unlike getUsersFromBranchs.
	 */
	public String getUnDistributionToPrjUsers() throws Exception {
		try {
			List<WytCorpUser> users = wytCorpUserBiz.getUserBranchUsers(this.getCurrentUser().getId(), pid);
			StringBuffer sb = new StringBuffer();
			sb.append("[");
			for (int i = 0; i < users.size(); i++) {
				sb.append((i == 0 ? "" : ",") + "[" + generatorUserJson(users.get(i)) + "]");
			}
			sb.append("]");
			return sendJson(sb.toString());
		} catch (Exception e) {
			e.printStackTrace();
			return sendErrorJson(2000200001);
		}
	}
	
	/**
	 * Lists users already assigned to disk pid, in the same row format. There is no try block, so
	 * exceptions leave the method.
	 */
	public String getDistributionedUsersFromPrj() throws Exception {
		List<WytCorpUser> users = wytSharingDiskUserRoleBiz.getUsersByPID(pid);
		StringBuffer sb = new StringBuffer();
		sb.append("[");
		for (int i = 0; i < users.size(); i++) {
			sb.append((i == 0 ? "" : ",") + "[" + generatorUserJson(users.get(i)) + "]");
		}
		sb.append("]");
		return sendJson(sb.toString());
	}

	/**
	 * Writes one row body such as 5,"Li <font color=green>[li01]</font>". The true name is
	 * HTML-escaped and then JavaScript-escaped, while the login name is inserted as is.
	 */
	private String generatorUserJson(WytCorpUser user) {
		StringBuffer sb = new StringBuffer();
		sb.append((user.getId().getUserId() + ",\"" + StringEscapeUtils.escapeJavaScript(StringEscapeUtils.escapeHtml(user.getTrueName()))+" <font color=green>["+user.getLoginName()+"]</font>"+"\""));
		return sb.toString();
	}
	
	
	/**
	 * Deletes role id of disk pid for the current user. Every non-rule exception maps to the fixed
	 * code without being printed.
	 */
	public String deleteProjectRole() throws Exception {
		try {
			wytSharingDiskRoleBiz.delete(this.getCurrentUser().getId(), pid, id);
			return sendJson("{success:true}");
		} catch (RulesException e) {
			return sendErrorJson(e.getErrorID());
		} catch (Exception e) {
			return sendErrorJson(2000200001);
		}
	}

	/**
	 * Adds the users in prjUsers to the disk's default role. Each link is built with role id 0,
	 * and the service receives disk pid. pid is then overwritten with the role id found on the
	 * first link after the call, and addUserToRole builds the reply for that role. An empty or
	 * non-numeric piece, or a null prjUsers, ends in the generic error code.
	 */
	public String addUserToDefaultRole() throws Exception {
		try {
			List<WytSharingDiskUserRole> userRoles = new ArrayList<WytSharingDiskUserRole>();
			String[] ids = prjUsers.split(",");
			if (ids.length > 0) {
				for (int i = 0; i < ids.length; i++) {
					Integer id = Integer.parseInt(ids[i]);
					userRoles.add(new WytSharingDiskUserRole(0L, id, this.getCurrentUser().getId()));
				}
				wytSharingDiskUserRoleBiz.addUsersToDefaultRole(this.getCurrentUser().getId(), pid, userRoles);
				pid = userRoles.get(0).getId().getRoleId();
				return addUserToRole();
			}
			return sendSuccess();
		} catch (RulesException e) {
			return sendErrorJson(e.getErrorID());
		} catch (Exception e) {
			e.printStackTrace();
			return sendErrorJson(2000200001);
		}
	}

	/**
	 * Replies with a node for role pid whose children are that role's current users from
	 * getUsersByRole. Only the id is set on the role object, so the node has no role name.
	 */
	private String addUserToRole() {
		WytSharingDiskRole role = new WytSharingDiskRole();
		role.setId(pid);
		TreeNode node = generatorRoleNode(role);
		for (WytSharingDiskUserRole urole : wytSharingDiskUserRoleBiz.getUsersByRole(pid)) {
			node.getChildren().add(genertaorUserNode(urole));
		}
		return sendJson("{success:true,node:" + JSONObject.fromObject(node) + "}");
	}

	/**
	 * Adds the users in prjUsers to role pid and replies with the refreshed role node. A blank
	 * prjUsers still calls the service, with an empty list.
	 */
	public String addUserToProjectRole() throws Exception {
		try {
			List<WytSharingDiskUserRole> userRoles = new ArrayList<WytSharingDiskUserRole>();
			if (StringUtils.isNotBlank(prjUsers)) {
				String[] ids = prjUsers.split(",");
				for (int i = 0; i < ids.length; i++) {
					Integer id = Integer.parseInt(ids[i]);
					userRoles.add(new WytSharingDiskUserRole(pid, id, this.getCurrentUser().getId()));
				}
			}
			wytSharingDiskUserRoleBiz.addUserToRole(this.getCurrentUser().getId(), pid, userRoles);
			return addUserToRole();
		} catch (RulesException e) {
			return sendErrorJson(e.getErrorID());
		} catch (Exception e) {
			e.printStackTrace();
			return sendErrorJson(2000200001);
		}
	}

	/**
	 * Searches users one page at a time using start and limit. Corporate users search the
	 * corporate directory, and the reply is written by generatorCorpUserListToClient. Other users
	 * search their contacts instead. Each contact entry is written with a trailing comma, and the
	 * last comma is removed when the list is not empty, giving for example data:[{..},{..}].
	 */
	public String searchUser() throws Exception {
		this.getPageResult().setCurrent(getStart());
		this.getPageResult().setPageSize(getLimit());
        if (this.getCurrentUser().isCorpUser()) {
            wytCorpUserBiz.searchUserByPage(this.keywords, this.getPageResult());
            return generatorCorpUserListToClient();
        }
        try {
            //不是企业用户，进行通信录搜索
            wytUserRelationsBiz.searchFriends(this.keywords, this.getCurrentUser().getId(), this.getPageResult());
            List<WytUser> users = this.getPageResult().getList();
            StringBuffer sb = new StringBuffer();
            sb.append("{totalCount:" + this.getPageResult().getTotalRecord() + ",data:[");
            for(int i=0;i<users.size();i++){
            	sb.append("{id:" + users.get(i).getId() + ",loginName:\"" + users.get(i).getDisplayAccount() + "\",trueName:\"" + users.get(i).getDisplayName() + "\"},");
            }
            if (users.size() > 0) {
                sb.deleteCharAt(sb.length() - 1);
            }
            sb.append("]}");
            return sendJson(sb.toString());
        } catch (Exception e) {
            e.printStackTrace();
            return sendError(e);
        }
	}

	/**
	 * Writes one corporate user as {id,trueName,loginName} with the names inserted as is.
	 */
	private String generatorCorpUserJson(WytCorpUser user) {
		return "{id:" + user.getId().getUserId() + ",trueName:\"" + user.getTrueName() + "\",loginName:\"" + user.getLoginName() + "\"}";
	}
	
	/**
	 * Removes the users in prjUsers from disk pid. The service returns the id of the default role,
	 * and the reply lists the tree nodes to drop under it. With prjUsers "3,4" and default role 9,
	 * the reply carries defaultRole "SDR_9" and deleted ["SDU_9_3","SDU_9_4"]. The join separator
	 * supplies the inner quotes and commas.
	 */
	public String deleteUserFromProject() throws Exception {
		try {
			String[] userIds = prjUsers.split(",");
			Integer[] ids = new Integer[userIds.length];
			for(int i=0;i<userIds.length;i++){
				ids[i] = Integer.parseInt(userIds[i]);
			}
			Long defaultRoleId = wytSharingDiskUserRoleBiz.deleteUserFromProject(this.getCurrentUser().getId(), pid, ids);
			String[] deleted = new String[userIds.length];
			for(int i=0;i<userIds.length;i++){
				deleted[i] = "SDU_" + defaultRoleId + "_" + userIds[i];
			}
			return sendJson("{success:true,defaultRole:\"SDR_" + defaultRoleId + "\",deleted:[\"" + StringUtils.join(deleted,"\",\"") + "\"]}");
		} catch (RulesException e) {
			return sendErrorJson(e.getErrorID());
		} catch (Exception e) {
			e.printStackTrace();
			return sendErrorJson(2000200001);
		}
	}

	/**
	 * Answers success without doing any work.
	 */
	public String searchUserToRole() {
		return sendSuccess();
	}

	public Long getPid() {
		return pid;
	}

	public void setPid(Long pid) {
		this.pid = pid;
	}

	/**
	 * Search text used by searchUser and getProjectUsers.
	 */
	private String keywords;

	public String getKeywords() {
		return keywords;
	}

	public void setKeywords(String keywords) {
		this.keywords = keywords;
	}
	
	/**
	 * Lists the rights granted on directory id. hasReadAuth runs first, and its return value is
	 * not used, so only an exception it throws stops the handler. Role rows come first as
	 * ["R_<roleId>","<span>name</span>",read,write,upload,special,grantTime], then user rows
	 * prefixed "U_". grantDirectoryAuths reads back this same row layout.
	 */
	public String getGrantAuthForDirectory() throws Exception{
		try {
			wytSharingDiskDirectoryBiz.hasReadAuth(id, getCurrentUser().getId());
			List<WytSharingDiskDirectoryAuthorityByRole> roleAuths = wytSharingDiskDirectoryAuthorityByRoleBiz.getGrantAuth(id);
			List<WytSharingDiskDirectoryAuthorityByUser> userAuths = wytSharingDiskDirectoryAuthorityByUserBiz.getGrantAuth(id);
			StringBuffer sb = new StringBuffer("[");
			boolean added = false;
			for(int i=0;i<roleAuths.size();i++){
				WytSharingDiskDirectoryAuthorityByRole roleAuth = roleAuths.get(i);
				sb.append((i == 0 ? "" : ",") + "[\"" + "R_" + roleAuth.getId().getRoleId() + "\",\"<span class='prj-role' style='background-repeat:no-repeat;line-height:16px;height:16px;padding-left:18px;vertical-align:top;'>" + StringEscapeUtils.escapeJavaScript(StringEscapeUtils.escapeHtml(roleAuth.getRole().getRoleName())) + "</span>\"," + roleAuth.isCanRead() + "," + roleAuth.isCanWrite() + "," + roleAuth.isCanUpload() + "," + roleAuth.isCanSpecial() + "," + roleAuth.getGrantTime() + "]");
				added = true;
			}
			for(int i=0;i<userAuths.size();i++){
				WytSharingDiskDirectoryAuthorityByUser userAuth = userAuths.get(i);
				// added carries over from the role loop, so the first user row gets a comma
				// whenever any role row came before it.
				sb.append((added ? "," : (i == 0 ? "" : ",")) + "[\"" + "U_" + userAuth.getId().getUserId() + "\",\"<span class='prj-user' style='background-repeat:no-repeat;line-height:16px;height:16px;padding-left:18px;vertical-align:top;'>" + userAuth.getUser().getDisplayAccount() + "</span>\"," + userAuth.isCanRead() + "," + userAuth.isCanWrite() + "," + userAuth.isCanUpload() + "," + userAuth.isCanSpecial() + "," + userAuth.getGrantTime() + "]");
				added = true;
			}
			sb.append("]");
			return sendJson(sb.toString());
		} catch (RulesException e) {
			return sendErrorJson(e.getErrorID());
		} catch (Exception e) {
			e.printStackTrace();
			return sendErrorJson(2000200001);
		}
	}
	
	/**
	 * Lists the roles of disk pid as [R_id,label,createTime] and then its group users as
	 * [U_id,label,enterTime in milliseconds], using the same comma handling as the grant lists.
	 */
	public String getProjectRoleAndUsers() throws Exception{
		try {
			List<WytSharingDiskRole> roles = wytSharingDiskRoleBiz.getByPrjID(pid);
			List<WytGroupsUser> gus = wytSharingDiskBiz.getProjectUsers(pid);
			StringBuffer sb = new StringBuffer("[");
			boolean added = false;
			for(int i=0;i<roles.size();i++){				
				sb.append((i == 0 ? "" : ",") + "[\"" + "R_" + roles.get(i).getId() + "\",\"<span class='prj-role' style='background-repeat:no-repeat;line-height:16px;height:16px;padding-left:18px;vertical-align:top;'>" + StringEscapeUtils.escapeJavaScript(StringEscapeUtils.escapeHtml(roles.get(i).getRoleName())) + "</span>\"," + roles.get(i).getCreateTime() + "]");
				added = true;
			}
			for(int i=0;i<gus.size();i++){
				sb.append((added ? "," : (i == 0 ? "" : ",")) + "[\"" + "U_" + gus.get(i).getWytUser().getId() + "\",\"<span class='prj-user' style='background-repeat:no-repeat;line-height:16px;height:16px;padding-left:18px;vertical-align:top;'>" + gus.get(i).getWytUser().getDisplayAccount() + "</span>\"," + gus.get(i).getEnterTime().getTime() + "]");
				added = true;
			}
			sb.append("]");
			return sendJson(sb.toString());
		} catch (RulesException e) {
			return sendErrorJson(e.getErrorID());
		} catch (Exception e) {
			e.printStackTrace();
			return sendErrorJson(2000200001);
		}
	}
	
	/**
	 * Describes disk pid: the creator as "trueName(loginName)" plus member, file and directory
	 * counts. For corporate viewers the names come from the corporate user record. Otherwise the
	 * account name is used, and the true name is taken from the user card when one is found,
	 * falling back to the account name.
	 */
	public String getProjectProperties() throws Exception{
		try {
			String loginName = null;
			String trueName = null;
			Integer creater = this.wytSharingDiskBiz.getCreater(pid);
			if (this.getCurrentUser().isCorpUser()) {
				WytCorpUser u = this.wytCorpUserBiz.getByUserId(creater);
				trueName = u.getTrueName();
				loginName = u.getLoginName();
			} else {
				loginName = this.wytUserBiz.getById(creater).getDisplayAccount();
				WytUserCard ucard = this.wytUserCardBiz.findByUserId(creater, 2);
				if (ucard != null) {
					trueName = ucard.getTrueName();
				} else {
					trueName = loginName;
				}
			}

			StringBuffer sb = new StringBuffer("{success:true,creater:\""
					+ trueName + "(" + loginName
					+ ")\",members:" + this.wytSharingDiskBiz.getMemebers(this.pid) + ",fileCount:"
					+ this.wytSharingDiskBiz.getFileCount(this.pid) + ",dirCount:"
					+ this.wytSharingDiskBiz.getDirCount(this.pid) + "}");
			return sendJson(sb.toString());
		} catch (Exception e) {
			e.printStackTrace();
			return sendError(e);
		}
	}
	
	/**
	 * Describes directory id after the read check: the creator's display name and its file and
	 * directory counts.
	 */
	public String getDirectoryProperties() throws Exception{
		try {
			wytSharingDiskDirectoryBiz.hasReadAuth(id, getCurrentUser().getId());
			String creater = getUserDisplayName(wytSharingDiskDirectoryBiz.getCreater(id));
			StringBuffer sb = new StringBuffer("{success:true,creater:\"" + creater + "\",fileCount:"
					+ wytSharingDiskDirectoryBiz.getFileCount(id)
					+ ",dirCount:" + wytSharingDiskDirectoryBiz.getDirCount(id) + "}");
			return sendJson(sb.toString());
		} catch (Exception e) {
			e.printStackTrace();
			return sendError(e);
		}
	}
	
	/**
	 * Describes file id after the read check: uploader, last download date and download count.
	 * formatDate unboxes the date, so a null download date throws NullPointerException, which is
	 * answered through sendError.
	 */
	public String getFileProperties() throws Exception{
		try {
			wytSharingDiskFileBiz.hasReadAuth(id, getCurrentUser().getId());
			String uploader = getUserDisplayName(wytSharingDiskFileBiz.getUploader(id));
			StringBuffer sb = new StringBuffer("{success:true,uploader:\"" + uploader + "\",downloadDate:\""
					+ formatDate(wytSharingDiskFileBiz.getDownloadDate(id), "yyyy年MM月dd日 hh:mm:ss")
					+ "\",downloadCount:" + wytSharingDiskFileBiz.getDownloadCount(id) + "}");
			return sendJson(sb.toString());
		} catch (Exception e) {
			e.printStackTrace();
			return sendError(e);
		}
	}
	
	/**
	 * Formats a user as "trueName(loginName)". The branch depends on whether the current viewer is
	 * a corporate user, not on the user being looked up. Outside the corporate branch, a missing
	 * card makes the account name fill both parts.
	 */
	private String getUserDisplayName(Integer userId) throws Exception {
		if (this.getCurrentUser().isCorpUser()) {
			WytCorpUser u = wytCorpUserBiz.getByUserId(userId);
			return u.getTrueName() + "(" + u.getLoginName() + ")";
		}
		String loginName = wytUserBiz.getById(userId).getDisplayAccount();
		WytUserCard ucard = wytUserCardBiz.findByUserId(userId, 2);
		return (ucard != null ? ucard.getTrueName() : loginName) + "(" + loginName + ")";
	}
	
	/**
	 * Formats epoch milliseconds with a new SimpleDateFormat on each call, so no formatter is
	 * shared between requests. A null date throws NullPointerException on unboxing.
	 */
	public String formatDate(Long date,String format){
		return new SimpleDateFormat(format).format(new Date(date));
	}
	
	/**
	 * Lists the rights on file id the same way as getGrantAuthForDirectory, but with no upload
	 * column: [id,label,read,write,special,grantTime].
	 */
	public String getGrantAuthForFile() throws Exception{
		try {
			wytSharingDiskFileBiz.hasReadAuth(id, getCurrentUser().getId());
			List<WytSharingDiskFileAuthorityByRole> roleAuths = wytSharingDiskFileAuthorityByRoleBiz.getGrantAuth(id);
			List<WytSharingDiskFileAuthorityByUser> userAuths = wytSharingDiskFileAuthorityByUserBiz.getGrantAuth(id);
			StringBuffer sb = new StringBuffer("[");
			boolean added = false;
			for(int i=0;i<roleAuths.size();i++){
				WytSharingDiskFileAuthorityByRole roleAuth = roleAuths.get(i);
				sb.append((i == 0 ? "" : ",") + "[\"" + "R_" + roleAuth.getId().getRoleId() + "\",\"<span class='prj-role' style='background-repeat:no-repeat;line-height:16px;height:16px;padding-left:18px;vertical-align:top;'>" + StringEscapeUtils.escapeJavaScript(StringEscapeUtils.escapeHtml(roleAuth.getRole().getRoleName())) + "</span>\"," + roleAuth.isCanRead() + "," + roleAuth.isCanWrite() + "," + roleAuth.isCanSpecial() + "," + roleAuth.getGrantTime() + "]");
				added = true;
			}
			for(int i=0;i<userAuths.size();i++){
				WytSharingDiskFileAuthorityByUser userAuth = userAuths.get(i);
				sb.append((added ? "," : (i == 0 ? "" : ",")) + "[\"" + "U_" + userAuth.getId().getUserId() + "\",\"<span class='prj-user' style='background-repeat:no-repeat;line-height:16px;height:16px;padding-left:18px;vertical-align:top;'>" + userAuth.getUser().getDisplayAccount() + "</span>\"," + userAuth.isCanRead() + "," + userAuth.isCanWrite() + "," + userAuth.isCanSpecial() + "," + userAuth.getGrantTime() + "]");
				added = true;
			}
			sb.append("]");
			return sendJson(sb.toString());
		} catch (RulesException e) {
			return sendErrorJson(e.getErrorID());
		} catch (Exception e) {
			e.printStackTrace();
			return sendErrorJson(2000200001);
		}
	}
	
	/**
	 * Replaces the rights on directory id with the rows in the request JSON, each laid out as
	 * getGrantAuthForDirectory writes them. Column 1, the label, is ignored. An id containing "R_"
	 * anywhere becomes a role right with a Long id, and any other id becomes a user right with an
	 * Integer id. The id is the text after the first underscore, so
	 * ["R_12","x",true,false,true,false] grants role 12 read and upload only.
	 */
	public String grantDirectoryAuths() throws Exception{
		try {
			JSONArray auths = JSONArray.fromObject(getJson());
			List<SharingDiskDirectoryAuthority> dirAuths = new ArrayList<SharingDiskDirectoryAuthority>();
			for(int i=0;i<auths.size();i++){
				JSONArray auth = auths.getJSONArray(i);
				String idStr = auth.getString(0);
				if(idStr.indexOf("R_") != -1){
					dirAuths.add(new WytSharingDiskDirectoryAuthorityByRole(this.id, Long.parseLong(idStr.split("_")[1]), auth.getBoolean(2), auth.getBoolean(3), auth.getBoolean(4), auth.getBoolean(5), this.getCurrentUser()));
				}else{
					dirAuths.add(new WytSharingDiskDirectoryAuthorityByUser(this.id, Integer.parseInt(idStr.split("_")[1]), auth.getBoolean(2), auth.getBoolean(3), auth.getBoolean(4), auth.getBoolean(5), this.getCurrentUser()));
				}
			}
			wytSharingDiskDirectoryBiz.grantDirectoryAuths(this.getCurrentUser().getId(), this.id, dirAuths);
			return sendSuccess();
		} catch (RulesException e) {
			return sendErrorJson(e.getErrorID());
		} catch (Exception e) {
			e.printStackTrace();
			return sendErrorJson(2000200001);
		}
	}
	
	/**
	 * Does the same for file id, with rows of [id,label,read,write,special].
	 */
	public String grantFileAuths() throws Exception{
		try {
			JSONArray auths = JSONArray.fromObject(getJson());
			List<SharingDiskFileAuthority> fileAuths = new ArrayList<SharingDiskFileAuthority>();
			for(int i=0;i<auths.size();i++){
				JSONArray auth = auths.getJSONArray(i);
				String idStr = auth.getString(0);
				if(idStr.indexOf("R_") != -1){
					fileAuths.add(new WytSharingDiskFileAuthorityByRole(this.id, Long.parseLong(idStr.split("_")[1]), auth.getBoolean(2), auth.getBoolean(3), auth.getBoolean(4), this.getCurrentUser()));
				}else{
					fileAuths.add(new WytSharingDiskFileAuthorityByUser(this.id, Integer.parseInt(idStr.split("_")[1]), auth.getBoolean(2), auth.getBoolean(3), auth.getBoolean(4), this.getCurrentUser()));
				}
			}
			wytSharingDiskFileBiz.grantFileAuths(this.getCurrentUser().getId(), this.id, fileAuths);
			return sendSuccess();
		} catch (RulesException e) {
			return sendErrorJson(e.getErrorID());
		} catch (Exception e) {
			e.printStackTrace();
			return sendErrorJson(2000200001);
		}
	}
	
	/**
	 * Writes {totalCount,data:[..]} from getPageResult(). It must run after a service call has
	 * filled that page, as in searchUser and getProjectUsers.
	 */
	private String generatorCorpUserListToClient() {
		List<WytCorpUser> users = this.getPageResult().getList();
		StringBuffer jsonStr = new StringBuffer("{totalCount:" + this.getPageResult().getTotalRecord() + ",data:[");

		for (int i = 0; i < users.size(); i++) {
			WytCorpUser user = users.get(i);
			jsonStr.append((i == 0 ? "" : ",") + generatorCorpUserJson(user));
		}
		jsonStr.append("]}");
		return sendJson(jsonStr.toString());
	}
	
	/**
	 * Pages through the users of disk pid that match keywords, using start and limit, and writes
	 * them as a corporate user list.
	 */
	public String getProjectUsers() throws Exception {
		try {
			this.getPageResult().setCurrent(getStart());
			this.getPageResult().setPageSize(getLimit());
			wytSharingDiskUserRoleBiz.getProjectUsers(pid,keywords,this.getPageResult());
			return generatorCorpUserListToClient();
		} catch (Exception e) {
			e.printStackTrace();
			return sendError(e);
		}
	}
	
	/**
	 * Lists the users of the current user's branches, with no disk filter, as rows of
	 * [userId,"label"].
	 */
	public String getUsersFromBranchs() throws Exception{
		List<WytCorpUser> users = wytCorpUserBiz.getUserBranchUsers(this.getCurrentUser().getId());
		StringBuffer sb = new StringBuffer();
		sb.append("[");
		for (int i = 0; i < users.size(); i++) {
			sb.append((i == 0 ? "" : ",") + "[" + generatorUserJson2(users.get(i)) + "]");
		}
		sb.append("]");
		return sendJson(sb.toString());
	}
	
	/**
	 * Produces exactly the same row text as generatorUserJson.
	 */
	private String generatorUserJson2(WytCorpUser user) {
		StringBuffer sb = new StringBuffer();
		sb.append((user.getId().getUserId() + ",\"" + StringEscapeUtils.escapeJavaScript(StringEscapeUtils.escapeHtml(user.getTrueName()))+" <font color=green>["+user.getLoginName()+"]</font>"+"\""));
		return sb.toString();
	}	
	/**
	 * Sent by the upload client. getFileDetailInfo passes it with newName and id to look up an
	 * earlier upload of the same file.
	 */
	private String md5key;
	
	public String getMd5key() {
		return md5key;
	}

	public void setMd5key(String md5key) {
		this.md5key = md5key;
	}
	
	/**
	 * Returns the full tree under the root directory of disk id. getDirStruct's result is treated
	 * as a flat list of descendants, which is regrouped by parentDir. With flat [A(parent root),
	 * B(parent A), C(parent B)], this gives A.dirs=[B], B.dirs=[C] and root.dirs=[A]. Each child
	 * list is filled from the flat list before the root's list is replaced. getRootDir runs
	 * outside the try, so its exceptions are not turned into error JSON.
	 */
	public String getPrjDetailInfo(){
		Long dirId = wytSharingDiskBiz.getRootDir(id);
		try {
			wytSharingDiskDirectoryBiz.hasReadAuth(dirId, getCurrentUser().getId());
			WytSharingDiskDirectory dir = wytSharingDiskDirectoryBiz.getDirStruct(dirId);
			if (dir.getDirs() != null && dir.getDirs().size() > 0) {
				for (WytSharingDiskDirectory directory : dir.getDirs()) {
					directory.setDirs(getSubDirectories(dir.getDirs(), directory.getId()));
				}
				dir.setDirs(getSubDirectories(dir.getDirs(), dir.getId()));
			}
			return sendSuccess(generatorJSON(dir));
		} catch (RulesException e) {
			return sendErrorJson(e.getErrorID());
		} catch (JSONException e) {
			e.printStackTrace();
			return sendErrorJson(SysProcessError.Sys_Process_JSON_Error);
		} catch (Exception e) {
			e.printStackTrace();
			return sendErrorJson(2000200011);
		}
	}
	
	/**
	 * Tells the upload client what to do with one file. When an earlier record exists and
	 * uploadSize equals totalSize, the reply says upload false and overwrite true with the
	 * already-exists error. A partial record gets upload true and its uploadSize, so 500 of 1000
	 * bytes means sending from byte 500. With no record, the quota is checked and then whether the
	 * name exists.
	 */
	public String getFileDetailInfo(){
		try {
			WytSharingDiskFile file = wytSharingDiskFileBiz.getProperties(newName, md5key, this.id);
			if(file != null){
				boolean overwrite = false;
				// equals compares the two Long values rather than object identity, and it throws
				// if uploadSize is null.
				if(file.getUploadSize().equals(file.getTotalSize())){
					overwrite = true;
				}
				if(overwrite){
					return sendSuccess("{fileId:" + file.getId() + ",uploadSize:" + file.getUploadSize() + ",upload:false,overwrite:" + overwrite + ",error:" + UploadNetworkDiskFileError.Server_Aready_Exists_File_Error + "}");
				}else{
					return sendSuccess("{fileId:" + file.getId() + ",uploadSize:" + file.getUploadSize() + ",upload:true,overwrite:" + overwrite + "}");
				}
			}else{
				try {
					boolean canUpload = wytSharingDiskFileBiz.canUploadFile(getCurrentUser(), this.id, this.totalSize);
					boolean overwrite = false;
					// When canUploadFile returns false instead of throwing, the reply still says
					// upload:true and overwrite stays false.
					if(canUpload){
						overwrite = wytSharingDiskFileBiz.isFileNameExists(this.getNewName(), this.id);
					}
					return sendSuccess("{fileId:" + 0 + ",upload:" + true + ",overwrite:" + overwrite + "}");
				} catch (RulesException e) {
					// A rule failure in this branch is still sent as a success reply, with upload
					// false and the error id.
					return sendSuccess("{fileId:" + 0 + ",upload:" + false + ",overwrite:" + false + ",error:" + e.getErrorID() + "}");
				}
			}
		} catch (Exception e) {
			return sendErrorJson(2000200001);
		}
	}
	
	/**
	 * Returns the full tree under directory id, regrouped the same way as getPrjDetailInfo.
	 */
	public String getDirDetailInfo(){
		try {
			wytSharingDiskDirectoryBiz.hasReadAuth(id, getCurrentUser().getId());
			WytSharingDiskDirectory dir = wytSharingDiskDirectoryBiz.getDirStruct(id);
			if (dir.getDirs() != null && dir.getDirs().size() > 0) {
				for (WytSharingDiskDirectory directory : dir.getDirs()) {
					directory.setDirs(getSubDirectories(dir.getDirs(), directory.getId()));
				}
				dir.setDirs(getSubDirectories(dir.getDirs(), dir.getId()));
			}
			return sendSuccess(generatorJSON(dir));
		} catch (RulesException e) {
			return sendErrorJson(e.getErrorID());
		} catch (JSONException e) {
			e.printStackTrace();
			return sendErrorJson(SysProcessError.Sys_Process_JSON_Error);
		} catch (Exception e) {
			e.printStackTrace();
			return sendErrorJson(2000200011);
		}
	}
	
	/**
	 * Recursively writes a directory as {dirName,id,size,subDirectories:[..],subFiles:[..]} with
	 * single-quoted strings. For a directory "a" holding file f, the output is
	 * {dirName:'a',id:..,size:..,subDirectories:[],subFiles:[{id:..,fileName:'f',size:..}]}. Only
	 * dirName is escaped. Null lists give empty arrays.
	 */
	private String generatorJSON(WytSharingDiskDirectory dir) throws JSONException{
		StringBuffer jsonObj = new StringBuffer();
		jsonObj.append(("{dirName:'" + StringEscapeUtils.escapeJavaScript(dir.getDirName()) + "',"));
		jsonObj.append("id:" + dir.getId() + ",");
		jsonObj.append("size:" + dir.getTotalSize() + ",");
		jsonObj.append("subDirectories:[");
		if(dir.getDirs() != null && dir.getDirs().size() > 0){
			int count = 0;
			for(WytSharingDiskDirectory directory : dir.getDirs()){
				if(count != 0){
					jsonObj.append(",");
				}
				jsonObj.append(generatorJSON(directory));
				count++;
			}
		}
		jsonObj.append("],subFiles:[");
		if(dir.getFiles() != null && dir.getFiles().size() > 0){
			int count = 0;
			for(WytSharingDiskFile file : dir.getFiles()){
				if(count != 0){
					jsonObj.append(",");
				}
				jsonObj.append("{id:" + file.getId() + ",");
				jsonObj.append("fileName:'" + file.getFileName() + "',");
				jsonObj.append("size:" + file.getTotalSize() + "}");
				count++;
			}
		}
		jsonObj.append("]}");
		return jsonObj.toString();
	}
	/**
	 * Returns the entries whose parentDir equals parentId, keeping their list order. A null
	 * parentDir throws NullPointerException. Since each directory scans the whole list, regrouping
	 * n directories takes about n² comparisons.
	 */
	public List<WytSharingDiskDirectory> getSubDirectories(List<WytSharingDiskDirectory> dirs,Long parentId){
		List<WytSharingDiskDirectory> directories = new ArrayList<WytSharingDiskDirectory>();
		for(WytSharingDiskDirectory dir : dirs){
			if(dir.getParentDir().equals(parentId)){
				directories.add(dir);
			}
		}
		return directories;
	}
	/**
	 * Size of the file about to be uploaded, checked against the quota by canUploadFile in
	 * getFileDetailInfo.
	 */
	private Long totalSize;
	
	public Long getTotalSize() {
		return totalSize;
	}

	public void setTotalSize(Long totalSize) {
		this.totalSize = totalSize;
	}		
}
