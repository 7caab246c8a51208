/*
 * Exposes the inherited network disk download behaviour as a prototype-scoped Spring controller
 * named webDownloadNetworkDiskFileAction, with no members of its own.
 */
package cn.com.midelia.wyt.web.actions.disk.network;

import cn.com.midelia.wyt.web.actions.fileoperator.NetworkDiskFileDonwloadAction;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

@Scope("prototype")
@Controller("webDownloadNetworkDiskFileAction")
public class DownloadNetworkDiskFileAction extends NetworkDiskFileDonwloadAction{

	private static final long serialVersionUID = 1L;

}
