/*
 * Handles profile picture uploads from the PC client. It gives the base upload logic this class's
 * logger and the current user, then runs it. On any exception it prints the stack trace and
 * returns null, which in Struts 2 renders no result.
 */
package cn.com.midelia.wyt.web.actions.pc.upload;

import cn.com.midelia.wyt.web.actions.fileoperator.UploadHeadBaseAction;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

@Scope("prototype")
@Controller
public class UploadHeadAction extends UploadHeadBaseAction{

	private static final long serialVersionUID = -9137279704719018096L;
	private static Log log = LogFactory.getLog(UploadHeadAction.class);
	@Override
	public String execute() throws Exception {
		try{
			this.setLog(log);
			this.setUser(getCurrentUser());
			return super.Upload();
			}catch(Exception e){
				e.printStackTrace();
				return null;
			}
	}
	

}
