/*
 * Makes sure the session holds a user for the unified login key before the action runs, creating
 * that login on the fly if needed. If the key is blank, or no cluster user matches it, a
 * BizException is stored in the session as process_exception and toException is returned.
 * Otherwise the cluster user's id selects a WytUser, which is stored in the session and passed to
 * the corporate login action. The interceptor then records action exceptions in the session and
 * invokes the action.
 */
package cn.com.midelia.wyt.web.interceptor;

import cn.com.midelia.im.cluster.UserManager;
import cn.com.midelia.im.cluster.user.User;
import cn.com.midelia.invoke.error.SysProcessError;
import cn.com.midelia.util.Server;
import cn.com.midelia.wyt.exceptions.BizException;
import cn.com.midelia.wyt.model.po.std.WytUser;
import cn.com.midelia.wyt.model.user.biz.IWytUserBiz;
import cn.com.midelia.wyt.web.actions.corp.CorpUserMngAction;

import com.opensymphony.xwork2.ActionEventListener;
import com.opensymphony.xwork2.ActionInvocation;
import com.opensymphony.xwork2.interceptor.AbstractInterceptor;
import com.opensymphony.xwork2.util.ValueStack;

import javax.annotation.Resource;
import javax.servlet.http.HttpSession;

import org.apache.commons.lang.StringUtils;
import org.apache.struts2.ServletActionContext;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Component;

/**
 * 嵌套安全验证
 *  
 */
@Component("OriginSecurityInterceptor")
@Scope("prototype")
public class OriginSecurityInterceptor extends AbstractInterceptor {

    private static final long serialVersionUID = 1L;

    @Resource
    private IWytUserBiz wytUserBiz;

    @Resource
    private CorpUserMngAction corpUserMngAction;

    @Override
    public String intercept(ActionInvocation invocation) throws Exception {

        String unifiedLogin = Server.getUNIFIED_LOGIN_KEY();
        HttpSession session = ServletActionContext.getRequest().getSession();
        // A blank key cannot act as a session attribute name, so the request stops here.
        if (StringUtils.isBlank(unifiedLogin)) {

            Exception e = new BizException(SysProcessError.UnifiedLogin_Null_Or_Empty_ERROR);

            session.setAttribute("process_exception", e);
            return "toException";
        }
        Object o = session.getAttribute(unifiedLogin);
        if (o == null) {
            // The cluster user is looked up by the login key itself, not by any request parameter.
            User u = UserManager.getUserByUnifiedLogin(unifiedLogin);
            if (u == null) {
                Exception e = new BizException(SysProcessError.UnifiedLogin_InValid_ERROR);
                session.setAttribute("process_exception", e);

                return "toException";
            }

            WytUser user = wytUserBiz.getById(u.getId());
            // Storing the user means later requests in this session skip the lookup.
            session.setAttribute(unifiedLogin, user);
            // Runs the corporate login handling after the session attribute is set.
            corpUserMngAction.login(unifiedLogin, user);
        }

        // Exceptions raised by the action are kept in the session without being printed; this
        // listener is set only once a session user exists.
        invocation.setActionEventListener(new ActionEventListener() {

            @Override
            public String handleException(Throwable t, ValueStack stack) {
                ServletActionContext.getRequest().getSession().setAttribute(
                        "process_exception", t);
                return null;
            }

            @Override
            public Object prepare(Object action, ValueStack stack) {
                return null;
            }
        });

        return invocation.invoke();
    }

}
