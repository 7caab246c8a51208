/*
 * Exposes the Android role-level lookups to iPhone clients: getIphoneCate returns the result of
 * getcate, and getIphoneGroupLevelByCateId returns the positions under an industry, both
 * unchanged.
 */
package cn.com.midelia.wyt.web.actions.iphone.group;

import cn.com.midelia.wyt.web.actions.android.group.AndroidGroupRoleLevelRelMngAction;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

@Scope("prototype")
@Controller
public class IphoneGroupRoleLevelRelMngAction extends
		AndroidGroupRoleLevelRelMngAction {

	private static final long serialVersionUID = 1L;
	
	public String getIphoneCate() throws Exception{
		return getcate();
	}
	
	// 获取行业下岗位
	public String getIphoneGroupLevelByCateId() throws Exception {
		return getGroupLevelByCateId();
	}
}
