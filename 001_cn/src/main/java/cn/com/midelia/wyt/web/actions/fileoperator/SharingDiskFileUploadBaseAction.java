/*
 * Saves a batch of uploaded files into one sharing-disk directory and answers with JSON. For each
 * upload it builds a WytSharingDiskFile from the current user, the file name at the same index,
 * the temporary file's absolute path and the directory id, then stores it through the biz. The
 * response lists one JSON entry per file, produced by UploadFileUtil.getSDFJson with the icons
 * value.
 */
package cn.com.midelia.wyt.web.actions.fileoperator;

import cn.com.midelia.util.RulesException;
import cn.com.midelia.util.UploadFileUtil;
import cn.com.midelia.wyt.model.disk.sharing.biz.IWytSharingDiskFileBiz;
import cn.com.midelia.wyt.model.po.std.WytSharingDiskDirectory;
import cn.com.midelia.wyt.model.po.std.WytSharingDiskFile;

import java.io.File;
import java.util.List;

import javax.annotation.Resource;

public class SharingDiskFileUploadBaseAction extends FileUploadAction {
	private static final long serialVersionUID = -5432800237673092394L;
	@Resource
	IWytSharingDiskFileBiz wytSharingDiskFileBiz;
	private Long dirId;
	private String icons;
	
	public Long getDirId() {
		return dirId;
	}
	public void setDirId(Long dirId) {
		this.dirId = dirId;
	}
	public String getIcons() {
		return icons;
	}
	public void setIcons(String icons) {
		this.icons = icons;
	}
	@Override
	public String execute() throws Exception {
		StringBuffer sb=new StringBuffer();
		try {
			List<File> files=getUpload();
			// Uploads and their names are paired by index, so the name list must be at least as
			// long as the upload list. Files created before a failure stay created, and an error
			// response is sent instead of the list.
			for (int i=0;i<files.size();i++) {
				WytSharingDiskFile file=new WytSharingDiskFile(getCurrentUser(),getUploadFileName().get(i),
						files.get(i).getAbsolutePath(),new WytSharingDiskDirectory(dirId));
				wytSharingDiskFileBiz.createFile(file);
				sb.append((i==0?"":",") + UploadFileUtil.getSDFJson(icons, file));
			}
			return sendJson("{\"success\":true,\"files\":[" + sb.toString() + "]}");
		} catch (RulesException e) {
			return sendErrorJson(e.getErrorID());
		} catch (Exception e) {
			e.printStackTrace();
			return sendError(e);
		}
	}
}
