/*
 * Group variant of the network-disk upload. It sets the type to group before running the inherited
 * upload, and overrides the afterBaseValid hook to return null.
 */
package cn.com.midelia.wyt.web.actions.pc.upload;

import cn.com.midelia.wyt.web.actions.me.upload.UploadNetworkDiskFileAction;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

@Scope("prototype")
@Controller("pcUploadNDGFile2Action")
public class UploadNDGFile2Action extends UploadNetworkDiskFileAction {

	private static final long serialVersionUID = 890555339284707166L;
	@Override
	protected String afterBaseValid() {
		return null;
	}
	@Override
	public String execute() throws Exception {
		setTypeFor("group");
		
		return super.execute();
	}
}
