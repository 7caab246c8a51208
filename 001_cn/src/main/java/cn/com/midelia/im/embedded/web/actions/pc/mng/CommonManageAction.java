/*
 * JSON endpoints for logged-in managers that supply two pickers: the organisation structure under
 * a branch, and the role tree. The branch code comes from the request through the StructureOrgVO
 * model. The corporation is always the current user's, so a request cannot name another
 * corporation.
 */
package cn.com.midelia.im.embedded.web.actions.pc.mng;

import cn.com.midelia.im.embedded.service.app.ICorpAppService;
import cn.com.midelia.im.embedded.service.structure.IStructureOrgService;
import cn.com.midelia.im.embedded.web.vo.StructureOrgVO;
import cn.com.midelia.web.auth.annotation.Logined;

import com.opensymphony.xwork2.ModelDriven;

import javax.annotation.Resource;

import net.sf.json.JSONArray;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

@Scope("prototype")
@Controller
public class CommonManageAction extends ManageBaseAction implements
		ModelDriven<StructureOrgVO> {
	private static final long serialVersionUID = -7210566086832619224L;
	@Resource
	IStructureOrgService structureOrgService;
	@Resource
	ICorpAppService corpAppService;
	private StructureOrgVO vo = new StructureOrgVO();

	@Override
	public StructureOrgVO getModel() {
		return vo;
	}

	@Logined
	public String loadStructure() throws Exception {
		// Loads the branches below vo.getBcode() inside the user's own corporation. The true flag
		// is passed on unchanged to the service. The list is serialised as a JSON array.
		return sendJson(JSONArray.fromObject(structureOrgService.loadBranchs(
				this.getUser().getInCorpCode(), vo.getBcode(), true)));
	}

	@Logined
	public String loadRoleTree() throws Exception {
		return sendJson(JSONArray.fromObject(corpAppService.roles()));
	}

}
