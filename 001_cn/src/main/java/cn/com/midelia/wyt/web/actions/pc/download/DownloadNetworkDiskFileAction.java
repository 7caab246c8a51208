/*
 * A prototype-scoped controller named "pcDownloadNetworkDiskFileAction", giving each request its
 * own instance; its download handling is entirely inherited from NetworkDiskFileDonwloadAction,
 * whose execute it calls unchanged.
 */
package cn.com.midelia.wyt.web.actions.pc.download;

import cn.com.midelia.wyt.web.actions.fileoperator.NetworkDiskFileDonwloadAction;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

/**
 * 网络硬盘文件下载Action
 */

@Scope("prototype")
@Controller("pcDownloadNetworkDiskFileAction")
public class DownloadNetworkDiskFileAction extends NetworkDiskFileDonwloadAction {
    private static final long serialVersionUID = 5925536878030343949L;

    /**
     * 当用户选中网络硬盘的文件点击下载时，初始化文件信息
     */
    @Override
    public String execute() throws Exception {
        return super.execute();
    }
}
