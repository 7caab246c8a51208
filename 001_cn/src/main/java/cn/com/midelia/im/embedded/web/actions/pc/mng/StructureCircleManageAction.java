/*
 * Backs the structure circle management page: mng renders it, and the other actions list, create,
 * rename and delete circles, check names, search a circle's members, and assign or unassign
 * members. Each action takes its arguments from the StructureCircleVO that Struts fills from the
 * request through getModel, passes them to IStructureCircleService, and answers with sendSuccess
 * or sendFailure. All actions require the STRUCTURE_CIRCLE authority, the same code that
 * getCurrentCode reports to ModuleBaseAction.
 */
package cn.com.midelia.im.embedded.web.actions.pc.mng;

import cn.com.midelia.commons.exception.ServiceException;
import cn.com.midelia.im.embedded.service.structure.IStructureCircleService;
import cn.com.midelia.im.embedded.web.auth.annotation.Security;
import cn.com.midelia.im.embedded.web.constant.SecurityAuthority;
import cn.com.midelia.im.embedded.web.vo.StructureCircleVO;
import cn.com.midelia.web.auth.annotation.WebPage;

import com.opensymphony.xwork2.ModelDriven;

import javax.annotation.Resource;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

@Controller
@Scope("prototype")
public class StructureCircleManageAction extends ModuleBaseAction implements ModelDriven<StructureCircleVO> {


    private static final long serialVersionUID = 1274128884853195424L;
    @Resource
    private IStructureCircleService structureCircleService;
    private StructureCircleVO vo = new StructureCircleVO();

    @Override
    public StructureCircleVO getModel() {
        return vo;
    }

    @Override
    public String getCurrentCode() {
        return SecurityAuthority.ManagerAuthority.STRUCTURE_CIRCLE.getValue();
    }

    @Security(SecurityAuthority.ManagerAuthority.STRUCTURE_CIRCLE)
    @WebPage
    public String mng() throws Exception {
        return SUCCESS;
    }


    @Security(SecurityAuthority.ManagerAuthority.STRUCTURE_CIRCLE)
    public String list() throws Exception {
        // Lists every circle regardless of vo, serialized as a JSON array inside the success
        // response.
        return sendSuccess(JSONArray.fromObject(structureCircleService.getAllCircles()));
    }


    @Security(SecurityAuthority.ManagerAuthority.STRUCTURE_CIRCLE)
    public String add() throws Exception {
        // Only the name is used, so any id sent with the request is ignored here.
        structureCircleService.add(vo.getName());
        return sendSuccess();
    }


    @Security(SecurityAuthority.ManagerAuthority.STRUCTURE_CIRCLE)
    public String delete() throws Exception {
        // The circle to delete is chosen only by vo's id.
        structureCircleService.delete(vo.getId());
        return sendSuccess();
    }


    @Security(SecurityAuthority.ManagerAuthority.STRUCTURE_CIRCLE)
    public String update() throws Exception {
        // The id picks the circle, and the name is its new name.
        structureCircleService.update(vo.getId(), vo.getName());
        return sendSuccess();
    }


    @Security(SecurityAuthority.ManagerAuthority.STRUCTURE_CIRCLE)
    public String isCircleExists() throws ServiceException {
        // The result is inverted: an existing circle gives failure and a free one gives success,
        // so clients read success as "name available". Both id and name are passed to the service.
        if (structureCircleService.isCircleExists(vo.getId(), vo.getName())) {
            return sendFailure();
        }
        return sendSuccess();
    }


    @Security(SecurityAuthority.ManagerAuthority.STRUCTURE_CIRCLE)
    public String members() throws Exception {
        // Paging comes from vo's pageNo and pageSize, and the service result is sent as a single
        // JSON object.
        return sendSuccess(JSONObject.fromObject(structureCircleService.searchMembers(vo.getId(), vo.getName(), vo.getPageNo(), vo.getPageSize())));
    }


    @Security(SecurityAuthority.ManagerAuthority.STRUCTURE_CIRCLE)
    public String distributes() throws Exception {
        // distribute and undistribute receive the whole vo rather than single fields.
        structureCircleService.distribute(vo);
        return sendSuccess();
    }


    @Security(SecurityAuthority.ManagerAuthority.STRUCTURE_CIRCLE)
    public String undistributes() throws Exception {
        structureCircleService.undistribute(vo);
        return sendSuccess();
    }
}
