/*
 * Serves the personal network disk actions for the current user: listing a directory, reporting
 * quota, creating, deleting and renaming directories and files, checking a file before upload, and
 * returning a whole directory tree. Request values arrive in the fields id, newName, permanent,
 * icons, md5key and totalSize through their setters, and the action methods read them together
 * with the current user before calling the injected directory or file biz services. Results go
 * back as JSON text through sendJson, sendSuccess or sendErrorJson, with RulesException error IDs
 * passed on as error codes. Bulk folder creation walks a client JSON tree twice: first to build
 * directory objects, then, after pasteDirectory, to copy each directory's id back into the JSON.
 */
package cn.com.midelia.wyt.web.actions.fileoperator;

import cn.com.midelia.im.cluster.cache.corp.CorpUserInfoManager;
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
import cn.com.midelia.wyt.model.po.std.WytUser;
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

public abstract class NetworkDiskPersonalBaseAction extends BaseAction
{

	private static final long serialVersionUID = 3446443698108377348L;

	private static Log log = LogFactory
					.getLog(NetworkDiskPersonalBaseAction.class);

	/**
	 * Used by every directory action here except getNetworkDiskProperties, which reads the
	 * separately injected wytNetworkDiskDirectoryBiz of the same interface.
	 */
	@Resource
	private IWytNetworkDiskDirectoryBiz wytNetworkDiskDiretoryBiz;

	@Resource
	private IWytNetworkDiskFileBiz wytNetworkDiskFileBiz;

	/**
	 * Meaning depends on the action: the listed or target directory for getDirectories,
	 * deleteDirectories, renameDirectory and getDirDetailInfo; the parent directory for
	 * newDirectory, newDirectories and getFileDetailInfo; the file for deleteFiles and renameFile.
	 */
	private Long id;

	/** 文件或者目录的新名称 */
	private String newName;

	/**
	 * Read only by deleteFiles, which hands it to deleteFile unchanged; false unless bound.
	 */
	private boolean permanent;

	public boolean isPermanent()
	{
		return permanent;
	}

	public void setPermanent(boolean permanent)
	{
		this.permanent = permanent;
	}

	/**
	 * 
	 * <p>
	 * 说明：获取文件或者目录
	 * </p>
	 * 
	 * @return
	 * @throws Exception
	 */
	public String getDirectories() throws Exception
	{
		WytNetworkDiskDirectory dir = null;
		// A null or 0 id opens the user's disk root through openNetworkDisk; any other value loads
		// that directory.
		if (id == null || id == 0)
		{
			dir = wytNetworkDiskDiretoryBiz
							.openNetworkDisk(currentUser().getId(), true);
		}
		else
		{
			dir = wytNetworkDiskDiretoryBiz
							.getDirectories(new WytNetworkDiskDirectoryPersonal(
											id));
		}
		List<WytNetworkDiskDirectory> dirs = dir.getDirectories();
		StringBuffer sb = new StringBuffer();
		WytNetworkDiskDirectory d = null;
		// totalCount counts only subdirectories, while the dirs array below also receives file
		// entries: with 2 subdirectories and 3 files, totalCount is 2 and dirs holds 5 entries.
		sb
						.append("{success:true,totalCount:" + dirs.size()
										+ ",dirs:[");
		for (int i = 0; i < dirs.size(); i++)
		{
			d = dirs.get(i);
			sb.append(((i == 0) ? "" : ",") + UploadFileUtil.getNDDJson(d));
		}

		List<WytNetworkDiskFile> files = dir.getFiles();
		boolean hasDir = dirs.size() > 0;
		boolean added = false;
		for (int i = 0; i < files.size(); i++)
		{
			// A separator is needed before a file when any directory came first or another file
			// was already written: 0 dirs and 2 files gives "f1,f2", 1 dir and 1 file gives
			// "d1,f1".
			if (hasDir || added)
			{
				sb.append(",");
			}
			sb.append(UploadFileUtil.getNDFJson(this.icons, files.get(i)));

			added = true;
		}

		// dirInfo describes the listed directory itself, and its path is placed between quotes
		// exactly as getPath() returns it.
		sb.append("],dirInfo:" + UploadFileUtil.getNDDJson(dir)
						+ ",loadType:\"D\",path:\"" + dir.getPath() + "\"}");

		return sendJson(sb.toString());
	}

	private String icons;

	public String getIcons()
	{
		return icons;
	}

	public void setIcons(String icons)
	{
		this.icons = icons;
	}

