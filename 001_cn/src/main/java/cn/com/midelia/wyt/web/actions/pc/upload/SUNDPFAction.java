/*
 * Handles a personal network-disk upload. It parses the DTO's dir value as a long, wraps it in a
 * personal directory, and lets the base action store the file and reply.
 */
package cn.com.midelia.wyt.web.actions.pc.upload;

import cn.com.midelia.wyt.model.po.std.WytNetworkDiskDirectoryPersonal;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

@Scope("prototype")
@Controller("suNDPFAction")
public class SUNDPFAction extends SUNDFBaseAction {
	private static final long serialVersionUID = -635259496362994314L;

	@Override
	public String execute() throws Exception {
		Long dirId=Long.parseLong(getUploadFileDTO().getDir());
		setDirectory(new WytNetworkDiskDirectoryPersonal(dirId)) ;
		return super.execute();
	}
}
