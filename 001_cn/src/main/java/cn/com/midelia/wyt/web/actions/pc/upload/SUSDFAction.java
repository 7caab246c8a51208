/*
 * Handles a sharing-disk upload. It parses the DTO's dir value as a long, sets a sharing-disk
 * directory with that ID, and delegates storing and the reply to the base action.
 */
package cn.com.midelia.wyt.web.actions.pc.upload;

import cn.com.midelia.wyt.model.po.std.WytSharingDiskDirectory;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

@Scope("prototype")
@Controller("suSDFAction")
public class SUSDFAction extends SUSDFBaseAction {

	private static final long serialVersionUID = 4765891025193053807L;

	@Override
	public String execute() throws Exception {
		Long dirId=Long.parseLong(getUploadFileDTO().getDir());
		setDirectory(new WytSharingDiskDirectory(dirId)) ;
		 return super.execute();
	}
}
