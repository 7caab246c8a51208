/*
 * Personal network-disk upload built on the file-upload base. It marks the upload type as personal
 * before running the inherited execute unchanged.
 */
package cn.com.midelia.wyt.web.actions.pc.upload;

import cn.com.midelia.wyt.web.actions.fileoperator.NetworkDiskFileUploadBaseAction;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

@Scope("prototype")
@Controller("pcUploadNDPFileAction")
public class UploadNDPFileAction extends NetworkDiskFileUploadBaseAction {


	private static final long serialVersionUID = -3384546196175451663L;


	@Override
	public String execute() throws Exception {

		setTypeFor("personal");
		return super.execute();
	}

}
