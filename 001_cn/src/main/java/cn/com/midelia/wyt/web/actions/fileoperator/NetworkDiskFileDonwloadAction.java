/*
 * Serves a network-disk file download. fileId is parsed as a long, so non-numeric input throws
 * NumberFormatException out of execute. The file's properties are loaded first and the current
 * user's download right is checked next. The file is found on disk by its directory path plus its
 * identity, not its display name, and a missing file returns an error JSON. Otherwise the display
 * name and path are set, the download is recorded, and "down" is returned.
 */
package cn.com.midelia.wyt.web.actions.fileoperator;

import cn.com.midelia.invoke.error.DiskFileError;
import cn.com.midelia.invoke.error.DownloadFileError;
import cn.com.midelia.wyt.model.disk.network.biz.IWytNetworkDiskDirectoryBiz;
import cn.com.midelia.wyt.model.disk.network.biz.IWytNetworkDiskFileBiz;
import cn.com.midelia.wyt.model.po.std.WytNetworkDiskFile;

import java.io.File;

import javax.annotation.Resource;

public class NetworkDiskFileDonwloadAction extends FileDownloadBaseAction {

	private static final long serialVersionUID = 4171353408371399503L;

	@Resource
	IWytNetworkDiskDirectoryBiz wytNetworkDiskDirectoryBiz;
	@Resource
	IWytNetworkDiskFileBiz wytNetworkDiskFileBiz;

	@Override
	public String execute() throws Exception {
		// 文件属性
		WytNetworkDiskFile file = wytNetworkDiskFileBiz.getProperties(Long.valueOf(Long.parseLong(getFileId())));

		// 无下载权限
		if (!wytNetworkDiskFileBiz.isAuthorityDownload(Long.parseLong(getFileId()), currentUser().getId())) {
			return sendErrorJson(DownloadFileError.AUTHORITY_ERROR);
		}

		Long dirId = wytNetworkDiskFileBiz.getDirectory(Long.parseLong(getFileId()));
		String absolutePath = wytNetworkDiskDirectoryBiz.getDirectoryPath(dirId);
		// For example, the directory "/data/d1" and the identity "abc" give "/data/d1/abc" on a
		// Unix host.
		String filePath = absolutePath + File.separatorChar + file.getIdentity();

		File f = new File(filePath);

		// 文件不存在.
		if (!f.exists()) {
			return sendErrorJson(DiskFileError.File_Not_Exists_Error);
		}

		// The name shown to the user comes from the stored file name, while the bytes are read
		// from the identity-based path.
		this.setFileName(file.getFileName());
		this.setAbsolutePath(filePath);

		// The download is recorded only after both checks pass, so refused or missing files are
		// never counted.
		wytNetworkDiskFileBiz.downloadFile(this.currentUser().getId(), Long.parseLong(this.getFileId()));

		return "down";

	}

}
