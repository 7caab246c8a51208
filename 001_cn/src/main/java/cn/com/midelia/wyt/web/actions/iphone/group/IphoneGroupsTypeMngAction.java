/*
 * Lets iPhone clients fetch group types, and the types under a parent id, by delegating to the
 * inherited getGroupsType and getTypeByPid and returning their results unchanged.
 */
package cn.com.midelia.wyt.web.actions.iphone.group;

import cn.com.midelia.wyt.web.actions.android.group.AndroidGroupsTypeMngAction;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

@Scope("prototype")
@Controller
public class IphoneGroupsTypeMngAction extends AndroidGroupsTypeMngAction {

	private static final long serialVersionUID = 1L;	
	public String getIphoneGroupsType() throws Exception {
		return getGroupsType();
	}	
	public  String getIphoneTypeByPid() throws Exception {
		return getTypeByPid();
	}
}