	/**
	 * 获取网盘最大容量和已用容量
	 * 
	 * @return
	 * @throws Exception
	 */
	public String getNetworkDiskProperties() throws Exception
	{
		long maxSize = 0;
		// Corporate users get the maximum from their corporation's level: user to corpId, corp
		// info, level id, then the WytLevelAuthority for that level.
		if (getCurrentUser().isCorpUser())
		{
			WytLevelAuthority authority = this.wytLevelAuthorityBiz
							.getByLevelId(this.wytCorpInfoBiz
											.getById(
															CorpUserInfoManager
																			.getInstance()
																			.getCorpUserAndDB(
																							getCurrentUser()
																											.getId())
																			.getCorpId())
											.getLevel().getId());
			maxSize = authority.getMaxDiskSize();
		}
		else
		{
			// Other users get the maximum from their role level rights.
			maxSize = this.roleLevelRightMngBiz.getNetworkDiskSize(
							getCurrentUser().getId());
		}
		long used = this.wytNetworkDiskDirectoryBiz
						.getCurrentUseDiskSize(getCurrentUser().getId());

		return sendJson("{success:true,maxDiskSize:" + maxSize
						+ ",usedDiskSize:" + used + "}");
	}

	@Resource
	IRoleLevelRightMngBiz roleLevelRightMngBiz;

	@Resource
	IWytLevelAuthorityBiz wytLevelAuthorityBiz;

	@Resource
	IWytCorpInfoBiz wytCorpInfoBiz;

	@Resource
	private IWytNetworkDiskDirectoryBiz wytNetworkDiskDirectoryBiz;

	/**
	 * <p>
	 * 说明：添加目录(根目录则：id=0)
	 * </p>
	 * 
	 * @return
	 * @throws Exception
	 */
	public String newDirectory() throws Exception
	{
		// id becomes the parent (0 is the root, per the doc comment) and the name is passed as
		// null, so createDirectory decides the name.
		WytNetworkDiskDirectory personalDir = wytNetworkDiskDiretoryBiz
						.createDirectory(new WytNetworkDiskDirectoryPersonal(
										null, currentUser().getId(), id));
		return sendJson("{success:true,dir:" + UploadFileUtil.getNDDJson(personalDir) + "}");
	}

	/**
	 * <p>
	 * 说明：根据JSON字符串中的目录结构创建文件夹，目录名称从JSON字符串中获取
	 * </p>
	 * 
	 * @return
	 */
	public String newDirectories()
	{
		JSONObject jsonObject = null;
		try
		{
			// Expects nested objects of the form {DirName, SubDirectories:[...]}; a missing key or
			// malformed text raises JSONException and gives error code 0.
			jsonObject = JSONObject.fromObject(getJson());
			WytNetworkDiskDirectory directory = generateDirectories(
							jsonObject, id, null);
			// pasteDirectory must run between the two passes because the second pass reads each
			// directory's id, which the first pass never sets.
			wytNetworkDiskDiretoryBiz.pasteDirectory(directory);
			generateDirectories(jsonObject, directory);

			// The response is the client's own JSON, now carrying an id on each node and parentDir
			// on the root.
			jsonObject.put("parentDir", directory.getParentDir());
		}
		catch (JSONException e)
		{
			log.error("网络硬盘上传文件夹时的JSON字符串格式有误!JSONString:"
							+ getJson());
			return sendErrorJson(0);
		}
		catch (RulesException e)
		{
			log.error("网络硬盘上传文件夹,创建文件夹出错!错误码:" + e.getErrorID());
			return sendErrorJson(e.getErrorID());
		}
		catch (Exception e)
		{
			log.error("网络硬盘上传文件夹,系统错误," + e.getMessage());
			return sendErrorJson(2000200001);
		}
		return sendJson(jsonObject.toString());
	}

	private WytNetworkDiskDirectory generateDirectories(JSONObject dirObject,
					long parentId, WytNetworkDiskDirectory directory)
					throws JSONException, UnsupportedEncodingException
	{
		JSONArray subDirectories = dirObject.getJSONArray("SubDirectories");
		String dirName = dirObject.getString("DirName");
		dirName = URLDecoder.decode(dirName, "utf-8");
		// Every node at any depth is built with the same parentId, the action's id; nesting is
		// carried only by setDirectories. DirName is URL-decoded as UTF-8, so "a%20b" becomes "a
		// b".
		directory = new WytNetworkDiskDirectoryPersonal(dirName,
						currentUser().getId(), parentId);
		if (subDirectories.size() > 0)
		{
			List<WytNetworkDiskDirectory> dirs = new ArrayList<WytNetworkDiskDirectory>();
			for (int i = 0; i < subDirectories.size(); i++)
			{
				dirObject = subDirectories.getJSONObject(i);
				dirs.add(generateDirectories(dirObject, parentId, directory));
			}
			directory.setDirectories(dirs);
			return directory;
		}
		return directory;
	}

