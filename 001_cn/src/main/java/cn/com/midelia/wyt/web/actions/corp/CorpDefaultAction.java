/*
 * Handles two requests. toIndex stores the server's unified login key in a cookie with path "/",
 * so it is sent for every path on the site, and returns "success". doGetCorpMenus sends the
 * inherited corp menus as JSON.
 */
package cn.com.midelia.wyt.web.actions.corp;

import cn.com.midelia.util.Server;

import javax.servlet.http.Cookie;

import org.apache.struts2.ServletActionContext;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

@Scope("prototype")
@Controller
public class CorpDefaultAction extends CorpBaseAction {
	
    private static final long serialVersionUID = 1L;
    
    public String toIndex() throws Exception {
        Cookie cookie = new Cookie("UNIFIED_LOGIN_KEY", Server.getUNIFIED_LOGIN_KEY());
        cookie.setPath("/");
        cookie.setMaxAge(1892160000); //60年
        ServletActionContext.getResponse().addCookie(cookie);
        return "success";
    }
    
    public String doGetCorpMenus() throws Exception {
        return sendJson(getCorpMenus());
    }
}
