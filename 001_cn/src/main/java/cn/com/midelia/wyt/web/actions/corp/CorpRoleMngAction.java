/*
 * Sends every role that getRole returns for the logged-in user's corporation, as JSON built by
 * WytCorpRoleJsonFactory.
 */
package cn.com.midelia.wyt.web.actions.corp;

import cn.com.midelia.util.Server;
import cn.com.midelia.wyt.model.corp.biz.IWytCorpRoleBiz;
import cn.com.midelia.wyt.model.po.std.WytCorpRole;
import cn.com.midelia.wyt.web.actions.jsonfactory.WytCorpRoleJsonFactory;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

@Scope("prototype")
@Controller
public class CorpRoleMngAction extends CorpBaseAction {
	private static final long serialVersionUID = 6293026386873792444L;

	@Resource
	private IWytCorpRoleBiz wytCorpRoleBiz;
	
	public String getRolesByCorpId() throws Exception {
		// The corp id comes from the current login rather than from any request value.
		Integer corpId = Server.currentLoginUserInCorp().getId();
		List<WytCorpRole> list = wytCorpRoleBiz.getRole(corpId);
		return sendJson(WytCorpRoleJsonFactory.getRoleString(list));
	}
}
