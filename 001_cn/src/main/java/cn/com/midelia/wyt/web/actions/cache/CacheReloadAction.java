/*
 * Exposes Struts actions that pass the servlet context to SysFacesUtil.loadPatternToContext and
 * return the standard success result.
 */
package cn.com.midelia.wyt.web.actions.cache;

import cn.com.midelia.util.SysFacesUtil;

import com.opensymphony.xwork2.ActionSupport;

import org.apache.struts2.ServletActionContext;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

/**
 * 重新加载缓存
 */
@Scope("prototype")
@Controller
public class CacheReloadAction extends ActionSupport {
    private static final long serialVersionUID = 3816620617387537439L;
    
    public String doReloadFacesCache() {
        // The servlet context comes from the current request's action context, so this works only
        // while a Struts request is running.
        SysFacesUtil.loadPatternToContext(ServletActionContext.getServletContext());
        return SUCCESS;
    }
    
    public String doReloadConfigCache() {
        return SUCCESS;
    }
}
