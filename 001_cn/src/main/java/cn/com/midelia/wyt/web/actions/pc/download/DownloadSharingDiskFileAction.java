package cn.com.midelia.wyt.web.actions.pc.download;

import cn.com.midelia.wyt.web.actions.fileoperator.SharingDiskFileDownloadAction;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

/**
 * 当用户需要下载共享硬盘文件时的处理
 */
@Scope("prototype")
@Controller("pcDownloadSharingDiskFileAction")
public class DownloadSharingDiskFileAction extends SharingDiskFileDownloadAction {

	private static final long serialVersionUID = 8905981302514602591L;

	/**
	 * 当用户选中共享硬盘的文件点击下载时，初始化文件信息
	 */
	@Override
	public String execute() throws Exception {
		// Delegates unchanged; this subclass only registers the inherited download under the pc
		// controller name.
		return super.execute();
	}
}
