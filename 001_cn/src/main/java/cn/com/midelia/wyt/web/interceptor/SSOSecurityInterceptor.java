/*
 * Enforces single sign-on before an action runs. A session that already holds a user under the
 * unified login key goes straight to the action. Otherwise a client key is read from the ClientKey
 * parameter or a cookie and validated by the SSO authority manager. A valid key loads the user by
 * login name, stores it in the session, logs it in on the corporate action, and redirects. A blank
 * login key, a missing client key or a failed validation sends the request to the auth center URL
 * from configuration.
 */
package cn.com.midelia.wyt.web.interceptor;

import cn.com.midelia.im.cluster.auth.SSOAuthorityManager;
import cn.com.midelia.util.AuthCenterUtil;
import cn.com.midelia.util.Server;
import cn.com.midelia.wyt.model.config.biz.IConfigBiz;
import cn.com.midelia.wyt.model.po.std.WytUser;
import cn.com.midelia.wyt.model.user.biz.IWytUserBiz;
import cn.com.midelia.wyt.web.actions.corp.CorpUserMngAction;

import com.opensymphony.xwork2.ActionEventListener;
import com.opensymphony.xwork2.ActionInvocation;
import com.opensymphony.xwork2.interceptor.AbstractInterceptor;
import com.opensymphony.xwork2.util.ValueStack;

import javax.annotation.Resource;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpSession;

import net.sf.json.JSONObject;

import org.apache.commons.lang.StringUtils;
import org.apache.struts2.ServletActionContext;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Component;

/**
 * SSO安全验证拦截器
 * 
 *  
 */
@Component("SSOSecurityInterceptor")
@Scope("prototype")
public class SSOSecurityInterceptor extends AbstractInterceptor {

    private static final long serialVersionUID = 745463464877405360L;

    @Resource
    private IConfigBiz configBiz;

    @Resource
    private IWytUserBiz wytUserBiz;

    @Resource
    private CorpUserMngAction corpUserMngAction;

    @Override
    public String intercept(ActionInvocation invocation) throws Exception {
        String unifiedLogin = Server.getUNIFIED_LOGIN_KEY();
        // The URL is read before any check because each failure path below redirects to it.
        String authCenterURL = configBiz.get("AuthCenterURL");

        if (StringUtils.isBlank(unifiedLogin)) {

            return AuthCenterUtil.rediretToAuthCenter(invocation, authCenterURL);
        }

        HttpSession session = ServletActionContext.getRequest().getSession();

        // Action exceptions are printed and kept in the session as process_exception.
        invocation.setActionEventListener(new ActionEventListener() {

            @Override
            public String handleException(Throwable t, ValueStack stack) {
                t.printStackTrace();
                ServletActionContext.getRequest().getSession().setAttribute(
                        "process_exception", t);
                return null;
            }

            @Override
            public Object prepare(Object action, ValueStack stack) {
                return null;
            }
        });

        // The catch also covers exceptions from the action itself, which are printed and then
        // rethrown unchanged.
        try {
            Object o = session.getAttribute(unifiedLogin);
            if (o != null) {
                return invocation.invoke();
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }

        String clientKey = ServletActionContext.getRequest().getParameter(
                "ClientKey");
        Cookie[] cookies = ServletActionContext.getRequest().getCookies();

        // The request parameter wins; the cookie is consulted only when the parameter is blank.
        if (StringUtils.isBlank(clientKey) && cookies != null) {
            for (Cookie cookie : cookies) {
                // The cookie name is the login key plus "ClientKey", so key "wyt" looks for cookie
                // "wytClientKey".
                if (cookie.getName().equals(
                        unifiedLogin + "ClientKey")) {
                    clientKey = cookie.getValue();
                    break;
                }
            }
        }
        if (StringUtils.isBlank(clientKey)) {
            return AuthCenterUtil.rediretToAuthCenter(invocation, authCenterURL);
        }

        String r = SSOAuthorityManager.getInstance().validate(clientKey);
        // The validation reply is parsed as JSON with an isAuthority boolean and, on success, a
        // loginName.
        JSONObject result = JSONObject.fromObject(r);

        if (!result.getBoolean("isAuthority")) {
            return AuthCenterUtil.rediretToAuthCenter(invocation, authCenterURL);
        }

        WytUser wytUser = wytUserBiz
                .getByLoginName(result.getString("loginName"));
        // Once stored, the next request takes the early path above.
        session.setAttribute(unifiedLogin, wytUser);
        corpUserMngAction.login(unifiedLogin, wytUser);
        // Redirects to the address AuthCenterUtil.requestUrl builds from the invocation. The
        // action itself is not invoked on this request.
        ServletActionContext.getResponse().sendRedirect(
                AuthCenterUtil.requestUrl(invocation));

        return null;
    }
}
