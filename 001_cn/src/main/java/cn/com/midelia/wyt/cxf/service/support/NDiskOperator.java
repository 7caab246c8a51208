/*
 * Web-service operations over a network disk owned by a group or by a single user: listing a
 * directory, storing uploaded files, and creating, renaming and deleting directories. Every entry
 * point decodes its JSON argument with the inherited decoderParam and then parses it. Listing and
 * upload resolve the owner (a group id, or a user found by login name, login number or id) into an
 * owner id and a personal flag. From that flag they build a personal or group directory object
 * before calling the directory and file DAOs. Listing and upload report problems through the
 * inherited sendError with numeric codes, while the directory methods return plain integers or
 * throw RulesException.
 */
package cn.com.midelia.wyt.cxf.service.support;

import cn.com.midelia.invoke.error.DiskDirectoryError;
import cn.com.midelia.util.RulesException;
import cn.com.midelia.util.UploadFileUtil;
import cn.com.midelia.wyt.cxf.service.INDiskOperator;
import cn.com.midelia.wyt.model.disk.network.biz.IWytNetworkDiskDirectoryBiz;
import cn.com.midelia.wyt.model.disk.network.dao.IWytNetworkDiskDirectoryDao;
import cn.com.midelia.wyt.model.disk.network.dao.IWytNetworkDiskFileDao;
import cn.com.midelia.wyt.model.group.dao.IWytGroupsDao;
import cn.com.midelia.wyt.model.po.enumtype.UploadTerminalType;
import cn.com.midelia.wyt.model.po.std.WytNetworkDiskDirectory;
import cn.com.midelia.wyt.model.po.std.WytNetworkDiskDirectoryGroup;
import cn.com.midelia.wyt.model.po.std.WytNetworkDiskDirectoryPersonal;
import cn.com.midelia.wyt.model.po.std.WytNetworkDiskFile;
import cn.com.midelia.wyt.model.po.std.WytUser;
import cn.com.midelia.wyt.model.user.dao.IWytUserDao;

import java.io.File;
import java.io.FileInputStream;
import java.util.List;

import javax.annotation.Resource;

import net.sf.json.JSONException;
import net.sf.json.JSONObject;

import org.apache.commons.lang.StringUtils;
import org.springframework.transaction.annotation.Transactional;

@Transactional
public class NDiskOperator extends BaseOperator implements INDiskOperator{
	/**
	 * Comma-separated extension list passed with each file to UploadFileUtil.getNDFJson when
	 * listing; no other code here reads it.
	 */
	private String icons = "rar,zip,gif,bmp,png,jpg,jpeg,jar,psd,xls,doc,ppt";

	@Resource
	private IWytUserDao wytUserDao;
	@Resource
	private IWytGroupsDao wytGroupsDao;
	@Resource
	private IWytNetworkDiskDirectoryDao wytNetworkDiskDirectoryDao;
	@Resource
	private IWytNetworkDiskFileDao wytNetworkDiskFileDao;
	@Resource
	private IWytNetworkDiskDirectoryBiz wytNetworkDiskDirectoryBiz;
	
