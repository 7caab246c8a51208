/*
 * Handles single-user maintenance in the organization structure, each call delegating to
 * IStructureOrgService behind the STRUCTURE_ORG permission. The request is bound to a
 * StructureUserInfo model, so the same object serves as new or changed user data, as a lookup key
 * through its account, or as the query for the paged user list, depending on the method.
 */
package cn.com.midelia.im.embedded.web.actions.pc.mng;

import cn.com.midelia.commons.util.Pagination;
import cn.com.midelia.im.embedded.service.structure.IStructureOrgService;
import cn.com.midelia.im.embedded.service.structure.entity.StructureUserInfo;
import cn.com.midelia.im.embedded.web.actions.BaseAction;
import cn.com.midelia.im.embedded.web.auth.annotation.Security;
import cn.com.midelia.im.embedded.web.constant.SecurityAuthority.ManagerAuthority;

import com.opensymphony.xwork2.ModelDriven;

import javax.annotation.Resource;

import net.sf.json.JSONObject;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

@Scope("prototype")
@Controller
public class StructureOrgUsersManageAction extends BaseAction implements ModelDriven<StructureUserInfo> {

	private static final long serialVersionUID = 3907863447006396757L;

	@Resource
	private IStructureOrgService structureOrgService;
	private StructureUserInfo vo = new StructureUserInfo();

	@Override
	public StructureUserInfo getModel() {
		return vo;
	}

	@Security(ManagerAuthority.STRUCTURE_ORG)
	public String add() throws Exception {
		// The service's return value for the added user is serialized to JSON and sent inside the
		// success response.
		return sendSuccess(JSONObject.fromObject(structureOrgService.addUser(vo)));
	}

	@Security(ManagerAuthority.STRUCTURE_ORG)
	public String modify() throws Exception {
		structureOrgService.modifyUser(vo);
		return sendSuccess();
	}

	@Security(ManagerAuthority.STRUCTURE_ORG)
	public String details() throws Exception {
		// Looks the user up by account alone; other fields bound to the model are ignored.
		return sendSuccess(JSONObject.fromObject(structureOrgService.getDetailUser(vo.getAccount())));
	}

	@Security(ManagerAuthority.STRUCTURE_ORG)
	public String delete() throws Exception {
		structureOrgService.deleteUser(vo.getAccount());
		return sendSuccess();
	}

	@Security(ManagerAuthority.STRUCTURE_ORG)
	public String isExistsByAccount() throws Exception {
		// The answer is inverted: failure means the account already exists, success means it is
		// free.
		if (structureOrgService.isExistsByAccount(vo.getAccount())) {
			return sendFailure();
		} else {
			return sendSuccess();
		}
	}

	@Security(ManagerAuthority.STRUCTURE_ORG)
	public String loadCorpUsers() throws Exception {
		// vo is passed as the query, and the resulting Pagination is serialized whole to JSON.
		Pagination page = structureOrgService.loadCorpUsers(vo);
		return sendJson(JSONObject.fromObject(page));
	}

}