	private void generateDirectories(JSONObject dirObject,
					WytNetworkDiskDirectory directory) throws JSONException,
					UnsupportedEncodingException
	{
		// Walks the JSON and directory trees in parallel, pairing JSON child i with directory
		// child i, so it relies on the child lists keeping the order the first pass built them in.
		// If the directory has no children, the JSON subtree gets no ids; if it has fewer children
		// than the JSON, get(i) throws and newDirectories answers with its generic system error.
		dirObject.put("id", directory.getId());
		JSONArray subDirectories = dirObject.getJSONArray("SubDirectories");
		if (subDirectories.size() > 0)
		{
			WytNetworkDiskDirectory d = null;
			if (directory.getDirectories() != null
							&& directory.getDirectories().size() > 0)
			{
				for (int i = 0; i < subDirectories.size(); i++)
				{
					dirObject = subDirectories.getJSONObject(i);
					d = directory.getDirectories().get(i);
					generateDirectories(dirObject, d);
				}
			}
		}
	}

	/**
	 * <p>
	 * 说明：删除目录
	 * </p>
	 * 
	 * @return
	 * @throws Exception
	 */
	public String deleteDirectories() throws Exception
	{
		try
		{
			// Only RulesException becomes an error reply; any other exception leaves the action.
			wytNetworkDiskDiretoryBiz.deleteDirectory(
							new WytNetworkDiskDirectoryPersonal(), id,
							currentUser().getId(), true);
		}
		catch (RulesException e)
		{
			return sendErrorJson(e.getErrorID());
		}
		// The reply names the removed item as "NDD_" plus the id, as deleteFiles does with "NDF_".
		return sendJson("{success:true,deleted:"
						+ "\"NDD_" + id + "\"" + "}");
	}

	/**
	 * 删除文件
	 * 
	 * @return
	 * @throws Exception
	 */
	public String deleteFiles() throws Exception
	{
		try
		{
			wytNetworkDiskFileBiz.deleteFile(currentUser().getId(),
							WytNetworkDiskFile.class, id, permanent);
		}
		catch (RulesException e)
		{
			return sendErrorJson(e.getErrorID());
		}
		return sendJson("{success:true,deleted:"
						+ "\"NDF_" + id + "\"" + "}");
	}

	/**
	 * <p>
	 * 说明：重命名目录
	 * </p>
	 * 
	 * @return
	 * @throws Exception
	 */
	public String renameDirectory() throws Exception
	{
		try
		{
			// Argument order differs from the file rename below: directory id, new name, user id
			// here; user id, file id, new name there.
			wytNetworkDiskDiretoryBiz.rename(id, newName, currentUser().getId());
		}
		catch (RulesException e)
		{
			return sendErrorJson(e.getErrorID());
		}
		return sendJson("{success:true}");
	}

	/**
	 * 重命名文件
	 * 
	 * @return
	 * @throws Exception
	 */
	public String renameFile() throws Exception
	{
		try
		{
			wytNetworkDiskFileBiz.rename(currentUser().getId(), id, newName);
		}
		catch (RulesException e)
		{
			return sendErrorJson(e.getErrorID());
		}
		return sendJson("{success:true}");
	}

	/**
	 * Used with newName and the directory id to look up an earlier upload of the same file.
	 */
	private String md5key;

	public String getMd5key()
	{
		return md5key;
	}

	public void setMd5key(String md5key)
	{
		this.md5key = md5key;
	}

	public String getFileDetailInfo()
	{

		try
		{
			// 查找该目录下的同名文件：已上传完整则提示覆盖，否则返回已上传大小以便续传；
			// 不存在时检查能否上传以及文件名是否已存在。

			WytNetworkDiskFile file = this.wytNetworkDiskFileBiz
							.getProperties(getNewName(), md5key, this.id);
			if (file != null)
			{
				boolean overwrite = false;
				// Compares the boxed values with equals, so a null upload size throws and ends in
				// the generic error reply; an upload size of 1000 with a total of 1000 counts as
				// complete.
				if (file.getUploadSize().equals(file.getTotalSize()))
				{
					overwrite = true;
				}
				if (overwrite)
				{
					// A complete copy already exists, so the client is told not to upload and is
					// sent the already-exists error code.
					sendSuccess("{fileId:" + file.getId() + ",uploadSize:"
									+ file.getUploadSize() + ",upload:false,overwrite:"
									+ overwrite + ",error:"
									+ UploadNetworkDiskFileError.Server_Aready_Exists_File_Error
									+ "}");
					return SUCCESS;
				}
				else
				{
					// A partial copy exists: upload:true with uploadSize lets the client resume,
					// e.g. from byte 400 of 1000.
					sendSuccess("{fileId:" + file.getId() + ",uploadSize:"
									+ file.getUploadSize() + ",upload:true,overwrite:"
									+ overwrite
									+ "}");
					return SUCCESS;
				}
			}
			else
			{
				try
				{
					// No earlier copy: canUploadFile checks the declared totalSize for this user,
					// and a RulesException from it becomes upload:false with its error code.
					boolean canUpload = wytNetworkDiskFileBiz.canUploadFile(
									(WytUser) currentUser(), totalSize);
					boolean overwrite = false;
					// The name is checked for an existing file only when canUploadFile returns
					// true; otherwise overwrite stays false.
					if (canUpload)
					{
						overwrite = wytNetworkDiskFileBiz.isFileNameExists(
										getNewName(), this.id);
					}
					sendSuccess("{fileId:0" + ",upload:true,overwrite:"
									+ overwrite + "}");
					return SUCCESS;
				}
				catch (RulesException e)
				{
					sendSuccess("{fileId:0" + ",upload:false,overwrite:false,error:"
									+ e.getErrorID() + "}");
				}
				return SUCCESS;
			}
		}
		catch (Exception e)
		{
			return sendErrorJson(2000200001);

		}
	}

