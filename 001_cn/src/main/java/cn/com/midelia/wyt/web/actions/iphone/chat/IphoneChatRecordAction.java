/*
 * Routes the iPhone single-chat log search to the inherited searchSingleChatLogs, so both clients
 * share one search implementation and receive the same result.
 */
package cn.com.midelia.wyt.web.actions.iphone.chat;

import cn.com.midelia.wyt.web.actions.android.chat.AndroidChatRecordAction;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

@Scope("prototype")
@Controller
public class IphoneChatRecordAction extends AndroidChatRecordAction {

	private static final long serialVersionUID = 1L;

	public String searchIphoneSingleChatLogs() throws Exception {
		return searchSingleChatLogs();
	}

}
