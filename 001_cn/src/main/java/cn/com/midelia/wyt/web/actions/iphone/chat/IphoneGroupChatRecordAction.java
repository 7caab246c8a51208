/*
 * Forwards the iPhone group-chat log search to the inherited searchGroupChatLogs and returns its
 * result string as is, with a FacesConverter also injected into this prototype bean through
 * @Resource.
 */
package cn.com.midelia.wyt.web.actions.iphone.chat;

import cn.com.midelia.util.FacesConverter;
import cn.com.midelia.wyt.web.actions.android.chat.AndroidGroupChatRecordAction;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

@Scope("prototype")
@Controller
public class IphoneGroupChatRecordAction extends AndroidGroupChatRecordAction {
	
	private static final long serialVersionUID = 1L;
	@Resource
	private FacesConverter facesConverter;
	
	
	public String iphoneSearchGroupChatLogs() throws Exception {
		return searchGroupChatLogs();
	}
	
}