	@Override
	public String getFiles(String jsonString) {
		jsonString = decoderParam(jsonString);
		JSONObject json = null;
		try {
			json = JSONObject.fromObject(jsonString);
		} catch (Exception e) {
			return sendError(0);
		}
		String type = null;
		// A missing type leaves null, which the blank check below turns into -1.
		try {
			type = json.getString("type");
		} catch (Exception e) {}
		Long dir = 0L;
		// A missing or non-numeric dir leaves 0, which selects the owner's root directory.
		try {
			dir = json.getLong("dir");
		} catch (Exception e) {}
		if (StringUtils.isBlank(type)) {
			return sendError(-1);
		}
		Integer ugid = 0;
		WytUser user = null;
		boolean personal = false;
		// Type matching ignores case, so "Group" and "GROUP" both take this branch.
		if (type.toLowerCase().equals("group")) {
			// gid is read outside a try, so a missing or non-numeric gid throws JSONException out
			// of the method instead of returning a code.
			ugid = json.getInt("gid");
			if (!wytGroupsDao.isPropertyExists("id", ugid)) {
				return sendError(-2);
			}
		} else if (type.toLowerCase().equals("user")) {
			// flag: 0 按登录名查找用户, 2 按登录号查找, 其它按用户ID查找
			int flag = 0;
			try {
				// Without a readable flag the lookup stays at 0 and goes by login name.
				flag = json.getInt("flag");
			} catch (Exception e) {}
			if (flag == 0) {
				try {
					String loginName = json.getString("loginName");
					if (StringUtils.isBlank(loginName)) {
						return sendError(-3);
					}
					user = wytUserDao.getByLoginName(loginName);
				} catch (JSONException e) {
					return sendError(-3);
				}
			} else if (flag == 2) {
				try {
					String loginNumber = json.getString("loginNumber");
					if (StringUtils.isBlank(loginNumber)) {
						return sendError(-5);
					}
					user = wytUserDao.findUniqueByProperty("loginNumber", loginNumber);
				} catch (JSONException e) {
					return sendError(-5);
				}
			} else {
				try {
					Integer uid = json.getInt("uid");
					// Zero and negative ids get -4 before the database is asked.
					if (uid <= 0) {
						return sendError(-4);
					}
					user = wytUserDao.selectPk(uid);
				} catch (JSONException e) {
					return sendError(-4);
				}
			}
			// This check covers all three lookups: an unknown user gives -2, the same code as an
			// unknown group.
			if (user == null) {
				return sendError(-2);
			}
			// For users the owner id becomes the user id and personal is set, so the directory
			// calls below address the personal disk.
			ugid = user.getId();
			personal = true;
		} else {
			return sendError(-1);
		}
		WytNetworkDiskDirectory ddir = null;
		// A dir of 0 or below opens the owner's root. A positive dir is looked up as a personal
		// directory by id alone, or as a group directory by id and group id.
		if (dir <= 0) {
			ddir = wytNetworkDiskDirectoryDao.openNetworkDisk(ugid, personal);
		} else {
			if (personal) {
				ddir = wytNetworkDiskDirectoryDao.getDirectories(new WytNetworkDiskDirectoryPersonal(dir));
			} else {
				ddir = wytNetworkDiskDirectoryDao.getDirectories(new WytNetworkDiskDirectoryGroup(dir, ugid));
			}
		}
		List<WytNetworkDiskDirectory> dirs = ddir.getDirectories();
		List<WytNetworkDiskFile> files = ddir.getFiles();
		StringBuffer sb = new StringBuffer();
		// totalCount adds subdirectories and files, and both are written into the one dirs array.
		sb.append("{success:true,totalCount:" + (dirs.size() + files.size()) + ",dirs:[");
		for (int i = 0; i < dirs.size(); i++) {
			WytNetworkDiskDirectory d = dirs.get(i);
			sb.append((i == 0 ? "" : ",") + UploadFileUtil.getNDDJson(d));
		}
		boolean hasDir = dirs.size() > 0;
		boolean added = false;
		for (int i = 0; i < files.size(); i++) {
			// A file needs a leading comma when a directory or an earlier file was written. With
			// two directories and one file the array reads d1,d2,f1; with no directories the first
			// file gets no comma.
			if (hasDir || added) sb.append(",");
			sb.append(UploadFileUtil.getNDFJson(icons, files.get(i)));
			added = true;
		}
		// dirInfo describes the listed directory itself, followed by its path in quotes.
		sb.append("],dirInfo:" + UploadFileUtil.getNDDJson(ddir) + ",loadType:\"D\",path:\"" + ddir.getPath() + "\"}");
		return sb.toString();
	}

	@Override
	public String getDownloadUrl(String jsonString) {
		
		return null;
	}

