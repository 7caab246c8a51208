/*
 * Serves the front-end registration endpoints: uniqueness checks for login name and email,
 * captcha-guarded registration, config lookups for the domain and web chat URL, and a user-id
 * lookup by login name. Every result is written back as JSON through the inherited send helpers.
 */
package cn.com.midelia.wyt.web.actions.front;

import cn.com.midelia.wyt.errors.Login;
import cn.com.midelia.wyt.exceptions.BizException;
import cn.com.midelia.wyt.model.config.biz.IConfigBiz;
import cn.com.midelia.wyt.model.po.std.WytUser;
import cn.com.midelia.wyt.model.user.biz.IWytUserBiz;
import cn.com.midelia.wyt.model.user.biz.IWytUserCardBiz;
import cn.com.midelia.wyt.web.actions.base.BaseAction;
import cn.com.midelia.wyt.web.actions.jsonfactory.UserJsonFactory;

import javax.annotation.Resource;

import org.apache.commons.lang.StringUtils;
import org.apache.struts2.ServletActionContext;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

@Scope("prototype")
@Controller
public class RegisterAction extends BaseAction {
	private static final long serialVersionUID = -631242168618024306L;
	private WytUser wytUser;
	private String uname;

	@Resource
	private IWytUserBiz wytUserBiz;
	
	@Resource
	IWytUserCardBiz  wytUserCardBiz;
	@Resource
	private IConfigBiz configBiz;
	
	public WytUser getWytUser() {
		return wytUser;
	}
	
	public void setWytUser(WytUser wytUser) {
		this.wytUser = wytUser;
	}


	public String doValiLoginName() throws Exception {
		// Passes the bound user's id along with the login name to the biz check. A true result is
		// reported as a validation failure.
		boolean exists= wytUserBiz.isLoginNameExists(wytUser.getLoginName(), wytUser.getId());
		if (exists) {
			return sendJson(UserJsonFactory.valiFailure());
		} else {
			return sendSuccess();
		}
	}
	public String doValiEmail() throws Exception {
		boolean exists = wytUserBiz.isEmailExists(wytUser.getEmail(), null);
		if (exists) {
			return sendJson(UserJsonFactory.valiFailure());
		} else {
			return sendSuccess();
		}
	}
	
	public String register() {
		try {
			String vc=(String) ServletActionContext.getRequest().getSession()
					.getAttribute(getVertifyKey());
			// The session code is removed before it is compared, so each captcha can be used only
			// once, even if this attempt fails.
			ServletActionContext.getRequest().getSession()
					.removeAttribute(getVertifyKey());
			if (StringUtils.isBlank(vc)){
				throw new BizException(Login.VERTIFY_CODE_EMPTY_ERROR);
			}
			// The comparison ignores case, so a code entered as abcd matches ABCD.
			if (!vc.equalsIgnoreCase(getVertifyCode())) {
				throw new BizException(Login.VERTIFY_CODE_INVALID_ERROR);
			}
			 wytUserBiz.register(wytUser, 1, 1, 1);
			return sendSuccess(); 
		} catch (Exception e) {
			e.printStackTrace();
			// Captcha errors and registration errors both end here as a generic error response.
			return sendError(e);
		}
	}

	public String getConfigDomain() {
		return sendJson(configBiz.get("Domain"));
	}

	public String getWebChatUrl() {
		return sendJson(configBiz.get("WebChatURL"));
	}
	public String getUserID() {
		WytUser user= wytUserBiz.getByLoginName(getUname());
		if(user==null){
			// Answers with 0 when no user has that login name.
			return sendJson("0");
		}else{
			return sendJson(user.getId().toString());
		}
	}

	
	public String getUname() {
		return uname;
	}

	public void setUname(String uname) {
		this.uname = uname;
	}

	

}
