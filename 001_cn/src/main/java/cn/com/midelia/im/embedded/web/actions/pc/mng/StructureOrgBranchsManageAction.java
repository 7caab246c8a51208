/*
 * Handles the JSON calls that add, change, read, delete and name-check organization branches, all
 * under the STRUCTURE_ORG authority. It extends BaseAction directly rather than ModuleBaseAction,
 * so it has no getCurrentCode or menu getters, and no method carries @WebPage. The
 * StructureBranchsInfo model returned by getModel is filled from the request and passed to
 * IStructureOrgService, either whole or as its code alone.
 */
package cn.com.midelia.im.embedded.web.actions.pc.mng;

import cn.com.midelia.im.embedded.service.structure.IStructureOrgService;
import cn.com.midelia.im.embedded.service.structure.entity.StructureBranchsInfo;
import cn.com.midelia.im.embedded.web.actions.BaseAction;
import cn.com.midelia.im.embedded.web.auth.annotation.Security;
import cn.com.midelia.im.embedded.web.constant.SecurityAuthority;

import com.opensymphony.xwork2.ModelDriven;

import javax.annotation.Resource;

import net.sf.json.JSONObject;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

@Controller
@Scope("prototype")
public class StructureOrgBranchsManageAction extends BaseAction implements ModelDriven<StructureBranchsInfo> {

    private static final long serialVersionUID = 3907863447006396757L;
    @Resource
    private IStructureOrgService structureOrgService;
    private StructureBranchsInfo vo = new StructureBranchsInfo();


    @Override
    public StructureBranchsInfo getModel() {
        return vo;
    }


    @Security(SecurityAuthority.ManagerAuthority.STRUCTURE_ORG)
    public String add() throws Exception {
        // Whatever addBranch returns is serialized as one JSON object in the success response.
        return sendSuccess(JSONObject.fromObject(structureOrgService.addBranch(vo)));
    }


    @Security(SecurityAuthority.ManagerAuthority.STRUCTURE_ORG)
    public String modify() throws Exception {
        structureOrgService.modifyBranch(vo);
        return sendSuccess();
    }


    @Security(SecurityAuthority.ManagerAuthority.STRUCTURE_ORG)
    public String details() throws Exception {
        // details and delete use only vo's code to identify the branch.
        return sendSuccess(JSONObject.fromObject(structureOrgService.getDetailBranch(vo.getCode())));
    }


    @Security(SecurityAuthority.ManagerAuthority.STRUCTURE_ORG)
    public String delete() throws Exception {
        structureOrgService.deleteBranch(vo.getCode());
        return sendSuccess();
    }


    @Security(SecurityAuthority.ManagerAuthority.STRUCTURE_ORG)
    public String isExistsByBranchsName() throws Exception {
        // The result is inverted: success means the service found no branch with that name, and
        // failure means it found one.
        if (structureOrgService.isExistsByBranchsName(vo)) {
            return sendFailure();
        }
        return sendSuccess();
    }
}
