/*
 * Exposes the shared-disk upload under the controller name pcUploadSDFileAction and delegates
 * execution unchanged to SharingDiskFileUploadBaseAction.
 */
package cn.com.midelia.wyt.web.actions.pc.upload;

import cn.com.midelia.wyt.web.actions.fileoperator.SharingDiskFileUploadBaseAction;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

@Scope("prototype")
@Controller("pcUploadSDFileAction")
public class UploadSDFileAction extends SharingDiskFileUploadBaseAction {

	private static final long serialVersionUID = -2779751794771832223L;

	@Override
	public String execute() throws Exception {
		return super.execute();
	}

}
