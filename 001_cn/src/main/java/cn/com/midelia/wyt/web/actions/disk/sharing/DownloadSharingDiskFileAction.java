/*
 * Prototype-scoped Spring controller bean named "webDownloadSharingDiskFileAction" that only
 * inherits the shared-disk download behaviour and adds none of its own.
 */
package cn.com.midelia.wyt.web.actions.disk.sharing;

import cn.com.midelia.wyt.web.actions.fileoperator.SharingDiskFileDownloadAction;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

@Scope("prototype")
@Controller("webDownloadSharingDiskFileAction")
public class DownloadSharingDiskFileAction extends SharingDiskFileDownloadAction
{
	private static final long serialVersionUID = 1L;
	
}
