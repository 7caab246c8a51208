/*
 * Checks whether the current user may download a file from the sharing disk (sdChecking) or the
 * network disk (ndChecking) before any transfer starts. Both methods run the same chain. They load
 * the file record, check the user's download authority, and resolve the parent directory's path.
 * They join that path with the file's identity to build a disk path, confirm the file exists
 * there, and confirm its blocks are complete. Each failed step returns its own error JSON and
 * stops the checks. Business RulesExceptions pass their error id through, and any other exception
 * maps to one generic code.
 */
package cn.com.midelia.wyt.web.actions.disk;

import cn.com.midelia.invoke.error.DiskFileError;
import cn.com.midelia.invoke.error.DownloadFileError;
import cn.com.midelia.util.RulesException;
import cn.com.midelia.wyt.model.disk.network.biz.IWytNetworkDiskDirectoryBiz;
import cn.com.midelia.wyt.model.disk.network.biz.IWytNetworkDiskFileBiz;
import cn.com.midelia.wyt.model.disk.sharing.biz.IWytSharingDiskDirectoryBiz;
import cn.com.midelia.wyt.model.disk.sharing.biz.IWytSharingDiskFileBiz;
import cn.com.midelia.wyt.model.po.std.WytNetworkDiskFile;
import cn.com.midelia.wyt.model.po.std.WytSharingDiskFile;
import cn.com.midelia.wyt.web.actions.fileoperator.FileDownloadBaseAction;

import java.io.File;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

@Controller
@Scope("prototype")
public class TryToDownloadAction extends FileDownloadBaseAction {
	private static final long serialVersionUID = 1L;
	
	@Resource private IWytSharingDiskFileBiz wytSharingDiskFileBiz;
	@Resource private IWytSharingDiskDirectoryBiz wytSharingDiskDirectoryBiz;
	@Resource private IWytNetworkDiskDirectoryBiz wytNetworkDiskDirectoryBiz;
	@Resource private IWytNetworkDiskFileBiz wytNetworkDiskFileBiz;
	
	/**
	 * 尝试下载共享盘文件、判断文件是否可下载
	 * @return
	 */
	public String sdChecking() {
		// The file id is parsed with Long.parseLong three times. A missing or non-numeric id
		// throws NumberFormatException, which reaches the generic catch and gives error
		// 2000200001.
		try {
			//根据使用者输入文件ID获取到的文件实体。
			WytSharingDiskFile file = wytSharingDiskFileBiz.getProperties(Long.valueOf(Long.parseLong(this.getFileId())));
		
			// 判断当前用户是否具有下载指定文件的权限-----
			if(!wytSharingDiskFileBiz.isAuthorityDownload(Long.parseLong(this.getFileId()), this.getCurrentUser().getId())) {
				// Authority is checked before any path or disk access, so a user without rights
				// gets AUTHORITY_ERROR even when the file is missing on disk.
				return this.sendErrorJson(DownloadFileError.AUTHORITY_ERROR);
			}
			
			// 获取指定文件的父目录
			Long dirId = wytSharingDiskFileBiz.getDirectory(Long.parseLong(this.getFileId()));
			// 获取上面得到的ID对应的文件路径
			String absolutePath = wytSharingDiskDirectoryBiz.getDirectoryPath(dirId);
			// 获取文件路径
			String filePath = absolutePath + File.separatorChar + file.getIdentity();
			// 构建需要下载文件对象
			File f = new File(filePath);
			
			// 判断指定文件是否存在
			if(!f.exists()) {
				// The path is the directory path, then the platform separator, then the stored
				// identity. For example, /data/share/12 plus a1b2 gives /data/share/12/a1b2. This
				// error means the record was found but nothing exists at that path.
				return this.sendErrorJson(DiskFileError.File_Not_Exists_Error);
			}
			
			// 判断文件是否为完整的文件-----
			if(!file.getBlockIndex().equals(file.getBlockCount())) {
				// The two values are compared with equals, so a blockIndex of 3 with a blockCount
				// of 5 is reported as incomplete. Only equal values reach success.
				return this.sendErrorJson(DiskFileError.File_Incomplete_Error);
			}
			
			return this.sendSuccess();
			
		} catch(RulesException e) {
			// A rule failure keeps its own error id. Any other exception is printed and mapped to
			// the single generic code below.
			return this.sendErrorJson(e.getErrorID());
		} catch (Exception e) {
			e.printStackTrace();
			return this.sendErrorJson(2000200001);
		}
	}
	
	/**
	 * 尝试下载网络盘文件、判断文件是否可下载
	 * @return
	 */
	public String ndChecking() {
		// Repeats sdChecking step for step with the network-disk file and directory services. A
		// change to the checks in one method needs the same change in the other to keep both disks
		// consistent.
		try {
			//根据使用者输入文件ID获取到的文件实体。
			WytNetworkDiskFile file = wytNetworkDiskFileBiz.getProperties(Long.valueOf(Long.parseLong(this.getFileId())));
		
			// 判断当前用户是否具有下载指定文件的权限-----
			if(!wytNetworkDiskFileBiz.isAuthorityDownload(Long.parseLong(this.getFileId()), this.getCurrentUser().getId())) {
				return this.sendErrorJson(DownloadFileError.AUTHORITY_ERROR);
			}
			
			// 获取指定文件的父目录
			Long dirId = wytNetworkDiskFileBiz.getDirectory(Long.parseLong(this.getFileId()));
			// 获取上面得到的ID对应的文件路径
			String absolutePath = wytNetworkDiskDirectoryBiz.getDirectoryPath(dirId);
			// 获取文件路径
			String filePath = absolutePath + File.separatorChar + file.getIdentity();
			// 构建需要下载文件对象
			File f = new File(filePath);
			
			// 判断指定文件是否存在
			if(!f.exists()) {
				return this.sendErrorJson(DiskFileError.File_Not_Exists_Error);
			}
			
			// 判断文件是否为完整的文件-----
			if(!file.getBlockIndex().equals(file.getBlockCount())) {
				// As on the sharing disk, the file passes only when blockIndex equals blockCount.
				return this.sendErrorJson(DiskFileError.File_Incomplete_Error);
			}
			
			return this.sendSuccess();
			
		} catch(RulesException e) {
			// The error id from the business rule is passed through unchanged. All other failures
			// collapse to 2000200001 after printStackTrace.
			return this.sendErrorJson(e.getErrorID());
		} catch (Exception e) {
			e.printStackTrace();
			return this.sendErrorJson(2000200001);
		}
	}
}
