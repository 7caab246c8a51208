/*
 * Saves the uploaded files into a network-disk directory and answers with a JSON list of the
 * stored files. For each uploaded file it builds a personal or group directory object from typeFor
 * and dirId, and URL-decodes the client file name as UTF-8. It then creates a file record for the
 * current user that points at the uploaded file's absolute path. Each record's JSON is appended to
 * a comma-joined array. Business-rule failures map to their error ID, and any other exception maps
 * to sendError.
 */
package cn.com.midelia.wyt.web.actions.fileoperator;

import cn.com.midelia.util.RulesException;
import cn.com.midelia.util.UploadFileUtil;
import cn.com.midelia.wyt.model.disk.network.biz.IWytNetworkDiskDirectoryBiz;
import cn.com.midelia.wyt.model.disk.network.biz.IWytNetworkDiskFileBiz;
import cn.com.midelia.wyt.model.po.std.WytNetworkDiskDirectory;
import cn.com.midelia.wyt.model.po.std.WytNetworkDiskDirectoryGroup;
import cn.com.midelia.wyt.model.po.std.WytNetworkDiskDirectoryPersonal;
import cn.com.midelia.wyt.model.po.std.WytNetworkDiskFile;
import cn.com.midelia.wyt.model.po.std.WytUser;

import java.io.File;
import java.net.URLDecoder;
import java.util.List;

import javax.annotation.Resource;

/**
 * 网盘文件上传
 */
public abstract class NetworkDiskFileUploadBaseAction extends FileUploadAction
{
	/** 目录ID */
	private Long dirId;

	/** 网盘目录标识，个人{@value #PERSONAL},共享{@value #GROUP} */
	public static final String PERSONAL = "personal";

	/**
	 * typeFor is compared only with PERSONAL, so GROUP or any other value selects the group
	 * directory.
	 */
	public static final String GROUP = "group";

	@Resource
	IWytNetworkDiskDirectoryBiz wytNetworkDiskDirectoryBiz;

	@Resource
	IWytNetworkDiskFileBiz wytNetworkDiskFileBiz;

	/**
	 * id, 文件目录ID
	 */
	public Long getDirId()
	{
		return dirId;
	}

	public void setDirId(Long dirId)
	{
		this.dirId = dirId;
	}

	/**
	 * 文件图标
	 */
	private String icons;

	/**
	 * 网盘类型，个人{@value NetworkDiskFileUploadBaseAction#PERSONAL},
	 * 共享{@value NetworkDiskFileUploadBaseAction#GROUP}
	 */
	private String typeFor;

	public String getIcons()
	{
		return icons;
	}

	public void setIcons(String icons)
	{
		this.icons = icons;
	}

	public String getTypeFor()
	{
		return typeFor;
	}

	public void setTypeFor(String typeFor)
	{
		this.typeFor = typeFor;
	}

	/**
	 * 返回 {"success":true,"files":[...]}
	 */
	@Override
	public String execute() throws Exception
	{
		StringBuffer sb = new StringBuffer();
		try
		{
			List<File> files = getUpload();
			if (files == null)
			{
				// A missing upload list is answered with error code 0.
				return sendErrorJson(0);
			}

			WytNetworkDiskDirectory dir = null;
			for (int i = 0; i < files.size(); i++)
			{
				// typeFor must be set before execute runs, because equals is called on it for
				// every file.
				if (typeFor.equals(PERSONAL))
				{
					dir = new WytNetworkDiskDirectoryPersonal(dirId);
				}
				else
				{
					dir = new WytNetworkDiskDirectoryGroup(dirId);
				}

				// The name list is indexed in parallel with the file list. Decoding turns, for
				// example, "a%20b.txt" or "a+b.txt" into "a b.txt".
				String fileName = getUploadFileName().get(i);
				fileName = URLDecoder.decode(fileName, "utf-8");

				WytNetworkDiskFile file = new WytNetworkDiskFile(
								(WytUser) currentUser(), fileName, files.get(i)
												.getAbsolutePath(), dir);

				// Records are created one file at a time, so an exception on a later file skips
				// the success JSON entirely.
				wytNetworkDiskFileBiz.createFile(file);

				// A comma goes before every entry except the first, so two files give "A,B" inside
				// the brackets.
				sb.append(((i == 0) ? "" : ",")
								+ UploadFileUtil.getNDFJson(this.icons, file));
			}

			return sendJson("{\"success\":true,\"files\":["
							+ sb.toString() + "]}");

		}
		catch (RulesException e)
		{
			return sendErrorJson(e.getErrorID());
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return sendError(e);
		}
	}
}
