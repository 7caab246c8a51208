/*
 * Serves configuration values as JSON: configured URLs and the server URL go through
 * PublicConfigJsonFactory, then BaseAction's sendJson. Other actions add account fields for a
 * logged-in caller, or obtain a single sign-on service ticket.
 */
package cn.com.midelia.wyt.web.actions.util;

import cn.com.midelia.im.cluster.auth.ISSOAuthority;
import cn.com.midelia.im.cluster.auth.SSOAuthorityManager;
import cn.com.midelia.util.MD5Encrypt;
import cn.com.midelia.util.Server;
import cn.com.midelia.wyt.model.po.base.User;
import cn.com.midelia.wyt.model.user.biz.ISysUserMngBiz;
import cn.com.midelia.wyt.web.actions.base.BaseAction;
import cn.com.midelia.wyt.web.actions.jsonfactory.PublicConfigJsonFactory;

import javax.annotation.Resource;

import net.sf.json.JSONObject;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

@Controller()
@Scope("prototype")
public class PublicConfigAction extends BaseAction {

	private static final long serialVersionUID = 24056854330549720L;

	@Resource
	private ISysUserMngBiz sysUserMngBiz;

	public String getWebWytURL() throws Exception {

		return sendJson(PublicConfigJsonFactory.getWebWytURL(Server
				.getConfig("WebChatURL")));
	}

	public String getDomain() throws Exception {

		return sendJson(PublicConfigJsonFactory.getDomainURL(Server
				.getServerURL()));
	}

	public String getServiceManageURL() throws Exception {

		// 回传管理员帐号，须已登录
		if (Server.getCurrentUser() == null) {
			return sendFailure();
		}
		// The factory output is parsed into a JSONObject so that account fields can be appended
		// before sending.
		JSONObject result = JSONObject.fromObject(PublicConfigJsonFactory
				.getServiceManageURL(Server.getConfig("PCServiceManageURL")));

		// Loads the user with the fixed id 1, whose display account and MD5-encoded password go
		// under the keys uname and upass.
		User u = sysUserMngBiz.getById(1);

		result.put("uname", u.getDisplayAccount());
		result.put("upass",
				MD5Encrypt.encode(u.getPassword()));
		return sendJson(result);
	}

	public String doUploadFile() throws Exception {

		System.out.println("test uploading file : " + this.getUpload().size());
		return sendSuccess();
	}
	
	public String getTicket() throws Exception{
		
		ISSOAuthority sso = SSOAuthorityManager.getInstance();
		// The current user's login yields a main ticket, which is exchanged for a service ticket,
		// returned alone as JSON.
		String mainTicket = sso.login(false, "temp",
				Server.getCurrentUser().getDisplayAccount());
		String serviceTicket = sso.getServiceTicket(mainTicket);
		return sendJson(serviceTicket);
	}

}
