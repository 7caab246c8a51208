/*
 * Single-sign-on actions that store the SSO service's answer through setJson, which applies
 * callback wrapping as sendJson would, and then return SUCCESS. Authority checks and logins go to
 * the injected operator with corp and appId. Service tickets come from the SSOAuthorityManager
 * singleton, keyed by mainTicket.
 */
package cn.com.midelia.wyt.web.actions.httpservices;

import cn.com.midelia.im.cluster.auth.SSOAuthorityManager;
import cn.com.midelia.wyt.cxf.service.ISSOOperator;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

@Scope("prototype")
@Controller("ssoAuthorityOperatorAction")
public class SSOAuthorityOperatorAction extends HttpBaseAction {

    private static final long serialVersionUID = -6574437556827723220L;

    /**
     * Defaults to false when the request omits it; it is sent on both isAuthority and login.
     */
    private Boolean corp = false;

    public Boolean getCorp() {
        return corp;
    }

    public void setCorp(Boolean corp) {
        this.corp = corp;
    }

    private String clientKey;

    public String getClientKey() {
        return clientKey;
    }

    public void setClientKey(String clientKey) {
        this.clientKey = clientKey;
    }

    /**
     * Defaults to "IM" unless the request supplies another application id; isAuthority and login
     * both send it.
     */
    private String appId = "IM";

    private String loginName;
    private String mainTicket;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    @Resource
    private ISSOOperator ssoOperator;

    public String isAuthority() throws Exception {
        this.setJson(ssoOperator.isAuthority(corp, appId, clientKey));
        return SUCCESS;
    }
    
    public String login() throws Exception {
        this.setJson(ssoOperator.login(corp, appId, loginName));
        return SUCCESS;
    }

    public String getServiceTicket() {
        // Uses only mainTicket; corp and appId play no part here.
        this.setJson(SSOAuthorityManager.getInstance().getServiceTicket(mainTicket));
        return SUCCESS;
    }
    
    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getMainTicket() {
        return mainTicket;
    }

    public void setMainTicket(String mainTicket) {
        this.mainTicket = mainTicket;
    }

}
