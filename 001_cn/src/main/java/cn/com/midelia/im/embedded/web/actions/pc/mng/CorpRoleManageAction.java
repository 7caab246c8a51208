/*
 * CRUD endpoints for corporate roles: list, add, rename, delete and a name check. The role data
 * binds into RoleVO. Every method requires CORP_ROLE_RIGHT.
 */
package cn.com.midelia.im.embedded.web.actions.pc.mng;

import cn.com.midelia.commons.exception.ServiceException;
import cn.com.midelia.im.embedded.service.corp.ICorpRoleSerivce;
import cn.com.midelia.im.embedded.web.actions.BaseAction;
import cn.com.midelia.im.embedded.web.auth.annotation.Security;
import cn.com.midelia.im.embedded.web.constant.SecurityAuthority;
import cn.com.midelia.im.embedded.web.vo.RoleVO;

import com.opensymphony.xwork2.ModelDriven;

import javax.annotation.Resource;

import net.sf.json.JSONArray;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

@Scope("prototype")
@Controller
public class CorpRoleManageAction extends BaseAction implements
		ModelDriven<RoleVO> {
	private static final long serialVersionUID = 6517260257268984940L;
	/**
	 * Injected by bean name, so it picks the service registered as "embeddedCorpRoleService" even
	 * when other beans share the interface.
	 */
	@Resource(name = "embeddedCorpRoleService")
	private ICorpRoleSerivce corpRoleService;
	private RoleVO vo = new RoleVO();

	@Override
	public RoleVO getModel() {
		return vo;
	}

	@Security(SecurityAuthority.ManagerAuthority.CORP_ROLE_RIGHT)
	public String list() throws Exception {
		return sendSuccess(JSONArray.fromObject(corpRoleService.listAll()));
	}

	@Security(SecurityAuthority.ManagerAuthority.CORP_ROLE_RIGHT)
	public String add() throws Exception {
		corpRoleService.add(vo.getRoleName());
		return sendSuccess();
	}

	@Security(SecurityAuthority.ManagerAuthority.CORP_ROLE_RIGHT)
	public String rename() throws Exception {
		corpRoleService.rename(vo.getId(), vo.getRoleName());
		return sendSuccess();
	}

	@Security(SecurityAuthority.ManagerAuthority.CORP_ROLE_RIGHT)
	public String delete() throws Exception {
		corpRoleService.delete(vo.getId());
		return sendSuccess();
	}
	
	@Security(SecurityAuthority.ManagerAuthority.CORP_ROLE_RIGHT)
	public String exists() throws ServiceException {
		// Sends both the id and the name so the service can check the name against that role. A
		// true result from exists is reported as failure, so a name already in use comes back as
		// not allowed.
		if (corpRoleService.exists(vo.getId(), vo.getRoleName()))
			return sendFailure();
		else
			return sendSuccess();
	}

}
