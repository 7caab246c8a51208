/*
 * Serves a shared-disk file for download after checking that the current user may download it. It
 * parses the file ID, loads the file's properties and resolves its directory path. The file on
 * disk is located as directory path plus separator plus the file's identity. If that file exists,
 * it sets the download name and path, records the download and returns "down". Otherwise it
 * returns an error result.
 */
package cn.com.midelia.wyt.web.actions.fileoperator;

import cn.com.midelia.invoke.error.DiskFileError;
import cn.com.midelia.invoke.error.DownloadFileError;
import cn.com.midelia.util.RulesException;
import cn.com.midelia.wyt.model.disk.sharing.biz.IWytSharingDiskDirectoryBiz;
import cn.com.midelia.wyt.model.disk.sharing.biz.IWytSharingDiskFileBiz;
import cn.com.midelia.wyt.model.po.std.WytSharingDiskFile;

import java.io.File;

import javax.annotation.Resource;

/**
 * 共享文件下载控制
 * 
 */
public class SharingDiskFileDownloadAction extends FileDownloadBaseAction
{
	private static final long serialVersionUID = 5709109309160083239L;

	@Resource
	IWytSharingDiskFileBiz wytSharingDiskFileBiz;

	@Resource
	IWytSharingDiskDirectoryBiz wytSharingDiskDirectoryBiz;

	public String execute() throws Exception
	{
		try
		{
			// fileId is parsed again at each use; a null or non-numeric value throws
			// NumberFormatException, which reaches the generic catch.
			WytSharingDiskFile file = wytSharingDiskFileBiz
							.getProperties(Long.valueOf(Long
											.parseLong(getFileId())));

			if (!wytSharingDiskFileBiz.isAuthorityDownload(
							Long.parseLong(getFileId()), currentUser().getId()))
			{
				return sendErrorJson(DownloadFileError.AUTHORITY_ERROR);
			}
			Long dirId = this.wytSharingDiskFileBiz
							.getDirectory(Long.parseLong(getFileId()));
			String absolutePath = this.wytSharingDiskDirectoryBiz
							.getDirectoryPath(dirId);
			// On disk the file is named by its identity, not its display name; for example,
			// directory "/data/s" and identity "x1" give "/data/s/x1" on Unix.
			String filePath = absolutePath + File.separatorChar
							+ file.getIdentity();

			File f = new File(filePath);

			if (f.exists())
			{
				// The name and path are set before "down" is returned, so that result can use
				// them.
				setFileName(file.getFileName());
				setAbsolutePath(filePath);

				// The download is recorded only when the file exists.
				this.wytSharingDiskFileBiz.downloadFile(getCurrentUser()
								.getId(), Long.parseLong(getFileId()));
				return "down";
			}
			return sendErrorJson(DiskFileError.File_Not_Exists_Error);

		}
		catch (RulesException e)
		{
			return sendErrorJson(e.getErrorID());
		}
		catch (Exception e)
		{
			e.printStackTrace();
			// Every unexpected exception is answered with this one fixed error code.
			return sendErrorJson(2000200001);
		}
	}

}