	@Override
	public String uploadFiles(File[] uploads, String[] uploadsContentType,
			String[] uploadsFileName,String jsonString) {
		jsonString = decoderParam(jsonString);
		JSONObject json = null;
		try {
			json = JSONObject.fromObject(jsonString);
		} catch (Exception e) {
			return sendError(0);
		}
		String type = null;
		try {
			type = json.getString("type");
		} catch (Exception e) {}
		Long dir = 0L;
		try {
			dir = json.getLong("dir");
		} catch (Exception e) {}
		if (StringUtils.isBlank(type)) {
			return sendError(-1);
		}
		Integer ugid = 0;
		WytUser user = null;
		boolean personal = false;
		// A group upload checks the group (-6 when absent) and also resolves the uploading user
		// with the same flag rules, because each stored file is given a user.
		if (type.toLowerCase().equals("group")) {
			ugid = json.getInt("gid");
			if (!wytGroupsDao.isPropertyExists("id", ugid)) {
				return sendError(-6);
			}
			int flag = 0;
			try {
				flag = json.getInt("flag");
			} catch (Exception e) {}
			if (flag == 0) {
				try {
					String loginName = json.getString("loginName");
					if (StringUtils.isBlank(loginName)) {
						return sendError(-3);
					}
					user = wytUserDao.getByLoginName(loginName);
				} catch (JSONException e) {
					return sendError(-3);
				}
			} else if (flag == 2) {
				try {
					String loginNumber = json.getString("loginNumber");
					if (StringUtils.isBlank(loginNumber)) {
						return sendError(-5);
					}
					user = wytUserDao.findUniqueByProperty("loginNumber", loginNumber);
				} catch (JSONException e) {
					return sendError(-5);
				}
			} else {
				try {
					Integer uid = json.getInt("uid");
					if (uid <= 0) {
						return sendError(-4);
					}
					user = wytUserDao.selectPk(uid);
				} catch (JSONException e) {
					return sendError(-4);
				}
			}
			// Here the owner id stays the group id and personal stays false; only the user branch
			// replaces it with the user id.
			if (user == null) {
				return sendError(-2);
			}
		} else if (type.toLowerCase().equals("user")) {
			int flag = 0;
			try {
				flag = json.getInt("flag");
			} catch (Exception e) {}
			if (flag == 0) {
				try {
					String loginName = json.getString("loginName");
					if (StringUtils.isBlank(loginName)) {
						return sendError(-3);
					}
					user = wytUserDao.getByLoginName(loginName);
				} catch (JSONException e) {
					return sendError(-3);
				}
			} else if (flag == 2) {
				try {
					String loginNumber = json.getString("loginNumber");
					if (StringUtils.isBlank(loginNumber)) {
						return sendError(-5);
					}
					user = wytUserDao.findUniqueByProperty("loginNumber", loginNumber);
				} catch (JSONException e) {
					return sendError(-5);
				}
			} else {
				try {
					Integer uid = json.getInt("uid");
					if (uid <= 0) {
						return sendError(-4);
					}
					user = wytUserDao.selectPk(uid);
				} catch (JSONException e) {
					return sendError(-4);
				}
			}
			if (user == null) {
				return sendError(-2);
			}
			ugid = user.getId();
			personal = true;
		} else {
			return sendError(-1);
		}
		// 未指定目录时上传到根目录
		WytNetworkDiskDirectory directory = null;
		// A positive dir is used by id only, without loading it, and the group form here is built
		// without the group id.
		if (dir > 0) {
			if (personal) {
				directory = new WytNetworkDiskDirectoryPersonal(dir);
			} else {
				directory = new WytNetworkDiskDirectoryGroup(dir);
			}
		} else {
			if (personal) {
				directory = new WytNetworkDiskDirectoryPersonal(dir);
				// Only the personal case sets the creator before getRoot; the group case passes
				// the group id through the constructor instead.
				directory.setCreater(user);
				directory = wytNetworkDiskDirectoryDao.getRoot(directory);
			} else {
				directory = new WytNetworkDiskDirectoryGroup(dir, ugid);
				directory = wytNetworkDiskDirectoryDao.getRoot(directory);
			}
		}
		// The three arrays are indexed in parallel, the loop length comes from the names array,
		// and content types are never read.
		for (int i = 0; i < uploadsFileName.length; i++) {
			try {
				String fileName = uploadsFileName[i];
				File upload = uploads[i];
				// Each record gets id 0, the resolved user, the upload's length, an open stream
				// over the uploaded file and the PC-client terminal type.
				WytNetworkDiskFile file = new WytNetworkDiskFile(0L, fileName, user, 
						upload.length(), null, new FileInputStream(upload), 
						UploadTerminalType.getPcclient(), directory);
				wytNetworkDiskFileDao.createFile(file);
			} catch (RulesException e) {
				return sendError(e.getErrorID());
			} catch (Exception e) {
				return sendError(2000200001);
			}
		}
		// Reached only when every file was passed to createFile without an exception.
		return sendSuccess(null);
	}

