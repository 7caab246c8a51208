/*
 * Serves the organization-structure management screen. Two page entries differ only in the
 * checkMenuVisible flag. The data endpoints forward to IStructureOrgService to load, reorder, move
 * and search branches and to sync them to clients. Calls that take a corp use the logged-in user's
 * corp code, and every call reads its parameters from the StructureOrgVO model that ModelDriven
 * binds to the request.
 */
package cn.com.midelia.im.embedded.web.actions.pc.mng;

import cn.com.midelia.im.embedded.service.structure.IStructureOrgService;
import cn.com.midelia.im.embedded.web.auth.annotation.Security;
import cn.com.midelia.im.embedded.web.constant.SecurityAuthority.ManagerAuthority;
import cn.com.midelia.im.embedded.web.vo.StructureOrgVO;
import cn.com.midelia.web.auth.annotation.WebPage;

import com.opensymphony.xwork2.ModelDriven;

import javax.annotation.Resource;

import net.sf.json.JSONArray;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

@Scope("prototype")
@Controller
public class StructureOrgManageAction extends ModuleBaseAction implements ModelDriven<StructureOrgVO> {
	private static final long serialVersionUID = 244370890889482511L;

	@Security(ManagerAuthority.STRUCTURE_ORG)
	@WebPage
	public String mng() throws Exception {
		checkMenuVisible = true;
		return "success";
	}

	@Security(ManagerAuthority.STRUCTURE_ORG)
	@WebPage
	public String mngWithoutMenu() throws Exception {
		checkMenuVisible = false;
		return "success";
	}

	@Security(ManagerAuthority.STRUCTURE_ORG)
	public String branches() throws Exception {
		// Loads the branches under vo.getBcode() within the user's corp and returns them as a JSON
		// array; the third argument is always false here.
		return sendJson(JSONArray.fromObject(structureOrgService.loadBranchs(getUser().getInCorpCode(), vo.getBcode(),
				false)));
	}

	@Security(ManagerAuthority.STRUCTURE_ORG)
	public String arrow() throws Exception {
		// Direction, branch type, source and target are passed unchanged from the request to the
		// service.
		structureOrgService
				.arrow(getUser().getInCorpCode(), vo.getDirection(), vo.getBranchType(), vo.getSource(), vo.getTarget());
		return sendSuccess();
	}

	@Security(ManagerAuthority.STRUCTURE_ORG)
	public String move() throws Exception {
		structureOrgService.move(getUser().getInCorpCode(), vo.getBranchType(), vo.getSource(), vo.getTarget());
		return sendSuccess();
	}

	@Security(ManagerAuthority.STRUCTURE_ORG)
	public String syncToClient() throws Exception {
		structureOrgService.sycnToClient();
		return sendSuccess();
	}

	@Security(ManagerAuthority.STRUCTURE_ORG)
	public String search() throws Exception {
		// The whole VO is passed to the service as the search criteria, and its result is sent
		// back as JSON.
		return sendJson(structureOrgService.search(vo));
	}
	
	@Resource
	private IStructureOrgService structureOrgService;

	private StructureOrgVO vo = new StructureOrgVO();

	@Override
	public StructureOrgVO getModel() {
		return vo;
	}
	
	@Override
	public String getCurrentCode() {
		return ManagerAuthority.STRUCTURE_ORG.getValue();
	}
}
