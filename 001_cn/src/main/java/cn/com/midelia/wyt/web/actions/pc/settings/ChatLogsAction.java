/*
 * Chat-log action for the settings page. It inherits all chat-log behaviour from the corporate
 * action and adds only toShow, which renders the page.
 */
package cn.com.midelia.wyt.web.actions.pc.settings;

import cn.com.midelia.wyt.web.actions.corp.CorpChatLogsAction;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

@Scope("prototype")
@Controller
public class ChatLogsAction extends CorpChatLogsAction {
	private static final long serialVersionUID = -6579771209494951611L;
	
	public String toShow() {
		return SUCCESS;
	}

}