	@Override
	public int newDirectory(String jsonString) {
		jsonString = decoderParam(jsonString);
		JSONObject json = null;
		// Unreadable JSON returns -1, while a missing key returns 0.
		try{json = JSONObject.fromObject(jsonString);}catch(Exception e){return -1;}
		int createId = 0,parentDir = 0;
		try{createId = json.getInt("createId");}catch(Exception e){return 0;}
		try{parentDir = json.getInt("parentDir");}catch(Exception e){return 0;}
		// Directories created here are always personal. The int parent id is widened to long by
		// formatting it as text and parsing it back.
		WytNetworkDiskDirectory directory = new WytNetworkDiskDirectoryPersonal(null, createId, Long.parseLong(parentDir + ""));
		// 父目录为0时挂到根目录下
		if (directory.getParentDir() == 0) {
			WytNetworkDiskDirectory parent = wytNetworkDiskDirectoryDao.getRoot(directory);
			// If no root is found, the parent id stays 0.
			if (parent != null){
				directory.setParentDir(parent.getId());
			}
		}
		WytNetworkDiskDirectory wytNetworkDiskDirectory = wytNetworkDiskDirectoryDao.createDirectory(directory);
		// -1 also marks a failed create, so a caller cannot tell it apart from unreadable input.
		if(wytNetworkDiskDirectory == null) return -1;
		return 1;
	}

	@Override
	public int renameDirectory(String jsonString) {
		jsonString = decoderParam(jsonString);
		JSONObject json = null;
		try{json = JSONObject.fromObject(jsonString);}catch(Exception e){return -1;}
		int dirId = 0;
		try{dirId = json.getInt("dirId");}catch(Exception e){return 0;}
		String newName = "";
		try{newName = json.getString("newName");}catch(Exception e){return 0;}
		// A missing directory raises a RulesException instead of returning a code; the check comes
		// first so that selectPk below is expected to find a record.
		if (!wytNetworkDiskDirectoryBiz.isDirectoryExists(Long.parseLong(dirId + ""))) {
			throw new RulesException(DiskDirectoryError.Dir_Not_Exists_Error);
		}
		WytNetworkDiskDirectory directory = wytNetworkDiskDirectoryDao.selectPk(Long.parseLong(dirId + ""));
		// Renaming to the current name returns -1 before the sibling check is reached.
		if (directory.getDirName().equals(newName)){
			return -1;
		}
		// A default directory is not renamed and returns -2.
		if (directory.getIsDefault()) {
			return -2;
		}
		// A name already used under the same parent raises a RulesException.
		if (wytNetworkDiskDirectoryDao.contains(directory.getParentDir(), newName)) {
			throw new RulesException(DiskDirectoryError.DirName_Exists_Error);
		}
		wytNetworkDiskDirectoryDao.rename(Long.parseLong(dirId + ""), newName);
		return 1;
	}

	@Override
	public int deleteDirectory(String jsonString) {
		jsonString = decoderParam(jsonString);
		JSONObject json = null;
		try{json = JSONObject.fromObject(jsonString);}catch(Exception e){return -1;}
		int dirId = 0;
		// dirId and currentId are read outside a try, so a missing key throws JSONException out of
		// the method instead of returning a code.
		dirId = json.getInt("dirId");
		int currentId = 0;
		currentId = json.getInt("currentId");
		// An empty personal directory object goes to the DAO along with both ids, and the final
		// true is passed as is.
		WytNetworkDiskDirectoryPersonal directory = new WytNetworkDiskDirectoryPersonal();
		wytNetworkDiskDirectoryDao.deleteDirectory(directory, Long.parseLong(dirId + ""), currentId, true);
		// Every run that does not throw returns 1.
		return 1;
	}

}
