/*
 * Runs a fixed security sequence around each Struts action and leaves three points to subclasses:
 * the session key that marks a login, the result returned on timeout, and the rights check. The
 * request URL is built as namespace plus action name. URLs on one exclude list skip all checks.
 * Otherwise a logged-in session is required, then URLs on a second exclude list skip the rights
 * check. Every other URL goes through authority, which must invoke the action itself and return
 * its result.
 */
package cn.com.midelia.wyt.web.interceptor;

import com.opensymphony.xwork2.ActionEventListener;
import com.opensymphony.xwork2.ActionInvocation;
import com.opensymphony.xwork2.ActionProxy;
import com.opensymphony.xwork2.interceptor.AbstractInterceptor;
import com.opensymphony.xwork2.util.ValueStack;

import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.lang.ArrayUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.struts2.ServletActionContext;

public abstract class FocuAbstractInterceptor extends AbstractInterceptor
{

    private static final long serialVersionUID = -8983047907243255881L;

    /**
     * Exclude lists are separated by commas, semicolons or whitespace; this one bypasses the login
     * check too.
     */
    private String            excludeMethod;

    /**
     * URLs listed here still need a logged-in session but skip authority.
     */
    private String            excludeValidMethod;

    public String getExcludeMethod()
    {
        return excludeMethod;
    }

    public String getExcludeValidMethod()
    {
        return excludeValidMethod;
    }

    public void setExcludeMethod(String excludeMethod)
    {
        this.excludeMethod = excludeMethod;
    }

    public void setExcludeValidMethod(String excludeValidMethod)
    {
        this.excludeValidMethod = excludeValidMethod;
    }

    protected abstract String userSessionKey();

    protected abstract String timeOutResultKey();

    protected abstract String authority(HttpSession session, String requestUrl,
            ActionInvocation invocation) throws Exception;

    @Override
    public String intercept(ActionInvocation invocation) throws Exception
    {
        ActionProxy ap = invocation.getProxy();
        // For namespace "/sys" and action "userList" this gives "/sys/userList"; a null namespace
        // becomes the text "null".
        String requestUrl = new StringBuilder(String.valueOf(ap.getNamespace())).append("/")
                .append(ap.getActionName()).toString();

        // Exceptions thrown by the action are stored in the session as process_exception, where
        // later pages can read them.
        invocation.setActionEventListener(new ActionEventListener()
        {

            @Override
            public String handleException(Throwable t, ValueStack stack)
            {
                t.printStackTrace();
                ServletActionContext.getRequest().getSession().setAttribute(
                        "process_exception", t);
                return null;
            }

            @Override
            public Object prepare(Object object, ValueStack stack)
            {
                return null;
            }
        });

        // A null or empty list splits to nothing and matches no URL, so no URL is excluded.
        if (ArrayUtils.contains(StringUtils.split(getExcludeMethod(), ",; \t\r\n"), requestUrl))
        {
            return invocation.invoke();
        }

        HttpSession session = ServletActionContext.getRequest().getSession();
        Object o = session.getAttribute(userSessionKey());
        HttpServletResponse response = ServletActionContext.getResponse();

        // The ___timeout header lets a client tell a timeout apart from a normal page.
        if (o == null)
        {
            response.setHeader("___timeout", "true");
            return timeOutResultKey();
        }

        // This check comes after the login check, so these URLs still require a session user.
        if (ArrayUtils.contains(StringUtils.split(getExcludeValidMethod(), ",; \t\r\n"), requestUrl))
        {
            return invocation.invoke();
        }

        String result = authority(session, requestUrl, invocation);

        // Any blank result counts as a denial, whether authority declined or the action it invoked
        // returned blank.
        if (!StringUtils.isBlank(result))
        {
            return result;
        }

        // The ___authority header marks the response as a rights denial.
        response.setHeader("___authority", "true");
        return "toLimitedAccess";
    }

}
