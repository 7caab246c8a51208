/*
 * Returns every corporate right as a JSON array to holders of CORP_ROLE_RIGHT.
 */
package cn.com.midelia.im.embedded.web.actions.pc.mng;

import cn.com.midelia.im.embedded.service.corp.ICorpRightService;
import cn.com.midelia.im.embedded.web.actions.BaseAction;
import cn.com.midelia.im.embedded.web.auth.annotation.Security;
import cn.com.midelia.im.embedded.web.constant.SecurityAuthority;

import javax.annotation.Resource;

import net.sf.json.JSONArray;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

@Scope("prototype")
@Controller
public class CorpRightManageAction extends BaseAction {
	private static final long serialVersionUID = 4802101140370247532L;
	@Resource
	private ICorpRightService corpRightService;
	
	@Security(SecurityAuthority.ManagerAuthority.CORP_ROLE_RIGHT)
	public String all() throws Exception {
		// Wraps the array in the success response rather than sending bare JSON.
		return sendSuccess(JSONArray.fromObject(corpRightService.allRights()));
	}
}
