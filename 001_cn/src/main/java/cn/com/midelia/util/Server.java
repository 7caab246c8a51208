/*
 * Static helpers that read the current web request and HTTP session through the Struts 2
 * ServletActionContext, so each call works only while a request is being handled on the calling
 * thread. Session attributes for the logged-in corporate user are stored under names built from
 * the unified login key plus a fixed suffix. getUNIFIED_LOGIN_KEY resolves that key again on every
 * call. Configuration lookups go to the cluster configuration managers, and getVersion turns the
 * "Version" entry into a Version object.
 */
package cn.com.midelia.util;

import cn.com.midelia.im.cluster.config.ConfigurationManager;
import cn.com.midelia.im.cluster.config.ConfigurationUrlManager;
import cn.com.midelia.im.cluster.dto.config.ConfigurationDto;
import cn.com.midelia.im.cluster.dto.config.ConfigurationUrlDto;
import cn.com.midelia.wyt.model.corp.biz.IWytCorpInfoBiz;
import cn.com.midelia.wyt.model.po.base.User;
import cn.com.midelia.wyt.model.po.std.WytCorpBranchs;
import cn.com.midelia.wyt.model.po.std.WytCorpInfo;
import cn.com.midelia.wyt.model.po.std.WytCorpSetting;
import cn.com.midelia.wyt.model.po.std.WytCorpUser;
import cn.com.midelia.wyt.model.po.std.WytUser;

import java.util.List;

import javax.servlet.http.Cookie;

import net.sf.json.JSONObject;

import org.apache.commons.lang.StringUtils;
import org.apache.struts2.ServletActionContext;
import org.springframework.web.context.WebApplicationContext;

public class Server{
    public static WebApplicationContext getCtxInstance(){
        return (WebApplicationContext) ServletActionContext
            .getServletContext().getAttribute(
                    WebApplicationContext.ROOT_WEB_APPLICATION_CONTEXT_ATTRIBUTE);
    }
    
    public static String getServerURL(){
        String path = ServletActionContext.getRequest().getContextPath();
        return ServletActionContext.getRequest().getScheme()+"://"+
                       ServletActionContext.getRequest().getServerName()+
                       (( ServletActionContext.getRequest().getServerPort() != 80 ) ? (":"+ServletActionContext.getRequest().getServerPort()) : "")+
                       path + "/";
    }
    
    public static WytUser getCurrentCorpUser(){
        return (WytUser)(ServletActionContext.getRequest().getSession().getAttribute(getUNIFIED_LOGIN_KEY()));
    }
    
    public static void refreshLoginUserInCorp(){
        IWytCorpInfoBiz corpInfoBiz =getCtxInstance().getBean(IWytCorpInfoBiz.class);
        // Needs the corp already stored under the key plus current_user_corp, since its id selects
        // the settings. The fetched settings replace the entry that currentLoginUserInCorpSettings
        // reads.
        WytCorpSetting corpSetting = corpInfoBiz.getCorpSettings(currentLoginUserInCorp().getId());
        ServletActionContext.getRequest().getSession().setAttribute(getUNIFIED_LOGIN_KEY() +"current_user_corp_settings", corpSetting);
    }
    
    public static WytCorpInfo currentLoginUserInCorp(){
        return (WytCorpInfo)(ServletActionContext.getRequest().getSession().getAttribute(getUNIFIED_LOGIN_KEY() +"current_user_corp"));
    }
    
    public static WytCorpSetting currentLoginUserInCorpSettings(){
        return (WytCorpSetting)(ServletActionContext.getRequest().getSession().getAttribute(getUNIFIED_LOGIN_KEY() +"current_user_corp_settings"));
    }
    
    public static WytCorpUser currentLoginCorpUser(){
        return (WytCorpUser)(ServletActionContext.getRequest().getSession().getAttribute(getUNIFIED_LOGIN_KEY() +"current_corp_user"));
    }
    
    public static WytCorpBranchs currentLoginUserInBranch(){
        return (WytCorpBranchs) ServletActionContext.getRequest().getSession().getAttribute(getUNIFIED_LOGIN_KEY() +"current_user_branchs");
    }
    
    public static User getCurrentUser(){
        // A session value under the fixed name current_sys_user takes precedence. The unified-key
        // entry is used only when it is absent, so the result is null when neither is set.
        User u = (User)(ServletActionContext.getRequest().getSession().getAttribute("current_sys_user"));        
        if(u==null){            
            u = (User)(ServletActionContext.getRequest().getSession().getAttribute(getUNIFIED_LOGIN_KEY()));            
        }
        return u;
    }
    
    public static String getUNIFIED_LOGIN_KEY(){
        // The request parameter wins over the cookie. A blank parameter falls through to the
        // cookies, and if several cookies carry this name, the last one in the array is kept.
        String unifiedLoginKey = ServletActionContext.getRequest().getParameter("UNIFIED_LOGIN_KEY");
        if(StringUtils.isBlank(unifiedLoginKey)){
            Cookie[] cookies = ServletActionContext.getRequest().getCookies();
            if(cookies!=null){
                for(Cookie cookie : cookies){
                    if(cookie.getName().equals("UNIFIED_LOGIN_KEY")){
                        unifiedLoginKey = cookie.getValue();
                    }
                }
            }
        }
        return unifiedLoginKey;
    }
    
    public static Version getVersion(){
        String version = getConfig("Version");
        // A blank or missing entry yields null instead of a Version. Otherwise the entry must be
        // JSON text holding the keys Version.parse reads.
        if(StringUtils.isNotBlank(version)){
            JSONObject o = JSONObject.fromObject(version);
            return Version.parse(o);
        }
        return null;
    }
    
    public static String getContextPath(){
        return ServletActionContext.getRequest().getContextPath();
    }
    
    public static String getConfig(String key){
        return ConfigurationManager.getInstance().getString(key);
    }
    
    public static List<ConfigurationDto> getConfigs(){
        return ConfigurationManager.getInstance().getAll();
    }
    
    public static List<ConfigurationUrlDto> getConfigUrls(){
        return ConfigurationUrlManager.getInstance().getAll();
    }
    
    public static void refreshAll(){
        // Only reloads the corp settings, so it has the same precondition as
        // refreshLoginUserInCorp.
        refreshLoginUserInCorp();
    }
}
