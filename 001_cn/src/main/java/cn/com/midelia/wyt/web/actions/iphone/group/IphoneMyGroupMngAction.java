/*
 * Routes iPhone group creation to the inherited androidCreatGroup, so both clients create groups
 * through one implementation and receive its result.
 */
package cn.com.midelia.wyt.web.actions.iphone.group;

import cn.com.midelia.wyt.web.actions.android.group.AndroidMyGroupMngAction;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

@Scope("prototype")
@Controller
public class IphoneMyGroupMngAction extends AndroidMyGroupMngAction {
	
	private static final long serialVersionUID = 1L;

	public String iphoneCreatGroup(){
		return androidCreatGroup();
	}

}