	public String getDirDetailInfo()
	{
		try
		{
			// getDirStruct returns the descendant directories as one flat list; the loop links
			// each to its children by parentDir before the root's own list is replaced, since
			// replacing it first would drop deeper levels. Flat [A(parent root), B(parent A)]
			// gives A.dirs=[B], B.dirs=[] and root.dirs=[A].
			WytNetworkDiskDirectory dir = wytNetworkDiskDiretoryBiz
							.getDirStruct(this.id);

			if (dir.getDirectories() != null && dir.getDirectories().size() > 0)
			{
				for (WytNetworkDiskDirectory directory : dir.getDirectories())
				{
					directory.setDirectories(getSubDirectories(dir
									.getDirectories(), directory.getId()));
				}
				dir.setDirectories(getSubDirectories(dir.getDirectories(), dir
								.getId()));
			}
			JSONObject jsonDir = generatorJSON(dir);
			sendSuccess(jsonDir.toString());
			return SUCCESS;
		}
		catch (RulesException e)
		{
			return sendErrorJson(e.getErrorID());
		}
		catch (JSONException e)
		{
			e.printStackTrace();
			return sendErrorJson(SysProcessError.Sys_Process_JSON_Error);
		}
	}

	/**
	 * Recursively emits dirName, id, size, subDirectories and subFiles for each node, with id,
	 * fileName and totalSize for each file attached to that node.
	 */
	private JSONObject generatorJSON(WytNetworkDiskDirectory dir)
					throws JSONException
	{
		JSONObject jsonObj = new JSONObject();
		// 当前目录名称
		jsonObj.put("dirName", dir.getDirName());
		jsonObj.put("id", dir.getId());
		jsonObj.put("size", dir.getTotalSize());
		JSONArray dirArray = new JSONArray();
		// 递归把目录树生成出来
		if (dir.getDirectories() != null && dir.getDirectories().size() > 0)
			for (WytNetworkDiskDirectory directory : dir.getDirectories())
			{
				dirArray.add(generatorJSON(directory));
			}

		JSONArray fileArray = new JSONArray();
		if (dir.getFiles() != null && dir.getFiles().size() > 0)
		{
			for (WytNetworkDiskFile file : dir.getFiles())
			{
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
	 * 获取子目录
	 * 
	 * @param dirs
	 * @param parentId
	 * @return
	 */
	public List<WytNetworkDiskDirectory> getSubDirectories(
					List<WytNetworkDiskDirectory> dirs, Long parentId)
	{
		// A linear scan of the whole list per call, so getDirDetailInfo does one scan per
		// directory; each entry must have a non-null parentDir, or equals throws
		// NullPointerException.
		List<WytNetworkDiskDirectory> directories = new ArrayList<WytNetworkDiskDirectory>();
		for (WytNetworkDiskDirectory dir : dirs)
		{
			if (dir.getParentDir().equals(parentId))
			{
				directories.add(dir);
			}
		}
		return directories;
	}

	public String copyFile() throws Exception
	{

		return SUCCESS;
	}

	public void setId(Long id)
	{
		this.id = id;
	}

	public String getNewName()
	{
		return newName;
	}

	public void setNewName(String newName)
	{
		this.newName = newName;
	}

	public Long getId()
	{
		return id;
	}

	/** 文件总大小 */
	private long totalSize = 0;

	/** 文件总大小 */
	public long getTotalSize()
	{
		// Defaults to 0 when the request sends no size; getFileDetailInfo passes it to
		// canUploadFile for a new file.
		return totalSize;
	}

	/** 文件总大小 */
	public void setTotalSize(long totalSize)
	{
		this.totalSize = totalSize;
	}
}
