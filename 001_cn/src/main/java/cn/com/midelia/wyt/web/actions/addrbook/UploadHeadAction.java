/*
 * Uploads a head image for the user given in forUser. A null, zero or unknown id gets an error
 * code back. For a valid id it passes this class's logger and the loaded user to the base class
 * and returns the result of its Upload routine.
 */
package cn.com.midelia.wyt.web.actions.addrbook;

import cn.com.midelia.wyt.model.user.biz.IWytUserBiz;
import cn.com.midelia.wyt.web.actions.fileoperator.UploadHeadBaseAction;

import javax.annotation.Resource;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class UploadHeadAction extends UploadHeadBaseAction {
	private static final long serialVersionUID = -7144011432454964693L;
	private static Log log = LogFactory.getLog(UploadHeadAction.class);

	// 头像用户ID
	private Integer forUser;

	public Integer getForUser() {
		return forUser;
	}

	public void setForUser(Integer forUser) {
		this.forUser = forUser;
	}

	@Resource
	private IWytUserBiz wytUserBiz;

	@Override
	public String execute() throws Exception {
		//判断参数有效性
		if (forUser == null || forUser == 0 || !wytUserBiz.isUserExists(forUser))
			return sendErrorJson(2000000);
		
		setLog(log);
		setUser(wytUserBiz.getById(forUser));
		return super.Upload();
	}

}
