/*
 * Looks up a chat face image URL by md5key. The URL is returned as JSON, or for non-web callers as
 * the faceUrl property of the showFace view. When no face is stored for the key, the URL falls
 * back to the current site URL plus the DefaultFaceImagePath config value.
 */
package cn.com.midelia.wyt.web.actions.chat;

import cn.com.midelia.wyt.model.chat.biz.IChatFaceBiz;
import cn.com.midelia.wyt.model.config.biz.IConfigBiz;
import cn.com.midelia.wyt.model.po.std.WytChatFace;
import cn.com.midelia.wyt.web.actions.base.BaseAction;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

/**
 * 自定义聊天头像Action
 */
@Scope("prototype")
@Controller
public class ChatFacesAction extends BaseAction {
    private static final long serialVersionUID = 1L;
    public static final String SHOW_FACE = "showFace";
    private String md5key;
    @Resource
    IChatFaceBiz chatFaceBiz;
    @Resource
    IConfigBiz configBiz;
    
    private String faceUrl;
    
    /**
     * Picks the output of returnChatFaceUrl: true sends JSON, and false, the default, renders
     * SHOW_FACE.
     */
    private Boolean isWeb = false;
    
    public Boolean getIsWeb() {
        return isWeb;
    }
    
    /**
     * @param isWeb
     *            the isWeb to set
     */
    public void setIsWeb(Boolean isWeb) {
        this.isWeb = isWeb;
    }
    
    public String getFaceUrl() {
        return faceUrl;
    }
    
    /**
     * @param faceUrl
     *            the faceUrl to set
     */
    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }
    
    public String getMd5key() {
        return md5key;
    }
    
    public void setMd5key(String md5key) {
        this.md5key = md5key;
    }
    
    private String clientKey;
    
    public String getClientKey() {
        return clientKey;
    }
    
    public void setClientKey(String clientKey) {
        this.clientKey = clientKey;
    }
    
    /**
     * 获取指定Key的聊天头像图片地址
     * 
     * @return
     * @throws Exception
     */
    public String returnChatFaceUrlJson() throws Exception {
        // Unlike returnChatFaceUrl, this sends the URL as stored and does not turn a relative path
        // into an absolute one.
        String url = getChatFaceUrl();
        return sendSuccess("{\"success\":\"true\",\"url\":\"" + url + "\"}");
    }
    
    /**
     * Returns the stored URL for md5key, or the default image path prefixed with the current site
     * URL when the key has no face record.
     */
    private String getChatFaceUrl() {
        String url = null;
        WytChatFace wytChatFace = chatFaceBiz.getChatFace(md5key);
        if (null != wytChatFace) {
            url = wytChatFace.getFaceUrl();
        } else {
            url = getCurrentURL() + configBiz.get("DefaultFaceImagePath");
        }
        return url;
    }
    /**
     * 获取指定Key的聊天头像图片地址
     * 
     * @return
     * @throws Exception
     */
    public String returnChatFaceUrl() throws Exception{
        // The fallback URL already has the site prefix, so only a relative stored URL is prefixed
        // below; for example, faces/a.png becomes the current site URL followed by faces/a.png.
        String url = getChatFaceUrl();
        
        // 相对地址补全为当前站点地址
        if(!url.startsWith("http://") && !url.startsWith("https://")){
            url = getCurrentURL()+url;
        }
        
        // isWeb is unboxed here, so a request that binds it to null throws NullPointerException.
        if (isWeb) {
        	return sendSuccess("{\"url\":\"" + url + "\"}");
        } else {
        	setFaceUrl(url);
        	return SHOW_FACE;
        }
    }
}
